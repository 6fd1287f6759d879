/*
 * Base activity that builds its layout from the subclass's view-binding type, creates an optional
 * presenter, and connects the screen to two message channels: EventBus while started and
 * MessageEngine while created. onCreate runs a fixed order of theme, content view, intent parsing,
 * presenter creation and status bar, so the binding already exists when initIntentData and
 * createPresenter run. An EventBus MessageEvent of type 401 starts a logout sequence that clears
 * the user, token and IM binding and sends the app back to the QR screen. The toolbar overloads
 * all end in one method that installs a custom toolbar view, back button and title.
 */
package com.weldemex.kuozhi.clean.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.http.SubscriptionManager;
import com.weldemex.kuozhi.clean.utils.view.LoadingDialog;
import com.weldemex.kuozhi.clean.widget.ESNewIconView;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.factory.FactoryManager;
import com.weldemex.kuozhi.v3.factory.provider.AppSettingProvider;
import com.weldemex.kuozhi.v3.model.provider.IMServiceProvider;
import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;
import com.weldemex.kuozhi.v3.ui.DefaultPageActivity;
import com.weldemex.kuozhi.v3.ui.QrSchoolActivity;
import com.weldemex.kuozhi.v3.util.StatusBarUtil;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.weldemex.kuozhi.v3.view.MyToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity<VB extends ViewBinding, P extends BasePresenter> extends ESNaviAppCompatActivity implements BaseView<P>,
        MessageEngine.MessageCallback, Toolbar.OnMenuItemClickListener {

    /**
     * Null unless a subclass overrides createPresenter; onStop checks for null before
     * unsubscribing.
     */
    public P mPresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * Assigned in setRootView as the first step after super.onCreate, so getBinding returns null
     * before that point.
     */
    private VB mBinding;
    private MyToolBar mToolbar;

    /**
     * Hook that runs after the content view is set and before the presenter is created; the
     * default does nothing.
     */
    protected void initIntentData(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and before the layout is inflated, or
        // the views will not pick up its attributes.
        setTheme(WeldemexApp.app.getThemeId());
        super.onCreate(savedInstanceState);
        setRootView();
        initIntentData(getIntent());
        mPresenter = createPresenter();
        StatusBarUtil.setStatusBarMode(this, true, ThemeUtil.getThemeColorId(this, R.attr.colorPrimary, R.color.white));
        // Clears every sticky event on the default bus each time an activity is created, so a
        // sticky event posted earlier is not replayed when this activity registers in onStart.
        EventBus.getDefault().removeAllStickyEvents();
        // Paired with unRegistMessageSource in onDestroy, so the activity is registered with
        // MessageEngine for its whole created lifetime.
        MessageEngine.getInstance().registMessageSource(this);
    }

    private void setRootView() {
        // The binding class is resolved from the VB type argument that the subclass declares.
        mBinding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    public VB getBinding() {
        return mBinding;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so EventBus events reach this activity only while it
        // is started.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onReceiveMessage(MessageEvent messageEvent) {

    }

    /**
     * Both subscribers receive every MessageEvent, but this one acts only on type 401. POSTING
     * mode runs it on the posting thread, which EventBus requires for cancelEventDelivery.
     * Cancelling stops delivery to subscribers not yet reached, so when several started activities
     * are registered, the logout runs once instead of once per screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCredentialExpired(MessageEvent messageEvent) {
        synchronized (this) {
            if (messageEvent.getType() == 401) {
                EventBus.getDefault().cancelEventDelivery(messageEvent);
                // Pending requests are dropped first, so no in-flight call can act after the user
                // and token are cleared below.
                SubscriptionManager.unsubscribeAll();
                showToast(R.string.token_lose_notice);
                ((AppSettingProvider) (FactoryManager.getInstance().create(AppSettingProvider.class))).setUser(null);
//                unbindserver
                new IMServiceProvider(this.getBaseContext())
                        .unBindServer();
                WeldemexApp.app.removeToken();
                MessageEngine.getInstance().sendMsg("logout_success", null);
                QrSchoolActivity.launch(this);
                MessageEngine.getInstance().sendMsgToTaget(DefaultPageActivity.MSG_SIGNED_OUT, null, DefaultPageActivity.class);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop matches the registration that happens after
        // super.onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
        if (null != mPresenter) {
            mPresenter.unsubscribe();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageEngine.getInstance().unRegistMessageSource(this);
    }

    protected void initToolBar(int res) {
        initToolBar(res, true);
    }

    protected void initToolBar(int res, boolean isShowNavi) {
        initToolBar(StringUtils.getString(res), isShowNavi);
    }

    protected void initToolBar(String title) {
        initToolBar(title, true);
    }

    protected void initToolBar(String title, boolean isShowNavi) {
        initToolBar(title, isShowNavi, ColorUtils.getColor(R.color.primary_font_color));
    }

    /**
     * Returns silently when the layout has no R.id.toolBar view. The default home button and title
     * are turned off so that only the custom view draws them.
     */
    protected void initToolBar(String title, boolean isShowNavi, int textColor) {
        MyToolBar toolbar = findViewById(R.id.toolBar);
        if (toolbar == null) return;

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//取消默认显示的Title

        toolbar.setOnMenuItemClickListener(this);

        // getStatusColor returns a color resource id, which is resolved to a color int here.
        toolbar.setBackgroundColor(ColorUtils.getColor(getStatusColor()));
        View customView = getCustomToolbarView();
        if (customView != null) {
            toolbar.setCustomView(customView);
            // iv_back and tv_title are looked up through the activity, so they are found only
            // after the custom view is attached above.
            initCustomToolbarView(title, isShowNavi, textColor);
        }
    }


    /**
     * Subclasses must return a color resource id, not a color int.
     */
    protected int getStatusColor() {
        return R.color.white;
    }

    protected View getCustomToolbarView() {
        // Inflates a new view on every call, with no parent, so each initToolBar call gets a fresh
        // custom view.
        return LayoutInflater.from(this).inflate(getCustomToolbarViewId(), null);
    }

    protected int getCustomToolbarViewId() {
        return R.layout.toolbar_view_normal;
    }

    protected void initCustomToolbarView(String title, boolean isShowNavi) {
        initCustomToolbarView(title, isShowNavi, ColorUtils.getColor(R.color.primary_font_color));
    }

    protected void initCustomToolbarView(String title, boolean isShowNavi, int textColor) {
        ESNewIconView esIv_back = findViewById(R.id.iv_back);
        if (esIv_back != null) {
            esIv_back.setTextColor(textColor);
            // INVISIBLE rather than GONE keeps the back button's space, so the title does not
            // shift when navigation is hidden.
            esIv_back.setVisibility(isShowNavi ? View.VISIBLE : View.INVISIBLE);
            esIv_back.setOnClickListener(view -> finish());
        }
        // A null or empty title leaves tv_title as the layout defines it.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title, textColor);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports the menu item as not handled.
        return false;
    }

    public void setToolbarDivider(boolean isShow) {
        View view = findViewById(R.id.toolBarDivider);
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Activity.setTitle so that titles go to the custom tv_title view; passing 0
        // keeps its current color.
        setTitle(title, 0);
    }

    public void setTitle(CharSequence title, int textColor) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            // 0 is the "keep color" sentinel, so the color int 0 (fully transparent) cannot be
            // applied through this method.
            if (textColor != 0) {
                tvTitle.setTextColor(textColor);
            }
        }
    }

    @Override
    public void showToast(int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showLoadingDialog(String loadingText) {
        // Any dialog already showing is dismissed first, so at most one loading dialog is tracked
        // at a time.
        dismissLoadingDialog();
        mLoadingDialog = LoadingDialog.newInstance();
        mLoadingDialog.show(getSupportFragmentManager(), LoadingDialog.class.getSimpleName());
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * The default of null means the activity runs without a presenter.
     */
    protected P createPresenter() {
        return null;
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public MessageType[] getMsgTypes() {
        // By default no MessageEngine message types are declared, and invoke below does nothing.
        return new MessageType[0];
    }

    @Override
    public void invoke(WidgetMessage message) {

    }
}
