/*
 * Resolves seven child views of a warning item layout by id and passes them to
 * WarningItemBindingBase, with no bound expressions. setViewModel stores a DeviceStatusBean.
 * executeBindings reads nothing and only clears the dirty flags, so a rebind changes no view.
 * hasPendingBindings stays true from invalidateAll until that clearing pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import app.device2.DeviceStatusBean;

import com.torrelia.hubiotmodule.R;

public class WarningItemBinding extends WarningItemBindingBase {
    public static final IncludedLayouts includedLayouts = null;
    /**
     * All seven child slots come from this map; only the root, slot 0, is found by its binding
     * tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.dird_name, 1);
        viewIdMap.put(R.id.similarity_tv, 2);
        viewIdMap.put(R.id.details_tv, 3);
        viewIdMap.put(R.id.item_group, 4);
        viewIdMap.put(R.id.warning_im, 5);
        viewIdMap.put(R.id.error_correction, 6);
        viewIdMap.put(R.id.warning_group, 7);
    }

    public WarningItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    public WarningItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the base parameters: slot 3 becomes detailsTv, 1 dirdNameTv, 6
        // errorCorrectionTv, 4 itemGroup, 2 similarityTv, 7 warningGroup and 5 warningImage.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (Group) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (Group) bindings[7], (AppCompatImageView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the bean; it sets no dirty bit, sends no notification and requests no rebind.
     */
    @Override
    public void setViewModel(DeviceStatusBean viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Leaves 2 as the only pending bit; hasPendingBindings turns false once executeBindings zeroes
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns false for every id, so setViewModel must be called directly to store a view model.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
