/*
 * Runs wheel work on the handler's thread by message code: 1000 redraws the wheel, 2000 starts a
 * fling-type smooth scroll, and 3000 reports the selected item. FlingTask posts 1000 and 2000.
 */
package app.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.hm.contrarywind.view.WheelView;

public final class ScrollHandler extends Handler {
    public final WheelView wheelView;

    public ScrollHandler(WheelView wheelView)
    {
        this.wheelView = wheelView;
    }

    public final void handleMessage(Message msg)
    {
        switch (msg.what) {
            case 1000:
                this.wheelView.invalidate();
                break;
            case 2000:
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                this.wheelView.onItemSelected();
                break;

        }
    }
}
