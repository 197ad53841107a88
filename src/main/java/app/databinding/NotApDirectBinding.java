/*
 * Concrete binding for a small layout with an image, a text and a button, mapped from a 4-slot
 * array into DeviceSettingBinding2. It accepts two variables through typed setters that only store
 * them. executeBindings clears the dirty flag without reading either variable, and the generic
 * setVariable refuses both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

import app.solnoza.ApAddDeviceViewModel;
import app.welrovo.WelroVoActions;

public class NotApDirectBinding extends DeviceSettingBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.not_ap_direct_img, 1);
        sViewsWithIds.put(R.id.not_ap_direct_connect_tv, 2);
        // Slot 3 is the button and is passed first; the constructor passes the slots in the
        // reverse of table order: 3, 2, 1.
        sViewsWithIds.put(R.id.goto_ap_direct_connect, 3);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public NotApDirectBinding(final DataBindingComponent bindingComponent, final View root) {
        // 4 covers slot 0 for the root plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public NotApDirectBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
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
            // Sets only bit 2; any nonzero value keeps hasPendingBindings true until
            // executeBindings runs.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void setSettingModel(final ApAddDeviceViewModel settingModel) {
        // Plain assignment with no requestRebind afterwards, so this call does not refresh the
        // views.
        this.settingModel = settingModel;
    }

    @Override
    public void setSettingItem(final WelroVoActions settingItem) {
        // Like setSettingModel, this stores the item but schedules no pass.
        this.settingItem = settingItem;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so both variables must be set through the typed setters
        // above.
        return false;
    }
}
