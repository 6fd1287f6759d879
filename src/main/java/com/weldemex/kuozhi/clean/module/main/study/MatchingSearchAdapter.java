/*
 * Renders one matching search suggestion per row: the item type's display name plus its title,
 * with the first occurrence of the current key tinted in the theme's primary colour. The key is
 * held in the adapter and used at bind time, so `setListAndKey` supplies rows and key together.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MatchingSearchResult;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

import java.util.List;

public class MatchingSearchAdapter extends BaseQuickAdapter<MatchingSearchResult, BaseViewHolder> {

    private String mKey;

    public MatchingSearchAdapter() {
        super(R.layout.item_search_matching_result);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MatchingSearchResult matchingSearchResult) {
        baseViewHolder.setText(R.id.tv_matching_search_type, DiscoverItemRes.Type.getTypeName(matchingSearchResult.getType()));
        TextView textView = baseViewHolder.getView(R.id.tv_matching_search_result);
        SpannableString spannableString = new SpannableString(matchingSearchResult.getTitle());
        int indexStart = matchingSearchResult.getTitle().indexOf(mKey);
        int indexEnd = indexStart + mKey.length();
        int color = ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color));
        if (indexStart >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(color), indexStart, indexEnd, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(spannableString);
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setListAndKey(List<MatchingSearchResult> data, String key) {
        setList(data);
        mKey = key;
    }
}
