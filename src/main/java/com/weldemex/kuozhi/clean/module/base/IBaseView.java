/*
 * showToast takes either a string resource id or ready text.
 */
package com.weldemex.kuozhi.clean.module.base;

/**
 * What every screen offers its presenter.
 */
public interface IBaseView {
    void showToast(int messageResId);

    void showToast(String message);

    void close();

    void showLoadingDialog(String loadingText);

    void dismissLoadingDialog();
}
