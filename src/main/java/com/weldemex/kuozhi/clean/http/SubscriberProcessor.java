/*
 * Shares tracking with BaseSubscriber through SubscriptionManager and shares its 401 handling
 * through BaseSubscriber.handle. It reduces a failure to its message, has no onFinish, and does
 * nothing on completion.
 */
package com.weldemex.kuozhi.clean.http;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * A subscriber for follow-up requests: a failure arrives as its message (shown as a toast unless
 * onError(String) is overridden); a 401 also tells the app that the sign-in expired.
 */
public abstract class SubscriberProcessor<T> extends Subscriber<T> {

    public SubscriberProcessor() {
        SubscriptionManager.track(this);
    }

    public SubscriberProcessor(List<Subscription> subscriptions) {
        this();
        subscriptions.add(this);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The message is null when the failure carries none, and the default toast then receives
        // null.
        onError(BaseSubscriber.handle(e).message);
    }

    public void onError(String message) {
        ToastUtils.showShort(message);
    }
}
