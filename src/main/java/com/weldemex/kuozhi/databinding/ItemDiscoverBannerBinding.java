/*
 * Holds typed references into the banner item layout: the root, a DisCoverBannerView, and the
 * XBanner inside it. Both inflate overloads end in bind, which finds the banner by ID and either
 * builds the holder or throws naming the missing ID.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.main.find.widget.DisCoverBannerView;
import com.stx.xhb.androidx.XBanner;

public final class ItemDiscoverBannerBinding implements ViewBinding {
  @NonNull
  private final DisCoverBannerView rootView;

  @NonNull
  public final XBanner banner;

  private ItemDiscoverBannerBinding(@NonNull DisCoverBannerView rootView,
      @NonNull XBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public DisCoverBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but attach false lets the inflater size the root from parent's layout params
    // while returning the root itself; addView below attaches it, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_discover_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.banner;
      XBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a DisCoverBannerView.
      return new ItemDiscoverBannerBinding((DisCoverBannerView) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
