/*
 * Base fragment that inflates its binding from the VB type argument once and reuses it when the
 * view is recreated. It can also wrap the root in a SwipeRefreshLayout and creates its presenter
 * after the view exists. Its EventBus registration starts in onStart and, together with the
 * presenter's subscriptions, ends in onDestroyView rather than in onStop. To get the refresh
 * wrapper, a subclass must call initBaseStatus(true) before onCreateView runs.
 */
package com.weldemex.kuozhi.clean.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import butterknife.Unbinder;

import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.utils.view.LoadingDialog;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.trello.navi.component.support.NaviFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragment<VB extends ViewBinding, P extends BasePresenter> extends NaviFragment implements BaseView<P> {
    protected P mPresenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read only in onCreateView; false unless initBaseStatus sets it.
     */
    private boolean isAddSwipeRefresh;
    private Unbinder unbinder;
    private VB mBinding;

    private int mViewId;

    protected View mContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears every sticky event when the fragment is created, as the base activity does.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Takes effect only if called before onCreateView, for example from the subclass's onCreate.
     */
    protected void initBaseStatus(boolean isAddSwipeRefresh) {
        this.isAddSwipeRefresh = isAddSwipeRefresh;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read after the view exists and before the presenter is created, so both
        // can use the binding.
        initArguments();
        mPresenter = createPresenter();
    }

    //CHECKSTYLE:OFF
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //CHECKSTYLE:ON
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding survives onDestroyView, so a fragment coming back from the back stack reuses
        // the same root. It is inflated against container but not attached to it.
        if (mBinding == null) {
            mBinding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater(), container, false);
        }

        View view = mBinding.getRoot();
        // Created once per fragment instance and tinted with the theme's colorPrimary, falling
        // back to primary_color.
        if (mSwipeRefreshLayout == null) {
            mSwipeRefreshLayout = new SwipeRefreshLayout(getActivity());
            mSwipeRefreshLayout.setColorSchemeResources(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color));
        }

        // The containment check keeps the same root from being added to the refresh layout a
        // second time when the view is recreated.
        if (isAddSwipeRefresh && !isContainView(mSwipeRefreshLayout, view)) {
            mSwipeRefreshLayout.addView(view);
            view = mSwipeRefreshLayout;
        }
        return view;
    }

    /**
     * Checks direct children only, with a linear scan.
     */
    private boolean isContainView(ViewGroup parentView, View view) {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            if (view == parentView.getChildAt(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works only after onCreateView has run; before that the refresh layout field is still null.
     */
    protected void setRefreshLayout(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    protected void cancelRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is removed in onDestroyView, not onStop, so onStart can run again while the
        // fragment is still registered; this guard avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onReceiveMessage(MessageEvent messageEvent) {

    }

    protected void initArguments() {

    }

    @Override
    public void onDestroyView() {
        // Teardown follows the view's lifetime, so presenter subscriptions end with the view and
        // not with the fragment.
        if (null != mPresenter) {
            mPresenter.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void close() {
        // getActivity returns null once the fragment is detached, so close does nothing then.
        if (getActivity() != null) {
            getActivity().finish();
        }

    }

    @Override
    public void showToast(int messageResId) {
        Toast.makeText(getActivity(), messageResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private LoadingDialog mLoadingDialog;

    @Override
    public void showLoadingDialog(String loadingText) {
        dismissLoadingDialog();
        mLoadingDialog = LoadingDialog.newInstance();
        // Shows the dialog in the fragment manager this fragment belongs to; any previous dialog
        // is dismissed first.
        mLoadingDialog.show(getFragmentManager(), LoadingDialog.class.getSimpleName());
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    protected P createPresenter() {
        return null;
    }

    public VB getBinding() {
        return mBinding;
    }
}
