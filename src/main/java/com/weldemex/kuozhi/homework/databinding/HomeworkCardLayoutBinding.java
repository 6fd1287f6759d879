/*
 * Binds the views of the homework_card_layout layout, which has a BLRelativeLayout root holding a
 * RecyclerView and a BLTextView. Inflate loads the layout and passes its root to bind. Bind finds
 * both children in order and throws, naming the first one missing, if either is absent.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

public final class HomeworkCardLayoutBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  /**
   * Only located here. Whatever the list needs to show its content is left to the code that uses
   * this binding.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final BLTextView tvSubmit;

  private HomeworkCardLayoutBinding(@NonNull BLRelativeLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull BLTextView tvSubmit) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout parameters, and attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.homework_card_layout, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a root that fails to bind remains in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      BLTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a BLRelativeLayout. A root of any other type throws ClassCastException
      // here.
      return new HomeworkCardLayoutBinding((BLRelativeLayout) rootView, rvContent, tvSubmit);
    }
    // Reached only when a lookup returned null. Id then holds that lookup, for example tv_submit
    // if rv_content was found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
