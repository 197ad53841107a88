/*
 * Holds an Activity and a Handler in public mutable fields so one object can carry both to other
 * code.
 */
package app.activityhelper;

import android.app.Activity;
import android.os.Handler;

/**包含了上下文和handler的帮助类
 *
 *
 */
public class ActivityHelper {

    //上下文
    public Activity activity;

    public Handler handler;

    /**
     * The boolean is not read; this constructor only delegates to the two-argument one.
     */
    public ActivityHelper(Activity activity, Handler handler, boolean empty) {
        this(activity, handler);
    }

    public ActivityHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }


    public void report(String tag, String ev) {
        // 空实现
    }
}
