/*
 * Binds the hw_fiil_item_edit_layout resource, a BLLinearLayout with an EditText and a TextView.
 * inflate produces the root and bind finds both children by id, throwing with the name of the
 * first absent one. Otherwise bind casts the root before building the binding.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;
import com.noober.background.view.BLLinearLayout;

public final class HwFiilItemEditLayoutBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final EditText etFillItemText;

  @NonNull
  public final TextView tvFillItemNum;

  private HwFiilItemEditLayoutBinding(@NonNull BLLinearLayout rootView,
      @NonNull EditText etFillItemText, @NonNull TextView tvFillItemNum) {
    this.rootView = rootView;
    this.etFillItemText = etFillItemText;
    this.tvFillItemNum = tvFillItemNum;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwFiilItemEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwFiilItemEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout root, not parent, reaches bind. A true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.hw_fiil_item_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwFiilItemEditLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.et_fill_item_text;
      EditText etFillItemText = rootView.findViewById(id);
      if (etFillItemText == null) {
        break missingId;
      }

      id = R.id.tv_fill_item_num;
      TextView tvFillItemNum = rootView.findViewById(id);
      if (tvFillItemNum == null) {
        break missingId;
      }

      // A root that is not a BLLinearLayout fails with ClassCastException here, after both
      // children were found.
      return new HwFiilItemEditLayoutBinding((BLLinearLayout) rootView, etFillItemText,
          tvFillItemNum);
    }
    // When both children are missing, only et_fill_item_text is reported, since it is looked up
    // first; the name reads package:id/et_fill_item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
