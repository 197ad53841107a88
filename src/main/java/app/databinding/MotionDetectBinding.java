/*
 * Concrete binding whose twenty-six views carry no variables, no observed fields and no data
 * expressions. The constructor runs mapBindings over twenty-seven slots and passes slots 1 to 26
 * to SettingsBinding with matching casts. It keeps slot 0 as the root ScrollView and then marks
 * itself dirty. executeBindings only clears that flag, so nothing here writes to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class MotionDetectBinding extends SettingsBinding  {
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;

	static {
		// Each id is paired with a fixed slot index. Changing an index without changing the
		// matching cast in the constructor would hand SettingsBinding the wrong view.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.motion_layout,1);
		sViewsWithIds.put(R.id.motion_item_text,2);
		sViewsWithIds.put(R.id.motion_switch,3);
		sViewsWithIds.put(R.id.filter_humanoid_layout,4);
		sViewsWithIds.put(R.id.filter_humanoid_switch,5);
		sViewsWithIds.put(R.id.infrared_detection_fun_layout,6);
		sViewsWithIds.put(R.id.infrared_detection_fun_prompt,7);
		sViewsWithIds.put(R.id.detailed_instructions,8);
		sViewsWithIds.put(R.id.detect_trigger_duration_layout,9);
		sViewsWithIds.put(R.id.detect_trigger_duration_layout1,10);
		sViewsWithIds.put(R.id.detect_trigger_duration_status,11);
		sViewsWithIds.put(R.id.etect_trigger_duration_arrow,12);
		sViewsWithIds.put(R.id.alarm_video_duration_layout,13);
		sViewsWithIds.put(R.id.alarm_video_duration,14);
		sViewsWithIds.put(R.id.alarm_video_duration_status,15);
		sViewsWithIds.put(R.id.alarm_video_duration_arrow,16);
		sViewsWithIds.put(R.id.line4,17);
		sViewsWithIds.put(R.id.forced_demolition_alarm_layout,18);
		sViewsWithIds.put(R.id.setting_anti_theft_alarm_tv,19);
		sViewsWithIds.put(R.id.damage_alert_button,20);
		sViewsWithIds.put(R.id.stay_alert_layout,21);
		sViewsWithIds.put(R.id.stay_alert_title,22);
		sViewsWithIds.put(R.id.stay_alert_button,23);
		sViewsWithIds.put(R.id.stay_alert_prompt,24);
		sViewsWithIds.put(R.id.line5,25);
		sViewsWithIds.put(R.id.close_motion_detect_group,26);
	}

	/**
	 * This is the only view field declared in this class; the other twenty-six views go to the
	 * superclass constructor.
	 */
	public final ScrollView rootScrollView;

	/**
	 * Starts at -1, but the constructor's invalidateAll replaces it with 1 before any binding
	 * runs.
	 */
	public long mDirtyFlags = -1;

	public MotionDetectBinding(DataBindingComponent bindingComponent, View root) {
		// 27 is the slot count: the root plus the twenty-six ids mapped in the static block.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));

	}

	public MotionDetectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments follow the alphabetical order of the id names, not slot order: slot 14
		// comes first and slot 1 is twentieth. Each cast must match both the view's real class, or
		// a ClassCastException is thrown, and the SettingsBinding parameter type at that position.
		super(bindingComponent, root, 0
				,(androidx.appcompat.widget.AppCompatTextView) bindings[14]
				,(androidx.appcompat.widget.AppCompatImageView) bindings[16]
				,(android.widget.RelativeLayout) bindings[13]
				,(androidx.appcompat.widget.AppCompatTextView) bindings[15]
				,(androidx.constraintlayout.widget.Group) bindings[26]
				,(androidx.appcompat.widget.SwitchCompat) bindings[20]
				,(android.widget.TextView) bindings[8]
				,(android.widget.RelativeLayout) bindings[9]
				,(android.widget.RelativeLayout) bindings[10]
				,(androidx.appcompat.widget.AppCompatTextView) bindings[11]
				,(androidx.appcompat.widget.AppCompatImageView) bindings[12]
				,(android.widget.RelativeLayout) bindings[4]
				,(androidx.appcompat.widget.SwitchCompat) bindings[5]
				,(android.widget.RelativeLayout) bindings[18]
				,(android.view.View) bindings[6]
				,(android.widget.TextView) bindings[7]
				,(android.view.View) bindings[17]
				,(android.view.View) bindings[25]
				,(android.widget.TextView) bindings[2]
				,(android.view.View) bindings[1]
				,(androidx.appcompat.widget.SwitchCompat) bindings[3]
				,(androidx.appcompat.widget.AppCompatTextView) bindings[19]
				,(androidx.appcompat.widget.SwitchCompat) bindings[23]
				,(android.widget.RelativeLayout) bindings[21]
				,(androidx.appcompat.widget.AppCompatTextView) bindings[24]
				,(androidx.appcompat.widget.AppCompatTextView) bindings[22]
		);
		this.rootScrollView = (android.widget.ScrollView) bindings[0];
		// Clears the root's plain tag once mapBindings has placed the view in slot 0.
		this.rootScrollView.setTag(null);

		setRootTag(root);
		// Sets the flag and requests a rebind, so executeBindings runs once and clears the flag
		// even though there is nothing to bind.
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
