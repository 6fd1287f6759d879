/*
 * The view is inflated from the VB type argument in onCreateView. The presenter is created in
 * onViewCreated, once the view exists, and unsubscribed in onDestroyView before super, so its
 * requests stop while the binding is still set.
 */
package com.weldemex.kuozhi.clean.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.base.ViewBindingUtil;

/**
 * A dialog whose view comes from its VB type argument, with an optional presenter.
 */
public abstract class BaseDialogFragment<VB extends ViewBinding, P extends BasePresenter> extends DialogFragment {
    protected P mPresenter;
    private VB mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because DialogFragment attaches the returned root itself.
        mBinding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createPresenter may return null, which onDestroyView allows for.
        mPresenter = createPresenter();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroyView();
    }

    public VB getBinding() {
        return mBinding;
    }

    public abstract P createPresenter();
}
