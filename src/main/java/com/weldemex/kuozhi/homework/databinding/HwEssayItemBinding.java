/*
 * Binds the hw_essay_item layout, rooted in an EssayHomeworkQuestionWidget, to eight child views:
 * the stem, a BLEditText, a GridView, a LinearLayout, a ViewStub, an image view, a TextView and a
 * type label. Control runs from either inflate overload into bind, which resolves the children by
 * id in a fixed order and reports the first one missing. Otherwise bind casts the root and passes
 * everything to the private constructor, the only place the final fields are set.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;
import com.weldemex.kuozhi.homework.view.test.EssayHomeworkQuestionWidget;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class HwEssayItemBinding implements ViewBinding {
  @NonNull
  private final EssayHomeworkQuestionWidget rootView;

  @NonNull
  public final TextView homeworkQuestionStem;

  @NonNull
  public final BLEditText hwEssayContent;

  @NonNull
  public final GridView hwEssaySelectGridview;

  @NonNull
  public final LinearLayout hwEssayToolsLayout;

  /**
   * Refers to the stub itself. Once inflated, a ViewStub removes itself from its parent, so the
   * inflated views must be reached through what ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub hwQuestionAnalysis;

  @NonNull
  public final AppCompatImageView tvAtt1;

  @NonNull
  public final TextView tvAtt2;

  @NonNull
  public final BLTextView tvQuestionType;

  private HwEssayItemBinding(@NonNull EssayHomeworkQuestionWidget rootView,
      @NonNull TextView homeworkQuestionStem, @NonNull BLEditText hwEssayContent,
      @NonNull GridView hwEssaySelectGridview, @NonNull LinearLayout hwEssayToolsLayout,
      @NonNull ViewStub hwQuestionAnalysis, @NonNull AppCompatImageView tvAtt1,
      @NonNull TextView tvAtt2, @NonNull BLTextView tvQuestionType) {
    this.rootView = rootView;
    this.homeworkQuestionStem = homeworkQuestionStem;
    this.hwEssayContent = hwEssayContent;
    this.hwEssaySelectGridview = hwEssaySelectGridview;
    this.hwEssayToolsLayout = hwEssayToolsLayout;
    this.hwQuestionAnalysis = hwQuestionAnalysis;
    this.tvAtt1 = tvAtt1;
    this.tvAtt2 = tvAtt2;
    this.tvQuestionType = tvQuestionType;
  }

  @Override
  @NonNull
  public EssayHomeworkQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static HwEssayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwEssayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind. attachToParent then adds
    // it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.hw_essay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwEssayItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.homework_question_stem;
      TextView homeworkQuestionStem = rootView.findViewById(id);
      if (homeworkQuestionStem == null) {
        break missingId;
      }

      id = R.id.hw_essay_content;
      BLEditText hwEssayContent = rootView.findViewById(id);
      if (hwEssayContent == null) {
        break missingId;
      }

      id = R.id.hw_essay_select_gridview;
      GridView hwEssaySelectGridview = rootView.findViewById(id);
      if (hwEssaySelectGridview == null) {
        break missingId;
      }

      id = R.id.hw_essay_tools_layout;
      LinearLayout hwEssayToolsLayout = rootView.findViewById(id);
      if (hwEssayToolsLayout == null) {
        break missingId;
      }

      id = R.id.hw_question_analysis;
      ViewStub hwQuestionAnalysis = rootView.findViewById(id);
      if (hwQuestionAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_att1;
      // findViewById's generic result is cast at this assignment, so a view with this id that is
      // not an AppCompatImageView throws ClassCastException instead of reaching the missing-view
      // path.
      AppCompatImageView tvAtt1 = rootView.findViewById(id);
      if (tvAtt1 == null) {
        break missingId;
      }

      id = R.id.tv_att2;
      TextView tvAtt2 = rootView.findViewById(id);
      if (tvAtt2 == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      BLTextView tvQuestionType = rootView.findViewById(id);
      if (tvQuestionType == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not an EssayHomeworkQuestionWidget.
      return new HwEssayItemBinding((EssayHomeworkQuestionWidget) rootView, homeworkQuestionStem,
          hwEssayContent, hwEssaySelectGridview, hwEssayToolsLayout, hwQuestionAnalysis, tvAtt1,
          tvAtt2, tvQuestionType);
    }
    // If hw_essay_content were missing, the lookups after it are skipped and the message ends in
    // id/hw_essay_content, from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
