/*
 * Binds the course item layout, whose root is a DiscoveryCourseView and doubles as its only
 * exposed view. inflate hands the root to bind, which checks null and casts rather than searching
 * children.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoveryCourseView;

public final class ItemDiscoveryCourseLayoutBinding implements ViewBinding {
  @NonNull
  private final DiscoveryCourseView rootView;

  @NonNull
  public final DiscoveryCourseView cardview;

  private ItemDiscoveryCourseLayoutBinding(@NonNull DiscoveryCourseView rootView,
      @NonNull DiscoveryCourseView cardview) {
    this.rootView = rootView;
    this.cardview = cardview;
  }

  @Override
  @NonNull
  public DiscoveryCourseView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params but the inflater does not attach, so root is the inflated
    // view; the later addView attaches it on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_discovery_course_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryCourseLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root of another type throws ClassCastException here.
    DiscoveryCourseView cardview = (DiscoveryCourseView) rootView;

    return new ItemDiscoveryCourseLayoutBinding((DiscoveryCourseView) rootView, cardview);
  }
}
