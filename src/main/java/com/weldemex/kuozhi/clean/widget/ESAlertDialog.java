/*
 * Abstract two-button dialog whose subclasses supply only the layout id; onCreateView inflates
 * that layout and onViewCreated fills the title, message and button texts from the fragment
 * arguments, then wires both buttons. Listeners come through the chained setters. Every button
 * click goes through onButtonClick, which tells the listener, if one is set, and then closes the
 * dialog.
 */
package com.weldemex.kuozhi.clean.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.R;

/**
 * A two-button alert. Its arguments "title", "message", "positive_message_id" and
 * "negative_message_id" hold the texts; a button closes the dialog after telling its listener.
 */
public abstract class ESAlertDialog extends DialogFragment {
    /**
     * Unlike the other views this one is kept as a field, so subclasses can reach the message
     * view; it is null until onViewCreated runs.
     */
    protected TextView mMessage;
    private DialogButtonClickListener mConfirmListener;
    private DialogButtonClickListener mCancelListener;

    public abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        TextView title = view.findViewById(R.id.tv_dialog_title);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        mMessage = view.findViewById(R.id.tv_dialog_message);
        // A key missing from the arguments gives getString null, and setText(null) shows empty
        // text.
        title.setText(arguments.getString("title"));
        mMessage.setText(arguments.getString("message"));
        confirm.setText(arguments.getString("positive_message_id"));
        cancel.setText(arguments.getString("negative_message_id"));
        // The lambdas read the listener fields at click time, so a listener set after the view was
        // created still takes effect.
        confirm.setOnClickListener(v -> onButtonClick(mConfirmListener));
        cancel.setOnClickListener(v -> onButtonClick(mCancelListener));
    }

    /**
     * A null listener still closes the dialog; a listener that is set runs first, while the dialog
     * is still showing.
     */
    private void onButtonClick(DialogButtonClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        }
        dismissAllowingStateLoss();
    }

    public ESAlertDialog setConfirmListener(DialogButtonClickListener confirmListener) {
        mConfirmListener = confirmListener;
        return this;
    }

    public ESAlertDialog setCancelListener(DialogButtonClickListener cancelListener) {
        mCancelListener = cancelListener;
        return this;
    }

    public interface DialogButtonClickListener {
        void onClick(DialogFragment dialog);
    }
}
