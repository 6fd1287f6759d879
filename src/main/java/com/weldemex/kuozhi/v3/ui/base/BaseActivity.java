/*
 * Gives every page a default screen: a scrolling column whose first line is the title and whose
 * other lines list the intent extras sorted by key. Each value appears as plain text or as JSON.
 * setTitle calls reach the title line through onTitleChanged, and EventBus registration lasts from
 * onStart to onStop. startPage is the shared way to open a page from any context.
 */
package com.weldemex.kuozhi.v3.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.TreeSet;

/**
 * Plain page: its title on top, then one "key: value" line per intent extra. Subclasses set the
 * title with setTitle; the page is registered with EventBus while it is started.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * The vertical list of lines; subclasses may add their own views below the extras.
     */
    protected LinearLayout mContentLayout;
    private TextView mTitleView;

    /**
     * Starts a page from any context. One that is no activity (the application) starts it in a new
     * task.
     */
    public static void startPage(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The column must exist before addLine runs, because addLine appends to it; called before
        // onCreate, addLine would find it null.
        mContentLayout = new LinearLayout(this);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        // The line is built with the label the activity has at this point; a subclass's setTitle
        // after super.onCreate then replaces it.
        mTitleView = addLine(getTitle());
        mTitleView.setTextSize(20);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Sorted by key, so the lines keep one order whatever the caller's put order.
            for (String key : new TreeSet<>(extras.keySet())) {
                addLine(key + ": " + toText(extras.get(key)));
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(mContentLayout);
        setContentView(scrollView);
    }

    /**
     * Keeps the title line in step with setTitle.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The line is null until onCreate builds it. A title change before then is not lost,
        // because the line is built from getTitle().
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    protected TextView addLine(CharSequence text) {
        TextView textView = new TextView(this);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setText(text);
        mContentLayout.addView(textView);
        return textView;
    }

    // Texts, numbers and flags as they are; beans (a course, a task) as their JSON
    private static String toText(Object value) {
        if (value == null || value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
            // null gives "null", 3 gives "3" and true gives "true"; anything else, such as a bean
            // with id 1, gives JSON like {"id":1}.
            return String.valueOf(value);
        }
        return new Gson().toJson(value);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // The page is unregistered before super.onStop runs, and re-registered by the next
        // onStart, so each start registers it once.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {

    }
}
