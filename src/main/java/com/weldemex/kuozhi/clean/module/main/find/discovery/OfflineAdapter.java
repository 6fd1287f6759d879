/*
 * Binds each OfflineClassInfo to an item_offline row. Each row shows the cover image, the title
 * with an optional keyword highlight, the event date range, the member count, and an enrollment
 * badge with a date label. The keyword comes from setKeyword and affects only the title. The badge
 * depends on requireEnrollment and on where the current time falls against the enrollment start
 * and end, so the same item can show a different state when it is bound again later. Load-more
 * support comes from the LoadMoreModule interface.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.utils.CTTimeUtils;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;

import utils.GlideApp;

public class OfflineAdapter extends BaseQuickAdapter<OfflineClassInfo, BaseViewHolder> implements LoadMoreModule {
    public OfflineAdapter() {
        super(R.layout.item_offline);
    }

    /**
     * Two-digit month, a dot, then two-digit day; every row uses it for both the event range and
     * the enrollment dates.
     */
    public static final SimpleDateFormat ENROLL_FORMAT = new SimpleDateFormat("MM.dd");

    private String mKeyword;

    /**
     * Takes effect for rows bound after the call; a null or empty keyword shows titles without a
     * highlight.
     */
    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineClassInfo item) {
        RoundedImageView cover = helper.getView(R.id.riv_cover);
        GlideApp.with(getContext())
                .load(item.getCover().large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(cover);
        if (StringUtils.isEmpty(mKeyword)) {
            helper.setText(R.id.tv_title, item.getDisplayTitle());
        } else {
            // contains and indexOf are case-sensitive, and only the first match is coloured. For
            // the title "Java basics" and the keyword "Java", start is 0 and end is 4.
            if (item.getDisplayTitle().contains(mKeyword)) {
                String title = item.getDisplayTitle();
                SpannableString titleHighlight = new SpannableString(title);
                int start = title.indexOf(mKeyword);
                int end = start + mKeyword.length();
                int primaryColorId = ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color);
                int primaryColor = ColorUtils.getColor(primaryColorId);
                // SPAN_EXCLUSIVE_INCLUSIVE extends the colour to text inserted at the end of the
                // match, but not to text inserted at its start.
                titleHighlight.setSpan(new ForegroundColorSpan(primaryColor), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_title, titleHighlight);
            } else {
                helper.setText(R.id.tv_title, item.getDisplayTitle());
            }
        }

        // Event start and end arrive as UTC strings, are converted to millis, formatted, and
        // joined with a hyphen.
        long startDate = CTTimeUtils.getUTCtoDate(item.getStartDate()).getTime();
        long endDate = CTTimeUtils.getUTCtoDate(item.getEndDate()).getTime();
        helper.setText(R.id.tv_enroll_time, String.format("%s-%s",
                CTTimeUtils.getTime(ENROLL_FORMAT, startDate),
                CTTimeUtils.getTime(ENROLL_FORMAT, endDate)));
        helper.setText(R.id.tv_enroll_member, String.format("%s人加入", item.getMemberNum()));

        //requireEnrollment字段 0 不需要报名 1需要报名
        if (item.getRequireEnrollment() == 0) {
            // When no enrollment is needed, the badge reads not open and the end-time label is
            // hidden. The return skips the enrollment date handling below.
            helper.setText(R.id.tv_enroll_status, R.string.offline_status_not_open);
            helper.setBackgroundResource(R.id.tv_enroll_status, R.color.color_ECECEC);
            helper.setTextColorRes(R.id.tv_enroll_status, R.color.color_999999);
            helper.setGone(R.id.tv_enroll_end_time, true);
            return;
        } else {
            // Rows are recycled, so a label hidden for a no-enrollment item has to be shown again
            // for the next item that needs enrollment.
            helper.setVisible(R.id.tv_enroll_end_time, true);
        }

        long enrollmentStartDate = CTTimeUtils.getUTCtoDate(item.getEnrollmentStartDate()).getTime();
        long enrollmentEndDate = CTTimeUtils.getUTCtoDate(item.getEnrollmentEndDate()).getTime();
        /*
           当前时间小于报名开始时间时未开始状态：
           当前时间大于报名开始时间并且当前时间小于报名结束时间是进行状态；
           当前时间大于报名结束时间是结束状态（同时大于开始和结束的情况，也是结束状态）。
         */
        if (System.currentTimeMillis() < enrollmentStartDate) {
            // Before enrollment opens, the badge and the label are grey and the label shows the
            // start date followed by 开始.
            helper.setText(R.id.tv_enroll_status, R.string.offline_status_not_start);
            helper.setBackgroundResource(R.id.tv_enroll_status, R.color.color_ECECEC);
            helper.setTextColorRes(R.id.tv_enroll_status, R.color.color_999999);
            helper.setText(R.id.tv_enroll_end_time, CTTimeUtils.getTime(ENROLL_FORMAT, enrollmentStartDate) + "开始");
            helper.setBackgroundResource(R.id.tv_enroll_end_time, R.drawable.bg_offline_enroll_status_normal);
            helper.setTextColorRes(R.id.tv_enroll_end_time, R.color.color_999999);
        } else if (enrollmentStartDate < System.currentTimeMillis() && enrollmentEndDate > System.currentTimeMillis()) {
            // Inside the enrollment window, the badge and the label take the theme's colorPrimary
            // (falling back to primary_color), and the label shows the end date followed by 截止.
            int primaryColorId = ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color);
            helper.setText(R.id.tv_enroll_status, R.string.offline_status_in_progress);
            helper.setBackgroundResource(R.id.tv_enroll_status, R.drawable.bg_offline_enroll_status1_in_progress);
            helper.setTextColorRes(R.id.tv_enroll_status, primaryColorId);
            helper.setText(R.id.tv_enroll_end_time, CTTimeUtils.getTime(ENROLL_FORMAT, enrollmentEndDate) + "截止");
            helper.setBackgroundResource(R.id.tv_enroll_end_time, R.drawable.bg_offline_enroll_status_in_progress);
            helper.setTextColorRes(R.id.tv_enroll_end_time, primaryColorId);
        } else {
            // Every other time, including any time after the end, shows the ended badge with the
            // end date in grey.
            helper.setText(R.id.tv_enroll_status, R.string.offline_status_end);
            helper.setBackgroundResource(R.id.tv_enroll_status, R.color.color_ECECEC);
            helper.setTextColorRes(R.id.tv_enroll_status, R.color.color_999999);
            helper.setText(R.id.tv_enroll_end_time, CTTimeUtils.getTime(ENROLL_FORMAT, enrollmentEndDate) + "截止");
            helper.setBackgroundResource(R.id.tv_enroll_end_time, R.drawable.bg_offline_enroll_status_normal);
            helper.setTextColorRes(R.id.tv_enroll_end_time, R.color.color_999999);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Returns a new BaseLoadMoreModule bound to the given adapter, which supplies the list's
        // load-more behaviour.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
