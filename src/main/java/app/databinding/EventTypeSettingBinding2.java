/*
 * Concrete binding for a scrollable layout. It fills forty-five view slots, passes the views its
 * parent declares to the parent constructor and wires eleven clickable rows to the bound activity.
 * The constructor reads the views from the array, clears the tags on the rows and on the
 * ScrollView root, builds one click callback per row with ids 1 to 11, and calls invalidateAll.
 * The first executeBindings pass, driven by flag 0x2, attaches those callbacks. Later clicks reach
 * onClick, which forwards every case to the current activity's onClick. All flag access shares the
 * object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

import bindable.BR;
import listeners.BindingClickListener;

public class EventTypeSettingBinding2 extends EventTypeSettingBinding implements BindingClickListener.ClickHandler {

    /**
     * There are no included layouts, so null is handed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 12 to 44 are resolved by layout id and slot 0 is the root; slots 1 to 11 are not in
     * this table and are the eleven rows that get click listeners later.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_type_layout, 12);
        sViewsWithIds.put(R.id.event_type_name, 13);
        sViewsWithIds.put(R.id.event_tips, 14);
        sViewsWithIds.put(R.id.event_type_switch, 15);
        sViewsWithIds.put(R.id.time_period_tv, 16);
        sViewsWithIds.put(R.id.time_period_arrow, 17);
        sViewsWithIds.put(R.id.regional_division_tv, 18);
        sViewsWithIds.put(R.id.regional_division_arrow, 19);
        sViewsWithIds.put(R.id.sensitivity_tv, 20);
        sViewsWithIds.put(R.id.sensitivity_arrow, 21);
        sViewsWithIds.put(R.id.buzzer_alarm_layout, 22);
        sViewsWithIds.put(R.id.buzzer_alarm_tv, 23);
        sViewsWithIds.put(R.id.buzzer_alarm_switch, 24);
        sViewsWithIds.put(R.id.alarm_prompt_value, 25);
        sViewsWithIds.put(R.id.alarm_prompt_arrow, 26);
        sViewsWithIds.put(R.id.cycle_number_value, 27);
        sViewsWithIds.put(R.id.cycle_number_arrow, 28);
        sViewsWithIds.put(R.id.buzzer_group, 29);
        sViewsWithIds.put(R.id.detection_alarm_light, 30);
        sViewsWithIds.put(R.id.detection_alarm_light_switch, 31);
        sViewsWithIds.put(R.id.face_manage_arrow, 32);
        sViewsWithIds.put(R.id.stay_reminder_title, 33);
        sViewsWithIds.put(R.id.stay_reminder_time, 34);
        sViewsWithIds.put(R.id.stay_reminder_arrow, 35);
        sViewsWithIds.put(R.id.detection_type, 36);
        sViewsWithIds.put(R.id.detection_type_arrow, 37);
        sViewsWithIds.put(R.id.broadcast_task_arrow, 38);
        sViewsWithIds.put(R.id.gesture_call_type, 39);
        sViewsWithIds.put(R.id.gesture_call_arrow, 40);
        sViewsWithIds.put(R.id.recognition_gesture_example_img, 41);
        sViewsWithIds.put(R.id.statistical_number, 42);
        sViewsWithIds.put(R.id.total_number_of_people_today, 43);
        sViewsWithIds.put(R.id.total_flow_of_people, 44);
    }
    // views
    @NonNull
    public final android.widget.ScrollView scrollView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;

    public EventTypeSettingBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 45 is one more than the highest slot, 44, so every index read by the next
        // constructor is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    public EventTypeSettingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the parent constructor expects, and a view of another type
        // fails here with ClassCastException; local field count 0 means nothing observable is
        // tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            );
        // Clears the tags on each clickable row and on the root once they are held in fields.
        this.alarmRow.setTag(null);
        this.row1.setTag(null);
        this.row2.setTag(null);
        this.row4.setTag(null);
        this.row5.setTag(null);
        this.row7.setTag(null);
        this.row8.setTag(null);
        // Slot 0 is the layout root, which is kept in this class rather than in the parent.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.row9.setTag(null);
        this.row10.setTag(null);
        this.row12.setTag(null);
        this.row13.setTag(null);
        // Associates this binding with the root view so the library can find it from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback4 = new BindingClickListener(this, 4);
        mCallback7 = new BindingClickListener(this, 7);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback8 = new BindingClickListener(this, 8);
        mCallback6 = new BindingClickListener(this, 6);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback9 = new BindingClickListener(this, 9);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback11 = new BindingClickListener(this, 11);
        mCallback10 = new BindingClickListener(this, 10);
        // Raises flag 0x2 and requests a rebind so the listeners are attached on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so a pending activity bit 0x1 is discarded; executeBindings
                // has no work for that bit, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any set bit, so a call to setActivity alone makes this true
            // until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity Activity) {
        // Stored before the flag is raised; onClick reads this field at click time, so changing
        // the activity needs no listener re-attachment.
        this.activity = Activity;
        synchronized(this) {
            // This bit is recorded, but executeBindings never tests it.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that the activity property changed, then schedules a rebind through the
        // parent.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot then clear under the lock, so that a bit set by a concurrent setter after
            // this point survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True after construction or invalidateAll. Example: setActivity alone gives flags = 0x1,
        // 0x1 & 0x2 = 0, and no listener is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            // Row-to-id map: alarmRow 4, row1 9, row9 2, row2 10, row12 8, row4 5, row13 1, row5
            // 6, row10 3, row7 7, row8 11; each id is used by exactly one row.
            this.alarmRow.setOnClickListener(mCallback4);
            this.row1.setOnClickListener(mCallback9);
            this.row9.setOnClickListener(mCallback2);
            this.row2.setOnClickListener(mCallback10);
            this.row12.setOnClickListener(mCallback8);
            this.row4.setOnClickListener(mCallback5);
            this.row13.setOnClickListener(mCallback1);
            this.row5.setOnClickListener(mCallback6);
            this.row10.setOnClickListener(mCallback3);
            this.row7.setOnClickListener(mCallback7);
            this.row8.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Every case does the same forward, so the activity's onClick has to tell the rows apart
        // by the View it receives; sourceId only picks which case runs.
        switch(sourceId) {
            // Reached from row13 through mCallback1.
            case 1: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity activity = this.activity;
                // A click that comes before setActivity, or after the activity is cleared to null,
                // is dropped.
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from row9 through mCallback2.
            case 2: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from row10 through mCallback3.
            case 3: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from alarmRow through mCallback4.
            case 4: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from row4 through mCallback5.
            case 5: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from row5 through mCallback6.
            case 6: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from row7 through mCallback7.
            case 7: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from row12 through mCallback8.
            case 8: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from row1 through mCallback9.
            case 9: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from row2 through mCallback10.
            case 10: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from row8 through mCallback11; a sourceId outside 1 to 11 matches no case
            // and does nothing.
            case 11: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the activity id is accepted and any other id returns false; the cast throws
        // ClassCastException for an object of another type, and null passes through to clear the
        // activity.
        if (BR.activity == variableId) {
            setActivity((com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity) variable);
        } else {
            return false;
        }
        return true;
    }
}
