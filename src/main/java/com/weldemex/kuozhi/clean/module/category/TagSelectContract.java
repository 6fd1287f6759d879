/*
 * The View declares close and the two showToast forms itself instead of extending IBaseView. The
 * Presenter adds nothing to BasePresenter.
 */
package com.weldemex.kuozhi.clean.module.category;

import com.weldemex.kuozhi.clean.module.base.BasePresenter;

/**
 * MVP contract between TagSelectDialog and TagSelectPresenter.
 */
public interface TagSelectContract {

    interface View {
        void close();

        void showToast(int resId);

        void showToast(String msg);
    }

    interface Presenter extends BasePresenter {
    }
}
