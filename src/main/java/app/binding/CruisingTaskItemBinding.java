/*
 * Connects a cruise task item's views to a model and a view model through Android data binding.
 * Setters record what changed in a bit mask and request a rebind. executeBindings later consumes
 * that mask, pushing the model's enabled flag into the switch and attaching the icon's click
 * listener. Clicks reach onClick through a ClickHandler, which forwards them, together with the
 * current model, to the view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import com.torrelia.care.viewer.R;

public class CruisingTaskItemBinding extends IntelligentCruiseBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.task_number_tv, 3);
        viewsWithIds.put(R.id.intelligent_cruise_tv, 4);
        viewsWithIds.put(R.id.task_icon_view, 5);
    }
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public CruisingTaskItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    public CruisingTaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root layout, 1 icon, 2 switch, 3 task number, 4 text, 5 scrolling view. A
        // view of the wrong type in any slot fails its cast here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.torrelia.framwork.view.SwitchButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.torrelia.care.viewer.preset.CruisingTaskScrollingView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.switchButton.setTag(null);
        this.iconImg.setTag(null);
        setRootTag(root);
        // Created with source id 1; onClick ignores the id because this is the only callback.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, leaving only the full-rebind bit,
                // so the next executeBindings re-reads the model and reattaches the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only these two ids are accepted, the same ones the setters pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (36 == variableId) {
            setModel((com.torrelia.care.viewer.preset.model.IntelligentCruiseModel) variable);
        }
        else if (59 == variableId) {
            setViewModel((com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.torrelia.care.viewer.preset.model.IntelligentCruiseModel Model) {
        this.cruiseModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2, which executeBindings never tests, so a new view model changes no
            // view; it is read only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so a setter that runs during binding sets
            // fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelEnabled5 = false;
        com.torrelia.care.viewer.preset.model.IntelligentCruiseModel model = cruiseModel;

        // Example: after setModel alone the mask is 0x1. Since 0x1 & 0x5 is nonzero, the switch is
        // updated, and since 0x1 & 0x4 is zero, the listener is not reattached. A null model
        // leaves the switch unchecked.
        if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    modelEnabled5 = model.isEnabled();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.switchButton.setChecked(modelEnabled5);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.iconImg.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        com.torrelia.care.viewer.preset.model.IntelligentCruiseModel cruiseModel = this.cruiseModel;
        boolean viewModelJavaLangObjectNull = false;
        com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click is dropped; the model is passed along even when it is null.
        if (viewModelJavaLangObjectNull) {
            viewModel.onCruiseViewClick(callbackArg_0, cruiseModel);
        }
    }
    // dirty bits: 0x1 model, 0x2 viewModel, 0x4 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
