/*
 * Binds each TrainingLive into an item_live row of a paged list, with load-more support supplied
 * through LoadMoreModule. convert sets the title and highlights the keyword given by setKeyword,
 * then loads the teacher avatar. It then compares the start and end dates with the current time to
 * pick one of four render methods. Each render method restyles the same status block, status label
 * and time text, so a recycled row gets all of them overwritten for its new state. The teacher
 * name, duration and end time are set afterwards whatever the state.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.utils.CTTimeUtils;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLLinearLayout;

import java.text.SimpleDateFormat;

import utils.GlideApp;

public class LiveAdapter extends BaseQuickAdapter<TrainingLive, BaseViewHolder> implements LoadMoreModule {

    /**
     * Search keyword to highlight in titles; null or empty turns highlighting off. The fragment
     * sets it before attaching the adapter.
     */
    private String mKeyword;

    public LiveAdapter() {
        super(R.layout.item_live);
    }

    /**
     * Takes effect only on rows bound afterwards, because this does not notify the adapter; rows
     * already on screen keep their title until they are rebound.
     */
    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainingLive trainingLive) {
        if (StringUtils.isEmpty(mKeyword)) {
            holder.setText(R.id.tv_live_title, trainingLive.getTitle());
        } else if (trainingLive.getTitle().contains(mKeyword)) {
            String liveTitle = trainingLive.getTitle();
            SpannableString styledText = new SpannableString(liveTitle);
            int startIndex = liveTitle.indexOf(mKeyword);
            int endIndex = startIndex + mKeyword.length();
            // ThemeUtil.getThemeColorId is given colorPrimary and primary_color, the same pair the
            // live and not-started blocks use for their background.
            int color = ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color));
            styledText.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tv_live_title, styledText);
        } else {
            holder.setText(R.id.tv_live_title, trainingLive.getTitle());
        }

        RoundedImageView avatarImage = holder.getView(R.id.iv_avatar);
        // getTeacher() is dereferenced here and again for the name below, so every live bound here
        // must carry a teacher.
        GlideApp.with(getContext()).load(trainingLive.getTeacher().getMediumAvatar()).apply(Constants.IMAGE_AVATAR_OPTION).into(avatarImage);

        // Both dates go through CTTimeUtils.getUTCtoDate and then to epoch milliseconds, so they
        // can be compared directly with System.currentTimeMillis().
        long startTime = CTTimeUtils.getUTCtoDate(trainingLive.getStartDate()).getTime();
        long endTime = CTTimeUtils.getUTCtoDate(trainingLive.getEndDate()).getTime();
        // A start in the future means not started. A past start with a future end means live.
        // Otherwise the live has ended and shows as replay when replayId is non-zero, or as
        // finished. A start or end exactly equal to the current time falls through to the ended
        // branch. For example, start 10:00, end 11:00 and now 10:30 renders as live.
        if (startTime > System.currentTimeMillis()) {
            renderNotStart(holder, trainingLive);
        } else if (startTime < System.currentTimeMillis() && endTime > System.currentTimeMillis()) {
            renderLive(holder, trainingLive);
        } else {
            if (trainingLive.getReplayId() != 0) {
                renderReplay(holder, trainingLive);
            } else {
                renderFinish(holder, trainingLive);
            }
        }

        holder.setText(R.id.tv_live_teacher, trainingLive.getTeacher().getTruename());
        // Duration is the raw number followed by the minutes suffix.
        holder.setText(R.id.tv_live_duration, trainingLive.getDuration() + "分钟");
        // The end time uses CTTimeUtils.TIME_FORMAT, the same format as the time line inside the
        // status block.
        holder.setText(R.id.tv_end_time, CTTimeUtils.getTime(CTTimeUtils.TIME_FORMAT, endTime));
    }

    /**
     * LoadMoreModule requires this so BaseQuickAdapter can build the module that the fragment
     * later reaches through getLoadMoreModule() for paging.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    public void renderLive(BaseViewHolder holder, TrainingLive trainingLive) {
        BLLinearLayout linearLayout = holder.getView(R.id.ll_live_info_layout);
        // Two of the four corners get an 8dp radius and the other two stay square; every render
        // method uses the same corner setup.
        Drawable liveLeft = new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(8f),0,ConvertUtils.dp2px(8f),0)
                .setSolidColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)))
                .build();
        linearLayout.setBackground(liveLeft);

        TextView liveStatus = holder.getView(R.id.tv_live_status);
        liveStatus.setText("直播中");
        liveStatus.setTextColor(ColorUtils.getColor(R.color.white));

        // The inner rl_live_info area gets the same theme colour id, applied as a background
        // resource.
        holder.setBackgroundResource(R.id.rl_live_info, ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color));

        TextView tvTime = holder.getView(R.id.tv_live_time);

        long startTime = CTTimeUtils.getUTCtoDate(trainingLive.getStartDate()).getTime();
        tvTime.setTextColor(ColorUtils.getColor(R.color.white));
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTime.setText(CTTimeUtils.getTime(CTTimeUtils.TIME_FORMAT, startTime));
    }

    /**
     * Replay state: the block uses the shape_assignment_type_bg drawable as its unpressed
     * background, and the inner area and the dark label text match it.
     */
    public void renderReplay(BaseViewHolder holder, TrainingLive trainingLive) {
        BLLinearLayout linearLayout = holder.getView(R.id.ll_live_info_layout);
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(8f),0,ConvertUtils.dp2px(8f),0)
                .setUnPressedDrawable(ContextCompat.getDrawable(getContext(),R.drawable.shape_assignment_type_bg))
                .build();
        linearLayout.setBackground(drawable);

        TextView liveStatus = holder.getView(R.id.tv_live_status);
        liveStatus.setText("回放");
        liveStatus.setTextColor(ColorUtils.getColor(R.color.color_333333));

        holder.setBackgroundResource(R.id.rl_live_info, R.drawable.shape_assignment_type_bg);

        TextView tvTime = holder.getView(R.id.tv_live_time);

        long startTime = CTTimeUtils.getUTCtoDate(trainingLive.getStartDate()).getTime();
        tvTime.setTextColor(ColorUtils.getColor(R.color.color_666666));
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        // The formatter is built on each bind with the default locale and time zone. The time text
        // is the month-day line, a newline, then the start time in TIME_FORMAT.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        tvTime.setText(String.format("%s\n%s", CTTimeUtils.getTime(dateFormat, startTime), CTTimeUtils.getTime(CTTimeUtils.TIME_FORMAT, startTime)));
    }

    /**
     * Not-started state shares the live state's primary-coloured block but uses dark label text,
     * the bg_item_live_not_start inner background and the two-line date and time.
     */
    public void renderNotStart(BaseViewHolder holder, TrainingLive trainingLive) {
        BLLinearLayout linearLayout = holder.getView(R.id.ll_live_info_layout);

        Drawable liveLeft = new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(8f),0,ConvertUtils.dp2px(8f),0)
                .setSolidColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)))
                .build();
        linearLayout.setBackground(liveLeft);

        TextView liveStatus = holder.getView(R.id.tv_live_status);
        liveStatus.setText("未开始");
        liveStatus.setTextColor(ColorUtils.getColor(R.color.color_333333));

        holder.setBackgroundResource(R.id.rl_live_info, R.drawable.bg_item_live_not_start);

        TextView tvTime = holder.getView(R.id.tv_live_time);

        long startTime = CTTimeUtils.getUTCtoDate(trainingLive.getStartDate()).getTime();
        tvTime.setTextColor(ColorUtils.getColor(R.color.color_666666));
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        tvTime.setText(String.format("%s\n%s", CTTimeUtils.getTime(dateFormat, startTime), CTTimeUtils.getTime(CTTimeUtils.TIME_FORMAT, startTime)));
    }

    /**
     * Finished state: grey ECECEC block and inner area, dark label text, and the same two-line
     * start date and time as replay.
     */
    public void renderFinish(BaseViewHolder holder, TrainingLive trainingLive) {
        BLLinearLayout linearLayout = holder.getView(R.id.ll_live_info_layout);
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(8f),0,ConvertUtils.dp2px(8f),0)
                .setSolidColor(ColorUtils.getColor(R.color.color_ECECEC))
                .build();
        linearLayout.setBackground(drawable);

        TextView liveStatus = holder.getView(R.id.tv_live_status);
        liveStatus.setText("已结束");
        liveStatus.setTextColor(ColorUtils.getColor(R.color.color_333333));

        holder.setBackgroundResource(R.id.rl_live_info, R.color.color_ECECEC);

        TextView tvTime = holder.getView(R.id.tv_live_time);

        long startTime = CTTimeUtils.getUTCtoDate(trainingLive.getStartDate()).getTime();
        tvTime.setTextColor(ColorUtils.getColor(R.color.color_666666));
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        tvTime.setText(String.format("%s\n%s", CTTimeUtils.getTime(dateFormat, startTime), CTTimeUtils.getTime(CTTimeUtils.TIME_FORMAT, startTime)));
    }
}
