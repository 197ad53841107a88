// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served: what a navigator inside a MagicIndicator is told.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
