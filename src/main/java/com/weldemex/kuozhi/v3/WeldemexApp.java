/*
 * Application object that wires up the shared libraries at start. It then loads host, token and
 * user from the private SharedPreferences file SETTINGS into public fields. The setters keep each
 * field and its stored copy in step. Other code reaches the running instance through the static
 * app field.
 */
package com.weldemex.kuozhi.v3;

import android.app.Application;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.weldemex.kuozhi.ESEventBusIndex;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.v3.core.CoreEngine;
import com.weldemex.kuozhi.v3.model.bal.User;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The application. It keeps the school host and the sign-in (token and user) in its settings,
 * as an installed app keeps them, and loads them at start.
 */
public class WeldemexApp extends Application {
    public static final String SETTINGS = "kuozhi";
    public static final String KEY_HOST = "host";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER = "user";

    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    public static WeldemexApp app;

    public String host;
    public String schoolHost;
    public String token;
    public User loginUser;
    public CoreEngine mEngine;
    public List<String> installedPlugins = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything started below can already reach WeldemexApp.app.
        app = this;
        // An installed app gets this from the utility library's own start-up provider.
        Utils.init(this);
        // Installs the indexed bus as EventBus's default. This must happen before any
        // EventBus.getDefault call, because the default can be installed only once.
        EventBus.builder().addIndex(new ESEventBusIndex()).installDefaultEventBus();
        MMKV.initialize(this);
        // The engine keeps the application context. CoreEngine.create returns this same instance
        // from then on.
        mEngine = CoreEngine.create(this);
        SharedPreferences settings = getSharedPreferences(SETTINGS, MODE_PRIVATE);
        // Going through setHost also derives schoolHost and writes the loaded value back to the
        // settings.
        setHost(settings.getString(KEY_HOST, ""));
        token = settings.getString(KEY_TOKEN, "");
        loginUser = GsonUtils.fromJson(settings.getString(KEY_USER, ""), User.class);
    }

    /**
     * host has no trailing slash ("http://school:8080"); schoolHost is the same with one.
     */
    public void setHost(String host) {
        this.host = host;
        this.schoolHost = host + "/";
        // apply writes in the background. The field is already updated, so readers in this process
        // see the new host at once.
        getSharedPreferences(SETTINGS, MODE_PRIVATE).edit().putString(KEY_HOST, host).apply();
    }

    public void saveToken(String token) {
        this.token = token;
        getSharedPreferences(SETTINGS, MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }

    public void saveUser(User user) {
        loginUser = user;
        // A null user is stored as an empty string, and loginUser becomes null.
        getSharedPreferences(SETTINGS, MODE_PRIVATE).edit().putString(KEY_USER, user == null ? "" : GsonUtils.toJson(user)).apply();
    }

    public void removeToken() {
        // Only the token is cleared. The stored user stays until saveUser(null).
        saveToken("");
    }

    public int getThemeId() {
        return R.style.AppTheme;
    }

    public boolean isInstallPlugins(String name) {
        return installedPlugins.contains(name);
    }
}
