/*
 * Turns a fling gesture into a WheelView fling, using only the vertical velocity.
 */
package wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torrelia.framwork.view.threeDWheel.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Horizontal velocity is ignored, and returning true marks the fling as consumed.
        this.wheelView.fling(velocityY);
        return true;
    }
}
