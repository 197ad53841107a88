/*
 * Declares the view fields and three binding variables of a group live-video screen's data-binding
 * layout. The runtime's concrete subclass passes every view to the constructor, which stores each
 * in a final field once. The activity, group selector and video state are then supplied through
 * the abstract setters, which that subclass implements. Fields typed as another binding, such as
 * toolbarView or ptzPanel, hold the binding of an included layout, so their own views are reached
 * through that object rather than directly here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.lightmode.LightModeView;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.framwork.view.WelnoToTimeView;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.ui.GroupPresenter;

public abstract class GroupLiveVideoBinding2 extends ViewDataBinding {
  /**
   * The three variable fields start null and stay null until assigned. Because they are public and
   * non-final, they can also be written directly, which bypasses the setters below.
   */
  public GroupLiveVideoActivity1 activity;

  public GroupPresenter groupSelector;

  public VideoStateBean videoState;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TextView statusText;

  /**
   * Five LiveVideoBottomTabView fields (tabLive, tabPlayback, tabSnapshot, tabSettings, tabDevice)
   * share one type, so only their constructor positions tell them apart.
   */
  @NonNull
  public final LiveVideoBottomTabView tabLive;

  @NonNull
  public final NoDacListBinding toolbarView;

  @NonNull
  public final LinearLayout footerBar;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final SwitchCompat autoSwitch;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LiveVideoBottomTabView tabPlayback;

  /**
   * groupListView, deviceListView, loadingView and streamView have View-like names, but their
   * types are binding classes, not views.
   */
  @NonNull
  public final MediaItemBinding groupListView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final GroupLiveVideoControlBinding ptzPanel;

  @NonNull
  public final LandRecordPromptBinding landRecordPrompt;

  /**
   * recordPanel's type is GroupLiveVideoBinding, a separate binding class from this one; it holds
   * the included layout's binding, not a reference back to this holder.
   */
  @NonNull
  public final GroupLiveVideoBinding recordPanel;

  @NonNull
  public final GroupLiveVideoBinding4 pagerView;

  @NonNull
  public final LightModeView lightModeView;

  @NonNull
  public final LiveVideoBottomTabView tabSnapshot;

  @NonNull
  public final GroupItemBinding zoomPanel;

  @NonNull
  public final GroupLiveVideoControlsBinding alarmPanel;

  @NonNull
  public final WelnoToTimeView lightTimeView;

  @NonNull
  public final VideoItemBindingBase deviceListView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LiveVideoBottomTabView tabSettings;

  @NonNull
  public final LiveVideoBottomTabView tabDevice;

  @NonNull
  public final LiveControlBaseBinding ptzControl;

  @NonNull
  public final LinearLayout controlBar;

  @NonNull
  public final LivePromptBinding presetView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LoadingStatusBinding statusPanel;

  @NonNull
  public final RelativeLayout tipLayout;

  @NonNull
  public final DownloadItemBaseBinding loadingView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MessageBannerBinding streamView;

  /**
   * The view arguments are assigned in declaration order, and several share a type; e.g.
   * titleText, statusText, timeText, hintText and countText are all TextView. A caller that
   * reorders them still compiles but wires the wrong views.
   */
  public GroupLiveVideoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, LinearLayout bottomBar, ConstraintLayout contentLayout, TextView titleText,
      FrameLayout videoContainer, TextView statusText, LiveVideoBottomTabView tabLive,
      NoDacListBinding toolbarView, LinearLayout footerBar, FrameLayout fullscreenContainer,
      SwitchCompat autoSwitch, View dividerView, LiveVideoBottomTabView tabPlayback,
      MediaItemBinding groupListView, RelativeLayout topBar, TextView timeText,
      RelativeLayout bottomPanel, GroupLiveVideoControlBinding ptzPanel,
      LandRecordPromptBinding landRecordPrompt, GroupLiveVideoBinding recordPanel,
      GroupLiveVideoBinding4 pagerView, LightModeView lightModeView,
      LiveVideoBottomTabView tabSnapshot, GroupItemBinding zoomPanel,
      GroupLiveVideoControlsBinding alarmPanel, WelnoToTimeView lightTimeView,
      VideoItemBindingBase deviceListView, TextView hintText, LiveVideoBottomTabView tabSettings,
      LiveVideoBottomTabView tabDevice, LiveControlBaseBinding ptzControl, LinearLayout controlBar,
      LivePromptBinding presetView, ImageView iconImage, RelativeLayout overlayLayout,
      TextView countText, LoadingStatusBinding statusPanel, RelativeLayout tipLayout,
      DownloadItemBaseBinding loadingView, ConstraintLayout rootLayout,
      MessageBannerBinding streamView) {
    // The binding component and local field count go unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.videoContainer = videoContainer;
    this.statusText = statusText;
    this.tabLive = tabLive;
    this.toolbarView = toolbarView;
    this.footerBar = footerBar;
    this.fullscreenContainer = fullscreenContainer;
    this.autoSwitch = autoSwitch;
    this.dividerView = dividerView;
    this.tabPlayback = tabPlayback;
    this.groupListView = groupListView;
    this.topBar = topBar;
    this.timeText = timeText;
    this.bottomPanel = bottomPanel;
    this.ptzPanel = ptzPanel;
    this.landRecordPrompt = landRecordPrompt;
    this.recordPanel = recordPanel;
    this.pagerView = pagerView;
    this.lightModeView = lightModeView;
    this.tabSnapshot = tabSnapshot;
    this.zoomPanel = zoomPanel;
    this.alarmPanel = alarmPanel;
    this.lightTimeView = lightTimeView;
    this.deviceListView = deviceListView;
    this.hintText = hintText;
    this.tabSettings = tabSettings;
    this.tabDevice = tabDevice;
    this.ptzControl = ptzControl;
    this.controlBar = controlBar;
    this.presetView = presetView;
    this.iconImage = iconImage;
    this.overlayLayout = overlayLayout;
    this.countText = countText;
    this.statusPanel = statusPanel;
    this.tipLayout = tipLayout;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.streamView = streamView;
  }

  /**
   * Abstract: the concrete binding decides how a new activity is stored and when views refresh;
   * null is accepted, per the annotation.
   */
  public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);

  /**
   * Same contract as setActivity, for the video state.
   */
  public abstract void setVideoState(@Nullable VideoStateBean videoState);

  /**
   * Same contract, for the GroupPresenter held in groupSelector.
   */
  public abstract void setGroupSelector(@Nullable GroupPresenter groupSelector);
}
