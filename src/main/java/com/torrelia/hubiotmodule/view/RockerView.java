/*
 * Maps each touch point to a direction relative to the view's centre, with directionMode choosing
 * left/right, up/down or the dominant axis. A press calls onStart and is then handled as a move,
 * moves report a direction as callBackMode allows, and up or cancel calls onFinish. lastDirection
 * carries the previous direction between events and is reset to centre on press and release.
 * onDraw only stretches the background drawable over the view.
 */
package com.torrelia.hubiotmodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Joystick area for PTZ: reports the direction the finger is pushed to (and start/finish of a touch). */
public class RockerView extends View {
    public enum DirectionMode { DIRECTION_2_HORIZONTAL, DIRECTION_2_VERTICAL, DIRECTION_4_ROTATE_45 }

    /**
     * MOVE reports a direction on every move outside the centre; STATE_CHANGE reports only when it
     * differs from the last one.
     */
    public enum CallBackMode { CALL_BACK_MODE_MOVE, CALL_BACK_MODE_STATE_CHANGE }

    public enum Direction { DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_CENTER }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    private Drawable areaBackground;
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private DirectionMode directionMode = DirectionMode.DIRECTION_4_ROTATE_45;
    private OnShakeListener listener;
    private Direction lastDirection = Direction.DIRECTION_CENTER;
    private boolean enable = true;

    public RockerView(Context context) { this(context, null); }

    public RockerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAreaBackground(Drawable drawable) { areaBackground = drawable; invalidate(); }

    public void setRockerAreaBackground(Drawable drawable) { setAreaBackground(drawable); }

    public void setCallBackMode(CallBackMode mode) { callBackMode = mode; }

    public void setEnable(boolean enable) { this.enable = enable; }

    /**
     * The mode and listener are set together; without a listener the view gives touches default
     * handling.
     */
    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        this.directionMode = mode;
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (areaBackground != null) {
            areaBackground.setBounds(0, 0, getWidth(), getHeight());
            areaBackground.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or listener-less view gets default View handling and sends no callbacks.
        if (!enable || listener == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDirection = Direction.DIRECTION_CENTER;
                listener.onStart();
                // fall through: a press already points somewhere
            case MotionEvent.ACTION_MOVE: {
                Direction d = directionOf(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
                // The centre is never reported, and returning to it resets lastDirection, so in
                // STATE_CHANGE mode leaving the centre again in the same direction is reported
                // again.
                if (d != Direction.DIRECTION_CENTER
                        && (callBackMode == CallBackMode.CALL_BACK_MODE_MOVE || d != lastDirection)) {
                    listener.direction(d);
                }
                lastDirection = d;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastDirection = Direction.DIRECTION_CENTER;
                listener.onFinish();
                return true;
            default:
                return true;
        }
    }

    private Direction directionOf(float dx, float dy) {
        // The dead zone radius is one eighth of the shorter side. Example: a 200 by 200 view gives
        // 25 px; a touch at (150, 90) has dx 50, dy -10 and distance about 51, so in four-way mode
        // the larger |dx| gives RIGHT.
        if (Math.hypot(dx, dy) < Math.min(getWidth(), getHeight()) / 8f) return Direction.DIRECTION_CENTER;
        switch (directionMode) {
            case DIRECTION_2_HORIZONTAL:
                return dx < 0 ? Direction.DIRECTION_LEFT : Direction.DIRECTION_RIGHT;
            case DIRECTION_2_VERTICAL:
                return dy < 0 ? Direction.DIRECTION_UP : Direction.DIRECTION_DOWN;
            default:
                // Equal |dx| and |dy| fall through to up or down.
                if (Math.abs(dx) > Math.abs(dy)) return dx < 0 ? Direction.DIRECTION_LEFT : Direction.DIRECTION_RIGHT;
                return dy < 0 ? Direction.DIRECTION_UP : Direction.DIRECTION_DOWN;
        }
    }
}
