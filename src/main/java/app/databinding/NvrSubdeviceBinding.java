/*
 * Binds a constraint-layout screen that lists an NVR's sub-devices, holding fourteen child views
 * with no variables or listeners. Construction maps the tree into a 15-slot array, hands slots 1
 * to 14 to the parent in its parameter order, clears the root's tag and calls invalidateAll. The
 * only state is the dirty flag, which executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class NvrSubdeviceBinding extends StorageListBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is reserved for the root ConstraintLayout, which is found by its tag; the
        // fourteen ids fill slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.back_icon_iv, 2);
        sViewsWithIds.put(R.id.nvr_name_tv, 3);
        sViewsWithIds.put(R.id.add_subdevice_icon, 4);
        sViewsWithIds.put(R.id.nvr_setting_icon, 5);
        sViewsWithIds.put(R.id.nvr_offline_prompt_layout, 6);
        sViewsWithIds.put(R.id.smartRefreshLayout, 7);
        sViewsWithIds.put(R.id.nvr_subdevice_list, 8);
        sViewsWithIds.put(R.id.nvr_ic_more_preview_layout, 9);
        sViewsWithIds.put(R.id.nvr_more_look_back, 10);
        sViewsWithIds.put(R.id.not_subdevice_layout, 11);
        sViewsWithIds.put(R.id.not_subdevice_tip1, 12);
        sViewsWithIds.put(R.id.not_subdevice_tip2, 13);
        sViewsWithIds.put(R.id.add_subdevice_button, 14);
    }

    /**
     * Starts as -1 (all bits set) and is reset to 0x1 by invalidateAll; no individual bit is ever
     * tested.
     */
    public long mDirtyFlags = -1L;

    public NvrSubdeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus fourteen ids, the highest being add_subdevice_button at 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public NvrSubdeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: add_subdevice_button in
        // slot 14 is passed first and title_layout in slot 1 is passed last. A view type change in
        // the layout makes its cast throw ClassCastException, for instance if smartRefreshLayout
        // is no longer a SmartRefreshLayout.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the scheduled rebind has run executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // The layout has no binding expressions, so binding only clears the pending bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id is rejected and the caller gets false.
        return false;
    }
}
