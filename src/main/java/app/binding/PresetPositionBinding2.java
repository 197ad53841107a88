/*
 * Binds a preset screen layout to a PresetFragment held in presetData and a
 * PresetPositionViewModle held in viewModel, including two nested layout bindings. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits and reads the view model's two ObservableBoolean values to set
 * visibilities. It then pushes both variables into the nested bindings and runs their own passes.
 * Three click callbacks created in the constructor route through onClick to presetData.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.click.ClickHandler;

import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle;

public class PresetPositionBinding2 extends PresetPositionBinding implements ClickHandler.Listener {

    /**
     * Describes included layouts for a 14-entry array: slot 0 includes not_preset_layout into slot
     * 7, and slot 4 includes no_cruise_support_layout into slot 6.
     */
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS;
    static {
        INCLUDES = new IncludedLayouts(14);
        INCLUDES.setIncludes(0, new String[] {"not_preset_layout"}, new int[] {7}, new int[] {com.torrelia.care.viewer.R.layout.not_preset_layout});
        INCLUDES.setIncludes(4, new String[] {"no_cruise_support_layout"}, new int[] {6}, new int[] {com.torrelia.care.viewer.R.layout.no_cruise_support_layout});
        // Id-based slots 8 to 13; title_layout's id comes from com.torrelia.pay.R rather than the
        // viewer package, and slots 1, 2, 3 and 5 are not listed here.
        VIEWS = new SparseIntArray();
        VIEWS.put(com.torrelia.pay.R.id.title_layout, 8);
        VIEWS.put(com.torrelia.care.viewer.R.id.preset_list_title, 9);
        VIEWS.put(com.torrelia.care.viewer.R.id.end_view, 10);
        VIEWS.put(com.torrelia.care.viewer.R.id.roor_layout, 11);
        VIEWS.put(com.torrelia.care.viewer.R.id.preset_img_recycler, 12);
        VIEWS.put(com.torrelia.care.viewer.R.id.preset_fragment_group, 13);
    }

    /**
     * Set from slot 0, which the superclass constructor does not receive.
     */
    public final RelativeLayout rootLayout;

    /**
     * Set from slot 4, the view that hosts the no_cruise_support_layout include.
     */
    public final ConstraintLayout presetContainer;

    /**
     * Builds the 14-slot array from INCLUDES and VIEWS, then delegates to the array constructor.
     */
    public PresetPositionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS));
    }

    public PresetPositionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable field ids, matching cases 0 to 3 in
        // onFieldChange. Slot 6 is cast to PresetPositionBinding3 and slot 7 to
        // PresetPositionBinding4; these are the bindings created for the two includes.
        super(bindingComponent, root, 4
                , (RecyclerView) bindings[5]
                , (View) bindings[10]
                , (AppCompatImageView) bindings[1]
                , (PresetPositionBinding3) bindings[6]
                , (PresetPositionBinding4) bindings[7]
                , (AppCompatImageView) bindings[2]
                , (Group) bindings[13]
                , (RecyclerView) bindings[12]
                , (AppCompatTextView) bindings[9]
                , (AppCompatImageView) bindings[3]
                , (ScrollView) bindings[11]
                , (RelativeLayout) bindings[8]
        );
        this.positionList.setTag(null);
        this.addImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.presetContainer = (ConstraintLayout) bindings[4];
        this.presetContainer.setTag(null);
        // Marks both nested bindings as contained by this one, so their rebind requests go through
        // this binding.
        setContainedBinding(this.toolbarLayout);
        setContainedBinding(this.detailPanel);
        this.closeImage.setTag(null);
        this.helpImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 1);
        // Together with mCallback3 above, creates one ClickHandler per clickable view with source
        // ids 1 to 3, which onClick receives; they are attached to views only in executeBindings
        // under flag 0x40.
        mCallback5 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 2);
        // Overwrites the all-ones initial flags with 0x40, which selects every branch in the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x40 alone triggers a full pass because it lies in
                // every mask tested in executeBindings, for example 0x40 & 0x61 and 0x40 & 0x68
                // are both non-zero.
                mDirtyFlags = 0x40L;
        }
        // The nested bindings are invalidated too, so they also rebind all of their own state on
        // the next pass.
        toolbarLayout.invalidateAll();
        detailPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when either nested binding has work, even if this binding's own flags are
        // zero; these checks run outside the lock.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (detailPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 3 are the view model's ObservableBoolean fields registered in
        // executeBindings; 1 and 2 correspond to the nested binding types. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangePresetVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeNotPresetLayout((PresetPositionBinding3) object, fieldId);
            case 2 :
                return onChangeNoCruiseLayout((PresetPositionBinding4) object, fieldId);
            case 3 :
                return onChangeCruiseSupport((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePresetVisible(ObservableBoolean PresetVisible, int fieldId) {
        // Only fieldId 0, which data binding uses for a change of the whole observable, marks bit
        // 0x1; other field ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings tests bit 0x2, so this change alone causes a pass that updates no
     * view in this class; only the nested executeBindingsOn calls run.
     */
    public final boolean onChangeNotPresetLayout(PresetPositionBinding3 NotPresetLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is likewise tested by no branch of executeBindings.
     */
    public final boolean onChangeNoCruiseLayout(PresetPositionBinding4 NoCruiseLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in masks 0x69 and 0x68, so a change re-reads cruiseSupport and updates the
     * toolbar root's visibility.
     */
    public final boolean onChangeCruiseSupport(ObservableBoolean CruiseSupport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresetData(@Nullable PresetFragment PresetData) {
        // Stores the fragment and marks bit 0x10; the nested bindings receive it in the next
        // executeBindings under mask 0x50, and property id 40 is announced to observers.
        this.presetData = PresetData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PresetPositionViewModle ViewModel) {
        // Bit 0x20 is in every mask except 0x40 and 0x50, so a new view model re-reads and
        // re-registers both observables and is pushed into the nested bindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // new bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables into locals once, so the whole pass works on one pair of values
        // even if a setter runs meanwhile.
        com.torrelia.care.viewer.preset.PresetFragment presetData = this.presetData;
        int viewModelPresetVisibleViewGONEViewVISIBLE = 0;
        int viewModelCruiseSupportViewGONEViewVISIBLE = 0;
        com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelCruiseSupport = null;
        androidx.databinding.ObservableBoolean viewModelPresetVisible = null;
        boolean viewModelPresetVisible1 = false;
        boolean viewModelCruiseSupport1 = false;

        // 0x69 is the union of the two masks below, 0x61 and 0x68; it only skips both reads at
        // once.
        if ((dirtyFlags & 0x69L) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.presetVisible
                        viewModelPresetVisible = viewModel.getPresetVisible();
                    }
                    // Registers the observable as local field 0 so its changes return through
                    // onFieldChange case 0; passing null when viewModel is null drops the earlier
                    // registration.
                    updateRegistration(0, viewModelPresetVisible);


                    // With no view model or no observable the value stays false, which gives
                    // View.GONE for positionList.
                    if (viewModelPresetVisible != null) {
                        // read viewModel.presetVisible.get()
                        viewModelPresetVisible1 = viewModelPresetVisible.get();
                    }
                // Bits 0x80 and 0x100 are set only in the local copy and record which branch was
                // taken; nothing later in this pass reads them.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelPresetVisible1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.presetVisible.get() ? View.VISIBLE : View.GONE
                    viewModelPresetVisibleViewGONEViewVISIBLE = ((viewModelPresetVisible1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.cruiseSupport
                        viewModelCruiseSupport = viewModel.getCruiseSupport();
                    }
                    // Registers cruiseSupport as local field 3, matching case 3 in onFieldChange.
                    updateRegistration(3, viewModelCruiseSupport);


                    if (viewModelCruiseSupport != null) {
                        // read viewModel.cruiseSupport.get()
                        viewModelCruiseSupport1 = viewModelCruiseSupport.get();
                    }
                // Inverted mapping: true hides the toolbar root with GONE, while false or a
                // missing observable shows it; bits 0x200 and 0x400 again only record the branch.
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelCruiseSupport1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.cruiseSupport.get() ? View.GONE : View.VISIBLE
                    viewModelCruiseSupportViewGONEViewVISIBLE = ((viewModelCruiseSupport1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Uses the same mask as the read above, so the value applied is always the computed one,
        // never the initial 0.
        if ((dirtyFlags & 0x61L) != 0) {
            this.positionList.setVisibility(viewModelPresetVisibleViewGONEViewVISIBLE);
        }
        // Listeners are attached only on a full pass (bit 0x40 from invalidateAll); later passes
        // leave them as they are.
        if ((dirtyFlags & 0x40L) != 0) {

            this.addImage.setOnClickListener(mCallback3);
            this.closeImage.setOnClickListener(mCallback4);
            this.helpImage.setOnClickListener(mCallback5);
        }
        // Example: after only setPresetData, dirtyFlags is 0x10, which matches this mask and none
        // of the others, so only this block and the nested passes run.
        if ((dirtyFlags & 0x50L) != 0) {

            this.toolbarLayout.setPresetItem(presetData);
            this.detailPanel.setPresenter(presetData);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.toolbarLayout.setPresetPositionViewModel(viewModel);
            this.detailPanel.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Sets visibility on the nested binding's root view, so the whole included layout is
            // shown or hidden.
            this.toolbarLayout.getRoot().setVisibility(viewModelCruiseSupportViewGONEViewVISIBLE);
        }
        // Runs on every call regardless of flags, after the nested bindings have received
        // presetData and viewModel above.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(detailPanel);
    }
    // callbacks
    public final android.view.View.OnClickListener mCallback3;
    /**
     * Source ids are fixed per callback: mCallback3 is 1, mCallback4 is 2 and mCallback5 is 3.
     */
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback4;

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // All three source ids lead to the same call; only the clicked view passed as
        // callbackArg_0 tells presetData.onClick whether addImage, closeImage or helpImage was
        // pressed.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.torrelia.care.viewer.preset.PresetFragment presetData = this.presetData;
                // A click before setPresetData, or after it was set to null, does nothing.
                if (presetData != null) {
                    presetData.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.torrelia.care.viewer.preset.PresetFragment presetData = this.presetData;
                if (presetData != null) {
                    presetData.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.torrelia.care.viewer.preset.PresetFragment presetData = this.presetData;
                if (presetData != null) {
                    presetData.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presetVisible
        flag 1 (0x2L): notPresetLayout
        flag 2 (0x4L): noCruiseLayout
        flag 3 (0x8L): cruiseSupport
        flag 4 (0x10L): presetData
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.presetVisible.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.presetVisible.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.cruiseSupport.get() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.cruiseSupport.get() ? View.GONE : View.VISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so presetData and viewModel can only be set through their
        // typed setters.
        return false;
    }
}
