/*
 * Only passes the view up to BaseRecycleNewPresenter, which supplies the subscription list, an
 * empty subscribe and an unsubscribe that stops every tracked request.
 */
package com.weldemex.kuozhi.clean.module.category;

import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;

/**
 * Presenter of the tag picker; the tags themselves arrive by event.
 */
public class TagSelectPresenter extends BaseRecycleNewPresenter<TagSelectContract.View> implements TagSelectContract.Presenter {

    public TagSelectPresenter(TagSelectContract.View view) {
        super(view);
    }
}
