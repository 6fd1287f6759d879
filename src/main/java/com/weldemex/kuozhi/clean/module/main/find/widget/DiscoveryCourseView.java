/*
 * Shows one discovery section of courses: a title row, a "more" control and a vertical list fed by
 * CourseOrClassroomAdapter. Every constructor runs init, which inflates the shared content layout
 * into this view, spaces the rows and wires the callbacks; setData then fills the title and the
 * list. In search mode the keyword inside the title is colored with the theme's primary color,
 * passed to the adapter for its rows, and the more control is hidden. A row tap opens that course
 * by id, while the more control posts an EventBus message instead of navigating.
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
import com.blankj.utilcode.util.StringUtils;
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

public class DiscoveryCourseView extends LinearLayout {
    private Context mContext;
    /**
     * Binding of the inflated content layout. init attaches it to this view, so tvTitle, tvMore
     * and recyclerView are children of this LinearLayout.
     */
    private ItemDiscoveryLayoutContentBinding mBinding;
    private CourseOrClassroomAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Each constructor ends in init, so a view built in code and one inflated from XML are wired
     * the same way.
     */
    public DiscoveryCourseView(Context context) {
        super(context);
        init(context);

    }

    public DiscoveryCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscoveryCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DiscoveryCourseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        mBinding = ItemDiscoveryLayoutContentBinding.inflate(LayoutInflater.from(mContext), this, true);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        int spaceTop = ConvertUtils.dp2px(8);
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds an 8dp gap above every row but the one at adapter position 0, so the list
                // starts flush with its top edge.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceTop;
                }
            }
        });
        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new CourseOrClassroomAdapter();
        // The adapter calls this to fill each row's recent-study label. When the recent task or
        // its title is null or empty, the label shows the prefix with nothing after it.
        mAdapter.setAdapterStudyRecently((data, textView) -> {
            textView.setText(String.format("最近学习：%s", data.getRecentTask() != null && data.getRecentTask().getTitle() != null && !StringUtils.isEmpty(data.getRecentTask().getTitle()) ? data.getRecentTask().getTitle() : ""));
        });
        mBinding.recyclerView.setAdapter(mAdapter);
        // The position indexes the adapter's current data, so it refers to the list last passed to
        // setList.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TrainingData trainingData = mAdapter.getData().get(position);
            RouterHelper.getInstance().toCourse(trainingData.getId());
        });
        // Posts the course type's string with code 582 rather than opening a screen, so the
        // registered subscriber decides what "more" does.
        mBinding.tvMore.setOnClickListener(view -> EventBus.getDefault().post(new MessageEvent(DiscoverItemRes.Type.course.toString(), 582)));
    }

    /**
     * @param keyword 关键字
     */
    public void setData(boolean isSearchResult, String keyword, String title, List<TrainingData> data) {
        if (isSearchResult) {
            try {
                // The highlight search starts after the first " - " segment, so a match inside the
                // leading name is skipped. For "Courses - java" with keyword "java", titleLength
                // is 7 and indexOf in " - java" is 3, so the span covers indexes 10 to 14.
                SpannableString textSpan = new SpannableString(title);
                //标题长度
                int titleLength = title.split(" - ")[0].length();
                //关键字开始位置
                int keyStart = title.subSequence(titleLength, title.length()).toString().indexOf(keyword) + titleLength;
                //关键字结束位置
                int keyEnd = keyStart + keyword.length();
                //关键字颜色
                int color = ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color));
                // EXCLUSIVE_INCLUSIVE lets text later inserted right after the keyword take on its
                // color.
                textSpan.setSpan(new ForegroundColorSpan(color), keyStart, keyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                int fontSize = ConvertUtils.sp2px(16);
                // The 16sp size and the hidden tvMore are set only in this branch; the else branch
                // changes neither, so a view shown once as a search result keeps both.
                mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                mBinding.tvTitle.setText(textSpan);
                mBinding.tvMore.setVisibility(GONE);
                mAdapter.setKeyword(keyword);
                mAdapter.setList(data);
            } catch (Exception e) {
                LogUtils.d(this.getClass().getName(), "setData: " + e);
            }
        } else {
            mBinding.tvTitle.setText(title);
            mAdapter.setList(data);
        }
    }


}
