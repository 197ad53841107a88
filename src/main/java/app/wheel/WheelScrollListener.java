/*
 * Callbacks for a WheelView's scroll state changes, scroll offsets, selected position and loop
 * completion.
 */
package app.wheel;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface WheelScrollListener {

    void onWheelScrollStateChanged(WheelView wheelView, int state);

    void onWheelScrolled(WheelView wheelView, int offset);

    void onWheelSelected(WheelView wheelView, int position);

    void onWheelLoopFinished(WheelView wheelView);

}
