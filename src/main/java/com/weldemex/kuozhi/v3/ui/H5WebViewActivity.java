/*
 * Opens a URL in a WebView under a title line, and lets the page's script call into the app.
 * toActivity packs the URL and the title into extras and starts the page through
 * BaseActivity.startPage. onCreate reads both back, builds the title line above the WebView, and
 * attaches the bridge before loading the URL, so the page's script can reach the bridge from its
 * first load.
 */
package com.weldemex.kuozhi.v3.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;
import com.weldemex.kuozhi.v3.util.html5.JsBridge;

/**
 * Shows a web (H5) page: the URL of the extra "web_url" in a WebView under the title of the extra
 * "web_title". The page's script reaches the app through JsBridge.
 */
public class H5WebViewActivity extends AppCompatActivity {
    private static final String WEB_URL = "web_url";
    private static final String WEB_TITLE = "web_title";

    public static void toActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        // Callers such as RouterHelper pass the application context.
        BaseActivity.startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(WEB_TITLE);
        // Without the extra, the title stays the activity's label, and the title line shows that
        // label.
        if (title != null) {
            setTitle(title);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        // This is 12 dp in pixels: at density 3.0 it gives 36 px left and right and 18 px above
        // and below.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding / 2, padding, padding / 2);
        titleView.setTextSize(20);
        titleView.setText(getTitle());
        layout.addView(titleView);

        WebView webView = new WebView(this);
        // The school's H5 pages are script apps; links stay inside this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsBridge(this), JsBridge.NAME);
        // A height of 0 with weight 1 lets the WebView take all the height left under the title
        // line.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);

        String url = getIntent().getStringExtra(WEB_URL);
        // With no URL, the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
