/*
 * Binds a RecyclerView to the alert list held by EventAlertViewModel. Three events set dirty bits:
 * setting the view model, a change to the observed list, and a full invalidation. executeBindings
 * then re-reads the list from the current view model, registers it as observed field 0 and passes
 * it to EventAlertSettingActivity.setAdapter. dirtyFlags is shared by these paths and is guarded
 * by the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventAlertSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel;

import constants.BR;

public class EventAlertBinding extends EventAlertBindingBase {
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Null because both views used here, slots 0 and 1, are found through their binding tags.
     */
    public static final SparseIntArray viewIdMap = null;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public EventAlertBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    public EventAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observed slot 0 for the alert list that executeBindings
        // registers.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 2, notifies observers and requests a rebind. For example, flags 2 & 7 is non-zero,
     * so the new model's list is read and the adapter is reset.
     */
    @Override
    public void setViewModel(EventAlertViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Overwrites any pending bits with 4 alone. Nothing is lost, since any of the three bits
     * triggers the same full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Only observed slot 0, the alert list, is handled; any other slot reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeList((androidx.databinding.ObservableArrayList) object, fieldId);
    }

    /**
     * Marks bit 1 and returns true, which makes the binding request a rebind, only when fieldId is
     * BR._all. Any other field id returns false and changes nothing.
     */
    public final boolean onChangeList(androidx.databinding.ObservableArrayList list, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the field once so the whole pass uses the same view model.
        EventAlertViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableArrayList alertEvents = null;
        // Bits: 1 = list content, 2 = view model, 4 = full invalidation
        if ((dirtyFlags & 7) != 0) {
            // With no view model, alertEvents stays null, observation of slot 0 is dropped, and
            // setAdapter receives null.
            if (viewModel != null) {
                alertEvents = viewModel.getAlertEvents();
            }
            // Registering on every pass moves the observer to the current list, so a list from an
            // earlier view model stops triggering rebinds.
            updateRegistration(0, alertEvents);
        }
        // Uses the same mask as above, so the adapter is reset whenever the list is re-read.
        if ((dirtyFlags & 7) != 0) {
            EventAlertSettingActivity.setAdapter(this.recyclerView, alertEvents);
        }
    }

    /**
     * Accepts only BR.viewModel; a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((EventAlertViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
