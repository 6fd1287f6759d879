/*
 * Binds the hw_singlechoice_item layout, rooted in a SingleChoiceHomeworkQuestionWidget, to a stem
 * TextView, a ViewStub, an ESRadioGroup and a BLTextView. inflate sends the new root to bind,
 * which finds the four children by id in a fixed order and throws with the name of the first one
 * absent. Otherwise bind casts the root and fills the final fields through the private
 * constructor.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.clean.widget.ESRadioGroup;
import com.weldemex.kuozhi.homework.R;
import com.weldemex.kuozhi.homework.view.test.SingleChoiceHomeworkQuestionWidget;
import com.noober.background.view.BLTextView;

public final class HwSinglechoiceItemBinding implements ViewBinding {
  @NonNull
  private final SingleChoiceHomeworkQuestionWidget rootView;

  @NonNull
  public final TextView homeworkQuestionStem;

  /**
   * Still the stub after it is inflated, since a ViewStub removes itself from its parent. Keep the
   * view returned by ViewStub.inflate to reach its content.
   */
  @NonNull
  public final ViewStub hwQuestionAnalysis;

  @NonNull
  public final ESRadioGroup hwQuestionChoiceGroup;

  @NonNull
  public final BLTextView tvQuestionType;

  private HwSinglechoiceItemBinding(@NonNull SingleChoiceHomeworkQuestionWidget rootView,
      @NonNull TextView homeworkQuestionStem, @NonNull ViewStub hwQuestionAnalysis,
      @NonNull ESRadioGroup hwQuestionChoiceGroup, @NonNull BLTextView tvQuestionType) {
    this.rootView = rootView;
    this.homeworkQuestionStem = homeworkQuestionStem;
    this.hwQuestionAnalysis = hwQuestionAnalysis;
    this.hwQuestionChoiceGroup = hwQuestionChoiceGroup;
    this.tvQuestionType = tvQuestionType;
  }

  @Override
  @NonNull
  public SingleChoiceHomeworkQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static HwSinglechoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwSinglechoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-suited layout params while returning
    // the layout root for bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.hw_singlechoice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwSinglechoiceItemBinding bind(@NonNull View rootView) {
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

      id = R.id.hw_question_choice_group;
      // The generic findViewById result is cast here, so a view with this id that is not an
      // ESRadioGroup throws ClassCastException rather than taking the missing-view path.
      ESRadioGroup hwQuestionChoiceGroup = rootView.findViewById(id);
      if (hwQuestionChoiceGroup == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      BLTextView tvQuestionType = rootView.findViewById(id);
      if (tvQuestionType == null) {
        break missingId;
      }

      return new HwSinglechoiceItemBinding((SingleChoiceHomeworkQuestionWidget) rootView,
          homeworkQuestionStem, hwQuestionAnalysis, hwQuestionChoiceGroup, tvQuestionType);
    }
    // If only tv_question_type were absent, the first three lookups pass and the message ends in
    // id/tv_question_type, per getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
