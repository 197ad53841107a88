/*
 * Declares the views of the device-configuration layout as final fields, plus the activity
 * variable, for data-binding subclasses. The constructor passes the binding component, root and
 * local field count to ViewDataBinding, then stores each view reference as given. Subclasses
 * supply the views in the parameter order declared here and implement setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity;
import com.torrelia.hubiotmodule.view.UnderlineTextView;

public abstract class AddedDeviceConfigBindingBase extends ViewDataBinding {
  public final AppCompatTextView alarmTimePromptTv;

  public final RelativeLayout bgLayout;

  public final androidx.appcompat.widget.AppCompatTextView detectLabelTv;

  public final com.torrelia.hubiotmodule.view.UnderlineTextView promptUnderlineTv;

  /**
   * backgroundView and the three dividers are typed only as View, so anything beyond View methods
   * needs a cast.
   */
  public final View backgroundView;

  public final androidx.appcompat.widget.AppCompatTextView promptTv;

  public final android.view.View divider2;

  public final android.view.View divider3;

  public final android.view.View divider4;

  public final androidx.appcompat.widget.AppCompatTextView instructionsTv;

  public final RelativeLayout motionDetectLayout;

  public final androidx.appcompat.widget.SwitchCompat motionDetectSwitch;

  public final android.widget.RadioButton radioButton;

  public final androidx.constraintlayout.widget.ConstraintLayout openCloudLookbackCl;

  public final androidx.appcompat.widget.AppCompatTextView lookbackPrompt1Tv;

  public final androidx.appcompat.widget.AppCompatTextView lookbackPrompt2Tv;

  public final androidx.appcompat.widget.SwitchCompat switchCompat;

  public final AppCompatTextView lookbackTv;

  public final androidx.appcompat.widget.AppCompatImageView rightArrowIv;

  public final androidx.appcompat.widget.AppCompatButton button1;

  public final androidx.appcompat.widget.AppCompatTextView storageTypeTv;

  public final androidx.appcompat.widget.AppCompatTextView timeTv;

  public final androidx.appcompat.widget.AppCompatTextView weekTv;

  public final androidx.appcompat.widget.AppCompatButton button2;

  /**
   * The constructor does not set this, so it stays null until assigned; setActivity is the
   * declared way to assign it.
   */
  public AddedDeviceConfigActivity mActivity;

  /**
   * View arguments are stored without null checks. _localFieldCount sizes ViewDataBinding's table
   * of observed fields, so a subclass with no observable variables passes 0. Several parameters
   * share a type (for example, seven AppCompatTextView), so a swapped pair still compiles but
   * stores the wrong view in a field.
   */
  public AddedDeviceConfigBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView alarmTimePromptTv,
      RelativeLayout bgLayout, AppCompatTextView detectLabelTv,
      UnderlineTextView promptUnderlineTv, View backgroundView, AppCompatTextView promptTv,
      View divider2, View divider3, View divider4,
      AppCompatTextView instructionsTv, RelativeLayout motionDetectLayout,
      SwitchCompat motionDetectSwitch, RadioButton radioButton,
      ConstraintLayout openCloudLookbackCl,
      AppCompatTextView lookbackPrompt1Tv, AppCompatTextView lookbackPrompt2Tv,
      SwitchCompat switchCompat, AppCompatTextView lookbackTv, AppCompatImageView rightArrowIv,
      AppCompatButton button1, AppCompatTextView storageTypeTv,
      AppCompatTextView timeTv, AppCompatTextView weekTv,
      AppCompatButton button2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmTimePromptTv = alarmTimePromptTv;
    this.bgLayout = bgLayout;
    this.detectLabelTv = detectLabelTv;
    this.promptUnderlineTv = promptUnderlineTv;
    this.backgroundView = backgroundView;
    this.promptTv = promptTv;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.instructionsTv = instructionsTv;
    this.motionDetectLayout = motionDetectLayout;
    this.motionDetectSwitch = motionDetectSwitch;
    this.radioButton = radioButton;
    this.openCloudLookbackCl = openCloudLookbackCl;
    this.lookbackPrompt1Tv = lookbackPrompt1Tv;
    this.lookbackPrompt2Tv = lookbackPrompt2Tv;
    this.switchCompat = switchCompat;
    this.lookbackTv = lookbackTv;
    this.rightArrowIv = rightArrowIv;
    this.button1 = button1;
    this.storageTypeTv = storageTypeTv;
    this.timeTv = timeTv;
    this.weekTv = weekTv;
    this.button2 = button2;
  }

  /**
   * Declares no behavior of its own; each subclass decides whether storing the activity marks
   * bindings dirty or requests a rebind.
   */
  public abstract void setActivity(AddedDeviceConfigActivity Activity);
}
