package indicator;

/**
 * 在接入ViewPager时，ViewPager的OnPageChangeListener回调应该传递给本接口
 */
public interface PageIndicatorListener {
  /**
   * 因为页面切换而转发OnPageChangeListener.onPageScrolled()回调
   */
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  /**
   * 因为页面切换而转发OnPageChangeListener.onPageSelected()回调
   */
  void onPageSelected(int position);

  /**
   * 因为页面切换而转发OnPageChangeListener.onPageScrollStateChanged()回调
   */
  void onPageScrollStateChanged(int state);

  /**
   * 附加到MagicIndicator时调用
   */
  void onAttachToMagicIndicator();

  /**
   * 从MagicIndicator分离时调用
   */
  void onDetachFromMagicIndicator();
}
