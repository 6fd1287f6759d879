/*
 * Shows the live section of the discovery screen: a title, a "more" control and a vertical list of
 * TrainingLive rows drawn by LiveAdapter. init inflates the shared content layout into this view,
 * adds the row spacing and sets the click handlers; setData supplies the title and the rows. Row
 * taps either post the tapped item on EventBus with a code chosen by its target type and live
 * state, or open the linked course set through RouterHelper. Search mode highlights the keyword in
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
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.main.find.discovery.LiveAdapter;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.databinding.ItemDiscoveryLayoutContentBinding;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscoveryLiveView extends LinearLayout {
    private Context mContext;
    /**
     * Holds the inflated content layout, attached to this view by init; both setData branches
     * write its title and list.
     */
    private ItemDiscoveryLayoutContentBinding mBinding;
    private LiveAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * All four constructors funnel into init, so any way of creating this view gives the same
     * layout and handlers.
     */
    public DiscoveryLiveView(Context context) {
        super(context);
        init(context);
    }

    public DiscoveryLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscoveryLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DiscoveryLiveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        mBinding = ItemDiscoveryLayoutContentBinding.inflate(LayoutInflater.from(mContext), this,true);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        int spaceTop = ConvertUtils.dp2px(8);
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds an 8dp top gap to each row except adapter position 0, so rows are separated
                // without padding above the first.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceTop;
                }
            }
        });
        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new LiveAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the tapped row's item from the adapter at click time, so it reflects the list
            // last passed to setList.
            TrainingLive live = mAdapter.getItem(position);
            // Another "course" target opens the course set by its id. Any other target type, null
            // included, is posted as the whole item with code 581 for a subscriber to handle.
            // A course live on now is posted as 579 (play) and one with a replay as 580 (replay).
            if (StringUtils.equals(live.getTargetType(), "course") && (live.isLiving() || live.isReplay())) {
                EventBus.getDefault().post(new MessageEvent<>(live, live.isLiving() ? 579 : 580));
            } else if (StringUtils.equals(live.getTargetType(), "course")) {
                RouterHelper.getInstance().toCourse(live.getCourseSetId());
            } else {
                EventBus.getDefault().post(new MessageEvent<>(live, 581));
            }
        });
        // Posts the live type's string with code 582; this view does not navigate itself for
        // "more".
        mBinding.tvMore.setOnClickListener(view -> EventBus.getDefault().post(new MessageEvent(DiscoverItemRes.Type.live.toString(), 582)));
    }

    /**
     * 设置数据
     */
    public void setData(boolean isSearchResult, String keyword, String title, List<TrainingLive> data) {
        if (isSearchResult) {
            try {
                // The keyword is looked for only after the first " - " segment. For "Live - math"
                // with keyword "math", titleLength is 4, indexOf in " - math" is 3, so the colored
                // span runs from 7 to 11.
                SpannableString textSpan = new SpannableString(title);
                //标题长度
                int titleLength = title.split(" - ")[0].length();
                //关键字开始位置
                int keyStart = title.subSequence(titleLength, title.length()).toString().indexOf(keyword) + titleLength;
                //关键字结束位置
                int keyEnd = keyStart + keyword.length();
                //关键字颜色
                int color = ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color));
                // EXCLUSIVE_INCLUSIVE makes text inserted right after the keyword inherit its
                // color.
                textSpan.setSpan(new ForegroundColorSpan(color), keyStart, keyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                int fontSize = ConvertUtils.sp2px(16);
                // sp2px turns 16sp into pixels for the current display, which is why the unit
                // passed is COMPLEX_UNIT_PX. The else branch leaves the text size and tvMore
                // visibility unchanged.
                mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                mBinding.tvTitle.setText(textSpan);
                mBinding.tvMore.setVisibility(GONE);
                mAdapter.setKeyword(keyword);
                mAdapter.setList(data);
            } catch (Exception e) {
                // A failure anywhere in this block, such as a null keyword, is logged at debug
                // level, and the title and list keep their previous content.
                LogUtils.d(this.getClass().getName(), "setData: " + e);
            }
        } else {
            mBinding.tvTitle.setText(title);
            mAdapter.setList(data);
        }
    }
}
