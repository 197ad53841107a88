/*
 * Binds a delete-device layout of three view slots to the fields of PhotoAlbumSettingBinding, with
 * no variables and no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class DeleteDeviceBinding extends PhotoAlbumSettingBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.device_settign_title_layout, 1);
        VIEW_IDS.put(R.id.delete_device_btn, 2);
    }

    public final LinearLayout container;
    public long mDirtyFlags = -1L;

    public DeleteDeviceBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills slots 0 to 2: the root, the included layout and the delete button's
        // text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    public DeleteDeviceBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 2 becomes the superclass text view. Slot 1 is wrapped by DeviceInfoBinding.bind, or
        // passed as null when that view is absent.
        super(bindingComponent, view, 0, (TextView) objects[2], objects[1] != null ? DeviceInfoBinding.bind((View) objects[1]) : null);
        container = (LinearLayout) objects[0];
        container.setTag(null);
        setRootTag(view);
        // invalidateAll sets the dirty flag to 1, and executeBindings only clears it because
        // nothing is bound.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
}
