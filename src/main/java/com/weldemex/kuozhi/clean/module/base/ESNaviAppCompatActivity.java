package com.weldemex.kuozhi.clean.module.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat activity that the app's screens build on.
 */
public class ESNaviAppCompatActivity extends AppCompatActivity {
}
