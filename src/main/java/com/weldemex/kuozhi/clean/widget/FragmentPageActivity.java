/*
 * Generic host page: launch puts a fragment class name and an argument bundle into the intent and
 * starts this activity through BaseActivity.startPage; onCreate builds that fragment with the
 * fragment factory and places it in the content area.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Page that shows one fragment, given by its class name, with optional arguments.
 */
public class FragmentPageActivity extends AppCompatActivity {
    /**
     * Intent extra keys shared by launch and onCreate; both must use the same keys.
     */
    private static final String FRAGMENT_NAME = "fragment_name";
    private static final String FRAGMENT_ARGS = "fragment_args";

    public static void launch(Context context, String fragmentName, Bundle args) {
        Intent intent = new Intent(context, FragmentPageActivity.class);
        intent.putExtra(FRAGMENT_NAME, fragmentName);
        intent.putExtra(FRAGMENT_ARGS, args);
        BaseActivity.startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated page gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // The name must be a full class name with a public no-argument constructor, as the
            // factory requires; when no args were passed the bundle is null and the fragment gets
            // no arguments.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT_NAME));
            fragment.setArguments(getIntent().getBundleExtra(FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
