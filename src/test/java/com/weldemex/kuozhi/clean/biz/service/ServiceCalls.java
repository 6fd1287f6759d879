/*
 * Turns an asynchronous Observable into a blocking call for tests. run subscribes with a
 * BaseSubscriber, keeps the last emitted value and any error, and polls until onFinish sets the
 * finished flag. answer and error sit on top, and each fails the test when the outcome is the
 * opposite of what it expects.
 */
package com.weldemex.kuozhi.clean.biz.service;

import static com.weldemex.kuozhi.AppTestCase.waitUntil;

import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

/**
 * Subscribes to a service call with the app's BaseSubscriber and waits for its answer or error.
 */
public final class ServiceCalls {
    private ServiceCalls() {
    }

    /**
     * Returns the last value emitted, or null if the call finished without emitting.
     */
    public static <T> T answer(Observable<T> call) {
        AtomicReference<T> answer = new AtomicReference<>();
        ErrorResult.Error error = run(call, answer);
        if (error != null) {
            throw new AssertionError(error.code + " " + error.message);
        }
        return answer.get();
    }

    public static ErrorResult.Error error(Observable<?> call) {
        ErrorResult.Error error = run(call, new AtomicReference<>());
        if (error == null) {
            throw new AssertionError("the call did not fail");
        }
        return error;
    }

    /**
     * The wait ends only once onFinish has run, so the success and the failure paths must both
     * reach it for the test to move on.
     */
    private static <T> ErrorResult.Error run(Observable<T> call, AtomicReference<T> answer) {
        // Atomic holders, because the subscriber's callbacks may run on a different thread from
        // the one polling below.
        AtomicReference<ErrorResult.Error> error = new AtomicReference<>();
        AtomicBoolean finished = new AtomicBoolean();
        call.subscribe(new BaseSubscriber<T>() {
            @Override
            public void onNext(T t) {
                answer.set(t);
            }

            @Override
            public void onError(ErrorResult.Error e) {
                error.set(e);
            }

            @Override
            public void onFinish() {
                finished.set(true);
            }
        });
        waitUntil(finished::get);
        return error.get();
    }
}
