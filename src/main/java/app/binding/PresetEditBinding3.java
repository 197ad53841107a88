/*
 * Data binding for a preset-edit row. It observes the camera view model's isShowPresetPage field
 * and, on each rebind, passes that flag and a click callback to TextColorBinder for the top and
 * bottom dividers. The setters and the field observer mark bits in mDirtyFlags and request a
 * rebind; executeBindings snapshots and clears the bits, then re-reads the field. Clicks come back
 * through ClickHandler to onClick, which forwards them to the current preset item.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle;
import com.torrelia.hubiotmodule.camera_device.viewModel.CameraViewModel;

import o1.TextColorBinder;

import z7.ClickHandler;

public class PresetEditBinding3 extends PresetPositionBinding3 implements ClickHandler.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 means the observed field changed, 2 the preset item, 4 the view model, and 8 a full
     * rebind.
     */
    public long mDirtyFlags;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;
    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.direction_recovery_iv, 3);
        sViewsWithIds.put(R.id.position_correction_tv, 4);
        sViewsWithIds.put(R.id.edit_preset_iv, 5);
        sViewsWithIds.put(R.id.preset_edit_tv, 6);
    }

    public PresetEditBinding3 (DataBindingComponent bindingComponent, View root) {
        // Seven slots: the constructor reads slots 0 to 2 from outside the id map, and the map
        // above supplies slots 3 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public PresetEditBinding3 (DataBindingComponent bindingComponent, View root, Object aobj[]) {
        // A local field count of 1 reserves observer slot 0, the slot updateRegistration uses for
        // isShowPresetPage.
        super(bindingComponent, root, 1, (ConstraintLayout) aobj[0], (ImageView) aobj[3], (View) aobj[1], (ImageView) aobj[5], (View) aobj[2], (TextView) aobj[4], (TextView) aobj[6]);
        mDirtyFlags = -1L;
        cruiseLayout.setTag(null);
        topDivider.setTag(null);
        bottomDivider.setTag(null);
        setRootTag(root);
        // Both callbacks share this listener. The number passed (2 or 1) is the id that onClick
        // later receives.
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public void setPresetItem(@Nullable PresetFragment item) {
        mPresetItem = item;
        synchronized (this) {
            // Bit 2 is outside the 0xd mask in executeBindings, so a new item does not redo the
            // bindings. onClick reads mPresetItem at click time instead.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setPresetPositionViewModel(@Nullable PresetPositionViewModle mPresetPositionViewModel) {
        this.mPresetPositionViewModel = mPresetPositionViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int key) {
        // Only local field 0, the isShowPresetPage field, is observed; other indexes report no
        // change.
        switch (index) {
            case 0:
                return onChangeField(
                    (ObservableField) object, key);
        }
        return false;
    }

    public final boolean onChangeField(ObservableField field, int fieldIndex) {
        switch (fieldIndex) {
            // Only field id 0 marks bit 1 and triggers a rebind; changes reported with any other
            // id are ignored.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flag = 0;
        synchronized (this) {
                // Reading and clearing under the lock means a change that arrives during binding
                // sets fresh bits for the next pass instead of being lost.
                flag = mDirtyFlags;
                mDirtyFlags = 0;
        }
        Boolean presetPositionViewModelGetMCameraViewModelGetValue = null;
        ObservableField presetPositionViewModelGetMCameraViewModelGetIsShowPresetPage = null;
        boolean presetPositionViewModelGetMCameraViewModelGetIsShowPresetPageGet = false;

        // A missing outer view model leaves this null, so the flag computed below ends up false.
        CameraViewModel mPresetPositionViewModel = this.mPresetPositionViewModel != null ? this.mPresetPositionViewModel.getMCameraViewModel() : null;

        // bits 1, 4 and 8: the observed field, the view model or a full rebind changed
        if ((flag & 0xdL) != 0) {
            if (mPresetPositionViewModel != null) {
                presetPositionViewModelGetMCameraViewModelGetIsShowPresetPage = mPresetPositionViewModel.getIsShowPresetPage();
            }
            // Re-registers slot 0 on every pass so the binding follows the current field object. A
            // null field leaves nothing observed.
            updateRegistration(0, presetPositionViewModelGetMCameraViewModelGetIsShowPresetPage);

            if (presetPositionViewModelGetMCameraViewModelGetIsShowPresetPage != null) {
                presetPositionViewModelGetMCameraViewModelGetValue = (Boolean) presetPositionViewModelGetMCameraViewModelGetIsShowPresetPage.get();
            }

             // safeUnbox turns a null Boolean into false.
             presetPositionViewModelGetMCameraViewModelGetIsShowPresetPageGet = ViewDataBinding.safeUnbox(presetPositionViewModelGetMCameraViewModelGetValue);
        }
        if ((flag & 0xdL) != 0) {
            TextColorBinder.setOnClick(this.topDivider, this.mCallback1, presetPositionViewModelGetMCameraViewModelGetIsShowPresetPageGet);
            TextColorBinder.setOnClick(this.bottomDivider, this.mCallback2, presetPositionViewModelGetMCameraViewModelGetIsShowPresetPageGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int out, View view) {
        switch(out) {
            // Both ids do the same thing: they forward the clicked view to the item read at click
            // time, and ignore the click if no item is set.
            case 1: {         PresetFragment mPresetItem = this.mPresetItem;
                if (mPresetItem != null) {
                    mPresetItem.onClick(view);
                }
                return;
            }
            case 2: {
                PresetFragment mPresetItem = this.mPresetItem;
                if (mPresetItem != null) {
                    mPresetItem.onClick(view);
                }
                return;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags!=0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 8, replacing the constructor's -1 so only the full-rebind bit stays set.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
