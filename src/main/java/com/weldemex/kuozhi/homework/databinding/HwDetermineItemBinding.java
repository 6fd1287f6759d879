/*
 * Binds the hw_determine_item layout, whose root is a DetermineHomeworkQuestionWidget holding a
 * stem TextView, a ViewStub, a RadioGroup and a BLTextView. inflate hands the freshly inflated
 * root to bind, which finds the four children by id in the order listed and throws at the first
 * absent one. Otherwise bind casts the root and builds the binding, and no other state is kept.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;
import com.weldemex.kuozhi.homework.view.test.DetermineHomeworkQuestionWidget;
import com.noober.background.view.BLTextView;

public final class HwDetermineItemBinding implements ViewBinding {
  @NonNull
  private final DetermineHomeworkQuestionWidget rootView;

  @NonNull
  public final TextView homeworkQuestionStem;

  /**
   * A ViewStub swaps itself out of the hierarchy when inflated, so this field still names the stub
   * afterwards. Keep the view returned by its inflate to reach the inflated content.
   */
  @NonNull
  public final ViewStub hwQuestionAnalysis;

  @NonNull
  public final RadioGroup hwQuestionResultRadio;

  @NonNull
  public final BLTextView tvQuestionType;

  private HwDetermineItemBinding(@NonNull DetermineHomeworkQuestionWidget rootView,
      @NonNull TextView homeworkQuestionStem, @NonNull ViewStub hwQuestionAnalysis,
      @NonNull RadioGroup hwQuestionResultRadio, @NonNull BLTextView tvQuestionType) {
    this.rootView = rootView;
    this.homeworkQuestionStem = homeworkQuestionStem;
    this.hwQuestionAnalysis = hwQuestionAnalysis;
    this.hwQuestionResultRadio = hwQuestionResultRadio;
    this.tvQuestionType = tvQuestionType;
  }

  @Override
  @NonNull
  public DetermineHomeworkQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static HwDetermineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwDetermineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout root rather than parent. parent, if
    // given, only shapes the layout params until the explicit addView, which needs it non-null.
    View root = inflater.inflate(R.layout.hw_determine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwDetermineItemBinding bind(@NonNull View rootView) {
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

      id = R.id.hw_question_result_radio;
      RadioGroup hwQuestionResultRadio = rootView.findViewById(id);
      if (hwQuestionResultRadio == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      BLTextView tvQuestionType = rootView.findViewById(id);
      if (tvQuestionType == null) {
        break missingId;
      }

      // The root is cast last, so a root of another class surfaces as ClassCastException even when
      // every child exists.
      return new HwDetermineItemBinding((DetermineHomeworkQuestionWidget) rootView,
          homeworkQuestionStem, hwQuestionAnalysis, hwQuestionResultRadio, tvQuestionType);
    }
    // The name follows getResourceName's package:type/entry form; for example, a layout lacking
    // hw_question_result_radio yields a message ending in id/hw_question_result_radio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
