/*
 * View binding for the include_toolbar_view layout. inflate loads the layout, attaches it to the
 * parent only when asked, and hands the root to bind. bind finds the toolbar and the divider by id
 * and keeps them, with the root, in final fields. Callers reach the two views through the public
 * fields and the root through getRoot.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.v3.view.MyToolBar;

/**
 * Binding for include_toolbar_view: the MyToolBar and its divider under a LinearLayout root.
 * Layouts include it with their own id, which replaces the root's id but not these two.
 */
public final class IncludeToolbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyToolBar toolBar;

  @NonNull
  public final View toolBarDivider;

  private IncludeToolbarViewBinding(@NonNull LinearLayout rootView, @NonNull MyToolBar toolBar,
      @NonNull View toolBarDivider) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.toolBarDivider = toolBarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is done by
    // addView below, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.include_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolBar;
      MyToolBar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolBarDivider;
      View toolBarDivider = rootView.findViewById(id);
      if (toolBarDivider == null) {
        break missingId;
      }

      // The root cast comes last; a root of another type throws ClassCastException.
      return new IncludeToolbarViewBinding((LinearLayout) rootView, toolBar, toolBarDivider);
    }
    // id still holds the id of the lookup that failed. If the toolbar was found but the divider
    // was not, the message names toolBarDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
