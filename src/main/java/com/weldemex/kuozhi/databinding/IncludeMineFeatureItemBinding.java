/*
 * View binding for a merge layout of feature rows. inflate always inflates the rows straight into
 * the given parent and binds that parent; bind searches whatever view it is given for nine row
 * layouts and six divider views. Because the root is the host, the same rows can also be bound
 * from the page that includes them, and bind throws on the first id not found below it.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

/**
 * Binding for include_mine_feature_item, a <merge> layout: its rows join the parent they are
 * inflated or included into, so getRoot() is that parent (or whatever view bind was given) and
 * every row is looked up below it.
 */
public final class IncludeMineFeatureItemBinding implements ViewBinding {
  /**
   * The parent or host passed to inflate or bind, not a view of this layout; its type is never
   * checked.
   */
  @NonNull
  private final View rootView;

  /**
   * Row fields are all non-null in any binding that was returned, because bind throws before
   * construction otherwise.
   */
  @NonNull
  public final LinearLayout llMineCache;

  @NonNull
  public final LinearLayout llMineCertificate;

  @NonNull
  public final LinearLayout llMineCourseQuestion;

  @NonNull
  public final LinearLayout llMineCredits;

  @NonNull
  public final LinearLayout llMineGroup;

  @NonNull
  public final LinearLayout llMineKnowledgeBank;

  @NonNull
  public final LinearLayout llMineProject;

  @NonNull
  public final LinearLayout llMineQuestion;

  @NonNull
  public final LinearLayout llMineRewardPoint;

  /**
   * Dividers are typed as plain View, so a view of any type with these ids satisfies bind. Only
   * six rows have a divider field; cache, certificate and course question have none.
   */
  @NonNull
  public final View mineCreditsLine;

  @NonNull
  public final View mineGroupLine;

  @NonNull
  public final View mineKnowledgeBankLine;

  @NonNull
  public final View mineProjectLine;

  @NonNull
  public final View mineQuestionLine;

  @NonNull
  public final View mineRewardPointLine;

  /**
   * Private, so only bind can build an instance, and only after all fifteen lookups have
   * succeeded.
   */
  private IncludeMineFeatureItemBinding(@NonNull View rootView, @NonNull LinearLayout llMineCache,
      @NonNull LinearLayout llMineCertificate, @NonNull LinearLayout llMineCourseQuestion,
      @NonNull LinearLayout llMineCredits, @NonNull LinearLayout llMineGroup,
      @NonNull LinearLayout llMineKnowledgeBank, @NonNull LinearLayout llMineProject,
      @NonNull LinearLayout llMineQuestion, @NonNull LinearLayout llMineRewardPoint,
      @NonNull View mineCreditsLine, @NonNull View mineGroupLine,
      @NonNull View mineKnowledgeBankLine, @NonNull View mineProjectLine,
      @NonNull View mineQuestionLine, @NonNull View mineRewardPointLine) {
    this.rootView = rootView;
    this.llMineCache = llMineCache;
    this.llMineCertificate = llMineCertificate;
    this.llMineCourseQuestion = llMineCourseQuestion;
    this.llMineCredits = llMineCredits;
    this.llMineGroup = llMineGroup;
    this.llMineKnowledgeBank = llMineKnowledgeBank;
    this.llMineProject = llMineProject;
    this.llMineQuestion = llMineQuestion;
    this.llMineRewardPoint = llMineRewardPoint;
    this.mineCreditsLine = mineCreditsLine;
    this.mineGroupLine = mineGroupLine;
    this.mineKnowledgeBankLine = mineKnowledgeBankLine;
    this.mineProjectLine = mineProjectLine;
    this.mineQuestionLine = mineQuestionLine;
    this.mineRewardPointLine = mineRewardPointLine;
  }

  /**
   * The host view is returned, so its children include views from outside this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A <merge> layout can only be inflated into a parent, so parent is required and the rows are
   * always attached to it.
   */
  @NonNull
  public static IncludeMineFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the annotation is not enforced at run time; a null parent throws
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout needs: the rows become
    // direct children of parent, after any children it already has.
    inflater.inflate(R.layout.include_mine_feature_item, parent);
    // The parent is bound, not the inflate result; for an attached inflate the result is the
    // parent anyway.
    return bind(parent);
  }

  @NonNull
  public static IncludeMineFeatureItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID. The root
    // is kept as a plain View, so no cast can fail.
    int id;
    missingId: {
      // If parent already holds views with these ids, findViewById returns the first match in its
      // tree, which can be an older row rather than the one just inflated.
      id = R.id.ll_mine_cache;
      LinearLayout llMineCache = rootView.findViewById(id);
      if (llMineCache == null) {
        break missingId;
      }

      id = R.id.ll_mine_certificate;
      LinearLayout llMineCertificate = rootView.findViewById(id);
      if (llMineCertificate == null) {
        break missingId;
      }

      id = R.id.ll_mine_course_question;
      LinearLayout llMineCourseQuestion = rootView.findViewById(id);
      if (llMineCourseQuestion == null) {
        break missingId;
      }

      id = R.id.ll_mine_credits;
      LinearLayout llMineCredits = rootView.findViewById(id);
      if (llMineCredits == null) {
        break missingId;
      }

      id = R.id.ll_mine_group;
      LinearLayout llMineGroup = rootView.findViewById(id);
      if (llMineGroup == null) {
        break missingId;
      }

      id = R.id.ll_mine_knowledge_bank;
      LinearLayout llMineKnowledgeBank = rootView.findViewById(id);
      if (llMineKnowledgeBank == null) {
        break missingId;
      }

      id = R.id.ll_mine_project;
      LinearLayout llMineProject = rootView.findViewById(id);
      if (llMineProject == null) {
        break missingId;
      }

      id = R.id.ll_mine_question;
      LinearLayout llMineQuestion = rootView.findViewById(id);
      if (llMineQuestion == null) {
        break missingId;
      }

      id = R.id.ll_mine_reward_point;
      LinearLayout llMineRewardPoint = rootView.findViewById(id);
      if (llMineRewardPoint == null) {
        break missingId;
      }

      // Dividers come after the rows in lookup order, so a layout missing both a row and a divider
      // reports the row.
      id = R.id.mine_credits_line;
      View mineCreditsLine = rootView.findViewById(id);
      if (mineCreditsLine == null) {
        break missingId;
      }

      id = R.id.mine_group_line;
      View mineGroupLine = rootView.findViewById(id);
      if (mineGroupLine == null) {
        break missingId;
      }

      id = R.id.mine_knowledge_bank_line;
      View mineKnowledgeBankLine = rootView.findViewById(id);
      if (mineKnowledgeBankLine == null) {
        break missingId;
      }

      id = R.id.mine_project_line;
      View mineProjectLine = rootView.findViewById(id);
      if (mineProjectLine == null) {
        break missingId;
      }

      id = R.id.mine_question_line;
      View mineQuestionLine = rootView.findViewById(id);
      if (mineQuestionLine == null) {
        break missingId;
      }

      id = R.id.mine_reward_point_line;
      View mineRewardPointLine = rootView.findViewById(id);
      if (mineRewardPointLine == null) {
        break missingId;
      }

      return new IncludeMineFeatureItemBinding(rootView, llMineCache, llMineCertificate,
          llMineCourseQuestion, llMineCredits, llMineGroup, llMineKnowledgeBank, llMineProject,
          llMineQuestion, llMineRewardPoint, mineCreditsLine, mineGroupLine, mineKnowledgeBankLine,
          mineProjectLine, mineQuestionLine, mineRewardPointLine);
    }
    // The name has package:id/name form, so an absent divider is reported by a name ending in
    // id/mine_project_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
