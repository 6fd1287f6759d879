/*
 * View binding for load_layout. inflate loads the layout, attaches it to the parent only when
 * asked, and hands the root to bind. bind only null-checks and casts the root, with no child
 * lookup. The public field and getRoot give the same LinearLayout.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;

/**
 * The bound view of load_layout is its root, so rootView and loadLayout are the same object.
 */
public final class LoadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadLayout;

  private LoadLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadLayout) {
    this.rootView = rootView;
    this.loadLayout = loadLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. addView below does the attaching, so with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.load_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadLayoutBinding bind(@NonNull View rootView) {
    // Casting null does not fail in Java, so this check is what stops a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // loadLayout is the root itself, found without a lookup, so an <include> may give the root
    // another id. Any other root type fails here with ClassCastException.
    LinearLayout loadLayout = (LinearLayout) rootView;

    return new LoadLayoutBinding((LinearLayout) rootView, loadLayout);
  }
}
