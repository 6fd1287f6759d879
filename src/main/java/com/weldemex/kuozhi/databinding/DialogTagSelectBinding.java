/*
 * View binding for the tag selection dialog. inflate inflates the layout unattached, attaches it
 * only on request and passes it to bind, which looks up the close icon, the tag list and the two
 * buttons by id. A missing id, or a root that is not a BLLinearLayout, makes bind throw, so a
 * binding that is returned always has every field set.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.noober.background.view.BLLinearLayout;

/**
 * Binding for dialog_tag_select: the tag list with its close, reset and confirm views.
 */
public final class DialogTagSelectBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  private DialogTagSelectBinding(@NonNull BLLinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvTags,
      @NonNull TextView tvConfirm, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvTags = rvTags;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTagSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped, since there is nothing to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTagSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, so the parent still supplies layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tag_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTagSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return with id naming the missing view; the block itself always ends
    // in the return.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // The root cast comes last; a root of another type throws ClassCastException.
      return new DialogTagSelectBinding((BLLinearLayout) rootView, ivClose, rvTags, tvConfirm,
          tvReset);
    }
    // For example, a layout without the tag list reports the resource name of rv_tags in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
