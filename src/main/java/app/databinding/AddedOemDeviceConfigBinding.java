/*
 * Declares the view references and activity variable for an OEM device configuration screen, and
 * leaves the handling of the activity to a subclass through setActivity. The constructor passes
 * three base arguments to ViewDataBinding and stores 24 views in final fields, so these references
 * cannot change for the life of the binding. A subclass supplies the views in constructor
 * parameter order, which differs from field order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedOemDeviceConfigActivity;

public abstract class AddedOemDeviceConfigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionTv;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout layout4;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final LinearLayoutCompat optionLayout;

  @NonNull
  public final AppCompatTextView optionTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final RelativeLayout switchLayout;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final AppCompatTextView summaryTv;

  @NonNull
  public final RelativeLayout tipLayout;

  @NonNull
  public final AppCompatTextView tipTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final RelativeLayout wifiLayout;

  @NonNull
  public final SwitchCompat wifiSwitch;

  /**
   * Starts null and, unlike the view fields, can be reassigned after construction, so any code
   * that reads it must allow for null.
   */
  public AddedOemDeviceConfigActivity mActivity;

  /**
   * Parameters are not in field order: nameTv comes third and wifiSwitch before arrowIv. Six are
   * AppCompatTextView, four RelativeLayout, four ConstraintLayout and two SwitchCompat, so
   * arguments swapped within a type compile yet bind the wrong views.
   */
  public AddedOemDeviceConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionTv, RelativeLayout backLayout, AppCompatTextView nameTv,
      TextView hintTv, ConstraintLayout layout1, ConstraintLayout layout2,
      ConstraintLayout layout3, ConstraintLayout layout4, ScrollView scrollView,
      AppCompatTextView optionTv, AppCompatButton confirmButton, ImageView iconIv,
      LinearLayoutCompat bottomLayout, AppCompatTextView summaryTv, RelativeLayout switchLayout,
      SwitchCompat switchCompat, LinearLayoutCompat optionLayout, RelativeLayout tipLayout,
      SwitchCompat wifiSwitch, AppCompatImageView arrowIv, RelativeLayout wifiLayout,
      AppCompatButton saveButton, AppCompatTextView tipTv, AppCompatTextView titleTv) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTv = actionTv;
    this.backLayout = backLayout;
    this.bottomLayout = bottomLayout;
    this.confirmButton = confirmButton;
    this.hintTv = hintTv;
    this.iconIv = iconIv;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.nameTv = nameTv;
    this.optionLayout = optionLayout;
    this.optionTv = optionTv;
    this.scrollView = scrollView;
    this.saveButton = saveButton;
    this.arrowIv = arrowIv;
    this.switchLayout = switchLayout;
    this.switchCompat = switchCompat;
    this.summaryTv = summaryTv;
    this.tipLayout = tipLayout;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
    this.wifiLayout = wifiLayout;
    this.wifiSwitch = wifiSwitch;
  }

  /**
   * Implementations receive an activity that may be null, as the annotation marks.
   */
  public abstract void setActivity(@Nullable AddedOemDeviceConfigActivity activity);

}
