/*
 * Binds the classroom-discussion layout: a frame for chat content, a toolbar with its own nested
 * binding, and a text view. All three are required. inflate creates the tree and hands it to bind.
 * bind checks chat_content, then toolbar, then tv_goto_detail, and stops at the first one that is
 * absent, reporting it by resource name.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class ActivityClassroomDiscussBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout chatContent;

  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  @NonNull
  public final TextView tvGotoDetail;

  private ActivityClassroomDiscussBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout chatContent, @NonNull IncludeToolbarViewBinding toolbar,
      @NonNull TextView tvGotoDetail) {
    this.rootView = rootView;
    this.chatContent = chatContent;
    this.toolbar = toolbar;
    this.tvGotoDetail = tvGotoDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassroomDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassroomDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root. Attaching is then
    // done manually, so a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_classroom_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassroomDiscussBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left either by returning the binding or by a break. After a break, id
    // still holds the lookup that failed, and that id is the one named in the exception.
    missingId: {
      id = R.id.chat_content;
      FrameLayout chatContent = rootView.findViewById(id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The field keeps the nested toolbar binding, not the raw toolbar view.
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      id = R.id.tv_goto_detail;
      TextView tvGotoDetail = rootView.findViewById(id);
      if (tvGotoDetail == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityClassroomDiscussBinding((RelativeLayout) rootView, chatContent,
          binding_toolbar, tvGotoDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
