package indicatorbase;

import indicator.PageIndicatorListener;

/** A page indicator: it follows the pages of the view it belongs to. */
public interface IndicatorBase extends PageIndicatorListener {
}
