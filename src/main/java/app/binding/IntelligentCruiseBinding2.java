/*
 * Binds a cruise mode row whose one view is a radio button. setModel stores the model, sets dirty
 * bit 1 and requests a rebind, and executeBindings then enables or disables the radio from the
 * model's isEnabled. setViewModel stores its value without setting a bit or requesting a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel;

public class IntelligentCruiseBinding2 extends CruiseModeItemBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray ID_MAP = null;
    public long mDirtyFlags = -1L;

    public IntelligentCruiseBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills one slot, which the other constructor casts to the radio button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, ID_MAP));
    }

    @Override
    public void setModel(IntelligentCruiseModel mModel) {
        this.mModel = mModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setViewModel(IntelligentCruiseViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        IntelligentCruiseModel mModel = this.mModel;
        // 5 is bit 1 from setModel plus bit 4 from invalidateAll, so either one triggers the
        // update below.
        long dirtyModel = dirtyFlags & 5L;
        boolean enabled;
        // A null model, or a pass where neither bit is set, yields false, so the radio stays
        // disabled while no model is bound.
        if (dirtyModel != 0L && mModel != null) {
            enabled = mModel.isEnabled();
        } else {
            enabled = false;
        }

        if (dirtyModel != 0L) {
            this.selectRadio.setEnabled(enabled);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public IntelligentCruiseBinding2(DataBindingComponent bindingComponent, View bindingRoot, Object[] item) {
        super(bindingComponent, bindingRoot, 0, (RadioButton) item[0]);
        this.selectRadio.setTag((Object) null);
        this.setRootTag(bindingRoot);
        // invalidateAll sets bit 4 and requests a rebind, so the radio's enabled state is applied
        // once before any model arrives.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
