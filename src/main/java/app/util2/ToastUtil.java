/*
 * Shows toasts through one shared static Toast so that a message identical to the last one is not
 * shown again while the earlier display is still on screen. Text methods compare against lastText
 * and resource methods against lastResId. All of them read and update lastShowTime and
 * shortDuration, which isWithinDuration uses to judge whether the earlier toast is still visible.
 * The placement set when the shared Toast is first built stays for later calls that reuse it.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.hm.base.HmBaseApplication;
import com.torrelia.framwork.R;

public abstract class ToastUtil {
    public static Toast toast;
    public static String lastText = "";
    public static int lastResId = 0; // 0 表示无有效资源ID
    public static long lastShowTime = 0;
    public static boolean shortDuration = true;
    public static String lastContextName = "";

    /**
     * Treats a short toast as visible for 2000 ms and a long one for 3500 ms; a short toast last
     * shown at t=1000 makes a call at t=2500 return true, since 1500 is below 2000.
     */
    public static boolean isWithinDuration() {
        int duration = shortDuration ? 2000 : 3500;
        return (System.currentTimeMillis() - lastShowTime) < duration;
    }

    /**
     * 显示字符串的短Toast
     *
     * @param text 要显示的文本
     */
    public static void showShort(String text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示字符串的长Toast
     *
     * @param text 要显示的文本
     */
    public static void showLong(String text) {
        showWithDuration(text, Toast.LENGTH_LONG);
    }

    /**
     * 显示资源ID对应的短Toast
     *
     * @param context 上下文
     * @param resId   字符串资源ID
     */
    public static void showShortRes(Context context, int resId) {
        showResWithDuration(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * 居中显示资源ID对应的短Toast
     *
     * @param resId 字符串资源ID
     */
    public static void showCenteredRes(int resId) {
        // Builds a separate Toast each time, centred with a y offset of 70; it neither uses nor
        // updates the shared toast or the repeat state.
        Toast toast = Toast.makeText(HmBaseApplication.getInstance(), resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.show();
    }
    /**
     * 以自定义布局居中显示资源ID对应的短Toast
     *
     * @param content 上下文
     * @param resId   字符串资源ID
     */
    public static void showCustomLayout(Context content, int resId) {
        Toast toast = Toast.makeText(HmBaseApplication.getInstance(), resId, Toast.LENGTH_SHORT);
        // setView replaces the toast's default view, so the text has to be set on the inflated
        // TextView.
        View toastView = View.inflate(content, R.layout.layout_toast, null);
        AppCompatTextView tvToast = toastView.findViewById(R.id.layout_toast_tv);
        tvToast.setText(resId);
        // 将自定义视图设置到 Toast
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0); // 设置显示位置（居中）
        toast.show();
    }

    /**
     * 显示资源ID对应的长Toast
     *
     * @param context 上下文
     * @param resId   字符串资源ID
     */
    public static void showLongRes(Context context, int resId) {
        showResWithDuration(context, resId, Toast.LENGTH_LONG);
    }

    public static void showWithDuration(String text, int duration) {
        if (HmBaseApplication.getInstance().getContext() == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Set before the check so the visibility window follows this call's duration, not the
        // previous one's.
        shortDuration = duration == Toast.LENGTH_SHORT;
        if (toast != null) {
            // The text is replaced even when the show is skipped; a different text is shown at
            // once with the new duration.
            toast.setText(text);
            if (!lastText.equals(text)) {
                toast.setDuration(duration);
                toast.show();
            } else {
                if (!isWithinDuration()) {
                    toast.show();
                }
            }
        } else {
            toast = Toast.makeText(HmBaseApplication.getInstance().getContext(), text, duration);
            // Gravity is set only when the shared toast is created here, 12 dp from the bottom;
            // later calls from any method keep that placement.
            toast.setGravity(Gravity.BOTTOM, 0, ShareUtils.dpToPxWithContext(HmBaseApplication.getInstance().getContext(), 12.0F));
            toast.show();
        }
        // Both are recorded even when the show was skipped, so a run of identical calls less than
        // the window apart stays suppressed.
        lastText = text;
        lastShowTime = System.currentTimeMillis();
    }

    public static void showResWithDuration(Context context, int resId, int duration) {
        if (context == null || resId == 0) {
            return;
        }
        // Only recorded; nothing in this class reads it.
        lastContextName = context.getClass().getName();
        shortDuration = duration == Toast.LENGTH_SHORT;
        if (toast != null) {
            toast.setText(resId);
            // Resource calls compare only resource IDs, so an equal string shown through a text
            // method does not suppress them, and the reverse also holds.
            if (lastResId != resId) {
                toast.setDuration(duration);
                toast.show();
            } else {
                if (!isWithinDuration()) {
                    toast.show();
                }
            }
        } else {
            // The shared toast is built from the application context and kept in a static field for
            // later calls.
            toast = Toast.makeText(context.getApplicationContext(), resId, duration);
            toast.show();
        }
        lastResId = resId;
        lastShowTime = System.currentTimeMillis();
    }

    public static void showShortText(Context context, String text) {
        showTextWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTextWithDuration(Context context, String text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        lastContextName = context.getClass().getName();
        shortDuration = duration == Toast.LENGTH_SHORT;
        if (toast != null) {
            toast.setText(text);
            if (!lastText.equals(text)) {
                toast.setDuration(duration);
                toast.show();
            } else {
                if (!isWithinDuration()) {
                    toast.show();
                }
            }
        } else {
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
            toast.show();
        }
        lastText = text;
        lastShowTime = System.currentTimeMillis();
    }

    /**
     * 显示最近一次字符串的短Toast
     *
     * @param resId 资源ID
     */
    public static void showLastShort(int resId) {
        showLastText(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 显示最近一次字符串的长Toast
     *
     * @param resId 资源ID
     */
    public static void showLastLong(int resId) {
        showLastText(resId, Toast.LENGTH_LONG);
    }

    public static void showLastText(int resId, int duration) {
        // Repeats the last string from a text method; nothing is shown until one of them has
        // recorded a non-empty lastText.
        if (HmBaseApplication.getInstance().getContext() == null || TextUtils.isEmpty(lastText)) {
            return;
        }
        shortDuration = duration == Toast.LENGTH_SHORT;
        if (toast != null) {
            toast.setText(lastText);
            if (!lastText.equals(lastText)) {
                toast.setDuration(duration);
                toast.show();
            } else {
                if (!isWithinDuration()) {
                    toast.show();
                }
            }
        } else {
            toast = Toast.makeText(HmBaseApplication.getInstance().getContext(), lastText, duration);
            // If this call creates the shared toast, it is placed 12 dp from the top, unlike the
            // bottom placement from showWithDuration.
            toast.setGravity(Gravity.TOP, 0, ShareUtils.dpToPxWithContext(HmBaseApplication.getInstance().getContext(), 12.0F));
            toast.show();
        }
        // The resource ID is only recorded, not displayed, so a later resource call with the same
        // ID is compared against it.
        lastResId = resId;
        lastShowTime = System.currentTimeMillis();
    }

}
