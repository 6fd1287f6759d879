/*
 * Generic one-method callback that receives a result of type T.
 */
package com.weldemex.kuozhi.v3.listener;

public interface NormalCallback<T> {
    void success(T result);
}
