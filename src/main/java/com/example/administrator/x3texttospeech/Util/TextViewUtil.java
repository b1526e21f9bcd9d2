/*
 * Attaches ClickableSpans that recolor every occurrence of given substrings in a SpannableString
 * and remove their underline. Each overload finds the next match in the not-yet-searched remainder
 * of the text and uses pos to map that local index back to a position in the full text. The first
 * overload forwards clicks to the caller's listener. The two list overloads build a new
 * SpannableString and leave clicks empty; one uses a single color for all substrings, the other
 * picks colors by each substring's list index.
 */
package com.example.administrator.x3texttospeech.Util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

/**
 * 概述：
 * 功能：
 * 给TextView控件设置不同文字颜色
 */
public class TextViewUtil {

    /**
     * @param spanableInfo     :需要设置不同颜色的SpannableString
     * @param string           :SpannableString控件中的文字
     * @param color            :颜色
     * @param mOnClickListener :点击
     */
    public static void setSpanColorStr(SpannableString spanableInfo, String string, String linkText, int color, final View.OnClickListener mOnClickListener) {
        // pos is the offset of the remaining string inside the original text, so indexOf results
        // on the remainder can be turned into full-text positions.
        int pos = 0;
        if (!string.contains(linkText))
            return;
        while (string.contains(linkText)) {
            spanableInfo.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);//设文字颜色
                    ds.setUnderlineText(false);//去掉下划线
                }

                @Override
                public void onClick(View widget) {
                    // Every span forwards to the same listener, whichever occurrence is tapped.
                    mOnClickListener.onClick(widget);
                }
            }, string.indexOf(linkText) + pos, string.indexOf(linkText) + pos + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Example with string "ab xy ab" and linkText "ab": the first span covers 0 to 2, pos
            // becomes 2 and string becomes " xy ab"; the next match is at local index 4, so the
            // span covers 6 to 8 and pos becomes 8.
            pos = pos + string.indexOf(linkText) + linkText.length();
            // Cutting past the match makes each later search start after it, so matches never
            // overlap. linkText must be non-empty, because an empty match would not shorten the
            // string.
            string = string.substring(string.indexOf(linkText) + linkText.length());
        }
    }

    /***
     * @param contentText 文本内容
     * @param textList    想要设置颜色的内容的集合
     * @param color       文字颜色
     */
    public static SpannableString setSpanColorStr(String contentText, List<String> textList, int color) {
        SpannableString spanableInfo = new SpannableString(contentText);
        for (int i = 0; i < textList.size(); i++) {
            String string = textList.get(i);
            // Substrings absent from the text are skipped, and a substring listed twice gets spans
            // twice over the same ranges.
            if (!contentText.contains(string))
                continue;

            int pos = 0;
            // Each list entry restarts the scan from the full text, so spans from different
            // entries may overlap.
            String remaining = contentText;
            while (remaining.contains(string)) {
                spanableInfo.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);//设文字颜色
                        ds.setUnderlineText(false);//去掉下划线
                    }

                    @Override
                    public void onClick(View widget) {
                    }
                }, remaining.indexOf(string) + pos, remaining.indexOf(string) + pos + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Same offset bookkeeping as the first overload: pos advances by the local match
                // index plus the match length.
                pos = pos + remaining.indexOf(string) + string.length();
                remaining = remaining.substring(remaining.indexOf(string) + string.length());
            }
        }
        return spanableInfo;
    }


    public static SpannableString setSpanColorStr(String contentText, List<String> textList, List<Integer> colors) {
        SpannableString spanableInfo = new SpannableString(contentText);
        for (int i = 0; i < textList.size(); i++) {
            String string = textList.get(i);
            if (!contentText.contains(string))
                continue;

            int pos = 0;
            String remaining = contentText;
            while (remaining.contains(string)) {
                // Captures the list index, so every span of the i-th substring draws with
                // colors.get(i). The lookup happens when the span is drawn, and colors needs at
                // least as many entries as textList.
                final int finalI = i;
                spanableInfo.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(colors.get(finalI));//设文字颜色
                        ds.setUnderlineText(false);//去掉下划线
                    }

                    @Override
                    public void onClick(View widget) {
                    }
                }, remaining.indexOf(string) + pos, remaining.indexOf(string) + pos + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pos = pos + remaining.indexOf(string) + string.length();
                remaining = remaining.substring(remaining.indexOf(string) + string.length());
            }
        }
        return spanableInfo;
    }
}
