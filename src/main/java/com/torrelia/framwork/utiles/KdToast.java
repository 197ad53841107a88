/*
 * Shows toasts built in code: a vertical, centred layout with the icon when iconRes is non-zero
 * and then the message, placed at the screen centre. Every public method leads into show, which
 * posts its work to the main looper, so callers may be on any thread. The single static current
 * toast is cancelled before the next one appears and by cancelToast, and it is only touched inside
 * main-thread posts.
 */
package com.torrelia.framwork.utiles;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hm.base.HmBaseApplication;
import com.torrelia.framwork.R;

/**
 * The app's toasts: a message with an optional icon above it, shown in the middle of the screen.
 * Calls may come from any thread; the toast is shown on the main thread and replaces the previous.
 */
public class KdToast {

    /**
     * All view creation and every change to current run on the main thread through this handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    public static void showToast(int textRes) {
        showToast(text(textRes));
    }

    public static void showToast(String text) {
        show(HmBaseApplication.getInstance(), text, 0);
    }

    public static void showToast(int textRes, int iconRes) {
        showToast(text(textRes), iconRes);
    }

    public static void showToast(String text, int iconRes) {
        show(HmBaseApplication.getInstance(), text, iconRes);
    }

    public static void showSuccessToast(int textRes) {
        showToast(textRes, R.mipmap.success_icon);
    }

    public static void showFaildToast(int textRes) {
        showToast(textRes, R.mipmap.worry);
    }

    public static void showFaildToast(String text) {
        showToast(text, R.mipmap.worry);
    }

    public static void showWarningToast(int textRes) {
        showToast(textRes, R.mipmap.preset_cruising_warning_icon);
    }

    /**
     * Same as showToast(int): no icon, and every toast here is centred anyway.
     */
    public static void showNotImgCenterToast(int textRes) {
        showToast(text(textRes));
    }

    /**
     * A null context falls back to the application instance.
     */
    public static void showToastCenter(Context context, String text) {
        show(context != null ? context : HmBaseApplication.getInstance(), text, 0);
    }

    /**
     * The cancel is posted too, so one issued right after a show runs after that show and removes
     * its toast.
     */
    public static void cancelToast() {
        MAIN.post(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        });
    }

    private static String text(int textRes) {
        return HmBaseApplication.getInstance().getString(textRes);
    }

    private static void show(Context context, String text, int iconRes) {
        // The application context is taken before posting, so the queued work does not hold onto
        // the caller's activity.
        final Context app = context.getApplicationContext();
        MAIN.post(() -> {
            if (current != null) {
                current.cancel();
            }
            LinearLayout layout = new LinearLayout(app);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // 16 dp in pixels: at density 2.0 this gives 32 px on each side.
            int pad = (int) (16 * app.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            // 0 means no icon; the text-only overloads pass 0.
            if (iconRes != 0) {
                ImageView icon = new ImageView(app);
                icon.setImageResource(iconRes);
                layout.addView(icon);
            }
            TextView message = new TextView(app);
            message.setText(text);
            message.setGravity(Gravity.CENTER);
            layout.addView(message);
            // A custom-view toast: setView replaces the default text layout.
            Toast toast = new Toast(app);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Kept so the next show or cancelToast can cancel it.
            current = toast;
        });
    }
}
