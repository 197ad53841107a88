/*
 * Holds typed references to every widget of a device configuration layout and passes the root to
 * the data binding base class. Callers can reach each view directly through a final field. A
 * concrete subclass must implement setActivity, which supplies the layout's activity variable.
 * This class fixes only the field set and that abstract setter. It contains no binding logic of
 * its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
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

/**
 * Abstract, so instances exist only through a subclass that resolves each view and hands it to the
 * constructor below.
 */
public abstract class AddedDeviceConfigBinding4 extends ViewDataBinding {
  public final AppCompatTextView nameTv;

  public final RelativeLayout nameRow;

  public final AppCompatTextView valueTv;

  public final View line1;

  public final AppCompatTextView infoTv;

  public final View line2;

  public final ImageView iconIv;

  public final View line3;

  public final AppCompatTextView arrowTv;

  public final RelativeLayout infoRow;

  public final SwitchCompat alarmSwitch;

  public final RadioButton radioButton;

  public final SwitchCompat pushSwitch;

  public final AppCompatButton saveBtn;

  public final AppCompatButton cancelBtn;

  public final UnderlineTextView underlineTv;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView tipTv;

  public final AppCompatTextView hintTv;

  public final AppCompatTextView statusTv;

  public final AppCompatImageView arrowIv;

  public final AppCompatTextView footerTv;

  public final AppCompatTextView footerValueTv;

  public final AppCompatTextView footerExtraTv;

  /**
   * Starts null and is not final; nothing in this class assigns it, so any code reading it must
   * allow for null.
   */
  public AddedDeviceConfigActivity mActivity;

  /**
   * Sends the binding component, root and observed-field count to the base, then stores each
   * widget in the field of the same name. Many parameters share a type, such as thirteen
   * AppCompatTextViews and three plain Views. A caller that swaps two of them still compiles but
   * wires the wrong widget, so argument order must match this list exactly.
   */
  public AddedDeviceConfigBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameTv, RelativeLayout nameRow, AppCompatTextView valueTv, View line1,
      AppCompatTextView infoTv, View line2, ImageView iconIv, View line3,
      AppCompatTextView arrowTv, RelativeLayout infoRow, SwitchCompat alarmSwitch,
      RadioButton radioButton, SwitchCompat pushSwitch, AppCompatButton saveBtn,
      AppCompatButton cancelBtn, UnderlineTextView underlineTv, ConstraintLayout rootLayout,
      AppCompatTextView tipTv, AppCompatTextView hintTv, AppCompatTextView statusTv,
      AppCompatImageView arrowIv, AppCompatTextView footerTv, AppCompatTextView footerValueTv,
      AppCompatTextView footerExtraTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
    this.nameRow = nameRow;
    this.valueTv = valueTv;
    this.line1 = line1;
    this.infoTv = infoTv;
    this.line2 = line2;
    this.iconIv = iconIv;
    this.line3 = line3;
    this.arrowTv = arrowTv;
    this.infoRow = infoRow;
    this.alarmSwitch = alarmSwitch;
    this.radioButton = radioButton;
    this.pushSwitch = pushSwitch;
    this.saveBtn = saveBtn;
    this.cancelBtn = cancelBtn;
    this.underlineTv = underlineTv;
    this.rootLayout = rootLayout;
    this.tipTv = tipTv;
    this.hintTv = hintTv;
    this.statusTv = statusTv;
    this.arrowIv = arrowIv;
    this.footerTv = footerTv;
    this.footerValueTv = footerValueTv;
    this.footerExtraTv = footerExtraTv;
  }

  /**
   * Receives the screen's activity as the layout variable; how it is stored and when views are
   * rebound is left to the subclass.
   */
  public abstract void setActivity(AddedDeviceConfigActivity activity);
}
