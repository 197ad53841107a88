/*
 * Binds the added-device configuration layout to an AddedDeviceConfigActivity and sends clicks on
 * six of its views to that activity's onClick. The constructor gets the inflated views as an array
 * and clears the binding tags on the bound views. It then creates one BindingClickListener per
 * clickable view, each with a source id from 1 to 6. invalidateAll sets flag 0x2, and
 * executeBindings uses that flag to attach the listeners; handleClick reads the current activity
 * only when a click arrives. Dirty flags are read and written under the object's lock, so flag
 * changes from setActivity or invalidateAll can't interleave with executeBindings taking and
 * clearing them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrelia.hubiotmodule.R;

@SuppressWarnings({"unchecked","deprecation"})
public class AddedDeviceConfigBindingImpl extends AddedDeviceConfigBinding4 implements app.callback.BindingClickListener.ClickHandler {

    // No included layouts, so mapBindings gets null here.
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // Maps plain view ids to slots in the bindings array. Slots 7 to 24 come from this table;
    // slots 0 to 6 are not listed because those views are found through their binding tags.
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the index the three-argument constructor reads and casts:
        // slot 7 here is cast to AppCompatTextView there, and a mismatch would throw
        // ClassCastException.
        sViewsWithIds.put(R.id.device_used_look_house, 7);
        sViewsWithIds.put(R.id.add_device_motion_detect_prompt, 8);
        sViewsWithIds.put(R.id.motion_detect_layout, 9);
        sViewsWithIds.put(R.id.motion_detect_switch, 10);
        sViewsWithIds.put(R.id.motion_detect_instructions, 11);
        sViewsWithIds.put(R.id.time_tv, 12);
        sViewsWithIds.put(R.id.week_tv, 13);
        sViewsWithIds.put(R.id.right_arrow_img, 14);
        sViewsWithIds.put(R.id.alarm_time_prompt_tv, 15);
        sViewsWithIds.put(R.id.cloud_storage_layout_bg, 16);
        sViewsWithIds.put(R.id.storage_type_tv, 17);
        sViewsWithIds.put(R.id.open_cloud_lookback_cl, 18);
        sViewsWithIds.put(R.id.open_cloud_lookback_tv, 19);
        sViewsWithIds.put(R.id.line1, 20);
        sViewsWithIds.put(R.id.open_cloud_lookback_prompt1_tv, 21);
        sViewsWithIds.put(R.id.open_cloud_lookback_prompt2_tv, 22);
        sViewsWithIds.put(R.id.line2, 23);
        sViewsWithIds.put(R.id.line4, 24);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Each listener carries the source id that handleClick switches on; executeBindings sets 1 on
    // nameRow, 2 on radioButton, 3 on pushSwitch, 4 on saveBtn, 5 on cancelBtn and 6 on
    // underlineTv.
    @NonNull
    public final android.view.View.OnClickListener clickListener5;
    @NonNull
    public final android.view.View.OnClickListener clickListener3;
    @NonNull
    public final android.view.View.OnClickListener clickListener1;
    @NonNull
    public final android.view.View.OnClickListener clickListener6;
    @NonNull
    public final android.view.View.OnClickListener clickListener4;
    @NonNull
    public final android.view.View.OnClickListener clickListener2;

    // 25 slots, because the highest index used, 24, plus one gives the array size.
    public AddedDeviceConfigBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    // Passes a local field count of 0 because no observable fields are tracked, then hands the
    // superclass its views by fixed slot index.
    public AddedDeviceConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.RadioButton) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.torrelia.hubiotmodule.view.UnderlineTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // The tags that mapBindings used to locate slots 0 to 6 are cleared here, so these views
        // carry no leftover binding tag.
        this.nameRow.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton.setTag(null);
        this.pushSwitch.setTag(null);
        this.saveBtn.setTag(null);
        this.cancelBtn.setTag(null);
        this.underlineTv.setTag(null);
        // Links this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        this.clickListener5 = new app.callback.BindingClickListener(this, 5);
        this.clickListener3 = new app.callback.BindingClickListener(this, 3);
        this.clickListener1 = new app.callback.BindingClickListener(this, 1);
        this.clickListener6 = new app.callback.BindingClickListener(this, 6);
        this.clickListener4 = new app.callback.BindingClickListener(this, 4);
        this.clickListener2 = new app.callback.BindingClickListener(this, 2);
        // Schedules the first binding pass; it also replaces the field's all-ones start value with
        // 0x2, the only bit executeBindings acts on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set; bit 0x1 is left clear because executeBindings never reads
                // it.
                mDirtyFlags = 0x2L;
        }
        // The rebind request is made outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1, which executeBindings ignores.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the activity id is accepted; a value of another type throws ClassCastException, and
        // any other id returns false so the caller knows it was not handled.
        if (constants.BR.activity == variableId) {
            setActivity((com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity Activity) {
        // Clicks read mActivity directly, so a new activity, or null, takes effect on the next
        // click even before a rebind; with null, clicks are ignored.
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 alone does not re-attach the listeners, since executeBindings tests only
            // 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(constants.BR.activity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change is ever
        // reported.
        return false;
    }

    @Override
    public final void handleClick(int sourceId , @NonNull android.view.View callbackArg_0) {
        // Source ids outside 1 to 6 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                // A local copy makes the null check and the call use the same reference even if
                // mActivity changes between them.
                com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity = mActivity;


                boolean activityNotNull = false;



                activityNotNull = (AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity) != (null);
                // With no activity set, the click is dropped.
                if (activityNotNull) {




                    AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity.onClick(callbackArg_0);
                }
                break;
            }
            // Cases 2 to 6 repeat case 1; all six reach the same onClick, so only the View
            // argument tells the caller which view was clicked.
            case 2: {
                com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity = mActivity;


                boolean activityNotNull = false;



                activityNotNull = (AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity) != (null);
                if (activityNotNull) {




                    AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity = mActivity;


                boolean activityNotNull = false;



                activityNotNull = (AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity) != (null);
                if (activityNotNull) {




                    AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity = mActivity;


                boolean activityNotNull = false;



                activityNotNull = (AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity) != (null);
                if (activityNotNull) {




                    AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity = mActivity;


                boolean activityNotNull = false;



                activityNotNull = (AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity) != (null);
                if (activityNotNull) {




                    AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity = mActivity;


                boolean activityNotNull = false;



                activityNotNull = (AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity) != (null);
                if (activityNotNull) {




                    AndroidBaseWifiDeviceAddZhAndroidHubiotModuleCameraDeviceSettingNameDeviceConfigAddedDeviceConfigActivity.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared together under the lock; a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setActivity alone, dirtyFlags is 0x1, so 0x1 & 0x2 is 0 and the listeners
        // are not set again; after invalidateAll it is 0x2 and all six are attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.nameRow.setOnClickListener(this.clickListener1);
            this.radioButton.setOnClickListener(this.clickListener2);
            this.pushSwitch.setOnClickListener(this.clickListener3);
            this.saveBtn.setOnClickListener(this.clickListener4);
            this.cancelBtn.setOnClickListener(this.clickListener5);
            this.underlineTv.setOnClickListener(this.clickListener6);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
