/*
 * getItemCount reads mList, which starts empty, so the count is 0 until a subclass fills or
 * replaces the list. Creating and binding rows is left to subclasses.
 */
package com.weldemex.kuozhi.clean.module.main.mine.project.item;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of project plan items; subclasses create and bind the rows.
 */
public abstract class BaseProjectPlanAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
