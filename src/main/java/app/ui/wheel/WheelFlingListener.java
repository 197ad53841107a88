/*
 * Gesture listener that passes only the vertical fling velocity to WheelView.fling and returns
 * true, so the fling counts as handled.
 */
package app.ui.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.hm.contrarywind.view.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

	public final WheelView wheelView;

	public WheelFlingListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheelView.fling(velocityY);
		return true;
	}
}
