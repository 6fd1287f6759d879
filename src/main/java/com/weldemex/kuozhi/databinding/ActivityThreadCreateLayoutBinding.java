/*
 * Gives typed access to the two EditText views of R.layout.activity_thread_create_layout, and to a
 * nested binding for the view with ID toolbar. The inflate overloads create the tree and pass its
 * root to bind. bind finds both text fields and the toolbar view, wraps the toolbar view with
 * IncludeToolbarViewBinding.bind, and only then constructs this binding.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class ActivityThreadCreateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText tcConten;

  @NonNull
  public final EditText tcTitle;

  /**
   * A binding object rather than a view: the included part's own children are reached through it.
   */
  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  private ActivityThreadCreateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText tcConten, @NonNull EditText tcTitle,
      @NonNull IncludeToolbarViewBinding toolbar) {
    this.rootView = rootView;
    this.tcConten = tcConten;
    this.tcTitle = tcTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreadCreateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreadCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. Attaching follows on the next lines, and a true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_thread_create_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreadCreateLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tc_conten;
      EditText tcConten = rootView.findViewById(id);
      if (tcConten == null) {
        break missingId;
      }

      id = R.id.tc_title;
      EditText tcTitle = rootView.findViewById(id);
      if (tcTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the nested binding's bind works on whatever view carries
      // this ID.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before this binding is built, so anything it throws propagates out of
      // this method instead of the missing-view exception below.
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      return new ActivityThreadCreateLayoutBinding((LinearLayout) rootView, tcConten, tcTitle,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
