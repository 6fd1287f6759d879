package com.weldemex.kuozhi.clean.module.base;

/**
 * IBaseView of a screen that holds a presenter of type P.
 */
public interface BaseView<P> extends IBaseView {
}
