/*
 * Abstract binding base for a layout with nine views, including a ViewPager2 and a
 * Vp2IndicatorView. A concrete subclass finds and casts each view and passes it to the
 * constructor, which stores it in a final public field. The class defines no variables and no
 * binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BannerBaseBinding extends ViewDataBinding {
  /**
   * This is the only paging widget here, and this class attaches no adapter or page callback to
   * it.
   */
  public final androidx.viewpager2.widget.ViewPager2 bannerPager;
  public final com.torrelia.hubiotmodule.view.banner.indicator.Vp2IndicatorView bannerIndicator;
  public final android.view.View overlayView;
  public final androidx.appcompat.widget.AppCompatImageView playIcon;
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  public final android.widget.RelativeLayout captionLayout;
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;
  public final android.widget.TextView counterText;
  public final androidx.appcompat.widget.AppCompatImageView closeIcon;

  /**
   * The constructor first builds ViewDataBinding with the given _localFieldCount and then assigns
   * the views in parameter order. A null argument stays null in its field.
   */
  public BannerBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , androidx.viewpager2.widget.ViewPager2 bannerPager
      , com.torrelia.hubiotmodule.view.banner.indicator.Vp2IndicatorView bannerIndicator
      , android.view.View overlayView
      , androidx.appcompat.widget.AppCompatImageView playIcon
      , androidx.appcompat.widget.AppCompatTextView titleText
      , android.widget.RelativeLayout captionLayout
      , androidx.appcompat.widget.AppCompatTextView subtitleText
      , android.widget.TextView counterText
      , androidx.appcompat.widget.AppCompatImageView closeIcon
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.bannerIndicator = bannerIndicator;
    this.overlayView = overlayView;
    this.playIcon = playIcon;
    this.titleText = titleText;
    this.captionLayout = captionLayout;
    this.subtitleText = subtitleText;
    this.counterText = counterText;
    this.closeIcon = closeIcon;
  }
}
