/*
 * Shows a discovery section for offline items (project plans, offline activities or offline
 * courses) with a title, a "more" control and an OfflineAdapter list. init inflates the shared
 * content layout and wires row spacing and clicks; setData stores the section type and fills the
 * title and rows. Both click handlers read the type stored by the latest setData, so the same view
 * routes differently depending on the data it was last given. Search mode colors the keyword in
 * the title and hides the more control.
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
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.main.find.discovery.OfflineAdapter;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.databinding.ItemDiscoveryLayoutContentBinding;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscoveryOfflineView extends LinearLayout {
    private ItemDiscoveryLayoutContentBinding mBinding;
    private OfflineAdapter mAdapter;
    /**
     * Section type from the latest setData; it stays null until setData runs, and both click
     * handlers read it at click time.
     */
    private DiscoverItemRes.Type mViewType;

    /**
     * Every constructor calls init, so views made in code and from XML are set up alike.
     */
    public DiscoveryOfflineView(Context context) {
        super(context);
        init(context);
    }

    public DiscoveryOfflineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscoveryOfflineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DiscoveryOfflineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mBinding = ItemDiscoveryLayoutContentBinding.inflate(LayoutInflater.from(context), this, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        int spaceTop = ConvertUtils.dp2px(8);
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Inserts an 8dp gap above each row except adapter position 0.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceTop;
                }
            }
        });
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new OfflineAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OfflineClassInfo classInfo = mAdapter.getItem(position);
            // projectPlan and offlineActivity open by the item's id; any other type, null
            // included, opens the offline course by its template id instead.
            if (mViewType == DiscoverItemRes.Type.projectPlan) {
                RouterHelper.getInstance().toProjectPlanEnroll(classInfo.getId());
            } else if (mViewType == DiscoverItemRes.Type.offlineActivity) {
                RouterHelper.getInstance().toOfflineActivity(classInfo.getId());
            } else {
                RouterHelper.getInstance().toOfflineCourse(classInfo.getTemplateId());
            }
        });
        // Calls toString on mViewType, so setData must have run before this control is tapped, or
        // the tap throws a NullPointerException. The type's string is posted with code 582.
        mBinding.tvMore.setOnClickListener(view -> EventBus.getDefault().post(new MessageEvent(mViewType.toString(), 582)));
    }

    public void setData(boolean isSearchResult, String keyword, DiscoverItemRes.Type viewType, String title, List<OfflineClassInfo> data) {
        // Stored before the try block, so the routing type updates even when the search
        // highlighting below fails.
        this.mViewType = viewType;
        if (isSearchResult) {
            try {
                // The search for the keyword skips the first " - " segment. For "Plan - art" with
                // keyword "art", titleLength is 4, indexOf in " - art" is 3, so the span covers 7
                // to 10.
                SpannableString textSpan = new SpannableString(title);
                //标题长度
                int titleLength = title.split(" - ")[0].length();
                //关键字开始位置
                int keyStart = title.subSequence(titleLength, title.length()).toString().indexOf(keyword) + titleLength;
                //关键字结束位置
                int keyEnd = keyStart + keyword.length();
                //关键字颜色
                int color = ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color));
                textSpan.setSpan(new ForegroundColorSpan(color), keyStart, keyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                int fontSize = ConvertUtils.sp2px(16);
                // 16sp is converted to pixels, and it is set together with the hidden tvMore only
                // in search mode; the else branch restores neither.
                mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                mBinding.tvTitle.setText(textSpan);
                mBinding.tvMore.setVisibility(GONE);
                mAdapter.setKeyword(keyword);
                mAdapter.setList(data);
            } catch (Exception e) {
                // Any exception, such as a null title, is logged at debug level, leaving the title
                // and list untouched.
                LogUtils.d(this.getClass().getName(), "setData: " + e);
            }
        } else {
            mBinding.tvTitle.setText(title);
            mAdapter.setList(data);
        }
    }
}
