/*
 * Wraps an inflated package-price layout in a data-binding object that has no variables. Nine view
 * ids map to slots 1–9 of the array that mapBindings fills. The constructor passes those views to
 * PackagePriceBindingBase and keeps slot 0 as the root LinearLayout. The dirty-flag methods only
 * track whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torrelia.care.viewer.R;

public class PackagePriceBinding extends PackagePriceBindingBase {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout rootLayout9;
    /**
     * -1 sets every bit, so a rebind counts as pending until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    // Maps each view id to its index in the bindings array
    static {
        sViewsWithIds.put(R.id.top_flag, 1);
        sViewsWithIds.put(R.id.bottom_flag, 2);
        sViewsWithIds.put(R.id.price_cl, 3);
        sViewsWithIds.put(R.id.sale_price_cl, 4);
        sViewsWithIds.put(R.id.symbol_tv, 5);
        sViewsWithIds.put(R.id.sale_price_tv, 6);
        sViewsWithIds.put(R.id.package_price_unit_tv, 7);
        sViewsWithIds.put(R.id.origin_price_tv, 8);
        sViewsWithIds.put(R.id.d_close_iv, 9);
    }

    public PackagePriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 and the nine ids mapped above at 1–9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public PackagePriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is fixed by the base constructor, not by slot number: bindings[2]
        // (bottom_flag) goes first and bindings[1] (top_flag) last.
        super(bindingComponent, root, 0, (View) bindings[2], (ImageView) bindings[9],
                (TextView) bindings[8], (TextView) bindings[7], (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[4], (TextView) bindings[6], (TextView) bindings[5],
                (View) bindings[1]);

        this.rootLayout9 = (LinearLayout) bindings[0];
        // Clears the root view's tag once mapBindings has placed it in slot 0.
        this.rootLayout9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this binding ever sets.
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
        // No observed fields exist, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, clearing the flags is all a rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }
}
