/*
 * Infers soft keyboard show and hide events from changes in the window's visible height. A global
 * layout listener on the decor view compares each new visible height with the last height it
 * accepted. It reports jumps of more than 200 pixels to the optional KeyboardListener. Smaller
 * changes are ignored and leave the baseline where it was.
 */
package com.torrelia.framwork.manager;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardObserver {
    public View decorView;
    public KeyboardListener listener;
    /**
     * Last accepted visible height in pixels; zero means no reading has been taken yet.
     */
    public int lastVisibleHeight;



    public SoftKeyboardObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        // The listener is added in the constructor, so layout passes that run before setListener
        // still set the baseline but report nothing.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                //计算出可视高度
                int visibleHeight = r.height();

                //只初始化一次
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                //前后可视高度相同，什么也不干
                if (lastVisibleHeight == visibleHeight) {
                    return;
                }
                //前后不相同，高的变低证明键盘弹出了，低的变高证明键盘收回了。
                if (lastVisibleHeight - visibleHeight > 200) {
                        // Example: a baseline of 1800 and a new height of 1000 give a drop of 800,
                        // reported as shown(800), and the baseline becomes 1000.
                        if (listener != null) {
                            listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                        }
                        lastVisibleHeight = visibleHeight;
                    return;
                }
                //前后不相同，高的变低证明键盘弹出了，低的变高证明键盘收回了。
                if (visibleHeight - lastVisibleHeight > 200) {
                    // Rising back from 1000 to 1800 reports hidden(800); a change of 200 or less
                    // in either direction keeps the old baseline.
                    if (listener != null) {
                        listener.onKeyboardHidden(visibleHeight- lastVisibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                }

            }
        });
    }

    /**
     * Keeps no reference to the observer, which stays reachable through the layout listener
     * registered on the decor view's tree observer.
     */
    public static void register(Activity activity, KeyboardListener listener) {
        new SoftKeyboardObserver(activity).setListener(listener);
    }

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int nKeyboardHeight);
        void onKeyboardHidden(int nKeyboardHeight);
    }

}
