/*
 * Binds the live item layout, whose DiscoveryLiveView root is also its single exposed view,
 * cardview. The inflate path feeds bind, which needs no ID lookups and only checks for null before
 * casting.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoveryLiveView;

public final class ItemDiscoveryLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final DiscoveryLiveView rootView;

  @NonNull
  public final DiscoveryLiveView cardview;

  private ItemDiscoveryLiveLayoutBinding(@NonNull DiscoveryLiveView rootView,
      @NonNull DiscoveryLiveView cardview) {
    this.rootView = rootView;
    this.cardview = cardview;
  }

  @Override
  @NonNull
  public DiscoveryLiveView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the inflated root; parent is used for layout params
    // and is added to only when attachToParent is true, where it must not be null.
    View root = inflater.inflate(R.layout.item_discovery_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryLiveLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardview aliases rootView; a root of another class throws ClassCastException.
    DiscoveryLiveView cardview = (DiscoveryLiveView) rootView;

    return new ItemDiscoveryLiveLayoutBinding((DiscoveryLiveView) rootView, cardview);
  }
}
