/*
 * Binds a scroll-view device-settings screen to an AddedDeviceConfigActivity and sends clicks on
 * six views back to that activity. Construction maps the inflated tree into a 25-slot array,
 * passes the views to the parent, clears binding tags, creates one BindingClickListener per
 * clickable view and calls invalidateAll. The rebind that follows runs executeBindings, which
 * attaches the listeners only when the invalidate-all bit is set, so this happens once after
 * construction. Each click reads mActivity at that moment, so setActivity can swap or clear the
 * target without reattaching listeners; with no activity set, clicks are dropped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickListener;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity;
import generated.BR;

public class AddedDeviceConfigBinding8 extends AddedDeviceConfigBindingBase implements BindingClickListener.ClickHandler {

    /**
     * Null because the layout includes no sub-layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots in the bindings array; slots 7 to 24 are found by id, while slots 0
     * to 6 hold the root and the six clickable views, which are found by binding tag instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final ScrollView mboundView0;

    // listeners
    public final android.view.View.OnClickListener mCallback1;

    /**
     * Each listener carries its own id from 1 to 6, and onClick uses that id to pick a case.
     */
    public final android.view.View.OnClickListener mCallback2;

    public final android.view.View.OnClickListener mCallback3;

    public final android.view.View.OnClickListener mCallback4;

    public final android.view.View.OnClickListener mCallback5;

    public final android.view.View.OnClickListener mCallback6;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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

    /**
     * Pending-work bits: 0x1 marks a new activity and 0x2 marks a full invalidation; starts as -1
     * (all bits set) until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public AddedDeviceConfigBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: the root at 0 plus 24 indexed views, the highest slot being 24 for
        // line4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public AddedDeviceConfigBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Each argument's position must match the parent constructor's parameters; ten arguments
        // are AppCompatTextView, so two of them could be swapped without a compile error and bind
        // the wrong views, and a view type change in the layout makes its cast throw
        // ClassCastException.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (com.torrelia.hubiotmodule.view.UnderlineTextView) bindings[6]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.RadioButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        // Clears the tags that marked these views for lookup, now that the references are held;
        // bindings[0] is the root ScrollView.
        this.bgLayout.setTag(null);
        this.promptUnderlineTv.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton.setTag(null);
        this.switchCompat.setTag(null);
        this.button1.setTag(null);
        this.button2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new BindingClickListener(this, 5);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback6 = new BindingClickListener(this, 6);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping the initial -1 so only the 0x2 bit is pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including right after construction until the scheduled
            // rebind has run.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so every change report is
        // ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setActivity(@Nullable AddedDeviceConfigActivity Activity) {
        // The field is written outside the lock; only the dirty-bit update is synchronized.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the activity property, then schedules a rebind; that rebind sees
        // only bit 0x1 and changes no view, because the listeners read mActivity on each click.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock so that changes arriving during binding
            // set fresh bits for the next pass. Example: after construction dirtyFlags is 0x2, so
            // the listeners are attached; after setActivity alone it is 0x1, and this block is
            // skipped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.bgLayout.setOnClickListener(mCallback1);
            this.promptUnderlineTv.setOnClickListener(mCallback6);
            this.radioButton.setOnClickListener(mCallback2);
            this.switchCompat.setOnClickListener(mCallback3);
            this.button1.setOnClickListener(mCallback5);
            this.button2.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Every case passes the clicked view unchanged to the activity's onClick, so the activity
        // must tell the six views apart by the view itself; an id outside 1 to 6 does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                AddedDeviceConfigActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull;

                // A click that arrives before setActivity, or after it was given null, is ignored
                // instead of throwing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                AddedDeviceConfigActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                AddedDeviceConfigActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                AddedDeviceConfigActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AddedDeviceConfigActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                AddedDeviceConfigActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true only for the activity variable id; any other id returns false, and a value
        // of the wrong type for that id fails the cast with ClassCastException.
        if (BR.activity == variableId) {
            setActivity((AddedDeviceConfigActivity) variable);
        } else {
            return false;
        }
        return true;
    }
}
