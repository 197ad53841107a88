/*
 * Shows a draggable, closable customer-service button over the content view of CareMainActivity
 * while tab index 4 is showing, and removes it on other tabs or activities. It is registered once
 * as activity lifecycle callbacks and reacts to resume, pause and destroy; onMainTabChanged is
 * public, so a tab change can also be reported to it directly. The single instance tracks one
 * attachment (activity, content root, float view), and removeFloat clears all three together. The
 * last clamped position carries over to the next attachment, and closing the button hides it for
 * the rest of the process.
 */
package com.torrelia.care.viewer.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.utils.UrlJumpHelper;

public final class CustomerServiceFloatManager implements Application.ActivityLifecycleCallbacks {
    private static final String CUSTOMER_SERVICE_URL = "https://service.example/phone_webChat";
    private static final String CUSTOMER_SERVICE_CLICK_ID = "0";
    private static final int USER_TAB_INDEX = 4;
    private static final int FLOAT_SIZE_DP = 88;
    private static final int DEFAULT_RIGHT_MARGIN_DP = 1;
    private static final int DEFAULT_BOTTOM_MARGIN_DP = 70;
    private static final CustomerServiceFloatManager INSTANCE = new CustomerServiceFloatManager();
    /**
     * Set after the first register call so the callbacks are added only once.
     */
    private boolean registered;
    /**
     * Set only by the close button; once true, showFor returns early for the rest of the process.
     */
    private boolean dismissedThisSession;
    /**
     * False until the first updatePosition; after that, placement uses the saved margins instead
     * of the default corner.
     */
    private boolean hasSavedPosition;
    private int savedLeftMargin;
    private int savedTopMargin;
    /**
     * attachedActivity, contentRoot and floatView describe one attachment and are set and cleared
     * together.
     */
    private Activity attachedActivity;
    private FrameLayout contentRoot;
    private View floatView;

    private CustomerServiceFloatManager() {
    }

    public static CustomerServiceFloatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Later calls are ignored, so the callbacks are never added twice.
     */
    public void register(Application application) {
        if (registered) {
            return;
        }
        application.registerActivityLifecycleCallbacks(this);
        registered = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Any other resumed activity removes the float, so it lives on at most one screen;
     * CareMainActivity re-checks its tab instead.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof CareMainActivity) {
            onMainTabChanged((CareMainActivity) activity);
            return;
        }
        removeFloat();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only pausing the host detaches the float; pauses of other activities are ignored.
        if (activity == attachedActivity) {
            removeFloat();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Same rule as pause: only the host's destruction detaches the float.
        if (activity == attachedActivity) {
            removeFloat();
        }
    }

    /**
     * Shows the float only on tab index 4 of a live CareMainActivity; a null or finishing
     * activity, or any other tab, removes it.
     */
    public void onMainTabChanged(CareMainActivity activity) {
        if (activity == null || activity.isFinishing() || activity.getShowIndex() != USER_TAB_INDEX) {
            removeFloat();
            return;
        }
        showFor(activity);
    }

    private void showFor(Activity activity) {
        if (dismissedThisSession || activity.isFinishing()) {
            return;
        }
        View candidateRoot = activity.findViewById(android.R.id.content);
        if (!(candidateRoot instanceof FrameLayout)) {
            return;
        }
        // Already attached to this activity: return so a second float is not added.
        if (activity == attachedActivity && floatView != null && floatView.getParent() != null) {
            return;
        }

        // Detaches any float left on a previous host before building a new one.
        removeFloat();
        FrameLayout root = (FrameLayout) candidateRoot;
        // Inflated without attaching, so addView can set the fixed 88 dp square size.
        View float_view = LayoutInflater.from(activity)
                .inflate(R.layout.view_customer_service_float, root, false);
        root.addView(float_view, new FrameLayout.LayoutParams(
                dp(activity, FLOAT_SIZE_DP),
                dp(activity, FLOAT_SIZE_DP)));
        attachedActivity = activity;
        contentRoot = root;
        floatView = float_view;
        bindInteractions(activity, float_view);
        // Positioning runs in a posted task because sizes are still zero before layout.
        root.post(() -> applySavedOrDefaultPosition(activity, float_view));
    }

    private void bindInteractions(Activity activity, View rootView) {
        View icon = rootView.findViewById(R.id.customer_service_float_icon);
        View close = rootView.findViewById(R.id.customer_service_float_close);
        icon.setOnClickListener(v -> UrlJumpHelper.INSTANCE.openUrl(activity, CUSTOMER_SERVICE_URL, CUSTOMER_SERVICE_CLICK_ID));
        icon.setOnTouchListener(new FloatTouchListener(activity));
        close.setOnClickListener(v -> {
            dismissedThisSession = true;
            removeFloat();
        });
    }

    private void applySavedOrDefaultPosition(Activity activity, View float_view) {
        // Drops stale posts when the float was removed or moved to another activity in the
        // meantime.
        if (activity != attachedActivity || float_view != floatView || contentRoot == null) {
            return;
        }
        if (contentRoot.getWidth() == 0 || contentRoot.getHeight() == 0 || float_view.getWidth() == 0 || float_view.getHeight() == 0) {
            // Layout not measured yet, retry on the next frame
            contentRoot.post(() -> applySavedOrDefaultPosition(activity, float_view));
            return;
        }
        // Example at density 3 with a 1080x2000 root: the float is 264 px, maxLeft 816 and maxTop
        // 1736, so the default is left 813 (1 dp from the right) and top 1526 (70 dp above the
        // bottom).
        int maxLeft = Math.max(0, contentRoot.getWidth() - float_view.getWidth());
        int maxTop = Math.max(0, contentRoot.getHeight() - float_view.getHeight());
        int leftMargin = hasSavedPosition
                ? savedLeftMargin
                : maxLeft - dp(activity, DEFAULT_RIGHT_MARGIN_DP);
        int topMargin = hasSavedPosition
                ? savedTopMargin
                : maxTop - dp(activity, DEFAULT_BOTTOM_MARGIN_DP);
        updatePosition(float_view, leftMargin, topMargin);
    }

    /**
     * Converts dp to pixels with rounding; at density 2.75, 88 dp gives 242 px.
     */
    private static int dp(Activity activity, int dpValue) {
        float display_density = activity.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * display_density);
    }

    /**
     * Bounds value to the range; when maxValue is below minValue the result is minValue.
     */
    private static int clamp(int value, int minValue, int maxValue) {
        return Math.max(minValue, Math.min(value, maxValue));
    }

    /**
     * Clamps the margins so the float stays inside the root, applies them and stores them as the
     * saved position; a negative default from a short root becomes 0.
     */
    private void updatePosition(View float_view, int leftMargin, int topMargin) {
        if (contentRoot == null || float_view != floatView) {
            return;
        }
        int maxLeft = Math.max(0, contentRoot.getWidth() - float_view.getWidth());
        int maxTop = Math.max(0, contentRoot.getHeight() - float_view.getHeight());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) float_view.getLayoutParams();
        layoutParams.leftMargin = clamp(leftMargin, 0, maxLeft);
        layoutParams.topMargin = clamp(topMargin, 0, maxTop);
        float_view.setLayoutParams(layoutParams);
        savedLeftMargin = layoutParams.leftMargin;
        savedTopMargin = layoutParams.topMargin;
        hasSavedPosition = true;
    }

    /**
     * Detaches the view if it still has a parent and clears the attachment state even when nothing
     * was attached.
     */
    private void removeFloat() {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
        contentRoot = null;
        attachedActivity = null;
    }

    /**
     * Lets the icon be dragged while short taps still reach the icon's click listener.
     */
    private final class FloatTouchListener implements View.OnTouchListener {
        private final int touchSlop;
        private float startRawX;
        private float startRawY;
        private int startLeftMargin;
        private int startTopMargin;
        private boolean dragging;

        private FloatTouchListener(Activity activity) {
            // The platform touch slop in pixels, scaled for the display.
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (floatView == null || view.getParent() == null) {
                return false;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floatView.getLayoutParams();
            switch (event.getActionMasked()) {
                // Records the start point and margins; returning false lets the icon's own touch
                // handling begin a click.
                case MotionEvent.ACTION_DOWN:
                    startRawX = event.getRawX();
                    startRawY = event.getRawY();
                    startLeftMargin = layoutParams.leftMargin;
                    startTopMargin = layoutParams.topMargin;
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are measured from the down point in raw screen coordinates, so moving
                    // the view does not shift them.
                    int deltaX = Math.round(event.getRawX() - startRawX);
                    int deltaY = Math.round(event.getRawY() - startRawY);
                    // Example with slop 24: a 10 px wobble stays a tap, a 30 px move starts
                    // dragging, and after that even small moves are applied.
                    if (!dragging && Math.abs(deltaX) <= touchSlop && Math.abs(deltaY) <= touchSlop) {
                        return false;
                    }
                    dragging = true;
                    updatePosition(floatView, startLeftMargin + deltaX, startTopMargin + deltaY);
                    return true;
                // Returning true after a drag consumes the up event, so the click listener does
                // not fire.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    return dragging;
            }
            return false;
        }
    }
}
