// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served: a title told when it becomes selected or not.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    default void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    default void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
