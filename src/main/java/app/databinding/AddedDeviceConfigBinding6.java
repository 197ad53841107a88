/*
 * Holds typed references to the views of a device configuration screen, so callers reach them as
 * fields instead of looking them up by id. A concrete subclass passes the views in the
 * constructor's parameter order. That subclass also implements setActivity, the only route this
 * abstract type offers for handing over an AddedDeviceConfigActivity. Every view field is final
 * and assigned once in the constructor, so which view a field refers to never changes afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity;
import com.torrelia.hubiotmodule.view.UnderlineTextView;

public abstract class AddedDeviceConfigBinding6 extends ViewDataBinding {
	/**
	 * The constructor never assigns this, so it stays null until something sets it, and readers
	 * must check for null first.
	 */
	@Nullable
	public AddedDeviceConfigActivity mActivity;

	/**
	 * Parameters are matched to fields purely by position, so passing views in a different order
	 * stores them under the wrong names. Same-typed neighbours such as the AppCompatTextView runs
	 * would still compile. The first three arguments go straight to ViewDataBinding.
	 */
	public AddedDeviceConfigBinding6(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView alertPlanPoint, RelativeLayout nameLayout, AppCompatTextView nameValue, UnderlineTextView outsidePower, View px145, AppCompatTextView px25, View px281, View px345, View px5, AppCompatTextView powerSupply, RelativeLayout simCardChargingTip, SwitchCompat switchCompat, RadioButton twoAntennas, ConstraintLayout wifiBringConsumerParent, AppCompatTextView wifiBringConsumerText1, AppCompatTextView wifiBringConsumerText2, AppCompatTextView wifiBringConsumerText3, SwitchCompat wrongAlarmSwitchCompat, AppCompatTextView wrongAlarmText, AppCompatImageView xx249, AppCompatButton xx267, AppCompatTextView xx301, AppCompatTextView xx365, AppCompatTextView xx429, AppCompatButton yy321
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.alertPlanPoint = alertPlanPoint;
		this.nameLayout = nameLayout;
		this.nameValue = nameValue;
		this.outsidePower = outsidePower;
		this.px145 = px145;
		this.px25 = px25;
		this.px281 = px281;
		this.px345 = px345;
		this.px5 = px5;
		this.powerSupply = powerSupply;
		this.simCardChargingTip = simCardChargingTip;
		this.switchCompat = switchCompat;
		this.twoAntennas = twoAntennas;
		this.wifiBringConsumerParent = wifiBringConsumerParent;
		this.wifiBringConsumerText1 = wifiBringConsumerText1;
		this.wifiBringConsumerText2 = wifiBringConsumerText2;
		this.wifiBringConsumerText3 = wifiBringConsumerText3;
		this.wrongAlarmSwitchCompat = wrongAlarmSwitchCompat;
		this.wrongAlarmText = wrongAlarmText;
		this.xx249 = xx249;
		this.xx267 = xx267;
		this.xx301 = xx301;
		this.xx365 = xx365;
		this.xx429 = xx429;
		this.yy321 = yy321;
	}

	/**
	 * Declared abstract so each implementation supplies its own handling of the activity; the
	 * annotation allows null to be passed.
	 */
	public abstract void setActivity(@Nullable AddedDeviceConfigActivity Activity);

	@NonNull
	public final AppCompatTextView alertPlanPoint;
	@NonNull
	public final RelativeLayout nameLayout;
	@NonNull
	public final AppCompatTextView nameValue;
	@NonNull
	public final UnderlineTextView outsidePower;
	/**
	 * px145, px281, px345 and px5 are typed as plain View, so only View-level calls such as
	 * visibility work on them without a cast.
	 */
	@NonNull
	public final View px145;
	@NonNull
	public final AppCompatTextView px25;
	@NonNull
	public final View px281;
	@NonNull
	public final View px345;
	@NonNull
	public final View px5;
	@NonNull
	public final AppCompatTextView powerSupply;
	@NonNull
	public final RelativeLayout simCardChargingTip;
	@NonNull
	public final SwitchCompat switchCompat;
	@NonNull
	public final RadioButton twoAntennas;
	@NonNull
	public final ConstraintLayout wifiBringConsumerParent;
	@NonNull
	public final AppCompatTextView wifiBringConsumerText1;
	@NonNull
	public final AppCompatTextView wifiBringConsumerText2;
	@NonNull
	public final AppCompatTextView wifiBringConsumerText3;
	@NonNull
	public final SwitchCompat wrongAlarmSwitchCompat;
	@NonNull
	public final AppCompatTextView wrongAlarmText;
	@NonNull
	public final AppCompatImageView xx249;
	@NonNull
	public final AppCompatButton xx267;
	@NonNull
	public final AppCompatTextView xx301;
	@NonNull
	public final AppCompatTextView xx365;
	@NonNull
	public final AppCompatTextView xx429;
	@NonNull
	public final AppCompatButton yy321;
}
