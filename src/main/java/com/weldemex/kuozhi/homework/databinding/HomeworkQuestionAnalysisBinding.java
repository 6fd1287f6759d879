/*
 * Binds the views of the homework_question_analysis layout: three text views under a
 * LinearLayoutCompat root. Both inflate overloads lead into bind, which finds the three ids in
 * order and passes them to the private constructor. If any id is missing, bind throws with that
 * id's resource name rather than returning a partial binding.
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

/**
 * Instances are immutable: the root and the three text views are fixed at construction and come
 * only from bind.
 */
public final class HomeworkQuestionAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView hwQuestionAnalysis;

  @NonNull
  public final TextView hwQuestionMyAnswer;

  @NonNull
  public final TextView hwQuestionRightAnswer;

  private HomeworkQuestionAnalysisBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView hwQuestionAnalysis, @NonNull TextView hwQuestionMyAnswer,
      @NonNull TextView hwQuestionRightAnswer) {
    this.rootView = rootView;
    this.hwQuestionAnalysis = hwQuestionAnalysis;
    this.hwQuestionMyAnswer = hwQuestionMyAnswer;
    this.hwQuestionRightAnswer = hwQuestionRightAnswer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, generates the root's layout parameters, and attachment waits for the
    // check below.
    View root = inflater.inflate(R.layout.homework_question_analysis, parent, false);
    if (attachToParent) {
      // Attachment precedes bind, so a root that later fails to bind is already inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkQuestionAnalysisBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The same id name is bound as a ViewStub in HomeworkChoiceItemBinding. Here it must resolve
      // to a TextView, or the assignment throws ClassCastException.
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

      // Requires the layout root to be a LinearLayoutCompat. Any other root type throws
      // ClassCastException at this cast.
      return new HomeworkQuestionAnalysisBinding((LinearLayoutCompat) rootView, hwQuestionAnalysis,
          hwQuestionMyAnswer, hwQuestionRightAnswer);
    }
    // Only a break reaches here, so id is the lookup that failed. For example, if
    // hw_question_my_answer is absent, the first lookup has passed and the message names
    // hw_question_my_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
