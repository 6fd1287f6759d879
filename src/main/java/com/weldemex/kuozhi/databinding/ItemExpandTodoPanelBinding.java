/*
 * Holds typed references to the views of the item_expand_todo_panel layout, rooted at a
 * ConstraintLayout. The inflate overloads inflate that layout and pass its root to bind, which
 * resolves thirty-three children by ID in a fixed order and calls the private constructor only
 * when every one is found. The root is not looked up but cast, and is exposed twice, through
 * getRoot() and as llRoot. A missing child stops the lookups and raises a NullPointerException
 * naming its ID, so callers never receive a partly filled holder.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.ESNewIcon2View;
import com.weldemex.kuozhi.clean.widget.ESShadowLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class ItemExpandTodoPanelBinding implements ViewBinding {
  /**
   * The inflated root; set from the same cast object that also fills llRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved first in bind, so if it is absent the error names esiv_live_status before any other
   * ID is checked.
   */
  @NonNull
  public final ESNewIcon2View esivLiveStatus;

  @NonNull
  public final ESShadowLayout eslTodo;

  /**
   * ivExpandFootSpot, ivExpandHeadSpot, ivItemFootSpot and ivItemHeadSpot are all BLImageView;
   * bind assigns each lookup to that type, so a view of another class under one of these IDs
   * throws ClassCastException.
   */
  @NonNull
  public final BLImageView ivExpandFootSpot;

  @NonNull
  public final BLImageView ivExpandHeadSpot;

  @NonNull
  public final BLImageView ivItemFootSpot;

  @NonNull
  public final BLImageView ivItemHeadSpot;

  /**
   * Unlike the spot images, this and ivTodoListExpand are plain ImageView, so any ImageView
   * subclass under their IDs passes bind.
   */
  @NonNull
  public final ImageView ivTodoItemChildrenExpand;

  @NonNull
  public final ImageView ivTodoListExpand;

  @NonNull
  public final LinearLayout llExpandContainer;

  @NonNull
  public final LinearLayout llHideContainer;

  /**
   * Typed RelativeLayout although the name starts with ll; the declared class is what the
   * assignment in bind enforces, not the name.
   */
  @NonNull
  public final RelativeLayout llIntroLine;

  @NonNull
  public final RelativeLayout llOnlineExam;

  /**
   * Same object as rootView: bind casts the root instead of looking up an ID, so this field and
   * getRoot() can never differ.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * A ConstraintLayout nested somewhere under the root and found by ID, unlike llRoot.
   */
  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final LinearLayout llTodoChildren;

  @NonNull
  public final RelativeLayout rlExpandIntroLine;

  /**
   * Typed ConstraintLayout, not RelativeLayout as the rl prefix might suggest; code using it must
   * treat it as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rlTodoListExpand;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvExamineResult;

  @NonNull
  public final TextView tvItemTime;

  /**
   * BLTextView, as is tvTodoTypeName; the remaining tv fields are plain TextView.
   */
  @NonNull
  public final BLTextView tvNextTodoButton;

  @NonNull
  public final TextView tvOnlineExamResult;

  @NonNull
  public final TextView tvOnlineExamScore;

  @NonNull
  public final TextView tvOnlineExamTimes;

  @NonNull
  public final TextView tvParticipationStatus;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodoListExpand;

  @NonNull
  public final TextView tvTodoTimeStatus;

  @NonNull
  public final BLTextView tvTodoTypeName;

  /**
   * This and vItemInsideIntroLine are plain View, so only View members are reachable without a
   * further cast.
   */
  @NonNull
  public final View vExpandInsideIntroLine;

  @NonNull
  public final View vItemInsideIntroLine;

  /**
   * An image view of class BLImageView despite sharing the v prefix with the two plain View
   * fields.
   */
  @NonNull
  public final BLImageView vItemTimeStatus;

  /**
   * Private, so instances come only from bind after every argument was found non-null. Argument
   * order must match the call in bind: many neighbouring parameters share a type, and swapping two
   * TextViews would still compile while wiring the wrong views.
   */
  private ItemExpandTodoPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ESNewIcon2View esivLiveStatus, @NonNull ESShadowLayout eslTodo,
      @NonNull BLImageView ivExpandFootSpot, @NonNull BLImageView ivExpandHeadSpot,
      @NonNull BLImageView ivItemFootSpot, @NonNull BLImageView ivItemHeadSpot,
      @NonNull ImageView ivTodoItemChildrenExpand, @NonNull ImageView ivTodoListExpand,
      @NonNull LinearLayout llExpandContainer, @NonNull LinearLayout llHideContainer,
      @NonNull RelativeLayout llIntroLine, @NonNull RelativeLayout llOnlineExam,
      @NonNull ConstraintLayout llRoot, @NonNull LinearLayout llStatus,
      @NonNull ConstraintLayout llTitle, @NonNull LinearLayout llTodoChildren,
      @NonNull RelativeLayout rlExpandIntroLine, @NonNull ConstraintLayout rlTodoListExpand,
      @NonNull TextView tvAddress, @NonNull TextView tvExamineResult, @NonNull TextView tvItemTime,
      @NonNull BLTextView tvNextTodoButton, @NonNull TextView tvOnlineExamResult,
      @NonNull TextView tvOnlineExamScore, @NonNull TextView tvOnlineExamTimes,
      @NonNull TextView tvParticipationStatus, @NonNull TextView tvResult,
      @NonNull TextView tvTitle, @NonNull TextView tvTodoListExpand,
      @NonNull TextView tvTodoTimeStatus, @NonNull BLTextView tvTodoTypeName,
      @NonNull View vExpandInsideIntroLine, @NonNull View vItemInsideIntroLine,
      @NonNull BLImageView vItemTimeStatus) {
    this.rootView = rootView;
    this.esivLiveStatus = esivLiveStatus;
    this.eslTodo = eslTodo;
    this.ivExpandFootSpot = ivExpandFootSpot;
    this.ivExpandHeadSpot = ivExpandHeadSpot;
    this.ivItemFootSpot = ivItemFootSpot;
    this.ivItemHeadSpot = ivItemHeadSpot;
    this.ivTodoItemChildrenExpand = ivTodoItemChildrenExpand;
    this.ivTodoListExpand = ivTodoListExpand;
    this.llExpandContainer = llExpandContainer;
    this.llHideContainer = llHideContainer;
    this.llIntroLine = llIntroLine;
    this.llOnlineExam = llOnlineExam;
    this.llRoot = llRoot;
    this.llStatus = llStatus;
    this.llTitle = llTitle;
    this.llTodoChildren = llTodoChildren;
    this.rlExpandIntroLine = rlExpandIntroLine;
    this.rlTodoListExpand = rlTodoListExpand;
    this.tvAddress = tvAddress;
    this.tvExamineResult = tvExamineResult;
    this.tvItemTime = tvItemTime;
    this.tvNextTodoButton = tvNextTodoButton;
    this.tvOnlineExamResult = tvOnlineExamResult;
    this.tvOnlineExamScore = tvOnlineExamScore;
    this.tvOnlineExamTimes = tvOnlineExamTimes;
    this.tvParticipationStatus = tvParticipationStatus;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
    this.tvTodoListExpand = tvTodoListExpand;
    this.tvTodoTimeStatus = tvTodoTimeStatus;
    this.tvTodoTypeName = tvTodoTypeName;
    this.vExpandInsideIntroLine = vExpandInsideIntroLine;
    this.vItemInsideIntroLine = vItemInsideIntroLine;
    this.vItemTimeStatus = vItemTimeStatus;
  }

  /**
   * Returns the same ConstraintLayout that llRoot holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandTodoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is never attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandTodoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false makes the inflater return the root itself rather than
    // parent; attachToParent true then adds it below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_expand_todo_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandTodoPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // Lookups run in this fixed order, which decides the reported ID when several are absent:
      // with both esl_todo and tv_title missing, the message names esl_todo only.
      id = R.id.esiv_live_status;
      // findViewById searches the root and all its descendants; the assignment casts the result,
      // so a wrong view type under this ID throws ClassCastException rather than breaking out.
      ESNewIcon2View esivLiveStatus = rootView.findViewById(id);
      if (esivLiveStatus == null) {
        break missingId;
      }

      id = R.id.esl_todo;
      ESShadowLayout eslTodo = rootView.findViewById(id);
      if (eslTodo == null) {
        break missingId;
      }

      id = R.id.iv_expand_foot_spot;
      BLImageView ivExpandFootSpot = rootView.findViewById(id);
      if (ivExpandFootSpot == null) {
        break missingId;
      }

      id = R.id.iv_expand_head_spot;
      BLImageView ivExpandHeadSpot = rootView.findViewById(id);
      if (ivExpandHeadSpot == null) {
        break missingId;
      }

      id = R.id.iv_item_foot_spot;
      BLImageView ivItemFootSpot = rootView.findViewById(id);
      if (ivItemFootSpot == null) {
        break missingId;
      }

      id = R.id.iv_item_head_spot;
      BLImageView ivItemHeadSpot = rootView.findViewById(id);
      if (ivItemHeadSpot == null) {
        break missingId;
      }

      id = R.id.iv_todo_item_children_expand;
      ImageView ivTodoItemChildrenExpand = rootView.findViewById(id);
      if (ivTodoItemChildrenExpand == null) {
        break missingId;
      }

      id = R.id.iv_todo_list_expand;
      ImageView ivTodoListExpand = rootView.findViewById(id);
      if (ivTodoListExpand == null) {
        break missingId;
      }

      id = R.id.ll_expand_container;
      LinearLayout llExpandContainer = rootView.findViewById(id);
      if (llExpandContainer == null) {
        break missingId;
      }

      id = R.id.ll_hide_container;
      LinearLayout llHideContainer = rootView.findViewById(id);
      if (llHideContainer == null) {
        break missingId;
      }

      id = R.id.ll_intro_line;
      RelativeLayout llIntroLine = rootView.findViewById(id);
      if (llIntroLine == null) {
        break missingId;
      }

      id = R.id.ll_online_exam;
      RelativeLayout llOnlineExam = rootView.findViewById(id);
      if (llOnlineExam == null) {
        break missingId;
      }

      // The root is cast, not searched for, so id still holds ll_online_exam here; that is
      // harmless because the next step reassigns id before any break can happen.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.ll_status;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_todo_children;
      LinearLayout llTodoChildren = rootView.findViewById(id);
      if (llTodoChildren == null) {
        break missingId;
      }

      id = R.id.rl_expand_intro_line;
      RelativeLayout rlExpandIntroLine = rootView.findViewById(id);
      if (rlExpandIntroLine == null) {
        break missingId;
      }

      id = R.id.rl_todo_list_expand;
      // Assigned as ConstraintLayout, so the layout must declare this ID on a ConstraintLayout or
      // the cast fails.
      ConstraintLayout rlTodoListExpand = rootView.findViewById(id);
      if (rlTodoListExpand == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_examine_result;
      TextView tvExamineResult = rootView.findViewById(id);
      if (tvExamineResult == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = rootView.findViewById(id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tv_next_todo_button;
      BLTextView tvNextTodoButton = rootView.findViewById(id);
      if (tvNextTodoButton == null) {
        break missingId;
      }

      id = R.id.tv_online_exam_result;
      TextView tvOnlineExamResult = rootView.findViewById(id);
      if (tvOnlineExamResult == null) {
        break missingId;
      }

      id = R.id.tv_online_exam_score;
      TextView tvOnlineExamScore = rootView.findViewById(id);
      if (tvOnlineExamScore == null) {
        break missingId;
      }

      id = R.id.tv_online_exam_times;
      TextView tvOnlineExamTimes = rootView.findViewById(id);
      if (tvOnlineExamTimes == null) {
        break missingId;
      }

      id = R.id.tv_participation_status;
      TextView tvParticipationStatus = rootView.findViewById(id);
      if (tvParticipationStatus == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_todo_list_expand;
      TextView tvTodoListExpand = rootView.findViewById(id);
      if (tvTodoListExpand == null) {
        break missingId;
      }

      id = R.id.tv_todo_time_status;
      TextView tvTodoTimeStatus = rootView.findViewById(id);
      if (tvTodoTimeStatus == null) {
        break missingId;
      }

      id = R.id.tv_todo_type_name;
      BLTextView tvTodoTypeName = rootView.findViewById(id);
      if (tvTodoTypeName == null) {
        break missingId;
      }

      id = R.id.v_expand_inside_intro_line;
      // Typed plain View, so any View subclass with this ID passes.
      View vExpandInsideIntroLine = rootView.findViewById(id);
      if (vExpandInsideIntroLine == null) {
        break missingId;
      }

      id = R.id.v_item_inside_intro_line;
      // Also plain View, matching vExpandInsideIntroLine.
      View vItemInsideIntroLine = rootView.findViewById(id);
      if (vItemInsideIntroLine == null) {
        break missingId;
      }

      id = R.id.v_item_time_status;
      // The last lookup; its success means all thirty-three children were found.
      BLImageView vItemTimeStatus = rootView.findViewById(id);
      if (vItemTimeStatus == null) {
        break missingId;
      }

      // The root is cast a second time here, giving rootView the same object already stored in
      // llRoot.
      return new ItemExpandTodoPanelBinding((ConstraintLayout) rootView, esivLiveStatus, eslTodo,
          ivExpandFootSpot, ivExpandHeadSpot, ivItemFootSpot, ivItemHeadSpot,
          ivTodoItemChildrenExpand, ivTodoListExpand, llExpandContainer, llHideContainer, llIntroLine,
          llOnlineExam, llRoot, llStatus, llTitle, llTodoChildren, rlExpandIntroLine, rlTodoListExpand,
          tvAddress, tvExamineResult, tvItemTime, tvNextTodoButton, tvOnlineExamResult,
          tvOnlineExamScore, tvOnlineExamTimes, tvParticipationStatus, tvResult, tvTitle, tvTodoListExpand,
          tvTodoTimeStatus, tvTodoTypeName, vExpandInsideIntroLine, vItemInsideIntroLine, vItemTimeStatus);
    }
    // Only reached through a break, so id names the first lookup that returned null;
    // getResourceName expands it to the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
