/*
 * Binds the views of the homework_material_stem_view layout: two text views under a
 * BLConstraintLayout root. Inflate passes the loaded root to bind, which finds tv_material_content
 * and then tv_material_fold. Bind throws naming the first one absent, so a binding always holds
 * both.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;
import com.noober.background.view.BLConstraintLayout;

public final class HomeworkMaterialStemViewBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView tvMaterialContent;

  /**
   * A plain TextView located by bind. Any fold or expand behaviour is attached by the code that
   * owns this binding.
   */
  @NonNull
  public final TextView tvMaterialFold;

  private HomeworkMaterialStemViewBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView tvMaterialContent, @NonNull TextView tvMaterialFold) {
    this.rootView = rootView;
    this.tvMaterialContent = tvMaterialContent;
    this.tvMaterialFold = tvMaterialFold;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkMaterialStemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkMaterialStemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only supplies layout parameters, and adding the view is
    // handled separately below.
    View root = inflater.inflate(R.layout.homework_material_stem_view, parent, false);
    if (attachToParent) {
      // Happens before bind, so the root stays attached even when bind throws afterwards.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkMaterialStemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.tv_material_content;
      TextView tvMaterialContent = rootView.findViewById(id);
      if (tvMaterialContent == null) {
        break missingId;
      }

      id = R.id.tv_material_fold;
      TextView tvMaterialFold = rootView.findViewById(id);
      if (tvMaterialFold == null) {
        break missingId;
      }

      // The cast requires the root to be a BLConstraintLayout. A different root throws
      // ClassCastException here.
      return new HomeworkMaterialStemViewBinding((BLConstraintLayout) rootView, tvMaterialContent,
          tvMaterialFold);
    }
    // For example, if tv_material_content is found but tv_material_fold is not, id still holds
    // tv_material_fold, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
