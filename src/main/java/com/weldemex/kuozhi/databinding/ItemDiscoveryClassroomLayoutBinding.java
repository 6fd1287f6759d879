/*
 * Binds the classroom item layout, whose root view is itself a DiscoveryClassroomView, so no child
 * lookups are made. Both inflate overloads pass the inflated root to bind, which only checks for
 * null and casts.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoveryClassroomView;

public final class ItemDiscoveryClassroomLayoutBinding implements ViewBinding {
  @NonNull
  private final DiscoveryClassroomView rootView;

  @NonNull
  public final DiscoveryClassroomView cardview;

  private ItemDiscoveryClassroomLayoutBinding(@NonNull DiscoveryClassroomView rootView,
      @NonNull DiscoveryClassroomView cardview) {
    this.rootView = rootView;
    this.cardview = cardview;
  }

  @Override
  @NonNull
  public DiscoveryClassroomView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryClassroomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryClassroomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attach stays false so the call returns the root, and
    // addView below attaches it on request, which then needs parent non-null.
    View root = inflater.inflate(R.layout.item_discovery_classroom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryClassroomLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardview is the root view itself, so cardview and getRoot() return one object; any other
    // root type throws ClassCastException.
    DiscoveryClassroomView cardview = (DiscoveryClassroomView) rootView;

    return new ItemDiscoveryClassroomLayoutBinding((DiscoveryClassroomView) rootView, cardview);
  }
}
