/*
 * Builds a single padded text view in code, with no layout file.
 */
package com.weldemex.kuozhi.clean.module.main.mine.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The user's course questions, shown in FragmentPageActivity.
 */
public class MyQuestionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        // 12 dp in pixels, truncated by the cast: density 1.5 gives 18, and 2.625 gives 31.5,
        // which becomes 31.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText("课程问答");
        return textView;
    }
}
