/*
 * Static helpers that style TextView and EditText content with autosizing, a clear button tied to
 * the text, and size, color or bold spans over a range or a whole hint. truncateByWidth cuts a
 * string by a weighted character count and leaves that count in the static charCount for
 * getCharCount. Several span helpers catch and log range errors instead of throwing.
 */
package app.util2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import app.device.DensityUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.hm.base.HmBaseApplication;

import java.util.Locale;

public abstract class TextStyleUtils {

    public static void enableAutoSize(TextView tv, float maxTextSize) {
        // Autosizing is switched on with defaults first, then replaced by the uniform
        // configuration below.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, //绑定文本控件
                1, //允许字体的最小尺寸
                DensityUtils.toTextSize(tv.getContext(), maxTextSize), //允许字体的最大尺寸
                1, //字体可增长的幅度
                TypedValue.COMPLEX_UNIT_SP); //单位
    }

    /**
     * 设置输入框X号绑定
     */
    public static void bindClearButton(EditText editText, View clearBtn) {
        // 输入框变化监听：用于展示X
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is hidden as INVISIBLE, so it keeps its layout space. The watcher
                // reacts only to later edits, so until the text first changes the button keeps
                // whatever visibility it had when bound.
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    if (clearBtn.getVisibility() != View.VISIBLE) {
                        clearBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        // 清除按钮点击监听
        View.OnClickListener clearClickListener = v -> editText.setText("");

        // 事件监听
        clearBtn.setOnClickListener(clearClickListener);
        // Clearing the text through the button fires onTextChanged, which hides the button again.
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Weighted count left by the most recent truncateByWidth call. It also counts a character that
     * was cut off by the limit.
     */
    public static int charCount;

    public static int getCharCount() {
        return charCount;
    }

    /**
     * 根据字符宽度裁切字符串
     */
    public static String truncateByWidth(final String stringBuilders, final int maxCount) {
        charCount = 0;
        if (TextUtils.isEmpty(stringBuilders)) {
            return stringBuilders;
        }
        for (int i = 0; i < stringBuilders.length(); i++) {
            char ch = stringBuilders.charAt(i);
            // ASCII chars weigh 1. Any other char weighs 2 under a Russian default locale and 3
            // otherwise.
            if (ch < 128) {
                charCount++;
            } else {
                //俄语
                if ("ru".equals(Locale.getDefault().getLanguage())) {
                    charCount += (int) ((double) 2);
                } else {
                    charCount += (int) ((double) 3);
                }
            }
            if (maxCount == charCount) {
                return stringBuilders.substring(0, i + 1);
            }
            // A wide char may overshoot the limit by exactly one and still be kept. With maxCount
            // 4 and a non-Russian locale, "ab" plus one wide char counts 1, 2, 5 and returns all
            // three.
            if (ch >= 128 && maxCount + 1 == charCount) {
                return stringBuilders.substring(0, i + 1);
            }
            // Past the limit without hitting it: the prefix before this char is kept. With
            // maxCount 3, "ab" plus one wide char counts 1, 2, 5 and returns "ab".
            if (charCount > maxCount) {
                return stringBuilders.substring(0, i);
            }
        }
        // Reached only when the whole text stays under the limit.
        if (charCount < maxCount) {
            return stringBuilders;
        }
        // Not reached: a text past the limit has returned in the loop above.
        return stringBuilders.substring(0, 1);
    }

    /**
     * 设置提示文字并修改大小
     */
    public static void setHintWithSize(TextView tv, String content, int textSize) {
        SpannableString spannableString = new SpannableString(content);

        // The true flag makes textSize a dp value, and the span covers the whole hint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        spannableString.setSpan(ass,
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setHint(new SpannedString(spannableString));
    }

    /**
     * 设置指定区间文字的颜色、大小和加粗
     */
    public static Spannable createPartSpannable(String txt, int start, int end, int textColorRes, int textSize2, boolean isBold) {
        SpannableString spannable = new SpannableString(txt);
        try {
            if (textSize2 > 0) {
                // This size is in pixels, and a size of 0 or less leaves the size unchanged.
                spannable.setSpan(new AbsoluteSizeSpan(textSize2), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //字体加粗
            if (isBold) {
                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The color argument is given to the span as a color value, not resolved as a
            // resource.
            spannable.setSpan(new ForegroundColorSpan(textColorRes), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range start or end lands here. Spans set before the failing one stay, and
            // the text is still returned.
            ZJLog.d("setPartTextColorAndSize", "exception e =" + e.getMessage());
        }
        return spannable;
    }


    /**
     * 设置Spannable的前景色高亮并加粗显示
     */
    public static void highlightKeyword(TextView textView, int textColorRes, final String text, String keyword) {
        try {
            // Unlike createPartSpannable, the color here is resolved from a resource through the
            // application context.
            int textColor = ContextCompat.getColor(HmBaseApplication.getInstance(), textColorRes);
            // text is a format template that receives the keyword. The first occurrence of the
            // keyword in the result is highlighted, and it may fall in the template itself.
            String txt = String.format(text, keyword);
            SpannableString spannableString = new SpannableString(txt);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
            // When the keyword is absent, indexOf gives -1 and setSpan throws. The catch below
            // logs it without setting any text.
            int keywordStart = txt.indexOf(keyword);
            int keywordEnd = Math.min(keywordStart + keyword.length(), txt.length());
            spannableString.setSpan(foregroundColorSpan, keywordStart, keywordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), keywordStart, keywordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } catch (Exception e) {
            ZJLog.d("setTextBoldAndColor", e.getMessage());
        }
    }

    /**
     * 设置整段文字中一部分的大小
     */
    public static void setSpanText(Context context, TextView textView, String text, int textSize, int start) {
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#333333"));
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Only the range from start to the end is resized and given the fixed color; earlier text
        // keeps the view's own style.
        int screenPix = DensityUtils.toPixels(context, textSize);
        TextAppearanceSpan span = new TextAppearanceSpan(null, android.graphics.Typeface.NORMAL, screenPix, colorStateList, null);
        ssb.setSpan(span, start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }


    /**
     * 设置editText中Hint的属性
     */
    public static void setEditHint(EditText et, String hint, int textSize) {
        // Gives an EditText the same hint as setHintWithSize, but any failure is logged instead of
        // thrown.
        try {
            // 新建一个可以添加属性的文本对象
            SpannableString ss = new SpannableString(hint);
            // 新建一个属性对象,设置文字的大小
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
            // 附加属性到文本
            ss.setSpan(ass, 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置hint
            et.setHint(new SpannedString(ss));
        } catch (Exception e) {
            ZJLog.d("TextUtil", "showHintTextColor error e = " + e.getMessage());
        }
    }

}
