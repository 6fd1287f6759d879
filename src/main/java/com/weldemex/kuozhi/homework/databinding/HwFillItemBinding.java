/*
 * Binds the hw_fill_item layout, rooted in a FillHomeworkQuestionWidget, to a stem TextView, a
 * ViewStub, a LinearLayout and a BLTextView. Either inflate overload passes the new root to bind,
 * which finds the four children by id in order and throws at the first missing one. Otherwise bind
 * casts the root and builds the binding.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;
import com.weldemex.kuozhi.homework.view.test.FillHomeworkQuestionWidget;
import com.noober.background.view.BLTextView;

public final class HwFillItemBinding implements ViewBinding {
  @NonNull
  private final FillHomeworkQuestionWidget rootView;

  @NonNull
  public final TextView homeworkQuestionStem;

  /**
   * Holds the stub, which drops out of the hierarchy once inflated. Content it inflates is reached
   * through the view ViewStub.inflate returns, not through this field.
   */
  @NonNull
  public final ViewStub hwQuestionAnalysis;

  @NonNull
  public final LinearLayout hwQuestionFillLayout;

  @NonNull
  public final BLTextView tvQuestionType;

  private HwFillItemBinding(@NonNull FillHomeworkQuestionWidget rootView,
      @NonNull TextView homeworkQuestionStem, @NonNull ViewStub hwQuestionAnalysis,
      @NonNull LinearLayout hwQuestionFillLayout, @NonNull BLTextView tvQuestionType) {
    this.rootView = rootView;
    this.homeworkQuestionStem = homeworkQuestionStem;
    this.hwQuestionAnalysis = hwQuestionAnalysis;
    this.hwQuestionFillLayout = hwQuestionFillLayout;
    this.tvQuestionType = tvQuestionType;
  }

  @Override
  @NonNull
  public FillHomeworkQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static HwFillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwFillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root instead of parent. Attaching
    // happens by hand and needs parent non-null.
    View root = inflater.inflate(R.layout.hw_fill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwFillItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.homework_question_stem;
      TextView homeworkQuestionStem = rootView.findViewById(id);
      if (homeworkQuestionStem == null) {
        break missingId;
      }

      id = R.id.hw_question_analysis;
      ViewStub hwQuestionAnalysis = rootView.findViewById(id);
      if (hwQuestionAnalysis == null) {
        break missingId;
      }

      id = R.id.hw_question_fill_layout;
      LinearLayout hwQuestionFillLayout = rootView.findViewById(id);
      if (hwQuestionFillLayout == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      BLTextView tvQuestionType = rootView.findViewById(id);
      if (tvQuestionType == null) {
        break missingId;
      }

      // Cast only after all four lookups succeed; a root of another class throws
      // ClassCastException.
      return new HwFillItemBinding((FillHomeworkQuestionWidget) rootView, homeworkQuestionStem,
          hwQuestionAnalysis, hwQuestionFillLayout, tvQuestionType);
    }
    // A layout lacking hw_question_fill_layout gives a message ending in
    // id/hw_question_fill_layout, from getResourceName's package:type/entry form. tv_question_type
    // is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
