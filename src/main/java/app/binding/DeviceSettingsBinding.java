/*
 * Holds typed references to the views of a device settings screen, so callers reach widgets
 * through fields instead of lookups. The abstract class extends ViewDataBinding and adds no
 * behaviour of its own. A concrete subclass finds the views and passes them by position to the
 * constructor, which stores each one in a final field. Five extra fields point at views already
 * held under other names, so writing through either name changes the same widget. One included
 * layout is exposed as a nested PositionSelectBinding rather than as a single view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.binding2.PositionSelectBinding;

import com.torrelia.framwork.view.WhiteLightTimeView;

/**
 * Field types, not name suffixes, tell what each widget is. For example, doublePanoramaSwitch is
 * an AppCompatTextView while doublePanoramaSwitchRl is the SwitchCompat, and lightSwitch is a
 * RelativeLayout. Check the declared type before casting a field or calling widget-specific
 * methods on it.
 */
public abstract class DeviceSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ackSettingvBtnIv;

  @NonNull
  public final AppCompatImageView addSettingvBtnIv;

  @NonNull
  public final RelativeLayout addSettingvBtnRl;

  @NonNull
  public final TextView addSettingvBtnTv;

  @NonNull
  public final SwitchCompat autodetectionCloseSwitch;

  @NonNull
  public final RelativeLayout autodetectionCloseSwitchRl;

  @NonNull
  public final SwitchCompat autodetectionSwitch;

  @NonNull
  public final ImageView autodetectionSwitchIv;

  @NonNull
  public final RelativeLayout autodetectionSwitchRl;

  @NonNull
  public final AppCompatTextView autodetectionSwitchTv;

  @NonNull
  public final AppCompatTextView autodetectionTurnoffSwitchTv;

  /**
   * This is the only SeekBar in the binding, and nothing here sets its range, progress or change
   * listener.
   */
  @NonNull
  public final SeekBar autodetectionTurnoffSwitchTvSb;

  @NonNull
  public final ImageView btnSettingBatteryIv;

  @NonNull
  public final RelativeLayout btnSettingBatteryRl;

  @NonNull
  public final TextView btnSettingBatteryTv;

  @NonNull
  public final TextView btnSettingBatteryTv2;

  @NonNull
  public final TextView btnSettingBatteryTv3;

  @NonNull
  public final AppCompatTextView btnSettingChooseImgTv;

  @NonNull
  public final RelativeLayout btnSettingChooseImgTvRl;

  @NonNull
  public final ImageView btnSettingImgCommunityTv;

  /**
   * This field is a binding object of type PositionSelectBinding rather than a View, so the
   * widgets it covers are reached through that binding's own fields.
   */
  @NonNull
  public final PositionSelectBinding btnSettingImgCommunityTv2;

  @NonNull
  public final TextView btnSettingImgCommunityTv2TvTitle;

  /**
   * The same SwitchCompat instance is also stored in deviceSwitch, so checked state or listeners
   * set through either field act on one widget.
   */
  @NonNull
  public final SwitchCompat btnSettingSwitchSwitch;

  @NonNull
  public final RelativeLayout btnSettingSwitchTvRl;

  @NonNull
  public final ImageView btnSettingTimeIv;

  @NonNull
  public final TextView btnSettingTimeTv;

  @NonNull
  public final RelativeLayout btnSettingTimeTvRl;

  @NonNull
  public final SwitchCompat btnSettingTimeTvSwitch;

  @NonNull
  public final TextView btnSettingTvCallSettingTitle;

  /**
   * Declared as a plain View, so only View methods such as visibility changes apply without a
   * cast.
   */
  @NonNull
  public final View btnSettingVLine1;

  @NonNull
  public final SwitchCompat chooseVideoAutoEncodeSwitch;

  @NonNull
  public final RelativeLayout chooseVideoAutoEncodeTvRl;

  @NonNull
  public final SwitchCompat deviceLocationSwitch;

  @NonNull
  public final AppCompatTextView deviceLocationSwitchTv;

  @NonNull
  public final ImageView deviceLocationSwitchTvIv;

  /**
   * deviceLocationSwitchTvLocationPointTv is a RelativeLayout and deviceLocationSwitchTvRl is an
   * AppCompatTextView, so go by these types rather than the suffixes.
   */
  @NonNull
  public final RelativeLayout deviceLocationSwitchTvLocationPointTv;

  @NonNull
  public final AppCompatTextView deviceLocationSwitchTvRl;

  @NonNull
  public final RelativeLayout deviceTimeZoneRl;

  @NonNull
  public final AppCompatTextView doublePanoramaSwitch;

  @NonNull
  public final SwitchCompat doublePanoramaSwitchRl;

  @NonNull
  public final AppCompatImageView deviceZoneListSwitch;

  @NonNull
  public final AppCompatImageView deviceZoneListTv;

  /**
   * This RelativeLayout is shared with settingItemLayout, and a change made through either name
   * affects the same view.
   */
  @NonNull
  public final RelativeLayout deviceZoneSwitchVLine2;

  /**
   * ledSwitch is a text view and ledSwitchRl an image view, so neither exposes switch state.
   */
  @NonNull
  public final AppCompatTextView ledSwitch;

  @NonNull
  public final AppCompatImageView ledSwitchRl;

  @NonNull
  public final RelativeLayout lightSwitch;

  @NonNull
  public final AppCompatTextView lightSwitchTv;

  /**
   * This plain View is also exposed as indicatorLightLine.
   */
  @NonNull
  public final View lightSwitchTvIv;

  @NonNull
  public final View lightSwitchTvRl;

  @NonNull
  public final ImageView lightSwitchTvRl2;

  @NonNull
  public final RelativeLayout lightSwitchTvSwitch;

  @NonNull
  public final TextView lightSwitchTvSwitchRl;

  @NonNull
  public final TextView msgPushSwitch;

  @NonNull
  public final TextView nextTextIv;

  @NonNull
  public final TextView nextTextIv2;

  @NonNull
  public final ImageView panoramaUpDownRotateSwitchRl;

  /**
   * panoramaUpDownRotateSwitchRl is an ImageView and panoramaUpDownRotateSwitchTv is the
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout panoramaUpDownRotateSwitchTv;

  @NonNull
  public final TextView recordSettingIv;

  @NonNull
  public final TextView recordSettingRl;

  @NonNull
  public final AppCompatImageView recordSettingTv;

  @NonNull
  public final RelativeLayout recordSettingVlie1;

  /**
   * This RelativeLayout is also exposed as indicatorLightLayout.
   */
  @NonNull
  public final RelativeLayout recordSettingVlie3;

  /**
   * This SwitchCompat is also exposed as indicatorLightSwitch. ringRecodSwitchTv below is a
   * second, separate SwitchCompat.
   */
  @NonNull
  public final SwitchCompat ringRecodSwitchIv;

  @NonNull
  public final RelativeLayout ringRecodSwitchRl;

  @NonNull
  public final SwitchCompat ringRecodSwitchTv;

  @NonNull
  public final AppCompatTextView settingItemCallDetectionTv;

  @NonNull
  public final ImageView settingItemMotionDelaytv;

  @NonNull
  public final RelativeLayout settingItemMotionDetectiontitle;

  @NonNull
  public final View settingItemMotionDetectiontitle2;

  @NonNull
  public final TextView settingItemStorageLocationTvIv;

  @NonNull
  public final TextView settingItemStorageLocationTvRl;

  @NonNull
  public final AppCompatImageView settingMotionTimeSwitchTv1;

  @NonNull
  public final RelativeLayout settingMotionTimeSwitchTv2;

  @NonNull
  public final TextView settingMotionTimeSwitchTv2Iv;

  @NonNull
  public final ImageView settingMotionTimeSwitchTvRl1;

  @NonNull
  public final RelativeLayout settingMotionTimeSwitchTvRl2;

  @NonNull
  public final TextView settingMotionTimeSwitchTvRl3;

  @NonNull
  public final TextView settingMotionTimeSwitchTvRl4;

  @NonNull
  public final TextView settingPushingAiContentSwitchTv;

  /**
   * This field holds a WhiteLightTimeView from the framework library, and the binding only stores
   * the reference without configuring it.
   */
  @NonNull
  public final WhiteLightTimeView whileLightView;

  @NonNull
  public final TextView whileLightView8;

  @NonNull
  public final ImageView whileLightViewIv;

  @NonNull
  public final TextView whileLightViewTime;

  @NonNull
  public final TextView whileLightViewTv;

  @NonNull
  public final RelativeLayout whileLightViewTvRl;

  @NonNull
  public final RelativeLayout whileLightViewTvRl2;

  @NonNull
  public final RelativeLayout whileLightViewTvRl3;

  @NonNull
  public final RelativeLayout whileLightViewTvRl4;

  @NonNull
  public final AppCompatTextView wifiSnTv;

  /** Names DeviceConfigSettingActivity uses: device_switch, infrared_light_mode_layout, operating_light_layout/_switch, line55. */
  public final SwitchCompat deviceSwitch;
  public final RelativeLayout settingItemLayout;
  /**
   * Holds the same object as recordSettingVlie3.
   */
  public final RelativeLayout indicatorLightLayout;
  /**
   * Holds the same object as ringRecodSwitchIv.
   */
  public final SwitchCompat indicatorLightSwitch;
  /**
   * Holds the same object as lightSwitchTvIv.
   */
  public final View indicatorLightLine;

  /**
   * Arguments are matched by position, and many share a type such as RelativeLayout, TextView or
   * SwitchCompat. Reordering or inserting a parameter therefore still compiles while wiring the
   * wrong view into a field. Any change here must be mirrored in every subclass constructor that
   * calls it.
   */
  public DeviceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ackSettingvBtnIv, AppCompatImageView addSettingvBtnIv,
      RelativeLayout addSettingvBtnRl, TextView addSettingvBtnTv, SwitchCompat autodetectionCloseSwitch,
      RelativeLayout autodetectionCloseSwitchRl, SwitchCompat autodetectionSwitch,
      ImageView autodetectionSwitchIv, RelativeLayout autodetectionSwitchRl,
      AppCompatTextView autodetectionSwitchTv, AppCompatTextView autodetectionTurnoffSwitchTv,
      SeekBar autodetectionTurnoffSwitchTvSb, ImageView btnSettingBatteryIv,
      RelativeLayout btnSettingBatteryRl, TextView btnSettingBatteryTv, TextView btnSettingBatteryTv2,
      TextView btnSettingBatteryTv3, AppCompatTextView btnSettingChooseImgTv,
      RelativeLayout btnSettingChooseImgTvRl, ImageView btnSettingImgCommunityTv,
      PositionSelectBinding btnSettingImgCommunityTv2, TextView btnSettingImgCommunityTv2TvTitle,
      SwitchCompat btnSettingSwitchSwitch, RelativeLayout btnSettingSwitchTvRl,
      ImageView btnSettingTimeIv, TextView btnSettingTimeTv, RelativeLayout btnSettingTimeTvRl,
      SwitchCompat btnSettingTimeTvSwitch, TextView btnSettingTvCallSettingTitle,
      View btnSettingVLine1, SwitchCompat chooseVideoAutoEncodeSwitch,
      RelativeLayout chooseVideoAutoEncodeTvRl, SwitchCompat deviceLocationSwitch,
      AppCompatTextView deviceLocationSwitchTv, ImageView deviceLocationSwitchTvIv,
      RelativeLayout deviceLocationSwitchTvLocationPointTv, AppCompatTextView deviceLocationSwitchTvRl,
      RelativeLayout deviceTimeZoneRl, AppCompatTextView doublePanoramaSwitch,
      SwitchCompat doublePanoramaSwitchRl, AppCompatImageView deviceZoneListSwitch,
      AppCompatImageView deviceZoneListTv, RelativeLayout deviceZoneSwitchVLine2, AppCompatTextView ledSwitch,
      AppCompatImageView ledSwitchRl, RelativeLayout lightSwitch, AppCompatTextView lightSwitchTv,
      View lightSwitchTvIv, View lightSwitchTvRl, ImageView lightSwitchTvRl2,
      RelativeLayout lightSwitchTvSwitch, TextView lightSwitchTvSwitchRl, TextView msgPushSwitch,
      TextView nextTextIv, TextView nextTextIv2,
      ImageView panoramaUpDownRotateSwitchRl, RelativeLayout panoramaUpDownRotateSwitchTv,
      TextView recordSettingIv, TextView recordSettingRl,
      AppCompatImageView recordSettingTv, RelativeLayout recordSettingVlie1, RelativeLayout recordSettingVlie3,
      SwitchCompat ringRecodSwitchIv, RelativeLayout ringRecodSwitchRl, SwitchCompat ringRecodSwitchTv,
      AppCompatTextView settingItemCallDetectionTv, ImageView settingItemMotionDelaytv,
      RelativeLayout settingItemMotionDetectiontitle, View settingItemMotionDetectiontitle2,
      TextView settingItemStorageLocationTvIv, TextView settingItemStorageLocationTvRl,
      AppCompatImageView settingMotionTimeSwitchTv1, RelativeLayout settingMotionTimeSwitchTv2,
      TextView settingMotionTimeSwitchTv2Iv, ImageView settingMotionTimeSwitchTvRl1,
      RelativeLayout settingMotionTimeSwitchTvRl2, TextView settingMotionTimeSwitchTvRl3,
      TextView settingMotionTimeSwitchTvRl4, TextView settingPushingAiContentSwitchTv,
      WhiteLightTimeView whileLightView, TextView whileLightView8, ImageView whileLightViewIv,
      TextView whileLightViewTime, TextView whileLightViewTv, RelativeLayout whileLightViewTvRl,
      RelativeLayout whileLightViewTvRl2, RelativeLayout whileLightViewTvRl3,
      RelativeLayout whileLightViewTvRl4, AppCompatTextView wifiSnTv) {
    // _localFieldCount tells ViewDataBinding how many observable slots to allocate for this
    // binding. The component and root are passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    // The aliases are filled from the parameters, not from the fields assigned below, so their
    // position among the assignments does not matter. Each alias and its original refer to one
    // view object, and neither is copied.
    this.deviceSwitch = btnSettingSwitchSwitch;
    this.settingItemLayout = deviceZoneSwitchVLine2;
    this.indicatorLightLayout = recordSettingVlie3;
    this.indicatorLightSwitch = ringRecodSwitchIv;
    this.indicatorLightLine = lightSwitchTvIv;
    // Each remaining parameter is stored unchanged under the field of the same name. Nothing is
    // null-checked here, so the @NonNull annotations depend on what the subclass passes in.
    this.ackSettingvBtnIv = ackSettingvBtnIv;
    this.addSettingvBtnIv = addSettingvBtnIv;
    this.addSettingvBtnRl = addSettingvBtnRl;
    this.addSettingvBtnTv = addSettingvBtnTv;
    this.autodetectionCloseSwitch = autodetectionCloseSwitch;
    this.autodetectionCloseSwitchRl = autodetectionCloseSwitchRl;
    this.autodetectionSwitch = autodetectionSwitch;
    this.autodetectionSwitchIv = autodetectionSwitchIv;
    this.autodetectionSwitchRl = autodetectionSwitchRl;
    this.autodetectionSwitchTv = autodetectionSwitchTv;
    this.autodetectionTurnoffSwitchTv = autodetectionTurnoffSwitchTv;
    this.autodetectionTurnoffSwitchTvSb = autodetectionTurnoffSwitchTvSb;
    this.btnSettingBatteryIv = btnSettingBatteryIv;
    this.btnSettingBatteryRl = btnSettingBatteryRl;
    this.btnSettingBatteryTv = btnSettingBatteryTv;
    this.btnSettingBatteryTv2 = btnSettingBatteryTv2;
    this.btnSettingBatteryTv3 = btnSettingBatteryTv3;
    this.btnSettingChooseImgTv = btnSettingChooseImgTv;
    this.btnSettingChooseImgTvRl = btnSettingChooseImgTvRl;
    this.btnSettingImgCommunityTv = btnSettingImgCommunityTv;
    this.btnSettingImgCommunityTv2 = btnSettingImgCommunityTv2;
    this.btnSettingImgCommunityTv2TvTitle = btnSettingImgCommunityTv2TvTitle;
    this.btnSettingSwitchSwitch = btnSettingSwitchSwitch;
    this.btnSettingSwitchTvRl = btnSettingSwitchTvRl;
    this.btnSettingTimeIv = btnSettingTimeIv;
    this.btnSettingTimeTv = btnSettingTimeTv;
    this.btnSettingTimeTvRl = btnSettingTimeTvRl;
    this.btnSettingTimeTvSwitch = btnSettingTimeTvSwitch;
    this.btnSettingTvCallSettingTitle = btnSettingTvCallSettingTitle;
    this.btnSettingVLine1 = btnSettingVLine1;
    this.chooseVideoAutoEncodeSwitch = chooseVideoAutoEncodeSwitch;
    this.chooseVideoAutoEncodeTvRl = chooseVideoAutoEncodeTvRl;
    this.deviceLocationSwitch = deviceLocationSwitch;
    this.deviceLocationSwitchTv = deviceLocationSwitchTv;
    this.deviceLocationSwitchTvIv = deviceLocationSwitchTvIv;
    this.deviceLocationSwitchTvLocationPointTv = deviceLocationSwitchTvLocationPointTv;
    this.deviceLocationSwitchTvRl = deviceLocationSwitchTvRl;
    this.deviceTimeZoneRl = deviceTimeZoneRl;
    this.doublePanoramaSwitch = doublePanoramaSwitch;
    this.doublePanoramaSwitchRl = doublePanoramaSwitchRl;
    this.deviceZoneListSwitch = deviceZoneListSwitch;
    this.deviceZoneListTv = deviceZoneListTv;
    this.deviceZoneSwitchVLine2 = deviceZoneSwitchVLine2;
    this.ledSwitch = ledSwitch;
    this.ledSwitchRl = ledSwitchRl;
    this.lightSwitch = lightSwitch;
    this.lightSwitchTv = lightSwitchTv;
    this.lightSwitchTvIv = lightSwitchTvIv;
    this.lightSwitchTvRl = lightSwitchTvRl;
    this.lightSwitchTvRl2 = lightSwitchTvRl2;
    this.lightSwitchTvSwitch = lightSwitchTvSwitch;
    this.lightSwitchTvSwitchRl = lightSwitchTvSwitchRl;
    this.msgPushSwitch = msgPushSwitch;
    this.nextTextIv = nextTextIv;
    this.nextTextIv2 = nextTextIv2;
    this.panoramaUpDownRotateSwitchRl = panoramaUpDownRotateSwitchRl;
    this.panoramaUpDownRotateSwitchTv = panoramaUpDownRotateSwitchTv;
    this.recordSettingIv = recordSettingIv;
    this.recordSettingRl = recordSettingRl;
    this.recordSettingTv = recordSettingTv;
    this.recordSettingVlie1 = recordSettingVlie1;
    this.recordSettingVlie3 = recordSettingVlie3;
    this.ringRecodSwitchIv = ringRecodSwitchIv;
    this.ringRecodSwitchRl = ringRecodSwitchRl;
    this.ringRecodSwitchTv = ringRecodSwitchTv;
    this.settingItemCallDetectionTv = settingItemCallDetectionTv;
    this.settingItemMotionDelaytv = settingItemMotionDelaytv;
    this.settingItemMotionDetectiontitle = settingItemMotionDetectiontitle;
    this.settingItemMotionDetectiontitle2 = settingItemMotionDetectiontitle2;
    this.settingItemStorageLocationTvIv = settingItemStorageLocationTvIv;
    this.settingItemStorageLocationTvRl = settingItemStorageLocationTvRl;
    this.settingMotionTimeSwitchTv1 = settingMotionTimeSwitchTv1;
    this.settingMotionTimeSwitchTv2 = settingMotionTimeSwitchTv2;
    this.settingMotionTimeSwitchTv2Iv = settingMotionTimeSwitchTv2Iv;
    this.settingMotionTimeSwitchTvRl1 = settingMotionTimeSwitchTvRl1;
    this.settingMotionTimeSwitchTvRl2 = settingMotionTimeSwitchTvRl2;
    this.settingMotionTimeSwitchTvRl3 = settingMotionTimeSwitchTvRl3;
    this.settingMotionTimeSwitchTvRl4 = settingMotionTimeSwitchTvRl4;
    this.settingPushingAiContentSwitchTv = settingPushingAiContentSwitchTv;
    this.whileLightView = whileLightView;
    this.whileLightView8 = whileLightView8;
    this.whileLightViewIv = whileLightViewIv;
    this.whileLightViewTime = whileLightViewTime;
    this.whileLightViewTv = whileLightViewTv;
    this.whileLightViewTvRl = whileLightViewTvRl;
    this.whileLightViewTvRl2 = whileLightViewTvRl2;
    this.whileLightViewTvRl3 = whileLightViewTvRl3;
    this.whileLightViewTvRl4 = whileLightViewTvRl4;
    this.wifiSnTv = wifiSnTv;
  }
}
