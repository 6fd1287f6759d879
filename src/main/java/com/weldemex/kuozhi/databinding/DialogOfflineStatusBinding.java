/*
 * View binding for the offline status dialog. inflate inflates the layout, attaching it only on
 * request, and hands it to bind, which finds each child by id and wraps them together with the
 * root in one immutable object. The root must be a BLLinearLayout and every listed id must exist
 * in the layout, or bind throws; callers then use the public fields instead of calling
 * findViewById.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLLinearLayout;

/**
 * Binding for dialog_offline_status: the two option groups (status and enrollment), their labels
 * and the close, reset and confirm views.
 */
public final class DialogOfflineStatusBinding implements ViewBinding {
  /**
   * getRoot returns it with its concrete BLLinearLayout type, so callers can use that type's
   * methods without a cast.
   */
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Public fields are final and set once in the constructor; they point to the views of one
   * inflation, and a new inflation needs a new binding.
   */
  @NonNull
  public final FlexboxLayout fblOfflineEnroll;

  @NonNull
  public final FlexboxLayout fblOfflineStatus;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvInProgress;

  @NonNull
  public final AppCompatTextView tvNotRegistered;

  @NonNull
  public final AppCompatTextView tvNotStart;

  @NonNull
  public final TextView tvOfflineEnrollLabel;

  @NonNull
  public final TextView tvOfflineStatusLabel;

  @NonNull
  public final AppCompatTextView tvRegistered;

  @NonNull
  public final TextView tvReset;

  /**
   * Private: instances come only from bind, after every view has been found, so no field is ever
   * null.
   */
  private DialogOfflineStatusBinding(@NonNull BLLinearLayout rootView,
      @NonNull FlexboxLayout fblOfflineEnroll, @NonNull FlexboxLayout fblOfflineStatus,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvConfirm,
      @NonNull AppCompatTextView tvInProgress, @NonNull AppCompatTextView tvNotRegistered,
      @NonNull AppCompatTextView tvNotStart, @NonNull TextView tvOfflineEnrollLabel,
      @NonNull TextView tvOfflineStatusLabel, @NonNull AppCompatTextView tvRegistered,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.fblOfflineEnroll = fblOfflineEnroll;
    this.fblOfflineStatus = fblOfflineStatus;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvInProgress = tvInProgress;
    this.tvNotRegistered = tvNotRegistered;
    this.tvNotStart = tvNotStart;
    this.tvOfflineEnrollLabel = tvOfflineEnrollLabel;
    this.tvOfflineStatusLabel = tvOfflineStatusLabel;
    this.tvRegistered = tvRegistered;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, because inflate has no parent to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the parent's layout params still apply, and
    // addView attaches it only when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_offline_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block: a missing view breaks out with id still holding the id that failed, and only
    // full success returns from inside it.
    missingId: {
      // findViewById searches the whole subtree below the root, so a view nested at any depth is
      // found; the first null stops the search.
      id = R.id.fbl_offline_enroll;
      FlexboxLayout fblOfflineEnroll = rootView.findViewById(id);
      if (fblOfflineEnroll == null) {
        break missingId;
      }

      id = R.id.fbl_offline_status;
      FlexboxLayout fblOfflineStatus = rootView.findViewById(id);
      if (fblOfflineStatus == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_in_progress;
      AppCompatTextView tvInProgress = rootView.findViewById(id);
      if (tvInProgress == null) {
        break missingId;
      }

      id = R.id.tv_not_registered;
      AppCompatTextView tvNotRegistered = rootView.findViewById(id);
      if (tvNotRegistered == null) {
        break missingId;
      }

      id = R.id.tv_not_start;
      AppCompatTextView tvNotStart = rootView.findViewById(id);
      if (tvNotStart == null) {
        break missingId;
      }

      id = R.id.tv_offline_enroll_label;
      TextView tvOfflineEnrollLabel = rootView.findViewById(id);
      if (tvOfflineEnrollLabel == null) {
        break missingId;
      }

      id = R.id.tv_offline_status_label;
      TextView tvOfflineStatusLabel = rootView.findViewById(id);
      if (tvOfflineStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_registered;
      AppCompatTextView tvRegistered = rootView.findViewById(id);
      if (tvRegistered == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // The root cast comes last; a root of another type throws ClassCastException.
      return new DialogOfflineStatusBinding((BLLinearLayout) rootView, fblOfflineEnroll,
          fblOfflineStatus, ivClose, tvConfirm, tvInProgress, tvNotRegistered, tvNotStart,
          tvOfflineEnrollLabel, tvOfflineStatusLabel, tvRegistered, tvReset);
    }
    // getResourceName gives the id in package:type/name form for the message, so a missing reset
    // view is reported by a name ending in id/tv_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
