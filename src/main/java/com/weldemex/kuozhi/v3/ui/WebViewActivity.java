package com.weldemex.kuozhi.v3.ui;

/**
 * Web page opened by the plugin name "WebViewActivity": loads the extra "web_url" like
 * H5WebViewActivity.
 */
public class WebViewActivity extends H5WebViewActivity {
}
