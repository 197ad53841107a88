/*
 * Binds an inflated device-configuration layout to its activity through data binding. The static
 * ID table and mapBindings gather the views into a 26-slot array, and the constructor passes them
 * to the superclass and creates six click callbacks. On the first full rebind, executeBindings
 * attaches those callbacks to six views. Every callback routes back through handleClick, which
 * forwards the click to the activity's onClick when an activity is set. mDirtyFlags is the shared
 * state: setActivity and invalidateAll set bits under a lock, and executeBindings reads and clears
 * them before it touches any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import bindable.BR;
import callback.OnClickListener;
import com.torrelia.hubiotmodule.R;

public class AddedDeviceConfigBinding7 extends AddedDeviceConfigBinding6 implements OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps layout view IDs to slots 7 through 25 of the bindings array; slots 0 to 6 are not
     * listed here, and the constructor clears the tags on the root and on the six clickable views.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.device_used_look_house, 7);
        viewsWithIds.put(R.id.add_device_motion_detect_prompt, 8);
        viewsWithIds.put(R.id.motion_detect_layout, 9);
        viewsWithIds.put(R.id.motion_detect_switch, 10);
        viewsWithIds.put(R.id.motion_detect_instructions, 11);
        viewsWithIds.put(R.id.time_tv, 12);
        viewsWithIds.put(R.id.week_tv, 13);
        viewsWithIds.put(R.id.right_arrow_img, 14);
        viewsWithIds.put(R.id.alarm_time_prompt_tv, 15);
        viewsWithIds.put(R.id.cloud_storage_layout_bg, 16);
        viewsWithIds.put(R.id.storage_type_tv, 17);
        viewsWithIds.put(R.id.open_cloud_lookback_cl, 18);
        viewsWithIds.put(R.id.open_cloud_lookback_tv, 19);
        viewsWithIds.put(R.id.line1, 20);
        viewsWithIds.put(R.id.open_cloud_lookback_prompt1_tv, 21);
        viewsWithIds.put(R.id.open_cloud_lookback_prompt2_tv, 22);
        viewsWithIds.put(R.id.open_cloud_lookback_prompt3_tv, 23);
        viewsWithIds.put(R.id.line2, 24);
        viewsWithIds.put(R.id.line4, 25);
    }

    /**
     * Bit 0x1 marks a changed activity and bit 0x2 marks a full invalidation. The field starts at
     * -1 (all bits set), and the constructor's invalidateAll replaces that with 0x2, so the first
     * executeBindings attaches the listeners.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;

    /**
     * Stores the activity that clicks go to, ORs bit 0x1 under the same lock the other flag
     * methods use, notifies BR.activity observers and requests a rebind. executeBindings acts only
     * on bit 0x2, so this changes no view; the new activity takes effect because handleClick reads
     * mActivity at click time. Passing null makes later clicks do nothing.
     */
    @Override
    public void setActivity(
            com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    // listener
    public final View.OnClickListener clickCallback5;
    public final View.OnClickListener clickCallback3;
    public final View.OnClickListener clickCallback1;
    public final View.OnClickListener clickCallback6;
    public final View.OnClickListener clickCallback4;
    public final View.OnClickListener clickCallback2;

    /**
     * Allocates 26 slots, covering indices 0 to 25 (the highest slot in viewsWithIds), and lets
     * mapBindings fill them from root before the three-argument constructor casts each slot.
     */
    public AddedDeviceConfigBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includedLayouts, viewsWithIds));
    }

    public AddedDeviceConfigBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example, slot 8 is passed first. Each cast throws ClassCastException if the inflated
        // layout has a different view class at that slot.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (com.torrelia.hubiotmodule.view.UnderlineTextView) bindings[6]
                , (android.view.View) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (android.widget.RelativeLayout) bindings[9]
                , (androidx.appcompat.widget.SwitchCompat) bindings[10]
                , (android.widget.RadioButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.SwitchCompat) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        );
        // Clears the tags on the root and the six clickable views; setRootTag then links this
        // binding to root so it can be found from the view.
        this.nameLayout.setTag(null);
        this.outsidePower.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.twoAntennas.setTag(null);
        this.wrongAlarmSwitchCompat.setTag(null);
        this.xx267.setTag(null);
        this.yy321.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback5 = new OnClickListener(this, 5);
        clickCallback3 = new OnClickListener(this, 3);
        clickCallback1 = new OnClickListener(this, 1);
        clickCallback6 = new OnClickListener(this, 6);
        clickCallback4 = new OnClickListener(this, 4);
        clickCallback2 = new OnClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x2 and requests the first rebind, which
        // attaches the listeners.
        invalidateAll();
    }

    /**
     * Returns true whenever any bit is set, including 0x1 alone after setActivity, even though
     * executeBindings would then change no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags rather than ORing them, which drops a pending 0x1; nothing is lost,
     * because 0x2 alone makes executeBindings redo all of its work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked (the constructor passes 0 as the local field count), so no
     * field change ever asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every case does the same thing: it reads mActivity once into a local and, if that is not
     * null, calls onClick with the clicked view. The activity can tell the six views apart only
     * from the view argument. A layoutId outside 1 to 6 matches no case and is ignored.
     */
    @Override
    public final void handleClick(int layoutId, View view) {
        com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity Activity = mActivity;


        switch (layoutId) {
            case 5: {
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (Activity) != (null);
                if (activityJavaLangObjectNull) {


                    Activity.onClick(view);
                }
                break;
            }
            case 3: {
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (Activity) != (null);
                if (activityJavaLangObjectNull) {


                    Activity.onClick(view);
                }
                break;
            }
            case 1: {
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (Activity) != (null);
                if (activityJavaLangObjectNull) {


                    Activity.onClick(view);
                }
                break;
            }
            case 6: {
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (Activity) != (null);
                if (activityJavaLangObjectNull) {


                    Activity.onClick(view);
                }
                break;
            }
            case 4: {
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (Activity) != (null);
                if (activityJavaLangObjectNull) {


                    Activity.onClick(view);
                }
                break;
            }
            case 2: {
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (Activity) != (null);
                if (activityJavaLangObjectNull) {


                    Activity.onClick(view);
                }
                break;
            }
        }
    }

    /**
     * Copies and clears the flags inside the lock, then works on the copy outside it, so a
     * setActivity arriving meanwhile leaves a fresh bit for the next pass. Flags of 0x3 attach the
     * listeners, while flags of 0x1 change nothing.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.nameLayout.setOnClickListener(clickCallback1);
            this.outsidePower.setOnClickListener(clickCallback6);
            this.twoAntennas.setOnClickListener(clickCallback2);
            this.wrongAlarmSwitchCompat.setOnClickListener(clickCallback3);
            this.xx267.setOnClickListener(clickCallback5);
            this.yy321.setOnClickListener(clickCallback4);
        }
    }

    /**
     * Accepts only BR.activity, returning true after setActivity; any other id returns false with
     * no side effect. For BR.activity, a value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (BR.activity == variableId) {
            setActivity((com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity) variable);
        } else {
            return false;
        }
        return true;
    }
}
