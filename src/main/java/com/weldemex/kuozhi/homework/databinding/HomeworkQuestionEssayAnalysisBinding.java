/*
 * Wraps the inflated homework_question_essay_analysis layout, rooted in a LinearLayoutCompat, in
 * an object holding final references to its five TextView children. Both inflate overloads inflate
 * the layout and pass the root to bind. bind resolves each child by id in a fixed order, then
 * either builds the binding through the private constructor or throws.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;

public final class HomeworkQuestionEssayAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView hwQuestionAnalysis;

  @NonNull
  public final TextView hwQuestionMyAnswer;

  @NonNull
  public final TextView hwQuestionRightAnswer;

  @NonNull
  public final TextView hwQuestionTeachersay;

  @NonNull
  public final TextView hwQuestionTeachersayTitle;

  private HomeworkQuestionEssayAnalysisBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView hwQuestionAnalysis, @NonNull TextView hwQuestionMyAnswer,
      @NonNull TextView hwQuestionRightAnswer, @NonNull TextView hwQuestionTeachersay,
      @NonNull TextView hwQuestionTeachersayTitle) {
    this.rootView = rootView;
    this.hwQuestionAnalysis = hwQuestionAnalysis;
    this.hwQuestionMyAnswer = hwQuestionMyAnswer;
    this.hwQuestionRightAnswer = hwQuestionRightAnswer;
    this.hwQuestionTeachersay = hwQuestionTeachersay;
    this.hwQuestionTeachersayTitle = hwQuestionTeachersayTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkQuestionEssayAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against one, and the root
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkQuestionEssayAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the inflater returns this layout's root, not parent, for
    // bind. parent still shapes the layout params, and a true attachToParent needs parent non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.homework_question_essay_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkQuestionEssayAnalysisBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.hw_question_analysis;
      TextView hwQuestionAnalysis = rootView.findViewById(id);
      if (hwQuestionAnalysis == null) {
        break missingId;
      }

      id = R.id.hw_question_my_answer;
      TextView hwQuestionMyAnswer = rootView.findViewById(id);
      if (hwQuestionMyAnswer == null) {
        break missingId;
      }

      id = R.id.hw_question_right_answer;
      TextView hwQuestionRightAnswer = rootView.findViewById(id);
      if (hwQuestionRightAnswer == null) {
        break missingId;
      }

      id = R.id.hw_question_teachersay;
      TextView hwQuestionTeachersay = rootView.findViewById(id);
      if (hwQuestionTeachersay == null) {
        break missingId;
      }

      id = R.id.hw_question_teachersay_title;
      TextView hwQuestionTeachersayTitle = rootView.findViewById(id);
      if (hwQuestionTeachersayTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrongly typed root fails with
      // ClassCastException, not with the missing-view message.
      return new HomeworkQuestionEssayAnalysisBinding((LinearLayoutCompat) rootView,
          hwQuestionAnalysis, hwQuestionMyAnswer, hwQuestionRightAnswer, hwQuestionTeachersay,
          hwQuestionTeachersayTitle);
    }
    // getResourceName gives package:type/entry. If hw_question_my_answer and
    // hw_question_teachersay were both absent, the message would end in id/hw_question_my_answer,
    // the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
