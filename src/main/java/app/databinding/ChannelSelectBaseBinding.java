/*
 * Abstract binding base for a layout of twenty-three views and one nested binding. A concrete
 * subclass finds and casts each one and passes them to the constructor, which copies them into
 * final public fields. The class defines no variables, listeners or binding logic, so nothing here
 * changes what these views show or how they react.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChannelSelectBaseBinding extends ViewDataBinding {
  /**
   * topImage, leftImage, rightImage and fullscreenImage are AppCompatImageView, not buttons. This
   * class attaches no click handling to them or to any other field.
   */
  public final androidx.appcompat.widget.AppCompatImageView topImage;
  /**
   * ChannelSelectIndicator is a custom view type from the hubiotmodule view package, and this
   * binding only keeps a reference to it.
   */
  public final com.torrelia.hubiotmodule.view.ChannelSelectIndicator channelIndicator;
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;
  public final androidx.appcompat.widget.AppCompatImageView leftImage;
  public final androidx.appcompat.widget.AppCompatImageView rightImage;
  /**
   * This field is a DeviceCardBindingBase object, not a View. The views inside it are reached
   * through that binding's own fields, and the subclass passes it in already built.
   */
  public final DeviceCardBindingBase playerControl;
  /**
   * Ten fields in this class are AppCompatImageButton, from prevButton through recordVideoButton.
   * talkButton is an AppCompatButton instead, so it does not share that type.
   */
  public final androidx.appcompat.widget.AppCompatImageButton prevButton;
  public final android.widget.RelativeLayout toolbarLayout;
  public final androidx.appcompat.widget.AppCompatImageButton recordButton;
  public final androidx.appcompat.widget.AppCompatImageButton snapshotButton;
  public final androidx.appcompat.widget.AppCompatImageButton zoomInButton;
  public final androidx.appcompat.widget.AppCompatImageButton zoomOutButton;
  public final androidx.appcompat.widget.AppCompatImageView fullscreenImage;
  public final androidx.appcompat.widget.LinearLayoutCompat controlsLayout;
  public final androidx.appcompat.widget.AppCompatImageButton muteButton;
  public final androidx.appcompat.widget.AppCompatButton talkButton;
  public final androidx.appcompat.widget.AppCompatImageButton settingsButton;
  public final androidx.appcompat.widget.AppCompatTextView timeText;
  public final android.widget.RelativeLayout bottomLayout;
  public final androidx.appcompat.widget.AppCompatImageButton playButton;
  public final androidx.appcompat.widget.AppCompatImageButton captureButton;
  public final androidx.appcompat.widget.AppCompatImageButton recordVideoButton;
  /**
   * This is the only ViewPager2 in the layout, and this class sets no adapter on it.
   */
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Parameters arrive in the same order as the fields and each is stored unchanged.
   * _localFieldCount is forwarded to ViewDataBinding.
   */
  public ChannelSelectBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , androidx.appcompat.widget.AppCompatImageView topImage
      , com.torrelia.hubiotmodule.view.ChannelSelectIndicator channelIndicator
      , androidx.appcompat.widget.AppCompatTextView titleText
      , androidx.appcompat.widget.AppCompatTextView subtitleText
      , androidx.appcompat.widget.AppCompatImageView leftImage
      , androidx.appcompat.widget.AppCompatImageView rightImage
      , DeviceCardBindingBase playerControl
      , androidx.appcompat.widget.AppCompatImageButton prevButton
      , android.widget.RelativeLayout toolbarLayout
      , androidx.appcompat.widget.AppCompatImageButton recordButton
      , androidx.appcompat.widget.AppCompatImageButton snapshotButton
      , androidx.appcompat.widget.AppCompatImageButton zoomInButton
      , androidx.appcompat.widget.AppCompatImageButton zoomOutButton
      , androidx.appcompat.widget.AppCompatImageView fullscreenImage
      , androidx.appcompat.widget.LinearLayoutCompat controlsLayout
      , androidx.appcompat.widget.AppCompatImageButton muteButton
      , androidx.appcompat.widget.AppCompatButton talkButton
      , androidx.appcompat.widget.AppCompatImageButton settingsButton
      , androidx.appcompat.widget.AppCompatTextView timeText
      , android.widget.RelativeLayout bottomLayout
      , androidx.appcompat.widget.AppCompatImageButton playButton
      , androidx.appcompat.widget.AppCompatImageButton captureButton
      , androidx.appcompat.widget.AppCompatImageButton recordVideoButton
      , androidx.viewpager2.widget.ViewPager2 viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topImage;
    this.channelIndicator = channelIndicator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.playerControl = playerControl;
    this.prevButton = prevButton;
    this.toolbarLayout = toolbarLayout;
    this.recordButton = recordButton;
    this.snapshotButton = snapshotButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.fullscreenImage = fullscreenImage;
    this.controlsLayout = controlsLayout;
    this.muteButton = muteButton;
    this.talkButton = talkButton;
    this.settingsButton = settingsButton;
    this.timeText = timeText;
    this.bottomLayout = bottomLayout;
    this.playButton = playButton;
    this.captureButton = captureButton;
    this.recordVideoButton = recordVideoButton;
    this.viewPager = viewPager;
  }
}
