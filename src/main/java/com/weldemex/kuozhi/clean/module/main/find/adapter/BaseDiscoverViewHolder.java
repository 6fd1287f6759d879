/*
 * Looks the card views up once when the holder is created, so binding never searches the view
 * tree. A layout that lacks one of these ids leaves that field null.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;

/**
 * Views every Discover card has: the image container the adapters size, the cover in it and the
 * name.
 */
public class BaseDiscoverViewHolder extends RecyclerView.ViewHolder {
    public ImageView coverView;
    public View flImgContainer;
    public TextView tvName;

    public BaseDiscoverViewHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(R.id.iv_card_cover);
        flImgContainer = itemView.findViewById(R.id.fl_card_img_container);
        tvName = itemView.findViewById(R.id.tv_card_name);
    }
}
