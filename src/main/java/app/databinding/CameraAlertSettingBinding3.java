/*
 * Builds the camera alert-settings binding. The static ID table and mapBindings gather 20 views,
 * and the constructor passes them to the superclass and requests an initial rebind. Nothing is
 * bound to data: executeBindings only clears the dirty flags, setActivity only stores the
 * activity, setVariable rejects every id and onFieldChange ignores every change. After
 * construction, the views therefore stay as the layout defined them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torrelia.hubiotmodule.R;

public class CameraAlertSettingBinding3 extends CameraAlertSettingBinding2 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each layout ID to a slot from 1 to 19; slot 0 is not listed and holds the root
     * ConstraintLayout, which is passed as the last superclass argument.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.area_into_layout, 1);
        viewsWithIds.put(R.id.area_into_tv, 2);
        viewsWithIds.put(R.id.area_into_switch, 3);
        viewsWithIds.put(R.id.motion_detect_layout, 4);
        viewsWithIds.put(R.id.motion_detect_tv, 5);
        viewsWithIds.put(R.id.motion_detect_switch, 6);
        viewsWithIds.put(R.id.motion_trace_label_layout, 7);
        viewsWithIds.put(R.id.motion_trace_label_tv, 8);
        viewsWithIds.put(R.id.motion_trace_label_switch, 9);
        viewsWithIds.put(R.id.faceset_identify_layout, 10);
        viewsWithIds.put(R.id.face_detect_tv, 11);
        viewsWithIds.put(R.id.faceset_identify_switch, 12);
        viewsWithIds.put(R.id.intelligent_humanoid_filter_layout, 13);
        viewsWithIds.put(R.id.human_detection_tv, 14);
        viewsWithIds.put(R.id.intelligent_humanoid_filter_switch, 15);
        viewsWithIds.put(R.id.human_trace_label_layout1, 16);
        viewsWithIds.put(R.id.human_trace_label_tv, 17);
        viewsWithIds.put(R.id.human_trace_label_switch1, 18);
        viewsWithIds.put(R.id.line2, 19);
    }

    /**
     * Starts with all bits set; invalidateAll in the constructor sets it to 0x2, and
     * executeBindings clears it, which is the only way hasPendingBindings turns false.
     */
    public long mDirtyFlags = -1L;

    /**
     * Only stores the reference: no dirty bit, notification or rebind follows, which matches an
     * executeBindings that reads no variable. setVariable never calls this, so the activity is set
     * only by direct callers.
     */
    @Override
    public void setActivity(
            com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity Activity) {
        this.mActivity = Activity;
    }


    /**
     * Allocates 20 slots, covering indices 0 to 19, the highest slot in viewsWithIds.
     */
    public CameraAlertSettingBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
    }

    public CameraAlertSettingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; each cast
        // throws ClassCastException if the inflated layout has a different view class at that
        // slot.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.appcompat.widget.SwitchCompat) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (android.widget.RelativeLayout) bindings[10]
                , (androidx.appcompat.widget.SwitchCompat) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (android.widget.RelativeLayout) bindings[16]
                , (androidx.appcompat.widget.SwitchCompat) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (android.widget.RelativeLayout) bindings[13]
                , (androidx.appcompat.widget.SwitchCompat) bindings[15]
                , (android.view.View) bindings[19]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.appcompat.widget.SwitchCompat) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.appcompat.widget.SwitchCompat) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clears utilityTitle's tag, and setRootTag links this binding to root; invalidateAll then
        // schedules a rebind whose only effect is resetting the flags.
        this.utilityTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Binds nothing; clearing the flags is what ends the pending state reported by
     * hasPendingBindings.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns false for every id, so any variable passed through the generic API is reported as
     * unknown and dropped.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
