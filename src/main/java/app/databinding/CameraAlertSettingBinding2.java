/*
 * Abstract holder for the camera alert settings screen. It stores typed references to the screen's
 * switches, labels and row containers, handed in by a subclass in constructor order. It also holds
 * a CameraAlertSettingActivity supplied through setActivity. aiAlarmRoot is not a separate view
 * but a second name for the tthyMessageStatus3 switch, so both fields point at one object.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity;

public abstract class CameraAlertSettingBinding2 extends ViewDataBinding {
	/**
	 * The constructor never assigns this, so it stays null until something sets it.
	 */
	@Nullable
	public CameraAlertSettingActivity mActivity;

	/**
	 * Views are matched to fields by position only. Many neighbouring parameters share a type (the
	 * SwitchCompat, RelativeLayout and AppCompatTextView groups), so a swapped argument still
	 * compiles but binds the wrong view.
	 */
	public CameraAlertSettingBinding2(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlAlertSetting, SwitchCompat startAiMotionTracking, AppCompatTextView switchText1, AppCompatTextView switchText2, RelativeLayout tthyMessageStatus2Parent, SwitchCompat tthyMessageStatus3, AppCompatTextView tthyMessageStatus3Text, RelativeLayout tthyMessageStatusParent, SwitchCompat tthyMessageStatusSwitchCompat, AppCompatTextView tthyMessageStatusText, RelativeLayout tthyMessageStatusParent1, SwitchCompat tthyMessageStatusSwitchCompat1, View tthyMessageStatusView1, RelativeLayout tthyMessageStatusParent2, SwitchCompat tthyMessageStatusSwitchCompat2, AppCompatTextView tthyMessageStatusText1, RelativeLayout tthyMessageStatusParent21, SwitchCompat tthyMessageStatusSwitchCompat21, AppCompatTextView tthyMessageStatusText2, ConstraintLayout utilityTitle
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rlAlertSetting = rlAlertSetting;
		this.startAiMotionTracking = startAiMotionTracking;
		this.switchText1 = switchText1;
		this.switchText2 = switchText2;
		this.tthyMessageStatus2Parent = tthyMessageStatus2Parent;
		this.tthyMessageStatus3 = tthyMessageStatus3;
		this.tthyMessageStatus3Text = tthyMessageStatus3Text;
		this.tthyMessageStatusParent = tthyMessageStatusParent;
		this.tthyMessageStatusSwitchCompat = tthyMessageStatusSwitchCompat;
		this.tthyMessageStatusText = tthyMessageStatusText;
		this.tthyMessageStatusParent1 = tthyMessageStatusParent1;
		this.tthyMessageStatusSwitchCompat1 = tthyMessageStatusSwitchCompat1;
		this.tthyMessageStatusView1 = tthyMessageStatusView1;
		this.tthyMessageStatusParent2 = tthyMessageStatusParent2;
		this.tthyMessageStatusSwitchCompat2 = tthyMessageStatusSwitchCompat2;
		this.tthyMessageStatusText1 = tthyMessageStatusText1;
		this.tthyMessageStatusParent21 = tthyMessageStatusParent21;
		this.tthyMessageStatusSwitchCompat21 = tthyMessageStatusSwitchCompat21;
		this.tthyMessageStatusText2 = tthyMessageStatusText2;
		this.utilityTitle = utilityTitle;
		// Assigned from the same argument as tthyMessageStatus3, so changes made through either
		// field affect one switch. Any change to how tthyMessageStatus3 is passed also changes
		// this field.
		this.aiAlarmRoot = tthyMessageStatus3;
	}

	/** The AI face alarm switch (faceset_identify_switch), under the name the alarm setting dialogs use. */
	@NonNull
	public final SwitchCompat aiAlarmRoot;

	/**
	 * Abstract here; the annotation permits a null activity.
	 */
	public abstract void setActivity(@Nullable CameraAlertSettingActivity Activity);

	@NonNull
	public final RelativeLayout rlAlertSetting;
	@NonNull
	public final SwitchCompat startAiMotionTracking;
	@NonNull
	public final AppCompatTextView switchText1;
	@NonNull
	public final AppCompatTextView switchText2;
	@NonNull
	public final RelativeLayout tthyMessageStatus2Parent;
	@NonNull
	public final SwitchCompat tthyMessageStatus3;
	@NonNull
	public final AppCompatTextView tthyMessageStatus3Text;
	@NonNull
	public final RelativeLayout tthyMessageStatusParent;
	@NonNull
	public final SwitchCompat tthyMessageStatusSwitchCompat;
	@NonNull
	public final AppCompatTextView tthyMessageStatusText;
	@NonNull
	public final RelativeLayout tthyMessageStatusParent1;
	@NonNull
	public final SwitchCompat tthyMessageStatusSwitchCompat1;
	/**
	 * The only plain View among the message status views, so only View methods apply to it without
	 * a cast.
	 */
	@NonNull
	public final View tthyMessageStatusView1;
	@NonNull
	public final RelativeLayout tthyMessageStatusParent2;
	@NonNull
	public final SwitchCompat tthyMessageStatusSwitchCompat2;
	@NonNull
	public final AppCompatTextView tthyMessageStatusText1;
	@NonNull
	public final RelativeLayout tthyMessageStatusParent21;
	@NonNull
	public final SwitchCompat tthyMessageStatusSwitchCompat21;
	@NonNull
	public final AppCompatTextView tthyMessageStatusText2;
	@NonNull
	public final ConstraintLayout utilityTitle;
}
