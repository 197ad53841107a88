/*
 * Binds a layout with a ConstraintLayout root and seventeen child views, each found by id, to
 * fields of its superclass. No variables or expressions exist, so the binding cycle uses one flag,
 * 0x1. invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class WorkModeSettingBinding extends CustomWorkModeTimeBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot from 1 to 17 in the bindings array; slot 0 is reserved for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.defaultWorkModeCl, 1);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.defaultWorkModeTitle, 2);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.defaultWorkModeDesc, 3);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.defaultWorkModeValueTv, 4);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.defaultWorkModeIv, 5);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.setTimePeriodTips, 6);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.customTimeRV, 7);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.hasDataAddTimeBtn, 8);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.hasDataAddTimeIV, 9);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.hasDataAddTimeTV, 10);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.hasDataAddCustomTimeGroup, 11);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.addCustomTimeRoot, 12);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.addCustomTimeIv, 13);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.addCustomView, 14);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.addCustomIV, 15);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.addCustomTimeBtn, 16);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.addCustomTimeGroup, 17);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WorkModeSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root plus the seventeen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public WorkModeSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not index order: slot 15
        // (addCustomIV) comes first and slot 6 (setTimePeriodTips) last. A slot whose inflated
        // view is not of the cast type, such as a slot 7 that is not a SwipeRecyclerView, throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has located it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which with no expressions only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x1 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so there is no observed field to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Refuses every variable id, since the layout declares none.
        return false;
    }
}
