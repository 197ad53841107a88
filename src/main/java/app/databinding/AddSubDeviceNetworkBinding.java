/*
 * Concrete binding that maps a 15-slot view array into the base class fields and has no bound
 * variables. The static table assigns view ids to array slots, mapBindings fills the slots, and
 * the three-argument constructor casts them in the base constructor's order. invalidateAll then
 * schedules a pass in which executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.torrelia.hubiotmodule.R;

public class AddSubDeviceNetworkBinding extends AddSubDeviceNetworkBaseBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts are declared, so only the id table and the root tag place views in
        // the array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 14 and must match the casts below. For example,
        // R.id.add_sub_device_move is slot 3 and reaches moveTipText as (TextView) bindings[3].
        sViewsWithIds.put(R.id.not_network, 1);
        sViewsWithIds.put(R.id.add_sub_device_searching, 2);
        sViewsWithIds.put(R.id.add_sub_device_move, 3);
        sViewsWithIds.put(R.id.radar_view_layout, 4);
        sViewsWithIds.put(R.id.radar_view, 5);
        sViewsWithIds.put(R.id.countdown_time, 6);
        sViewsWithIds.put(R.id.search_radar_view_icon, 7);
        sViewsWithIds.put(R.id.start_search_group, 8);
        sViewsWithIds.put(R.id.not_subdevice_found_tv, 9);
        sViewsWithIds.put(R.id.add_subdevice_failure_tips1, 10);
        sViewsWithIds.put(R.id.add_subdevice_failure_tips2, 11);
        sViewsWithIds.put(R.id.add_subdevice_failure_tips3, 12);
        sViewsWithIds.put(R.id.research_btn, 13);
        sViewsWithIds.put(R.id.search_failure_group, 14);
    }

    public final ConstraintLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 1.
     */
    public long mDirtyFlags = -1L;

    public AddSubDeviceNetworkBinding(final DataBindingComponent bindingComponent, final View root) {
        // 15 is the array length: slot 0 for the root plus slots 1 to 14 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public AddSubDeviceNetworkBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (TextView) bindings[6], (LinearLayout) bindings[1], (AppCompatTextView) bindings[9], (ImageView) bindings[5], (LinearLayout) bindings[4], (AppCompatButton) bindings[13], (Group) bindings[14], (ImageView) bindings[7], (Group) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root after mapping; setRootTag then tags the root with this
        // binding.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so a pass only marks the binding clean, and
            // hasPendingBindings returns false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before requestRebind, so hasPendingBindings already
            // reports true while the pass is waiting.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
