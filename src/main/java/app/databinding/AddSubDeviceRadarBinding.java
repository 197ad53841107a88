/*
 * Concrete binding for a radar search layout. mapBindings fills a 13-slot view array from the
 * static id table, and the constructor casts the slots into FragmentLayoutBinding's constructor
 * order. The dirty-flag methods only track whether a rebind is pending, because the binding has no
 * variables or observed fields.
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
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class AddSubDeviceRadarBinding extends FragmentLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers differ from AddSubDeviceNetworkBinding even for the same ids:
        // R.id.radar_view is slot 4 here but 5 there, so the two tables cannot be shared.
        sViewsWithIds.put(R.id.add_sub_device_searching, 1);
        sViewsWithIds.put(R.id.add_sub_device_move, 2);
        sViewsWithIds.put(R.id.radar_view_layout, 3);
        sViewsWithIds.put(R.id.radar_view, 4);
        sViewsWithIds.put(R.id.countdown_time, 5);
        sViewsWithIds.put(R.id.start_search_group, 6);
        sViewsWithIds.put(R.id.not_subdevice_found_tv, 7);
        sViewsWithIds.put(R.id.add_failure_tips1, 8);
        sViewsWithIds.put(R.id.add_failure_tips2, 9);
        sViewsWithIds.put(R.id.add_failure_tips3, 10);
        sViewsWithIds.put(R.id.research_btn, 11);
        sViewsWithIds.put(R.id.search_failure_group, 12);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public AddSubDeviceRadarBinding(final DataBindingComponent bindingComponent, final View root) {
        // 13 covers slot 0 for the root plus slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public AddSubDeviceRadarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 8
        // (add_failure_tips1) goes first and slot 6 (start_search_group) last.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[5], (AppCompatTextView) bindings[7], (ImageView) bindings[4], (LinearLayout) bindings[3], (AppCompatButton) bindings[11], (Group) bindings[12], (Group) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Schedules the first pass. Without this call, the initial -1 would keep
        // hasPendingBindings true, but no rebind would ever be requested.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Returns false for every field id, so no observable change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Rejects every variable id, so generic setVariable calls have no effect on this binding.
        return false;
    }
}
