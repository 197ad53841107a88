/*
 * Abstract data binding that only stores final references to the views of one control layout:
 * check boxes, two RockerView controls, many ImageView buttons, text views, container layouts,
 * plain View dividers and a mask. It also holds a nested BatteryStatusBinding. It declares no
 * variables and no binding logic; everything arrives through the single constructor and is
 * assigned once.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding.BatteryStatusBinding;

import com.torrelia.hubiotmodule.view.RockerView;

/**
 * ViewDataBinding's abstract methods, such as executeBindings, hasPendingBindings, invalidateAll,
 * onFieldChange and setVariable, are not implemented here. A concrete subclass must supply them.
 */
public abstract class PtzControlBinding extends ViewDataBinding {
  /**
   * This field, screenCheckbox and talkCheckbox are CheckBox instances, so each carries a checked
   * state as well as receiving clicks.
   */
  @NonNull
  public final CheckBox alarmOpenCheckbox;

  @NonNull
  public final LinearLayout bottomCenterLayout;

  @NonNull
  public final AppCompatImageView centerImage;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView cruiseText;

  @NonNull
  public final ImageView cruiseImage;

  @NonNull
  public final ImageView focusImage;

  @NonNull
  public final RelativeLayout fullBottomLayout;

  @NonNull
  public final TextView handUpText;

  @NonNull
  public final ImageView handUpImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView pauseImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * rockerLeft and rockerRight are both RockerView, a class from the hubiotmodule package, and
   * they are kept as two separate references.
   */
  @NonNull
  public final RockerView rockerLeft;

  @NonNull
  public final RelativeLayout rockerLeftLayout;

  @NonNull
  public final ImageView rocketImage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ImageView speedAddImage;

  @NonNull
  public final ImageView speedImage;

  @NonNull
  public final ImageView speedSetImage;

  @NonNull
  public final ImageView speedSubImage;

  @NonNull
  public final RockerView rockerRight;

  @NonNull
  public final RelativeLayout rockerRightLayout;

  @NonNull
  public final RelativeLayout sixFullBottomLayout;

  @NonNull
  public final AppCompatImageView sixFullLeftImage;

  @NonNull
  public final AppCompatTextView sixFullTitleText;

  @NonNull
  public final AppCompatImageView sixFullRightImage;

  /**
   * vmTopLayout is a nested binding, not a View. Its views are reached through that binding's own
   * fields, and its root view through its getRoot.
   */
  @NonNull
  public final BatteryStatusBinding vmTopLayout;

  @NonNull
  public final LinearLayout presetLayout;

  @NonNull
  public final ImageView wipersImage;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final ImageView zoomAmplificationImage;

  @NonNull
  public final ImageView zoomReduceImage;

  @NonNull
  public final CheckBox screenCheckbox;

  @NonNull
  public final CheckBox talkCheckbox;

  /**
   * topDivider, bottomDivider and maskView are typed as plain View, so anything beyond View
   * methods needs a cast.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * This field is a LinearLayoutCompat, unlike the plain LinearLayout fields such as presetLayout
   * and sixPresetRightLayout.
   */
  @NonNull
  public final LinearLayoutCompat sixPresetLayout;

  @NonNull
  public final ConstraintLayout sixFullRightLayout;

  @NonNull
  public final RelativeLayout sixFullLeftLayout;

  @NonNull
  public final LinearLayout sixPresetRightLayout;

  @NonNull
  public final ImageView videoOpenImage;

  @NonNull
  public final View maskView;

  /**
   * The arguments are positional, and sixteen of them are ImageView, so swapping two same-typed
   * arguments compiles but binds the wrong views. The order must match the concrete subclass's
   * call.
   */
  public PtzControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox alarmOpenCheckbox, LinearLayout bottomCenterLayout, AppCompatImageView centerImage,
      TextView centerText, TextView cruiseText, ImageView cruiseImage, ImageView focusImage,
      RelativeLayout fullBottomLayout, TextView handUpText, ImageView handUpImage,
      ImageView leftImage, ImageView pauseImage, ImageView rightImage, RockerView rockerLeft,
      RelativeLayout rockerLeftLayout, ImageView rocketImage, TextView leftText,
      LinearLayout indicatorLayout, ImageView speedAddImage, ImageView speedImage,
      ImageView speedSetImage, ImageView speedSubImage, RockerView rockerRight,
      RelativeLayout rockerRightLayout, RelativeLayout sixFullBottomLayout,
      AppCompatImageView sixFullLeftImage, AppCompatTextView sixFullTitleText,
      AppCompatImageView sixFullRightImage, BatteryStatusBinding vmTopLayout,
      LinearLayout presetLayout, ImageView wipersImage, ImageView lightImage,
      ImageView zoomAmplificationImage, ImageView zoomReduceImage, CheckBox screenCheckbox,
      CheckBox talkCheckbox, View topDivider, View bottomDivider,
      LinearLayoutCompat sixPresetLayout, ConstraintLayout sixFullRightLayout,
      RelativeLayout sixFullLeftLayout, LinearLayout sixPresetRightLayout,
      ImageView videoOpenImage, View maskView) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its table of observed local
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    // The views are stored without null checks, so the @NonNull annotations hold only if the
    // caller passes non-null views.
    this.alarmOpenCheckbox = alarmOpenCheckbox;
    this.bottomCenterLayout = bottomCenterLayout;
    this.centerImage = centerImage;
    this.centerText = centerText;
    this.cruiseText = cruiseText;
    this.cruiseImage = cruiseImage;
    this.focusImage = focusImage;
    this.fullBottomLayout = fullBottomLayout;
    this.handUpText = handUpText;
    this.handUpImage = handUpImage;
    this.leftImage = leftImage;
    this.pauseImage = pauseImage;
    this.rightImage = rightImage;
    this.rockerLeft = rockerLeft;
    this.rockerLeftLayout = rockerLeftLayout;
    this.rocketImage = rocketImage;
    this.leftText = leftText;
    this.indicatorLayout = indicatorLayout;
    this.speedAddImage = speedAddImage;
    this.speedImage = speedImage;
    this.speedSetImage = speedSetImage;
    this.speedSubImage = speedSubImage;
    this.rockerRight = rockerRight;
    this.rockerRightLayout = rockerRightLayout;
    this.sixFullBottomLayout = sixFullBottomLayout;
    this.sixFullLeftImage = sixFullLeftImage;
    this.sixFullTitleText = sixFullTitleText;
    this.sixFullRightImage = sixFullRightImage;
    this.vmTopLayout = vmTopLayout;
    this.presetLayout = presetLayout;
    this.wipersImage = wipersImage;
    this.lightImage = lightImage;
    this.zoomAmplificationImage = zoomAmplificationImage;
    this.zoomReduceImage = zoomReduceImage;
    this.screenCheckbox = screenCheckbox;
    this.talkCheckbox = talkCheckbox;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.sixPresetLayout = sixPresetLayout;
    this.sixFullRightLayout = sixFullRightLayout;
    this.sixFullLeftLayout = sixFullLeftLayout;
    this.sixPresetRightLayout = sixPresetRightLayout;
    this.videoOpenImage = videoOpenImage;
    this.maskView = maskView;
  }
}
