/*
 * View binding for view_es_notice. inflate loads the layout, attaches it to the parent only when
 * asked, and hands the root to bind. bind only null-checks and casts the root and does no child
 * lookup. Callers may use the public field or getRoot interchangeably.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.ESNoticeView;

/**
 * The layout is a lone ESNoticeView, so rootView and esNoticeView are the same object.
 */
public final class ViewEsNoticeBinding implements ViewBinding {
  @NonNull
  private final ESNoticeView rootView;

  @NonNull
  public final ESNoticeView esNoticeView;

  private ViewEsNoticeBinding(@NonNull ESNoticeView rootView, @NonNull ESNoticeView esNoticeView) {
    this.rootView = rootView;
    this.esNoticeView = esNoticeView;
  }

  @Override
  @NonNull
  public ESNoticeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEsNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens through addView below, so
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.view_es_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEsNoticeBinding bind(@NonNull View rootView) {
    // Casting null does not fail in Java, so this check is what stops a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // esNoticeView is the root itself, found without a lookup, so an <include> may give the root
    // another id. Any other root type fails here with ClassCastException.
    ESNoticeView esNoticeView = (ESNoticeView) rootView;

    return new ViewEsNoticeBinding((ESNoticeView) rootView, esNoticeView);
  }
}
