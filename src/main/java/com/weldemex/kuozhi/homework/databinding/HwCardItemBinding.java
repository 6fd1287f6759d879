/*
 * Binds the hw_card_item layout, whose root is the only bound view: bind casts the given view to
 * TextView and stores that same object as both rootView and tvCardNum.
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

public final class HwCardItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCardNum;

  private HwCardItemBinding(@NonNull TextView rootView, @NonNull TextView tvCardNum) {
    this.rootView = rootView;
    this.tvCardNum = tvCardNum;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HwCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_card_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwCardItemBinding bind(@NonNull View rootView) {
    // With no id lookup there is no missing-view path, so null is checked here. A root that is not
    // a TextView fails with ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvCardNum = (TextView) rootView;

    return new HwCardItemBinding((TextView) rootView, tvCardNum);
  }
}
