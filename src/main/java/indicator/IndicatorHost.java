/*
 * Extends IndicatorBase with a count-and-position callback and getters for an IndicatorConfig and
 * a View.
 */
package indicator;

import android.view.View;

import indicatorbase.IndicatorBase;
import indicatorconfig.IndicatorConfig;

public interface IndicatorHost extends IndicatorBase {
    void onIndicatorChanged(int count, int position);

    IndicatorConfig getIndicatorConfig();

    View getIndicatorView();
}
