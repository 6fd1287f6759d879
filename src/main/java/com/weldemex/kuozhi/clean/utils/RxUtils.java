/*
 * Applied with Observable.compose, so a request subscribes on the IO pool and its results arrive
 * on the Android main thread.
 */
package com.weldemex.kuozhi.clean.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * Runs the request on the IO scheduler and delivers its result on the main thread.
     */
    public static <T> Observable.Transformer<T, T> switch2Main() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
