/*
 * A DialogFragment wrapping a ProgressDialog, so the fragment manager recreates the spinner after
 * a configuration change through onCreateDialog.
 */
package com.weldemex.kuozhi.clean.utils.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A spinner shown while a request runs.
 */
public class LoadingDialog extends DialogFragment {

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // The message is fixed; newInstance takes no arguments.
        dialog.setMessage("加载中...");
        return dialog;
    }
}
