/*
 * Concrete data binding for a motion-detection settings screen: a motion-detect switch, an
 * auto-mode switch and four interval options (high, normal, low, stable). A static table maps 31
 * child view ids to slots 1–31, and mapBindings fills a 32-slot array from the inflated tree. The
 * constructor hands slots 1–31 to the MotionDetectSettingBinding superclass and keeps slot 0, the
 * root, in its own field. The dirty-flag methods only set and clear one bit, since no view here is
 * updated by expressions.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class MotionDetectSettingsBinding extends MotionDetectSettingBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    // View id -> index in the bindings array
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Ids run down the screen. The high, normal and low interval options each take six
        // consecutive slots (container, title, tip, description, selector image, divider), while
        // stable at 27–31 has no divider.
        viewIdToIndex.put(R.id.action_motion_detect_flag_cl, 1);
        viewIdToIndex.put(R.id.action_motion_detect_flag_switch, 2);
        viewIdToIndex.put(R.id.action_auto_mode_flag_cl, 3);
        viewIdToIndex.put(R.id.action_auto_mode_title_tv, 4);
        viewIdToIndex.put(R.id.action_auto_mode_subtitle_tv, 5);
        viewIdToIndex.put(R.id.action_auto_mode_flag_switch, 6);
        viewIdToIndex.put(R.id.action_motion_detect_interval_cl, 7);
        viewIdToIndex.put(R.id.action_motion_detect_group_title_tv, 8);
        viewIdToIndex.put(R.id.action_motion_detect_interval_high_cl, 9);
        viewIdToIndex.put(R.id.action_motion_detect_interval_high_title_tv, 10);
        viewIdToIndex.put(R.id.action_motion_detect_interval_high_tip_tv, 11);
        viewIdToIndex.put(R.id.action_motion_detect_interval_high_desc_tv, 12);
        viewIdToIndex.put(R.id.action_motion_detect_interval_high_selector_iv, 13);
        viewIdToIndex.put(R.id.action_motion_detect_interval_high_line_v, 14);
        viewIdToIndex.put(R.id.action_motion_detect_interval_normal_cl, 15);
        viewIdToIndex.put(R.id.action_motion_detect_interval_normal_title_tv, 16);
        viewIdToIndex.put(R.id.action_motion_detect_interval_normal_tip_tv, 17);
        viewIdToIndex.put(R.id.action_motion_detect_interval_normal_desc_tv, 18);
        viewIdToIndex.put(R.id.action_motion_detect_interval_normal_selector_iv, 19);
        viewIdToIndex.put(R.id.action_motion_detect_interval_normal_line_v, 20);
        viewIdToIndex.put(R.id.action_motion_detect_interval_low_cl, 21);
        viewIdToIndex.put(R.id.action_motion_detect_interval_low_title_tv, 22);
        viewIdToIndex.put(R.id.action_motion_detect_interval_low_tip_tv, 23);
        viewIdToIndex.put(R.id.action_motion_detect_interval_low_desc_tv, 24);
        viewIdToIndex.put(R.id.action_motion_detect_interval_low_selector_iv, 25);
        viewIdToIndex.put(R.id.action_motion_detect_interval_low_line_v, 26);
        viewIdToIndex.put(R.id.action_motion_detect_interval_stable_cl, 27);
        viewIdToIndex.put(R.id.action_motion_detect_interval_stable_title_tv, 28);
        viewIdToIndex.put(R.id.action_motion_detect_interval_stable_tip_tv, 29);
        viewIdToIndex.put(R.id.action_motion_detect_interval_stable_desc_tv, 30);
        viewIdToIndex.put(R.id.action_motion_detect_interval_stable_selector_iv, 31);
    }

    
    /**
     * Slot 0, which mapBindings fills through the root's layout tag rather than from the id table.
     */
    public final ConstraintLayout rootLayout;

    
    /**
     * Starts with every bit set, so a new binding reports pending work; invalidateAll in the
     * constructor replaces it with 0x1.
     */
    public long dirtyFlags = -1;

    public MotionDetectSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 32 slots: the root at 0 plus the 31 ids from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includes, viewIdToIndex));
    }

    public MotionDetectSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order: the low group (21–26) comes before the normal group
        // (15–20), and each group starts with its container, so editing this line needs the
        // superclass parameter list at hand.
        super(bindingComponent, root, 0
                ,(ConstraintLayout) bindings[3], (SwitchCompat) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[1], (SwitchCompat) bindings[2], (TextView) bindings[8], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[9], (TextView) bindings[12], (View) bindings[14], (ImageView) bindings[13], (TextView) bindings[11], (TextView) bindings[10], (ConstraintLayout) bindings[21], (TextView) bindings[24], (View) bindings[26], (ImageView) bindings[25], (TextView) bindings[23], (TextView) bindings[22], (ConstraintLayout) bindings[15], (TextView) bindings[18], (View) bindings[20], (ImageView) bindings[19], (TextView) bindings[17], (TextView) bindings[16], (ConstraintLayout) bindings[27], (TextView) bindings[30], (ImageView) bindings[31], (TextView) bindings[29], (TextView) bindings[28]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the layout tag before setRootTag lets the root carry this binding's tag
        // instead.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This class uses bit 0x1 where the light and dialog bindings use 0x2; only
                // whether the flags are nonzero matters here, because executeBindings tests no
                // bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags to 0 is the whole rebind; hasPendingBindings then returns false
            // until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared for this layout, so every id is rejected with false.
        return false;
    }
}
