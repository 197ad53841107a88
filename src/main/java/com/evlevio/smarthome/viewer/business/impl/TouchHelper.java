/*
 * Turns raw Android touch events into drag, pinch-zoom, tap and double-tap callbacks on a
 * listener. handleTouchEvent is the entry point. It reads the masked action to switch between the
 * init and pinch modes, reports drag begin and end itself, and derives pinch scale from finger
 * distance on moves. It then passes every event to a GestureDetector whose callbacks report drag
 * moves with velocity, taps and double taps. The inner PinchInfo turns distance changes into a
 * scale using the sensitivity and min/max bounds from setPinchConfig. Call setPinchConfig before
 * pinching, because until then both bounds are 0 and every pinch clamps the scale to 0.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.evlevio.smarthome.viewer.constant.VRTouchState;

public class TouchHelper {

    private static final int MODE_INIT = 0;
    private static final int MODE_PINCH = 1;

    /**
     * Set to pinch on any second-pointer down and reset only on ACTION_UP or ACTION_CANCEL.
     * Lifting one of two fingers therefore keeps pinch mode, so taps and scrolls stay suppressed
     * until every finger is up.
     */
    private int mCurrentMode = MODE_INIT;

    /**
     * Obtained lazily on the first onDown and cleared on later downs, so each gesture's velocity
     * starts fresh.
     */
    private VelocityTracker mTracker; // 记录用户行为

    private GestureDetector mGestureDetector;

    private PinchInfo mPinchInfo = new PinchInfo();

    private float mGlobalScale = 1f;

    private float mPositionX = 0.0f;
    private float mPositionY = 0.0f;

    /**
     * Replaced by a zero-speed object on each ACTION_DOWN and updated in place during scrolls. The
     * drag-end report therefore carries the last scroll velocity, or zero if no scroll happened.
     */
    private SpeedHelperVR mSpeed;
    private IAdvanceGestureListener mAdvanceGestureListener;
    private IGestureListener mClickListener;
    /**
     * Bounds and sensitivity set by setPinchConfig and read by PinchInfo when it computes and
     * clamps the scale.
     */
    private float minScale;
    private float maxScale;
    private float mSensitivity;
    private float defaultScale;
    /**
     * Defaults to false: until enabled, a second finger still enters pinch mode, which suppresses
     * drag, but no scale is reported.
     */
    private boolean mPinchEnabled;

    private int index;

    public TouchHelper(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (mTracker == null) {
                    mTracker = VelocityTracker.obtain();
                } else {
                    mTracker.clear();
                }

                mTracker.addMovement(e);

                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A lift that ends a pinch must not count as a click.
                if (mCurrentMode == MODE_PINCH) {
                    return false;
                }

                if (mClickListener != null) {
                    mClickListener.onClick(e);
                }

                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mAdvanceGestureListener != null) {
                    mAdvanceGestureListener.onDoubleClick();
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {
                // Ignoring scrolls in pinch mode stops two-finger movement from also being
                // reported as a drag.
                if (mCurrentMode == MODE_PINCH) {
                    return false;
                }

                if (mTracker != null) {
                    mTracker.addMovement(e2);
                    // The 1000 unit gives velocities in pixels per second.
                    mTracker.computeCurrentVelocity(1000);
                }
                if (mAdvanceGestureListener != null && mTracker != null) {
                    if (mSpeed != null) {
                        mSpeed.setSpeedX(mTracker.getXVelocity());
                        mSpeed.setSpeedY(mTracker.getYVelocity());
                    } else {
                        mSpeed = new SpeedHelperVR(mTracker.getXVelocity(),
                                mTracker.getYVelocity());
                    }
                    // Uses the latest event, e2, not the gesture's first event.
                    mPositionX = e2.getX();
                    mPositionY = e2.getY();

                    mAdvanceGestureListener.onDrag(mPositionX, mPositionY, mSpeed,
                            VRTouchState.VRTouchStateMove.intValue());
                }
                return true;
            }


            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                // Consumes a fling unless pinching, but reports no callback for it.
                return mCurrentMode != MODE_PINCH;
            }

        });
    }

    /**
     * Euclidean distance; for example, (0,0) to (3,4) gives 5.
     */
    private static float calDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    public void setPinchEnabled(boolean enabled) {
        this.mPinchEnabled = enabled;
    }

    private void handlePinch(float currentDistance) {
        if (mPinchEnabled) {
            float pinchedScale = mPinchInfo.pinch(currentDistance);
            setScaleInner(pinchedScale);
        }
    }

    private void markPinchInfo(float x1, float y1, float x2, float y2) {
        mPinchInfo.mark(x1, y1, x2, y2);
    }

    /**
     * Every scale change goes through here: a pinch, reset, scaleTo and setPinchConfig. So the
     * listener is notified each time the stored scale changes.
     */
    private void setScaleInner(float pinchedScale) {
        if (null != mAdvanceGestureListener) {
            mAdvanceGestureListener.onPinch(pinchedScale);
        }
        mGlobalScale = pinchedScale;
    }

    public boolean handleTouchEvent(MotionEvent event, int index) {
        this.index = index;

        // Masking strips the pointer-index bits, so the pointer variants of up and down compare
        // equal to their base constants.
        final int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
        if (actionCode == MotionEvent.ACTION_DOWN) {

            mPositionX = event.getX();
            mPositionY = event.getY();

            // Resetting speed to zero means a new gesture never starts with the previous gesture's
            // velocity.
            mSpeed = new SpeedHelperVR(0.0f, 0.0f);

            if (mAdvanceGestureListener != null) {
                mAdvanceGestureListener.onDrag(mPositionX, mPositionY, mSpeed,
                        VRTouchState.VRTouchStateBegan.intValue());
            }

        } else if (actionCode == MotionEvent.ACTION_UP ||
                actionCode == MotionEvent.ACTION_CANCEL) {
            mPositionX = event.getX();
            mPositionY = event.getY();

            // Both ACTION_UP and ACTION_CANCEL record the position and leave pinch mode, but only
            // ACTION_UP sends the drag-end state.
            if (actionCode == MotionEvent.ACTION_UP) {
                if (mAdvanceGestureListener != null) {
                    mAdvanceGestureListener.onDrag(mPositionX, mPositionY, mSpeed,
                            VRTouchState.VRTouchStateEnd.intValue());
                }
            }
            mCurrentMode = MODE_INIT;
        } else if (actionCode == MotionEvent.ACTION_POINTER_UP) {
            if (mCurrentMode == MODE_PINCH) {
                // With three or more pointers, the shifted action value is the lifted pointer's
                // index, and the baseline is re-marked from two of the remaining pointers. Lifting
                // pointer 2 or higher keeps the old baseline. When one of exactly two fingers
                // lifts, nothing is re-marked, and later moves skip pinching because fewer than
                // two pointers remain.
                if (event.getPointerCount() > 2) {
                    // index of the lifted pointer; re-mark with the two that remain
                    if (event.getAction() >> 8 == 0) {
                        markPinchInfo(event.getX(1), event.getY(1), event.getX(2), event.getY(2));
                    } else if (event.getAction() >> 8 == 1) {
                        markPinchInfo(event.getX(0), event.getY(0), event.getX(2), event.getY(2));
                    }

                }
            }
        } else if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
            // Each added pointer re-marks the baseline from pointers 0 and 1. Because mark copies
            // currentScale into prevScale, the zoom continues from its current value rather than
            // jumping.
            mCurrentMode = MODE_PINCH;
            markPinchInfo(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        } else if (actionCode == MotionEvent.ACTION_MOVE) {
            if (mCurrentMode == MODE_PINCH) {
                int size = event.getPointerCount();
                if (size > 1) {
                    // The distance is always measured between pointers 0 and 1, whatever the
                    // pointer count.
                    float currentDistance = calDistance(event.getX(0), event.getY(0), event.getX(1),
                            event.getY(1));
                    handlePinch(currentDistance);
                }
            }
        }
        // Every event also reaches the detector, including the ones handled above, and its result
        // becomes the return value.
        return mGestureDetector.onTouchEvent(event);
    }

    public void reset() {
        setScaleInner(mPinchInfo.reset());
    }

    /**
     * Unlike a pinch, this value is not clamped to minScale/maxScale.
     */
    public void scaleTo(float scale) {
        setScaleInner(mPinchInfo.setScale(scale));
    }

    public void setClickListener(IGestureListener listener) {
        mClickListener = listener;
    }

    public void setAdvanceGestureListener(IAdvanceGestureListener listener) {
        mAdvanceGestureListener = listener;
    }

    public void setPinchConfig(PinchConfigVR pinchConfig) {
        minScale = pinchConfig.getMin();
        maxScale = pinchConfig.getMax();
        mSensitivity = pinchConfig.getSensitivity();
        // Clamps the default into [min, max]; for example, min 1, max 4 and default 0.5 give 1.
        // The result is applied and reported to the listener at once.
        defaultScale = Math.max(minScale, pinchConfig.getDefaultValue());
        defaultScale = Math.min(maxScale, defaultScale);
        this.setScaleInner(mPinchInfo.setScale(defaultScale));
    }

    public interface IGestureListener {
        void onClick(MotionEvent event);
    }

    public interface IAdvanceGestureListener {
        void onPinch(float scale);

        void onDrag(float x, float y, SpeedHelperVR speed, int touchState);

        void onDoubleClick();
    }

    /**
     * Holds the finger baseline taken at mark time, and the scale at that moment as prevScale.
     * pinch then returns prevScale plus the scaled distance ratio.
     */
    public class PinchInfo {
        private float x1;
        private float y1;
        private float x2;
        private float y2;
        private float oDistance;
        private float prevScale;
        private float currentScale;

        private PinchInfo() {
        }

        public void mark(float x1, float y1, float x2, float y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.oDistance = calDistance(this.x1, this.y1, this.x2, this.y2);
            prevScale = currentScale;
        }

        public float pinch(float currentDistance) {
            // If both baseline points coincide, the first measured distance becomes the baseline,
            // which avoids division by zero and yields no change on that move.
            if (oDistance == 0) {
                oDistance = currentDistance;
            }
            // Example: baseline 200, current 300 and sensitivity 2 give (1.5 - 1) * 2 = 1; with
            // prevScale 1 that is 2, then clamped, so max 1.5 gives 1.5. A current distance of 100
            // gives -1 instead.
            float resultScale = (currentDistance / oDistance - 1) * mSensitivity;
            currentScale = prevScale + resultScale;
            currentScale = Math.max(currentScale, minScale);
            currentScale = Math.min(currentScale, maxScale);
            return currentScale;
        }

        public float reset() {
            return setScale(defaultScale);
        }

        public float setScale(float scale) {
            // Setting both values makes the next pinch start from this scale. The baseline
            // distance stays as it was until the next mark.
            prevScale = scale;
            currentScale = scale;
            return currentScale;
        }
    }
}
