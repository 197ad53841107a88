/*
 * Maps animation progress to two hops that each start and end at zero, the second half as high.
 */
package animation.bounce;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {

    public BounceInterpolator() {
    }

    // Two parabolic bumps: peak 0.6 at 0.125 and peak 0.3 at 0.625, zero elsewhere.
    @Override
    public float getInterpolation(float input) {
        if (input < 0.25F) {
            // At 0 or 0.25: 0.015625 × -38.4 = -0.6, so the hop lands at 0.
            return (float) Math.pow((double) input - 0.125D, 2.0D) * -38.4F + 0.6F;
        } else if ((double)input >= 0.5D && (double)input < 0.75D) {
            return (float) Math.pow((double) input - 0.625D, 2.0D) * -19.2F + 0.3F;
        } else {
            return 0.0F;
        }
    }
}
