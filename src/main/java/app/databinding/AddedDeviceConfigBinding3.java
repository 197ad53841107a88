/*
 * Binds a device-configuration screen layout to AddedNewDeviceConfigActivity and sends clicks on
 * five of its views to that activity. The constructor resolves 32 view slots from the inflated
 * layout and hands them to the DeviceConfigBinding superclass. It also creates one
 * BindingClickListener per clickable view, each with its own number. invalidateAll marks the
 * binding dirty so that a later executeBindings attaches those listeners, and setActivity stores
 * the activity that onClick forwards to. mDirtyFlags is the state these methods share, and it is
 * read and changed under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedNewDeviceConfigActivity;

import callback.BindingClickListener;
import properties.BR;

public class AddedDeviceConfigBinding3 extends DeviceConfigBinding implements BindingClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Maps layout view ids to slot indexes in the array built by mapBindings. Slots 0 to 5
        // have no entry here; they hold the root and the five views whose tags the constructor
        // clears.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bottom_cl, 6);
        VIEW_IDS.put(R.id.device_config_sv, 7);
        VIEW_IDS.put(R.id.device_config_cl, 8);
        VIEW_IDS.put(R.id.device_used_look_house, 9);
        VIEW_IDS.put(R.id.add_device_motion_detect_prompt, 10);
        VIEW_IDS.put(R.id.device_alarm_config_cl, 11);
        VIEW_IDS.put(R.id.motion_detect_layout, 12);
        VIEW_IDS.put(R.id.rlMotion, 13);
        VIEW_IDS.put(R.id.motion_detect_switch, 14);
        VIEW_IDS.put(R.id.motion_detect_instructions, 15);
        VIEW_IDS.put(R.id.llTime, 16);
        VIEW_IDS.put(R.id.time_tv, 17);
        VIEW_IDS.put(R.id.week_tv, 18);
        VIEW_IDS.put(R.id.right_arrow_img, 19);
        VIEW_IDS.put(R.id.alarm_time_prompt_tv, 20);
        VIEW_IDS.put(R.id.clCloudStorage, 21);
        VIEW_IDS.put(R.id.iv_cloud_storage, 22);
        VIEW_IDS.put(R.id.cbCloudStorage, 23);
        VIEW_IDS.put(R.id.cbCloudStorage_tv, 24);
        VIEW_IDS.put(R.id.start_bg_guideline, 25);
        VIEW_IDS.put(R.id.start_check_guideline, 26);
        VIEW_IDS.put(R.id.start_tv_guideline, 27);
        VIEW_IDS.put(R.id.bottom_guideline, 28);
        VIEW_IDS.put(R.id.end_guideline, 29);
        VIEW_IDS.put(R.id.top_guideline, 30);
        VIEW_IDS.put(R.id.not_support_motion_and_cloud, 31);
    }

    /**
     * Click listeners created once in the constructor. Each is built with this binding as its
     * handler and a distinct number from 1 to 5, matching the cases in onClick.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final ConstraintLayout rootLayout;
    /**
     * Bit value 1 records a new activity and bit value 2 a full invalidation. The initial -1 only
     * lasts until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public AddedDeviceConfigBinding3(DataBindingComponent bindingComponent, View view) {
        // Fills a 32-entry array, indexes 0 to 31, with the views found in the layout, then
        // delegates to the array constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 32, INCLUDES, VIEW_IDS));
    }

    public AddedDeviceConfigBinding3(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (AppCompatTextView) objects[10]
                , (RelativeLayout) objects[3]
                , (AppCompatTextView) objects[20]
                , (TextView) objects[2]
                , (ConstraintLayout) objects[6]
                , (Guideline) objects[28]
                , (CheckBox) objects[23]
                , (AppCompatTextView) objects[24]
                , (ConstraintLayout) objects[4]
                , (ConstraintLayout) objects[21]
                , (ConstraintLayout) objects[11]
                , (ConstraintLayout) objects[8]
                , (ScrollView) objects[7]
                , (AppCompatTextView) objects[9]
                , (Guideline) objects[29]
                , (AppCompatButton) objects[5]
                , (ImageView) objects[22]
                , (LinearLayoutCompat) objects[16]
                , (AppCompatTextView) objects[15]
                , (RelativeLayout) objects[12]
                , (SwitchCompat) objects[14]
                , (LinearLayoutCompat) objects[31]
                , (AppCompatImageView) objects[19]
                , (RelativeLayout) objects[13]
                , (AppCompatButton) objects[1]
                , (Guideline) objects[25]
                , (Guideline) objects[26]
                , (Guideline) objects[27]
                , (AppCompatTextView) objects[17]
                , (Guideline) objects[30]
                , (AppCompatTextView) objects[18]);
        // Clears the tags on the six bound views, root included, once each is held in a field.
        this.headerLayout.setTag(null);
        this.statusText.setTag(null);
        this.wifiLayout.setTag(null);
        this.nextButton.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.skipButton.setTag(null);
        // Marks the passed root view as belonging to this binding.
        setRootTag(view);
        // Listener numbers do not follow view order. As executeBindings wires them, skipButton
        // gets 1, statusText 2, headerLayout 3, wifiLayout 4 and nextButton 5.
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback2 = new BindingClickListener(this, 5);
        this.mCallback3 = new BindingClickListener(this, 4);
        this.mCallback4 = new BindingClickListener(this, 2);
        this.mCallback5 = new BindingClickListener(this, 3);
        // Sets mDirtyFlags to 2 and requests a rebind, which is what later attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void setActivity(AddedNewDeviceConfigActivity addedNewDeviceConfigActivity) {
        this.mActivity = addedNewDeviceConfigActivity;
        // The flag update is locked because executeBindings reads and clears mDirtyFlags under the
        // same lock.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of the activity property before asking for a rebind.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        // All five numbers take the same path: the view is passed to the current activity's
        // onClick, and the click is dropped while no activity is set. Any other number does
        // nothing.
        switch (i) {
            case 1:
                // The activity is read at click time, so a later setActivity takes effect without
                // rewiring any listener.
                AddedNewDeviceConfigActivity addedNewDeviceConfigActivity = this.mActivity;
                if (addedNewDeviceConfigActivity != null) {
                    addedNewDeviceConfigActivity.onClick(view);
                    return;
                }
                return;
            case 2:
                AddedNewDeviceConfigActivity addedNewDeviceConfigActivity2 = this.mActivity;
                if (addedNewDeviceConfigActivity2 != null) {
                    addedNewDeviceConfigActivity2.onClick(view);
                    return;
                }
                return;
            case 3:
                AddedNewDeviceConfigActivity addedNewDeviceConfigActivity3 = this.mActivity;
                if (addedNewDeviceConfigActivity3 != null) {
                    addedNewDeviceConfigActivity3.onClick(view);
                    return;
                }
                return;
            case 4:
                AddedNewDeviceConfigActivity addedNewDeviceConfigActivity4 = this.mActivity;
                if (addedNewDeviceConfigActivity4 != null) {
                    addedNewDeviceConfigActivity4.onClick(view);
                    return;
                }
                return;
            case 5:
                AddedNewDeviceConfigActivity addedNewDeviceConfigActivity5 = this.mActivity;
                if (addedNewDeviceConfigActivity5 != null) {
                    addedNewDeviceConfigActivity5.onClick(view);
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public void executeBindings() {
        long j;
        // Takes a snapshot of the flags and clears them in one locked step, so a bit set while the
        // bindings below run is kept for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit value 2, set by invalidateAll, rewires the listeners. After a setActivity alone
        // j is 1, and 1 & 2 is 0, so nothing is reassigned here.
        if ((j & 2) != 0) {
            this.headerLayout.setOnClickListener(this.mCallback5);
            this.statusText.setOnClickListener(this.mCallback4);
            this.wifiLayout.setOnClickListener(this.mCallback3);
            this.nextButton.setOnClickListener(this.mCallback2);
            this.skipButton.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with 2, the value executeBindings tests before attaching
            // listeners.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts only the activity variable and returns true after setActivity. Any other id
        // returns false and is ignored.
        if (BR.activity == variableId) {
            setActivity((AddedNewDeviceConfigActivity) variable);
        } else {
            return false;
        }
        return true;
    }
}
