/*
 * Handles the offline activity message: when the message carries a link bean, RouterHelper opens
 * the offline activity whose id the bean holds.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.util.html5.JsAction;
import com.weldemex.kuozhi.v3.util.html5.bean.JsMessage;
import com.weldemex.kuozhi.v3.util.html5.bean.JsWebViewLinkBean;

public class JsOfflineActivityAction extends JsAction<JsMessage<JsWebViewLinkBean>> {

    public static final String ACTION = "offline_activity";

    @Override
    protected void handleAction(AppCompatActivity context, JsMessage<JsWebViewLinkBean> message) {
        JsWebViewLinkBean entity = message.getData();
        // A missing bean ends handling here, before the second getData call dereferences it.
        if (entity == null) {
            return;
        }
        RouterHelper.getInstance().toOfflineActivity(message.getData().getId());
    }
}
