/*
 * Binds the views of the homework_choice_item layout, whose root is a
 * ChoiceHomeworkQuestionWidget. Bind resolves four ids in order and hands them, with the cast
 * root, to the private constructor. One of these ids is a ViewStub, so the binding holds the stub
 * and not the view it later expands into. A missing id raises an exception naming it.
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
import com.weldemex.kuozhi.homework.view.test.ChoiceHomeworkQuestionWidget;
import com.noober.background.view.BLTextView;

public final class HomeworkChoiceItemBinding implements ViewBinding {
  /**
   * Typed as the custom widget so that getRoot returns it without a cast by callers.
   */
  @NonNull
  private final ChoiceHomeworkQuestionWidget rootView;

  @NonNull
  public final ESRadioGroup homeworkQuestionChoiceGroup;

  @NonNull
  public final TextView homeworkQuestionStem;

  /**
   * Holds the stub itself. Inflating a ViewStub removes it from the tree, so the expanded view
   * must be taken from the value its inflate returns, not from this field.
   */
  @NonNull
  public final ViewStub hwQuestionAnalysis;

  @NonNull
  public final BLTextView tvQuestionType;

  private HomeworkChoiceItemBinding(@NonNull ChoiceHomeworkQuestionWidget rootView,
      @NonNull ESRadioGroup homeworkQuestionChoiceGroup,
      @NonNull TextView homeworkQuestionStem, @NonNull ViewStub hwQuestionAnalysis,
      @NonNull BLTextView tvQuestionType) {
    this.rootView = rootView;
    this.homeworkQuestionChoiceGroup = homeworkQuestionChoiceGroup;
    this.homeworkQuestionStem = homeworkQuestionStem;
    this.hwQuestionAnalysis = hwQuestionAnalysis;
    this.tvQuestionType = tvQuestionType;
  }

  @Override
  @NonNull
  public ChoiceHomeworkQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attaching happens below, before bind.
    View root = inflater.inflate(R.layout.homework_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkChoiceItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.homework_question_choice_group;
      ESRadioGroup homeworkQuestionChoiceGroup = rootView.findViewById(id);
      if (homeworkQuestionChoiceGroup == null) {
        break missingId;
      }

      id = R.id.homework_question_stem;
      TextView homeworkQuestionStem = rootView.findViewById(id);
      if (homeworkQuestionStem == null) {
        break missingId;
      }

      // Bind must run before the stub is inflated, because inflation removes the stub from the
      // tree. The same id name is bound as a TextView in HomeworkQuestionAnalysisBinding, and a
      // TextView found here under it would throw ClassCastException at this assignment.
      id = R.id.hw_question_analysis;
      ViewStub hwQuestionAnalysis = rootView.findViewById(id);
      if (hwQuestionAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      BLTextView tvQuestionType = rootView.findViewById(id);
      if (tvQuestionType == null) {
        break missingId;
      }

      // The layout root must be a ChoiceHomeworkQuestionWidget. Binding any other root throws
      // ClassCastException here.
      return new HomeworkChoiceItemBinding((ChoiceHomeworkQuestionWidget) rootView,
          homeworkQuestionChoiceGroup, homeworkQuestionStem, hwQuestionAnalysis, tvQuestionType);
    }
    // Reached only through a break, so id names the first of the four lookups that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
