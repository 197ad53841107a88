/*
 * Holds typed references to the views of a form-style layout, among them text views, layout
 * containers, guidelines, a check box, a switch and two buttons, plus a field for an activity
 * variable. The class is abstract: a concrete subclass finds the views, passes them into the
 * constructor in the declared order, and implements setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceConfigBinding extends ViewDataBinding {
  /**
   * Starts null; nothing in this class assigns it.
   */
  public com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedNewDeviceConfigActivity mActivity;
  // views
  public final AppCompatTextView titleText;

  public final RelativeLayout headerLayout;

  public final AppCompatTextView subtitleText;

  public final TextView statusText;

  public final ConstraintLayout formLayout;

  /**
   * Guideline views draw nothing; they only position siblings inside their ConstraintLayout, so
   * this reference matters mainly for moving those positions at runtime.
   */
  public final Guideline formGuideline;

  public final CheckBox agreeCheckBox;

  public final AppCompatTextView agreeText;

  public final ConstraintLayout wifiLayout;

  public final ConstraintLayout ssidLayout;

  public final ConstraintLayout passwordLayout;

  public final ConstraintLayout securityLayout;

  public final ScrollView scrollContainer;

  public final AppCompatTextView hintText;

  public final Guideline bottomGuideline;

  public final AppCompatButton nextButton;

  public final ImageView logoImage;

  public final LinearLayoutCompat optionsLayout;

  public final AppCompatTextView optionLabel;

  public final RelativeLayout switchLayout;

  /**
   * SwitchCompat keeps its own checked state; this class only stores the reference and never reads
   * or writes that state.
   */
  public final SwitchCompat switchCompat;

  public final LinearLayoutCompat switchOptionsLayout;

  public final AppCompatImageView optionIcon;

  public final RelativeLayout bottomLayout;

  public final AppCompatButton skipButton;

  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final Guideline topGuideline;

  public final AppCompatTextView footerText;

  public final Guideline footerGuideline;

  public final AppCompatTextView footerLabel;

  /**
   * Many parameters share a type, such as the AppCompatTextView and Guideline ones, so a caller
   * that passes views in the wrong order still compiles and silently swaps fields; the argument
   * order must match this list.
   */
  public DeviceConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, RelativeLayout headerLayout, AppCompatTextView subtitleText,
      TextView statusText, ConstraintLayout formLayout, Guideline formGuideline,
      CheckBox agreeCheckBox, AppCompatTextView agreeText, ConstraintLayout wifiLayout,
      ConstraintLayout ssidLayout, ConstraintLayout passwordLayout,
      ConstraintLayout securityLayout, ScrollView scrollContainer, AppCompatTextView hintText,
      Guideline bottomGuideline, AppCompatButton nextButton, ImageView logoImage,
      LinearLayoutCompat optionsLayout, AppCompatTextView optionLabel, RelativeLayout switchLayout,
      SwitchCompat switchCompat, LinearLayoutCompat switchOptionsLayout,
      AppCompatImageView optionIcon, RelativeLayout bottomLayout, AppCompatButton skipButton,
      Guideline leftGuideline, Guideline rightGuideline, Guideline topGuideline,
      AppCompatTextView footerText, Guideline footerGuideline, AppCompatTextView footerLabel) {
    // Forwards the local field count to ViewDataBinding before any view field is set; each final
    // field is then assigned exactly once from its argument, and a null argument is stored as-is.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.formLayout = formLayout;
    this.formGuideline = formGuideline;
    this.agreeCheckBox = agreeCheckBox;
    this.agreeText = agreeText;
    this.wifiLayout = wifiLayout;
    this.ssidLayout = ssidLayout;
    this.passwordLayout = passwordLayout;
    this.securityLayout = securityLayout;
    this.scrollContainer = scrollContainer;
    this.hintText = hintText;
    this.bottomGuideline = bottomGuideline;
    this.nextButton = nextButton;
    this.logoImage = logoImage;
    this.optionsLayout = optionsLayout;
    this.optionLabel = optionLabel;
    this.switchLayout = switchLayout;
    this.switchCompat = switchCompat;
    this.switchOptionsLayout = switchOptionsLayout;
    this.optionIcon = optionIcon;
    this.bottomLayout = bottomLayout;
    this.skipButton = skipButton;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
    this.footerText = footerText;
    this.footerGuideline = footerGuideline;
    this.footerLabel = footerLabel;
  }

  /**
   * Abstract, so each concrete binding decides how the activity variable is stored and bound.
   */
  public abstract void setActivity(com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedNewDeviceConfigActivity activity);
}
