/*
 * View holder that inflates its own item view from a layout id, so an adapter's onCreateViewHolder
 * only passes the parent list and the layout.
 */
package com.weldemex.kuozhi.clean.widget.easyrecycler.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder whose item view is inflated from a layout with the list's layout params; M names the
 * type of that layout's root view.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        // The list attaches the view itself, so it is inflated without attaching.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }
}
