/*
 * A zoom control panel that keeps one current zoom value in sync across plus and minus buttons, a
 * text label and a draggable VideoZoomProgressBar ruler, and reports changes to a single
 * ChangeVideoZoomListener. The ruler calls back into this view through
 * OnVideoZoomProgressListener. Button presses animate the value toward the next whole step while
 * the ruler jumps there at once. After construction, setZoomInfo has to run to give the ruler its
 * range and reset the value to the minimum. Tapping the panel's background hides it and reports
 * onClickOutSide, while clicks on the title and control area are swallowed.
 */
package com.torrelia.care.view.zoom;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.torrelia.care.viewer.R;

import app.util2.DecimalFormatUtil;

public class ChangeVideoZoomView extends FrameLayout implements VideoZoomProgressBar.OnVideoZoomProgressListener{

    /**
     * The zoom range defaults to 1 to 3 until setZoomInfo replaces it. Both the button enabling
     * and the clamping in checkZoom read these fields.
     */
    private int minZoom = 1;
    private int maxZoom = 3;

    /**
     * This shared value is written by the buttons' animator, the ruler callback, setZoom and
     * restoreZoom, and the buttons compute their next step from it.
     */
    private double currentZoom;

    private ImageView minus_video_zoom_btn;
    private ImageView add_video_zoom_btn;
    private TextView current_video_zoom_tv;
    private VideoZoomProgressBar change_video_zoom_control_view;
    private Group change_video_zoom_control_group;

    private ChangeVideoZoomListener changeVideoZoomListener;

    /**
     * True while the button animation runs. It mutes the listener call in changeZoom(float, int)
     * only.
     */
    private boolean isStartZoom = false;

    public ChangeVideoZoomView(@NonNull Context context) {
        this(context, null);
    }

    public ChangeVideoZoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeVideoZoomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor this is skipped, so the child views stay null there.
        if(!isInEditMode()){
            initView();
        }
    }

    /**
     * Tests for a whole value. For example 2.0 gives true and the label reads "2x", while 2.5 uses
     * the formatted string instead.
     */
    private boolean isInteger(double num) {
        return num % 1 == 0;
    }

    /**
     * With showZoomControl false, only the ruler group and the label are hidden, and the ruler
     * keeps its previous range. With it true, any touch listeners from setZoomBtnTouchListener are
     * removed and the icons from com.torrelia.care.R are restored.
     */
    public void setZoomInfo(int minZoom, int maxZoom, boolean showZoomControl) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        if (showZoomControl) {
            change_video_zoom_control_view.setZoomInfo(minZoom, maxZoom);
            change_video_zoom_control_group.setVisibility(VISIBLE);
            current_video_zoom_tv.setVisibility(VISIBLE);
            minus_video_zoom_btn.setOnTouchListener(null);
            minus_video_zoom_btn.setImageResource(com.torrelia.care.R.drawable.minus_video_zoom_icon);
            add_video_zoom_btn.setOnTouchListener(null);
            add_video_zoom_btn.setImageResource(com.torrelia.care.R.drawable.add_video_zoom_icon);
        } else {
            change_video_zoom_control_group.setVisibility(GONE);
            current_video_zoom_tv.setVisibility(GONE);
        }

        // Resets the value to the minimum, which disables minus and enables add only when minZoom
        // is below maxZoom.
        changeZoom(minZoom, 1);
    }

    /**
     * Both buttons are enabled whatever the current value is. The touch listeners get each event
     * before the click listeners set in initEvent.
     */
    public void setZoomBtnTouchListener(OnTouchListener minusListener, OnTouchListener addListener) {
        minus_video_zoom_btn.setEnabled(true);
        minus_video_zoom_btn.setImageResource(R.drawable.minus_video_zoom_icon_bule);

        add_video_zoom_btn.setEnabled(true);
        add_video_zoom_btn.setImageResource(R.drawable.add_video_zoom_icon_bule);

        minus_video_zoom_btn.setOnTouchListener(minusListener);
        add_video_zoom_btn.setOnTouchListener(addListener);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.change_video_zoom_view, this, true);

        setClickable(true);
        setFocusable(true);

        minus_video_zoom_btn = findViewById(R.id.minus_video_zoom_btn);
        add_video_zoom_btn = findViewById(R.id.add_video_zoom_btn);
        current_video_zoom_tv = findViewById(R.id.current_video_zoom_tv);
        change_video_zoom_control_view = findViewById(R.id.change_video_zoom_control_view);
        change_video_zoom_control_group = findViewById(R.id.change_video_zoom_control_group);

        initEvent();
    }

    private void initEvent() {
        // Only taps that reach this root view close the panel. The two empty listeners below keep
        // taps inside the panel from reaching it.
        setOnClickListener(v->{
            setVisibility(GONE);

            if(changeVideoZoomListener != null){
                changeVideoZoomListener.onClickOutSide();
            }
        });

        // Consume clicks inside the panel so they don't close it
        findViewById(R.id.change_video_zoom_title).setOnClickListener(v->{

        });

        findViewById(R.id.change_video_zoom_control_root).setOnClickListener(v->{

        });

        add_video_zoom_btn.setOnClickListener(v->{
            // Steps up to the next whole zoom: 1.4 gives floor(2.4) = 2, and 2.0 gives 3. The
            // target is reported through onUpZoomChanged before the animation starts.
            int nextZoomFloor = (int)Math.floor(currentZoom + 1D);
            if(changeVideoZoomListener != null){
                this.changeVideoZoomListener.onUpZoomChanged(nextZoomFloor, 1);
            }
            animatorZoom(currentZoom ,nextZoomFloor);

        });

        minus_video_zoom_btn.setOnClickListener(v->{
            // Steps down to the previous whole zoom: 2.3 gives ceil(1.3) = 2, and 1.5 gives 1. A
            // result of 0 is raised to 1.
            int nextZoomCeil = (int)Math.ceil(currentZoom - 1D);
            if(nextZoomCeil == 0){
                nextZoomCeil = 1;
            }
            if(changeVideoZoomListener != null){
                this.changeVideoZoomListener.onUpZoomChanged(nextZoomCeil, 2);
            }
            animatorZoom(currentZoom, nextZoomCeil);
        });

        // Ruler drags and jumps come back through onZoomChanged and onUpZoomChanged below.
        change_video_zoom_control_view.setOnVideoZoomProgressListener(this);
    }

    public void restoreZoom() {
        // The ruler is moved with its callback turned off, so no listener hears of this reset.
        currentZoom = minZoom;
        change_video_zoom_control_view.changeZoom(currentZoom, false);
    }

    /**
     * Called only from setZoomInfo. It uses the same label and button logic as onZoomChanged, but
     * skips the outer listener while the button animation runs.
     */
    private void changeZoom(float zoom, int zoomType) {
        this.currentZoom = zoom;
        this.minus_video_zoom_btn.setEnabled(currentZoom > minZoom);
        int currentZoomIntValue = (int)currentZoom;
        this.add_video_zoom_btn.setEnabled(currentZoom < maxZoom);
        String currentZoomStr = DecimalFormatUtil.getInstance().formatDecimalPlain(currentZoom);
        String currentZoomText = isInteger(currentZoom) ? String.valueOf(currentZoomIntValue).concat("x") : currentZoomStr.concat("x");
        current_video_zoom_tv.setText(currentZoomText);
        if(changeVideoZoomListener != null && !isStartZoom){
            // The raw double string goes through convertPersianDigits before Double.parseDouble
            // reads it back.
            currentZoomStr =  DecimalFormatUtil.getInstance().convertPersianDigits(String.valueOf(currentZoom));
            changeVideoZoomListener.onZoomChanged(Double.parseDouble(currentZoomStr), zoomType);
        }
    }

    /**
     * The stored value is clamped, but the ruler gets the argument as given. The ruler ignores
     * out-of-range values; otherwise it scrolls after 100 ms and calls onZoomChanged here, which
     * updates the label and notifies the listener.
     */
    public void setZoom(double zoom){
        this.currentZoom = zoom;
        checkZoom();
        change_video_zoom_control_view.setZoom(zoom);
    }

    private void checkZoom(){
        if(currentZoom < minZoom){
            currentZoom = minZoom;
        }
        if(currentZoom > maxZoom){
            currentZoom = maxZoom;
        }
    }

    @Override
    public void onUpZoomChanged(double zoom, int zoomType) {
        String zoomStr = DecimalFormatUtil.getInstance().formatDecimalPlain(zoom);
        if(this.changeVideoZoomListener != null){
           this.changeVideoZoomListener.onUpZoomChanged(Double.parseDouble(zoomStr), zoomType);
        }
    }

    @Override
    public void onZoomChanged(float zoom, int zoomType) {
        this.currentZoom = zoom;
        this.minus_video_zoom_btn.setEnabled(currentZoom > minZoom);
        int currentZoomIntValue = (int)currentZoom;
        this.add_video_zoom_btn.setEnabled(currentZoom < maxZoom);
        String currentZoomStr =  DecimalFormatUtil.getInstance().formatDecimalPlain(currentZoom);
        String currentZoomText = isInteger(currentZoom) ? String.valueOf(currentZoomIntValue).concat("x") : currentZoomStr.concat("x");
        current_video_zoom_tv.setText(currentZoomText);
        if(changeVideoZoomListener != null){
            changeVideoZoomListener.onZoomChanged(Double.parseDouble(currentZoomStr), zoomType);
        }
    }

    private void animatorZoom(double start, int end){
        // The ruler jumps to the target first and, through its callback, runs onZoomChanged with
        // the target value. The animator then reports the intermediate values from start to end.
        change_video_zoom_control_view.changeZoom(end);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat((float) start, end);
        valueAnimator.setDuration(500L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // Each frame is clamped to the range and reported with zoomType 1 whatever the
                // direction. The label and buttons were already set by the ruler callback above.
                float process = (float)animation.getAnimatedValue();
                currentZoom = process;
                checkZoom();
                String currentZoomStr =  DecimalFormatUtil.getInstance().formatDecimalPlain(currentZoom);
                if(changeVideoZoomListener != null){
                    changeVideoZoomListener.onZoomChanged(Double.parseDouble(currentZoomStr), 1);
                }
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                // Stays true from start to end, so changeZoom stays silent during the animation.
                isStartZoom = true;
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                isStartZoom = false;
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });

        valueAnimator.start();
    }

    public void setChangeVideoZoomListener(ChangeVideoZoomListener changeVideoZoomListener) {
        this.changeVideoZoomListener = changeVideoZoomListener;
    }

    /**
     * In the ruler's reports, zoomType is 1 for an increase and 2 otherwise; the add button sends
     * 1 and the minus button 2. onZoomChanged carries running values, and onUpZoomChanged carries
     * the target of a button press or finger lift.
     */
    public interface ChangeVideoZoomListener {

        void onClickOutSide();

        void onZoomChanged(double zoom, int zoomType);

        void onUpZoomChanged(double zoom, int zoomType);
    }
}
