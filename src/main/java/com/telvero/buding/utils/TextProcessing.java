/*
 * Builds SpannableStrings that restyle one substring of a text with size, bold, italic and colour
 * spans. The shorter setSizeAndColor overloads all funnel into the six-argument form and fill the
 * missing flags with false. setText repeats the same steps once per TextProcessingModel, so
 * several substrings can be styled on one string. Empty or null text yields an empty
 * SpannableString.
 */
package com.telvero.buding.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telvero.buding.model.TextProcessingModel;

public class TextProcessing {


    public static SpannableString setSizeAndColor(String text, String rex, float size, int color, boolean isBold) {
        return setSizeAndColor(text, rex, size, color, isBold, false);
    }

    public static SpannableString setSizeAndColor(String text, String rex, float size, int color, boolean isBold, boolean isItalic) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        } else {
            SpannableString spannableString = new SpannableString(text);
            // Only the first match is styled. If rex is absent, styling falls back to the start:
            // text "hello" with rex "xy" gives start 0 and end 2, so "he" is styled. min keeps end
            // inside the text, and a null rex throws from indexOf.
            int start = text.indexOf(rex);
            if (start < 0) start = 0;
            int end = Math.min(start + rex.length(), text.length());
            // A zero size or colour means that attribute is left unchanged; size is in sp, and
            // colour is a resource id passed to ColorUtils.getColor.
            if (size != 0)
                spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(size)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            if (isBold)
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (isItalic)
                spannableString.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (color != 0)
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(color)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    public static SpannableString setSizeAndColor(String text, String rex, float size, int color) {
        return setSizeAndColor(text, rex, size, color, false);
    }


    public static SpannableString setText(String text, TextProcessingModel... models) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        } else {
            SpannableString spannableString = new SpannableString(text);
            // Each model is looked up independently in the original text, so overlapping matches
            // stack spans on the same characters.
            for (TextProcessingModel model : models) {
                int start = text.indexOf(model.rex);
                if (start < 0) start = 0;
                int end = Math.min(start + model.rex.length(), text.length());
                if (model.size != 0)
                    spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(model.size)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                if (model.isBold)
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (model.isItalic)
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (model.color != 0)
                    spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(model.color)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
    }

}
