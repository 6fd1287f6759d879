/*
 * Maps the views of R.layout.fragment_learning_center onto typed fields. The two inflate overloads
 * inflate the layout and delegate to bind. bind finds nine children by ID, and it takes llRoot
 * straight from the root instead of searching for it. The private constructor receives the root
 * twice, once as rootView and once as llRoot, so both fields refer to the same LinearLayout.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.noober.background.view.BLRelativeLayout;

public final class FragmentLearningCenterBinding implements ViewBinding {
  /**
   * Same object as llRoot. getRoot returns this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etTodoListSearch;

  @NonNull
  public final ImageView ivTodoListOrderTime;

  @NonNull
  public final ImageView ivTodoListType;

  /**
   * Not a child: bind assigns the root view itself, so this field can never be missing.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final BLRelativeLayout rlSearchPanel;

  @NonNull
  public final RelativeLayout rlTypeFilterPanel;

  @NonNull
  public final RecyclerView rvTodoList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTodoListOrderTime;

  @NonNull
  public final TextView tvTodoListType;

  /**
   * Private, so only bind creates instances, after all lookups have passed.
   */
  private FragmentLearningCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etTodoListSearch, @NonNull ImageView ivTodoListOrderTime,
      @NonNull ImageView ivTodoListType, @NonNull LinearLayout llRoot,
      @NonNull BLRelativeLayout rlSearchPanel, @NonNull RelativeLayout rlTypeFilterPanel,
      @NonNull RecyclerView rvTodoList, @NonNull TextView tvEmpty,
      @NonNull TextView tvTodoListOrderTime, @NonNull TextView tvTodoListType) {
    this.rootView = rootView;
    this.etTodoListSearch = etTodoListSearch;
    this.ivTodoListOrderTime = ivTodoListOrderTime;
    this.ivTodoListType = ivTodoListType;
    this.llRoot = llRoot;
    this.rlSearchPanel = rlSearchPanel;
    this.rlTypeFilterPanel = rlTypeFilterPanel;
    this.rvTodoList = rvTodoList;
    this.tvEmpty = tvEmpty;
    this.tvTodoListOrderTime = tvTodoListOrderTime;
    this.tvTodoListType = tvTodoListType;
  }

  /**
   * Returns LinearLayout so callers can use it without a cast; the result is identical to llRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root's layout_ attributes wait until the caller
   * adds the view to a container.
   */
  @NonNull
  public static FragmentLearningCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag; parent is passed only so matching layout
    // params can be built.
    View root = inflater.inflate(R.layout.fragment_learning_center, parent, false);
    // Manual attach, which needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup still leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLearningCenterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out of this labeled block. id then holds the ID being searched when it
    // failed.
    missingId: {
      id = R.id.et_todo_list_search;
      AppCompatEditText etTodoListSearch = rootView.findViewById(id);
      if (etTodoListSearch == null) {
        break missingId;
      }

      id = R.id.iv_todo_list_order_time;
      ImageView ivTodoListOrderTime = rootView.findViewById(id);
      if (ivTodoListOrderTime == null) {
        break missingId;
      }

      id = R.id.iv_todo_list_type;
      ImageView ivTodoListType = rootView.findViewById(id);
      if (ivTodoListType == null) {
        break missingId;
      }

      // Cast rather than looked up. Because the cast happens here, a root of another class throws
      // ClassCastException before the lookups after it run.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Lookups resume after the root cast, continuing in the fixed order.
      id = R.id.rl_search_panel;
      BLRelativeLayout rlSearchPanel = rootView.findViewById(id);
      if (rlSearchPanel == null) {
        break missingId;
      }

      id = R.id.rl_type_filter_panel;
      RelativeLayout rlTypeFilterPanel = rootView.findViewById(id);
      if (rlTypeFilterPanel == null) {
        break missingId;
      }

      id = R.id.rv_todo_list;
      RecyclerView rvTodoList = rootView.findViewById(id);
      if (rvTodoList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_todo_list_order_time;
      TextView tvTodoListOrderTime = rootView.findViewById(id);
      if (tvTodoListOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_todo_list_type;
      TextView tvTodoListType = rootView.findViewById(id);
      if (tvTodoListType == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast again for rootView, giving
      // the same object as llRoot.
      return new FragmentLearningCenterBinding((LinearLayout) rootView, etTodoListSearch,
          ivTodoListOrderTime, ivTodoListType, llRoot, rlSearchPanel, rlTypeFilterPanel, rvTodoList,
          tvEmpty, tvTodoListOrderTime, tvTodoListType);
    }
    // Converts the failing int ID into its package:type/name form. For example, a layout without
    // tv_empty would report a name ending in :id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
