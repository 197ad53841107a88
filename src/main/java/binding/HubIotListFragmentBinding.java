/*
 * Binds the hub IoT list layout to an EditHubIotViewModel so the RecyclerView adapter follows the
 * view model's items list. Calling setViewModel, or a change to the observed list, sets a dirty
 * bit and requests a rebind. executeBindings then reads the current items, moves the list observer
 * registration onto that list and passes it to EditHubIotActivity.setAdapterForRv. mDirtyFlags is
 * shared by these methods and guarded by synchronizing on the binding.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TitleBarBinding;

import com.torrelia.scene_mode.BR;
import com.torrelia.scene_mode.EditHubIotActivity;
import com.torrelia.scene_mode.R;

import protection.EditHubIotViewModel;

public class HubIotListFragmentBinding extends HubIotListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Indices 0 and 1 have no entry here; the constructor casts them as the root
        // ConstraintLayout and the RecyclerView. Index 2 is the included title bar.
        sparseIntArray.put(R.id.title_layout, 2);
        sparseIntArray.put(R.id.hub_iot_prompt, 3);
        sparseIntArray.put(R.id.hubiot_list_group, 4);
        sparseIntArray.put(R.id.not_hubiot_img, 5);
        sparseIntArray.put(R.id.not_hubiot_text, 6);
        sparseIntArray.put(R.id.not_hubiot_group, 7);
    }

    public HubIotListFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        // 8 slots cover indices 0 through 7.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange when the registered items list reports a change. Only a
     * BR._all change sets bit 1 and returns true; any other field id returns false and leaves the
     * flags alone.
     */
    public final boolean onListChanged(ObservableArrayList observableArrayList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ObservableArrayList observableArrayList;
        synchronized (this) {
            // Copying and clearing under the lock means a flag set by another thread during this
            // pass is kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EditHubIotViewModel editHubIotViewModel = this.hubIotViewModel;
        // list (bit 1), view model (bit 2) or full rebind (bit 4)
        long changedFlags = dirtyFlags & 7;
        // Any of the three bits refreshes both the registration and the adapter. For example,
        // flags 2 from setViewModel give 2 & 7 = 2, so the list is re-read.
        if (changedFlags != 0) {
            if (editHubIotViewModel != null) {
                observableArrayList = editHubIotViewModel.items;
            } else {
                observableArrayList = null;
            }
            // Local slot 0 now watches the current items list, or nothing when the view model is
            // null. onFieldChange hears changes only from this slot.
            updateRegistration(0, observableArrayList);
        } else {
            observableArrayList = null;
        }
        if (changedFlags != 0) {
            // With a null view model, the adapter helper receives null.
            EditHubIotActivity.setAdapterForRv(this.hubIotRecyclerView, observableArrayList);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind. It replaces the -1 the constructor set.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the items list, is ever registered, so any other slot id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onListChanged((ObservableArrayList) object, fieldId);
    }

    @Override
    public void setViewModel(EditHubIotViewModel editHubIotViewModel) {
        this.hubIotViewModel = editHubIotViewModel;
        synchronized (this) {
            // Bit 2 makes the next executeBindings re-read items from the new view model.
            this.mDirtyFlags |= 2;
        }
        // notifyPropertyChanged tells listeners of this binding that viewModel changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public HubIotListFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // localFieldCount is 1, for the items list. The view at index 2 is wrapped with
        // TitleBarBinding.bind only when present, otherwise titleBinding is null.
        super(dataBindingComponent, view, 1, (RecyclerView) bindings[1], (TextView) bindings[3], (Group) bindings[4], (Group) bindings[7], (ImageView) bindings[5], (TextView) bindings[6], bindings[2] != null ? TitleBarBinding.bind((View) bindings[2]) : null);
        this.mDirtyFlags = -1L;
        // The list's and root's tags are cleared once mapBindings has used them.
        this.hubIotRecyclerView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the viewModel variable is accepted. Any other id returns false, so the caller
        // learns it was not set.
        if (BR.viewModel == variableId) {
            setViewModel((EditHubIotViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
