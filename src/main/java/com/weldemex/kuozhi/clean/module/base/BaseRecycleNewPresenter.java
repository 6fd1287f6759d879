/*
 * Subclasses pass mSubscriptions to the subscriber constructors so that unsubscribe stops those
 * requests. After detachView, getView returns null.
 */
package com.weldemex.kuozhi.clean.module.base;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Holds the view and the requests it started, which unsubscribe stops.
 */
public class BaseRecycleNewPresenter<V> implements BasePresenter {
    protected List<Subscription> mSubscriptions = new ArrayList<>();
    private V mView;

    public BaseRecycleNewPresenter(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
        // Cleared so that a later call does not stop the same subscriptions again and the list
        // does not keep finished ones.
        mSubscriptions.clear();
    }

    public void detachView() {
        mView = null;
    }
}
