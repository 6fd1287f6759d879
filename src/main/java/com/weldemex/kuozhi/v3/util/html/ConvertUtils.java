/*
 * Static helpers for Android UI code: turning dp into pixels, collecting map values, building and
 * trimming spanned text, stripping a wrapping paragraph tag or line breaks, and scaling and
 * rotating bitmaps. The methods share no state except the public number format, and the
 * constructor throws, so the class is used only through its static members.
 */
package com.weldemex.kuozhi.v3.util.html;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.blankj.utilcode.util.Utils;

@SuppressWarnings("unchecked")
public class ConvertUtils {

    private ConvertUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static int dp2px(float dpValue) {
        final Resources resources = Utils.getApp().getResources();
        float scale = resources.getDisplayMetrics().density;
        // Density comes from the application that Utils.getApp returns; adding 0.5 before the int
        // cast rounds to nearest, so 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Puts the value under the key, replacing any old entry, and returns all values of the map as a list
     *
     * @param map   Key-value map
     * @param key   Key
     * @param value Value
     * @param <T>   Value type
     * @return value list
     */
    public static <T> List<T> convertResponse(HashMap<String, T> map, String key, T value) {
        List<T> list = new ArrayList<>();
        if (map.containsKey(key)) {
            map.remove(key);
        }
        // The caller's map is changed in place, and as a HashMap its values come out in hash
        // order, so the new value need not be last in the list.
        map.put(key, value);
        Iterator<Map.Entry<String, T>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, T> entry = iter.next();
            list.add(entry.getValue());
        }

        return list;
    }

    /**
     * Shared formatter that always prints two decimals, so 3.5 becomes "3.50".
     */
    public static DecimalFormat df = new DecimalFormat("0.00");

    public static SpannableString getColorTextAfter(String text, String colorText, int color) {
        StringBuffer sb = new StringBuffer(text);

        int startIndex = sb.length();
        sb.append(colorText);
        SpannableString spanString = new SpannableString(sb);
        // Only the appended part is coloured: for "Total: " and "12" the span is 7 to 9;
        // EXCLUSIVE_INCLUSIVE also colours text inserted later at the span's end.
        spanString.setSpan(new ForegroundColorSpan(color), startIndex, sb.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanString;
    }

    public static String removeRN(String s) {
        // Only the ending is checked, but replace drops every CRLF, so "a\r\nb\r\n" becomes "ab".
        if (s.endsWith("\r\n")) {
            return s.replace("\r\n", "");
        }

        return s;
    }

    public static String removePTag(String s) {
        // The whole string must be wrapped, and '.' does not cross line breaks; the greedy group
        // turns "<p>a</p><p>b</p>" into "a</p><p>b".
        Pattern p = Pattern.compile("^<p>(.*)</p>$");
        Matcher matcher = p.matcher(s);
        if (matcher.matches()) {
            return matcher.group(1);
        }
        return s;
    }

    /**
     * Scale image for show
     * @param bitmap Bitmap
     * @param maxDimension MaxDimension
     * @param degrees Degrees
     * @return Bitmap image
     */
    public static Bitmap scaleImage(Bitmap bitmap, float maxDimension, int degrees) {
        /* 按照最长边等比例缩放 */
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float maxLength = Math.round(maxDimension);
        float widthRatio = maxLength / width;
        float heightRatio = maxLength / height;
        float ratio = heightRatio;
        // The smaller ratio lets the longer side fit: 2000x1000 with 800 gives 0.4 against 0.8, so
        // 0.4.
        if (widthRatio <= heightRatio) {
            ratio = widthRatio;
        }
        // Shrinking stops at half size, so that 0.4 becomes 0.5 and the result is 1000x500, larger
        // than maxDimension.
        if (ratio < 0.5) {
            ratio = 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        matrix.postRotate(degrees);
        width = width > 0 ? width : 100;
        height = height > 0 ? height : 100;
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static SpannableStringBuilder removeOptionContentEndSpan(SpannableStringBuilder stringBuilder) {
        // Cuts one trailing pair of newlines in place, so "x\n\n\n" becomes "x\n".
        if (stringBuilder.toString().endsWith("\n\n")) {
            stringBuilder.replace(stringBuilder.length() - 2, stringBuilder.length(), "");
        }
        return stringBuilder;
    }

    public static SpannableStringBuilder removeOptionContentEndSpan(Spanned stringBuilder) {
        // The cast throws unless the Spanned really is a SpannableStringBuilder.
        return removeOptionContentEndSpan((SpannableStringBuilder) stringBuilder);
    }

    public static SpannableStringBuilder removeOptionContentStartAndEndSpan(SpannableStringBuilder stringBuilder, int beginIndex) {
        // The leading pair goes first, so the end check sees the shorter text: "\n\n\n" at index 0
        // leaves one newline and nothing more is cut.
        if (stringBuilder.toString().startsWith("\n\n", beginIndex)) {
            stringBuilder.replace(beginIndex, beginIndex + 2, "");
        }
        if (stringBuilder.toString().endsWith("\n\n")) {
            stringBuilder.replace(stringBuilder.length() - 2, stringBuilder.length(), "");
        }
        return stringBuilder;
    }
}
