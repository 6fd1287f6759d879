/*
 * Fixes the behaviour of the ConvertUtils text helpers with example inputs. Trailing line breaks
 * and a single wrapping p tag are removed only in the exact cases shown. A colored suffix gets one
 * ForegroundColorSpan, and option text loses its extra leading and trailing newlines.
 */
package com.weldemex.kuozhi.v3.util.html;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.weldemex.kuozhi.AppTestCase;

import org.junit.Test;

/**
 * ConvertUtils' text helpers.
 */
public class ConvertUtilsTest extends AppTestCase {

    @Test
    public void textHelpers() {
        // removeRN drops all \r\n only when the text ends with one; the second input has no
        // trailing break and comes back unchanged, inner break included.
        assertEquals("第一行第二行", ConvertUtils.removeRN("第一行\r\n第二行\r\n"));
        assertEquals("第一行\r\n第二行", ConvertUtils.removeRN("第一行\r\n第二行"));

        assertEquals("题干", ConvertUtils.removePTag("<p>题干</p>"));
        // removePTag unwraps only text that is a single p element; two paragraphs, or another tag,
        // are returned as given.
        assertEquals("<p>题干</p>\n<p>选项</p>", ConvertUtils.removePTag("<p>题干</p>\n<p>选项</p>"));
        assertEquals("<b>题干</b>", ConvertUtils.removePTag("<b>题干</b>"));

        SpannableString colored = ConvertUtils.getColorTextAfter("得分：", "90", Color.RED);
        assertEquals("得分：90", colored.toString());
        ForegroundColorSpan[] spans = colored.getSpans(0, colored.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The span covers only the appended text: the prefix has 3 characters, so "90" spans
        // offsets 3 to 5.
        assertArrayEquals(new int[]{3, 5, Color.RED}, new int[]{colored.getSpanStart(spans[0]), colored.getSpanEnd(spans[0]), spans[0].getForegroundColor()});

        assertEquals("选项A", ConvertUtils.removeOptionContentEndSpan((Spanned) new SpannableStringBuilder("选项A\n\n")).toString());
        assertEquals("选项A\n", ConvertUtils.removeOptionContentEndSpan(new SpannableStringBuilder("选项A\n")).toString());
        // The second argument changes the result: with 2, the newlines after "A." are removed and
        // the four trailing ones become two; with 1, the leading newlines stay.
        assertEquals("A.选项\n\n", ConvertUtils.removeOptionContentStartAndEndSpan(new SpannableStringBuilder("A.\n\n选项\n\n\n\n"), 2).toString());
        assertEquals("\n\n选项", ConvertUtils.removeOptionContentStartAndEndSpan(new SpannableStringBuilder("\n\n选项"), 1).toString());
    }
}
