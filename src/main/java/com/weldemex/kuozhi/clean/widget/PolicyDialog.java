/*
 * A privacy-consent dialog built on ESAlertDialog: newInstance fixes the title and button labels,
 * and onViewCreated replaces the empty message with formatted text in which the two bracketed
 * titles are clickable links. Each link opens its own plugin screen through CoreEngine. The
 * listener setters return this, so callers can chain configuration after newInstance.
 */
package com.weldemex.kuozhi.clean.widget;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.v3.core.CoreEngine;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

public class PolicyDialog extends ESAlertDialog {

    /**
     * The message is stored empty because onViewCreated writes its own spanned text into mMessage
     * after the base view is built.
     */
    static public PolicyDialog newInstance() {
        Bundle    bundle    = new Bundle();
        PolicyDialog dialog    = new PolicyDialog();
        bundle.putString("title", "隐私政策");
        bundle.putString("message", "");
        bundle.putString("positive_message_id", "同意");
        bundle.putString("negative_message_id", "退出");
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SpannableStringBuilder policyText = new SpannableStringBuilder();

        // The color is resolved once and captured by both spans, so each link draws in the same
        // themed color.
        int linkColor = getResources().getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color));

        // The two bracketed titles fill the resource's format placeholders; their positions are
        // only known after this formatting.
        policyText.append(String.format(getString(R.string.policy_content_part1), "《隐私政策》", "《服务协议》"));

        // Each title is six characters (the opening bracket, four characters, the closing
        // bracket), so index + 6 ends each span right after its closing bracket; if a title is
        // absent from the resource text, indexOf gives -1.
        int privacyIndex = policyText.toString().indexOf("《隐私政策》");
        int agreementIndex = policyText.toString().indexOf("《服务协议》");

        //设置文字的单击事件
        policyText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A fresh engine is created per click and opens the plugin screen with the host
                // activity and no extra arguments.
                CoreEngine.create(getContext()).runNormalPlugin("PrivacyActivity", getActivity(), null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The default link styling is applied first, then only the color is overridden.
                ds.setColor(linkColor);
            }
        }, privacyIndex, privacyIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置文字的单击事件
        policyText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CoreEngine.create(getContext()).runNormalPlugin("AgreementActivity", getActivity(), null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(linkColor);
            }
        }, agreementIndex, agreementIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        mMessage.setMovementMethod(LinkMovementMethod.getInstance());
        mMessage.setText(policyText);
    }

    @Override
    public PolicyDialog setConfirmListener(DialogButtonClickListener confirmListener) {
        super.setConfirmListener(confirmListener);
        return this;
    }

    @Override
    public PolicyDialog setCancelListener(DialogButtonClickListener cancelListener) {
        super.setCancelListener(cancelListener);
        return this;
    }

    @Override
    public int getLayoutResId(){
        return R.layout.policy_upgrade_fragment;
    }

}
