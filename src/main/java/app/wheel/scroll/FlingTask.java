/*
 * Animates a fling on a WheelView in timer-run steps. Each run moves the total scroll by an amount
 * based on velocity, slows the velocity by 20 toward zero, and asks the wheel's handler to redraw
 * (message 1000). Once the speed is 20 or below, it calls cancelFuture and asks for a smooth
 * settle scroll (message 2000).
 */
package app.wheel.scroll;

import com.hm.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    public final WheelView mWheelView;
    public float mVelocity;
    public final float realTotalOffset;


    public FlingTask(
    WheelView wheelView,
    float velocityY) {

        this.mWheelView = wheelView;
        this.realTotalOffset = velocityY;
    // Integer.MAX_VALUE as float: the starting velocity has not been taken yet
    mVelocity = 2.14748365E9F;
    }

    public final void run() {
    // The first run clamps the fling speed to plus or minus 2000: 3500 becomes 2000 and -2500
    // becomes -2000.
    if (this.mVelocity == 2.14748365E9F)
    {
    // clamp the starting velocity to +/-2000
    if (Math.abs(this.realTotalOffset) > 2000.0F) {
        this.mVelocity = this.realTotalOffset > 0.0F ? 2000.0F : -2000.0F;
    } else {
        this.mVelocity = this.realTotalOffset;
    }
    }
    if (!(Math.abs(this.mVelocity) >= 0.0F && Math.abs(this.mVelocity) <= 20.0F)) {
        // The step in pixels is velocity divided by 100, truncated: 2000 moves 20, 150 moves 1, 90
        // moves 0. A positive velocity lowers the total scroll.
        int i = (int)(this.mVelocity / 100.0F);
        this.mWheelView.setTotalScrollY(this.mWheelView.getTotalScrollY() - i);



        if (!this.mWheelView.isLoop()) {
            float itemHeight = this.mWheelView.getItemHeight();
            float topBound = (-this.mWheelView.getInitPosition()) * itemHeight;
            float bottomBound = (-this.mWheelView.getInitPosition() + (this.mWheelView.getItemsCount() - 1)) * itemHeight;
            // Within a quarter item of either end, the bound becomes the position before this
            // step, so the clamp below holds the wheel there.
            if (this.mWheelView.getTotalScrollY() - itemHeight * 0.25D < topBound) {
            topBound = i + this.mWheelView.getTotalScrollY();
            } else if (this.mWheelView.getTotalScrollY() + itemHeight * 0.25D > bottomBound) {
                bottomBound = i + this.mWheelView.getTotalScrollY();
            }
            // bounce back when the top or bottom bound is passed
            if (this.mWheelView.getTotalScrollY() <= topBound) {
            // A velocity of plus or minus 40 decays to plus or minus 20 just below, so the next
            // run ends the fling.
            this.mVelocity = 40.0F;
            this.mWheelView.setTotalScrollY((int)topBound);
            } else if (this.mWheelView.getTotalScrollY() >= bottomBound) {
            this.mWheelView.setTotalScrollY((int)bottomBound);
            this.mVelocity = -40.0F;
            }
        }
        if (mVelocity < 0.0F) {
            this.mVelocity += 20.0F;
        } else {
            this.mVelocity -= 20.0F;
        }
        this.mWheelView.getHandler().sendEmptyMessage(1000);
        return;
    }


    this.mWheelView.cancelFuture();
    this.mWheelView.getHandler().sendEmptyMessage(2000);
    }

}
