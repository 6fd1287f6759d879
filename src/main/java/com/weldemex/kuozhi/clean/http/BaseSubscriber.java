/*
 * Subclasses supply onNext and may override onError(ErrorResult.Error) and onFinish. Every
 * constructor registers the subscriber with SubscriptionManager, so a sign-out can stop it; one
 * constructor also adds it to a presenter's list. A failure passes through handle and then
 * toError, which may post the 401 event, before it reaches onError(Error) and then onFinish.
 */
package com.weldemex.kuozhi.clean.http;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.Subscription;

/**
 * Turns a failed request into ErrorResult.Error: the server's {"error":{...}} when it sent one,
 * else the HTTP status, or code 8 when the network failed. A 401 also tells the app that the
 * sign-in expired (MessageEvent type 401). onFinish runs after success and after failure.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    /**
     * Sits apart from HTTP statuses, which are 100 or above, and from the 0 that toError gives any
     * other failure.
     */
    public static final int NETWORK_ERROR = 8;

    private final boolean mShowError;

    public BaseSubscriber() {
        this(false);
    }

    /**
     * @param showError show the error message as a toast unless onError is overridden
     */
    public BaseSubscriber(boolean showError) {
        mShowError = showError;
        // Every constructor ends up here, so every subscriber can be reached by
        // SubscriptionManager.unsubscribeAll.
        SubscriptionManager.track(this);
    }

    /**
     * @param subscriptions the presenter's list, so that the presenter can stop this request
     */
    public BaseSubscriber(List<Subscription> subscriptions) {
        this(false);
        // The list must be non-null; the subscriber can then be stopped either by the presenter or
        // by a sign-out.
        subscriptions.add(this);
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // The error is delivered before onFinish, so a subclass handles the error first and can
        // then clear its loading state in onFinish.
        onError(handle(e));
        onFinish();
    }

    public void onError(ErrorResult.Error error) {
        if (mShowError) {
            ToastUtils.showShort(error.message);
        }
    }

    public void onFinish() {
    }

    /**
     * Converts the failure, and posts MessageEvent 401 when the server refused the sign-in.
     */
    static ErrorResult.Error handle(Throwable e) {
        ErrorResult.Error error = toError(e);
        // The check runs on the converted code, so a body error takes precedence over the status.
        // For example, an HTTP 401 whose body is {"error":{"code":5,...}} returns code 5 and posts
        // nothing.
        if (error.code == 401) {
            EventBus.getDefault().post(new MessageEvent<>(error.message, 401));
        }
        return error;
    }

    private static ErrorResult.Error toError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ErrorResult result = null;
            try {
                // A read failure or a body that is not JSON is swallowed. A null result, as Gson
                // gives for an empty body, falls through to the HTTP status below.
                result = GsonUtils.fromJson(httpException.response().errorBody().string(), ErrorResult.class);
            } catch (IOException | RuntimeException ignored) {
                // not a JSON error body
            }
            if (result != null && result.error != null) {
                return result.error;
            }
            // For example, a 500 with an HTML body yields code 500 and the HTTP reason phrase as
            // the message.
            return new ErrorResult.Error(httpException.code(), httpException.message());
        }
        if (e instanceof IOException) {
            return new ErrorResult.Error(NETWORK_ERROR, e.getMessage());
        }
        // Any other failure, such as an exception thrown in onNext or in conversion, gets code 0.
        // The message is null when the throwable has none.
        return new ErrorResult.Error(0, e.getMessage());
    }
}
