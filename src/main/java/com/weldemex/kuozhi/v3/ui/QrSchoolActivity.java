/*
 * Lets the user type a school address, turns it into a host URL, and checks it with two requests
 * in a row: the school's system info first, then the school's token. Only when both succeed are
 * the host and the token written to WeldemexApp.app. The main page is then restarted in a fresh
 * task and this page finishes. An empty entry stops at a toast and sends nothing.
 */
package com.weldemex.kuozhi.v3.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.kuozhi.clean.biz.service.school.ISchoolService;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.sys.SchoolToken;

/**
 * Chooses the school: the address the user enters is checked through the school's system info,
 * the school's token is fetched, and both are stored before the main page opens again.
 */
public class QrSchoolActivity extends AppCompatActivity {
    private EditText mSchoolAddress;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, QrSchoolActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择网校");
        int padding = ConvertUtils.dp2px(16);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        mSchoolAddress = new EditText(this);
        mSchoolAddress.setHint("请输入网校地址");
        mSchoolAddress.setSingleLine();
        Button enter = new Button(this);
        enter.setText("进入网校");
        // The field is read when the button is clicked and trimmed, so "  a.b  " is sent as "a.b".
        enter.setOnClickListener(v -> enterSchool(mSchoolAddress.getText().toString().trim()));
        content.addView(mSchoolAddress);
        content.addView(enter);
        setContentView(content);
    }

    private void enterSchool(String address) {
        if (address.isEmpty()) {
            Toast.makeText(this, "请输入网校地址", Toast.LENGTH_SHORT).show();
            return;
        }
        String host = (address.contains("://") ? address : "http://" + address).replaceAll("/+$", "");
        ISchoolService schoolService = new SchoolServiceImpl();
        // flatMap starts the token request only after the system info arrives. If either request
        // fails, onNext never runs and nothing is stored.
        schoolService.getSchoolSystemInfo(host)
                .flatMap(systemInfo -> schoolService.getSchoolToken(host))
                .subscribe(new BaseSubscriber<SchoolToken>(true) {
                    @Override
                    public void onNext(SchoolToken schoolToken) {
                        // The host and the token are stored before the main page is started, so
                        // both are already set when that page is created.
                        WeldemexApp.app.setHost(host);
                        WeldemexApp.app.saveToken(schoolToken.token);
                        // CLEAR_TASK together with NEW_TASK drops every page of the old school
                        // from the back stack.
                        startActivity(new Intent(QrSchoolActivity.this, DefaultPageActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                });
    }
}
