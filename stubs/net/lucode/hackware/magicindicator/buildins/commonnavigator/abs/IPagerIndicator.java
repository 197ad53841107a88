// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served: the mark under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The titles' views, left to right, and the selected index. */
    void onTitlesChanged(List<View> titles, int selected);

    void onPageSelected(int position);
}
