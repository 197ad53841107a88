/*
 * Data binding for the IR panel layout on top of AbstractIrBinding. Thirteen view ids are mapped
 * to slots 1 to 13, and slot 0 is the root LinearLayout. mapBindings fills a fourteen-element
 * array, and the second constructor casts the slots, in a non-sequential order, into the
 * base-class fields. Binding state is a single dirtyFlags value that invalidateAll sets to 1 and
 * executeBindings clears.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.R;

public class IrPanelBinding extends AbstractIrBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Id-to-slot table used by mapBindings. R.id.ir_auto goes to slot 6 and R.id.ir_auto_iv to
     * slot 13; slot 0 is reserved for the root.
     */
    @Nullable
    public static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        sparseIds.put(R.id.view, 1);
        sparseIds.put(R.id.textView9, 2);
        sparseIds.put(R.id.view2, 3);
        sparseIds.put(R.id.view14, 4);
        sparseIds.put(R.id.ir_close_10, 5);
        sparseIds.put(R.id.ir_auto, 6);
        sparseIds.put(R.id.ir_cancel_btn, 7);
        sparseIds.put(R.id.textView10, 8);
        sparseIds.put(R.id.textView16, 9);
        sparseIds.put(R.id.ir_close_10_iv, 10);
        sparseIds.put(R.id.textView11, 11);
        sparseIds.put(R.id.textView17, 12);
        sparseIds.put(R.id.ir_auto_iv, 13);
    }

    @NonNull
    public final LinearLayout root;

    public long dirtyFlags = -1;

    public IrPanelBinding(DataBindingComponent _bindingComponent, View _root) {
        // Fourteen slots cover the root plus the thirteen mapped ids, the highest being 13.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 14, includes, sparseIds));
    }

    public IrPanelBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The cast order follows the base constructor, not the slot order. Slot 6, ir_auto, is
        // autoRow and slot 13 is autoIcon; slot 7 is the cancel button. Slot 5, ir_close_10, is
        // closeTenRow and slot 10 its icon; slots 8 and 11 are the two row labels. Slots 9, 12 and
        // 2 are the title, subtitle and header labels. Slots 1, 4 and 3 are the top, bottom and
        // middle dividers.
        super(_bindingComponent, _root, 0, (View) _bindings[6], (ImageView) _bindings[13], (Button) _bindings[7], (View) _bindings[5], (ImageView) _bindings[10], (TextView) _bindings[8], (TextView) _bindings[11], (TextView) _bindings[9], (TextView) _bindings[12], (TextView) _bindings[2], (View) _bindings[1], (View) _bindings[4], (View) _bindings[3]);

        this.root = (LinearLayout) _bindings[0];

        // Clears the root's tag after mapping, then registers this binding on _root.
        this.root.setTag(null);

        setRootTag(_root);

        invalidateAll();
    }

    /**
     * Resets the flag under the lock; no view values are written because the layout has no
     * variables.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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

    /**
     * Marks everything dirty with 1 and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
