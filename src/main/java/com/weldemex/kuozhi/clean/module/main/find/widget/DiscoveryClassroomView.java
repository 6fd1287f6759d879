/*
 * Discover section for classrooms: a title, a "more" link and a vertical list of classroom
 * entries. Every constructor runs init, which inflates the binding into this view and wires up the
 * list, its spacing, item taps and the more link. setData fills the section in one of two modes.
 * Search mode colors the keyword in the title and hides the more link; plain mode just sets the
 * title and the list.
 */
package com.weldemex.kuozhi.clean.module.main.find.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.main.find.discovery.CourseOrClassroomAdapter;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.databinding.ItemDiscoveryLayoutContentBinding;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscoveryClassroomView extends LinearLayout {
    private ItemDiscoveryLayoutContentBinding mBinding;
    private CourseOrClassroomAdapter mAdapter;
    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;

    public DiscoveryClassroomView(Context context) {
        super(context);
        init(context);
    }

    public DiscoveryClassroomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscoveryClassroomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DiscoveryClassroomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with attachToParent true, so the layout's views become children of this
        // LinearLayout.
        mBinding = ItemDiscoveryLayoutContentBinding.inflate(LayoutInflater.from(context), this, true);

        mLinearLayoutManager = new LinearLayoutManager(context);
        int spaceTop = ConvertUtils.dp2px(8);
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every entry but the first gets 8 dp above it, so the list starts flush with its
                // top.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceTop;
                }
            }
        });
        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new CourseOrClassroomAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);
        // The id is looked up from the adapter's current data at the tapped position, so taps
        // follow whatever list setData last set.
        mAdapter.setOnItemClickListener((adapter, view, position) -> RouterHelper.getInstance().toClassroom(mAdapter.getData().get(position).getId()));

        // The more link posts to the default EventBus with the classroom type's name and the
        // constant 582; it opens nothing itself.
        mBinding.tvMore.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent<>(DiscoverItemRes.Type.classroom.toString(), 582)));
    }

    public void setData(boolean isShowSearchAll, String keyword, String title, List<TrainingData> trainingData) {
        if (isShowSearchAll) {
            try {
                SpannableString spannableString = new SpannableString(title);
                // The keyword is searched for after the first " - ". For example, "Class - java"
                // gives prefix length 5, remainder " - java" and indexOf 3, so start = 8 and
                // end = 12.
                int start = title.split(" - ")[0].length();
                String remainder = title.subSequence(start, title.length()).toString();
                start += remainder.indexOf(keyword);
                int end = start + keyword.length();
                int colorId = ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color);
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(colorId))
                        , start, end
                        , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // 16 sp converted to pixels and applied with COMPLEX_UNIT_PX, so the size is not
                // scaled a second time.
                int textSize = ConvertUtils.sp2px(16);
                mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                mBinding.tvTitle.setText(spannableString);
                // Search mode hides the more link; plain mode never sets its visibility, so the
                // link keeps whatever state it had.
                mBinding.tvMore.setVisibility(GONE);
                mAdapter.setKeyword(keyword);
                mAdapter.setList(trainingData);
            } catch (Exception e) {
                // Any exception from building the title, such as one from a null keyword, is only
                // logged, and the steps after it, including filling the list, are skipped.
                LogUtils.d(getClass().getName(), "setData: " + e);
            }
        } else {
            // Plain mode does not reset the text size or the adapter keyword that an earlier
            // search-mode call set.
            mBinding.tvTitle.setText(title);
            mAdapter.setList(trainingData);
        }
    }
}
