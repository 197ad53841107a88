/*
 * Draws a battery sized to the view: a gray outline body, a terminal on the right a tenth of the
 * width wide, and a fill whose width scales with power. setPower clamps the level and setCharging
 * stores the state, and each one redraws the view.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Battery gauge: an outline filled to the power level, green while charging. */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power = 100;
    private boolean charging;

    public BatteryView(Context context) { this(context, null); }

    public BatteryView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPower(int power) {
        // Clamped to 0-100, so 130 draws a full battery and -5 an empty one.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    public boolean isCharging() { return charging; }

    public void setCharging(boolean charging) {
        this.charging = charging;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), head = w / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawRect(1, 1, w - head - 1, h - 1, paint);
        canvas.drawRect(w - head, h / 3f, w, h * 2 / 3f, paint);
        paint.setStyle(Paint.Style.FILL);
        // Charging takes priority over level; otherwise a level of 20 or below is red.
        paint.setColor(charging ? Color.GREEN : power <= 20 ? Color.RED : Color.WHITE);
        // The fill is inset 3 px. For w=100 the terminal is 10 wide, so at power 50 the fill ends
        // at 3 + 84 × 0.5 = 45.
        canvas.drawRect(3, 3, 3 + (w - head - 6) * power / 100f, h - 3, paint);
    }
}
