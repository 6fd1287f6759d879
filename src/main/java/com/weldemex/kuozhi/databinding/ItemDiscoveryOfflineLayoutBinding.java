/*
 * Binds the offline item layout, whose root is a DiscoveryOfflineView exposed both as getRoot()
 * and as cardview. bind skips child lookups: it rejects a null root and casts, and both inflate
 * overloads end there.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoveryOfflineView;

public final class ItemDiscoveryOfflineLayoutBinding implements ViewBinding {
  @NonNull
  private final DiscoveryOfflineView rootView;

  @NonNull
  public final DiscoveryOfflineView cardview;

  private ItemDiscoveryOfflineLayoutBinding(@NonNull DiscoveryOfflineView rootView,
      @NonNull DiscoveryOfflineView cardview) {
    this.rootView = rootView;
    this.cardview = cardview;
  }

  @Override
  @NonNull
  public DiscoveryOfflineView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryOfflineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryOfflineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields params suited to parent while returning
    // the root itself; attachToParent true then adds it, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_discovery_offline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryOfflineLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the inflated root is another view class.
    DiscoveryOfflineView cardview = (DiscoveryOfflineView) rootView;

    return new ItemDiscoveryOfflineLayoutBinding((DiscoveryOfflineView) rootView, cardview);
  }
}
