/*
 * Keeps the mode RecyclerView's adapter in step with the ProtectionModeViewModel's items list.
 * setViewModel sets bit 4 and requests a rebind, a BR._all change on the registered list sets bit
 * 1, and invalidateAll sets bit 8. executeBindings takes and clears the flags under the lock,
 * re-registers slot 0 on the current list and hands that list to
 * ProtectionActivity.setAdapterForRv. The activity variable is stored but plays no part in the
 * rebind.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TitleBarBinding;

import com.torrelia.scene_mode.BR;
import com.torrelia.scene_mode.ProtectionActivity;
import com.torrelia.scene_mode.R;

import protection.ProtectionModeViewModel;

public class ProtectionModeLayoutBinding extends ProtectionModeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Index 0 (the root LinearLayout) and index 1 (the mode list) have no entry; the
        // constructor reads them directly. Index 2 is the included title bar.
        sparseIntArray.put(R.id.title_layout, 2);
        sparseIntArray.put(R.id.mode_title_tv, 3);
    }

    public ProtectionModeLayoutBinding(DataBindingComponent dataBindingComponent, View view) {
        // 4 slots cover indices 0 through 3.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Only a BR._all change sets bit 1 and returns true; other field ids leave the flags alone.
     */
    public final boolean onModeListChanged(ObservableArrayList observableArrayList, int fieldId) {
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
            // Copying and clearing under the lock keeps a flag set by another thread during this
            // pass for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProtectionModeViewModel protectionModeViewModel = this.viewModel;
        // list (bit 1), view model (bit 4) or full rebind (bit 8)
        long changedFlags = dirtyFlags & 13;
        // For example, flags 4 from setViewModel give 4 & 13 = 4, so the items are re-read and the
        // adapter is reset.
        if (changedFlags != 0) {
            if (protectionModeViewModel != null) {
                observableArrayList = protectionModeViewModel.items;
            } else {
                observableArrayList = null;
            }
            // Slot 0 now watches the current items list, or nothing when the view model is null.
            updateRegistration(0, observableArrayList);
        } else {
            observableArrayList = null;
        }
        if (changedFlags != 0) {
            // With a null view model, the adapter helper receives null.
            ProtectionActivity.setAdapterForRv(this.modeList, observableArrayList);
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
            // Bit 8 marks a full rebind and replaces the constructor's -1.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the items list, is ever registered.
        if (localFieldId != 0) {
            return false;
        }
        return onModeListChanged((ObservableArrayList) object, fieldId);
    }

    @Override
    public void setActivity(ProtectionActivity protectionActivity) {
        // Only stores the activity. It sets no dirty bit, requests no rebind, and executeBindings
        // does not read it.
        this.activity = protectionActivity;
    }

    @Override
    public void setViewModel(ProtectionModeViewModel protectionModeViewModel) {
        this.viewModel = protectionModeViewModel;
        synchronized (this) {
            // Bit 4 makes the next executeBindings re-read items from the new view model.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public ProtectionModeLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // localFieldCount is 1, for the items list. The title bar is bound only when its slot is
        // filled.
        super(dataBindingComponent, view, 1, (RecyclerView) bindings[1], (TextView) bindings[3], bindings[2] != null ? TitleBarBinding.bind((View) bindings[2]) : null);
        this.mDirtyFlags = -1L;
        // The tags are cleared once mapBindings has used them, and setRootTag then records this
        // binding on the view.
        this.modeList.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only viewModel is accepted by id; the activity has to be set through setActivity.
        if (BR.viewModel == variableId) {
            setViewModel((ProtectionModeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
