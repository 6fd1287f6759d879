/*
 * Small stand-in for LiveCloudActivity of the live-room SDK (com.codeages.eslivesdk), which is
 * not available. It only opens a plain page that shows what the room was opened with.
 */
package com.codeages.eslivesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Live room page: shows the room URL, whether it is a replay, whether the permission asked for
 * before opening it was granted, and the title and task id of the room's options when given.
 */
public class LiveCloudActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_IS_REPLAY = "isReplay";
    private static final String EXTRA_PERMISSION_GRANTED = "permissionGranted";
    private static final String EXTRA_OPTIONS = "options";
    /** The room's title in the options. */
    public static final String EXTRA_TITLE = "title";
    /** The task id of a course's live room in the options. */
    public static final String EXTRA_TASK_ID = "taskId";

    /**
     * Opens the room; options (may be null) holds its title and task id.
     */
    public static void launch(Context context, String url, boolean isReplay, boolean permissionGranted, Bundle options) {
        Intent intent = new Intent(context, LiveCloudActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_REPLAY, isReplay);
        intent.putExtra(EXTRA_PERMISSION_GRANTED, permissionGranted);
        intent.putExtra(EXTRA_OPTIONS, options);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        Bundle options = intent.getBundleExtra(EXTRA_OPTIONS);
        if (options != null) {
            content.addView(newText(options.getString(EXTRA_TITLE)));
            content.addView(newText("任务：" + options.getInt(EXTRA_TASK_ID)));
        }
        content.addView(newText("直播间地址：" + intent.getStringExtra(EXTRA_URL)));
        content.addView(newText(intent.getBooleanExtra(EXTRA_IS_REPLAY, false) ? "回放" : "直播"));
        content.addView(newText(intent.getBooleanExtra(EXTRA_PERMISSION_GRANTED, false) ? "权限已授予" : "权限被拒绝"));
        setContentView(content);
    }

    private TextView newText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        return textView;
    }
}
