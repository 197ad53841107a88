/*
 * Data binding for a stop-cruise bar. executeBindings installs one click callback on the back
 * button, and onClick forwards each click, with the current cruise model, to the preset item. The
 * setters only store their value, mark a dirty bit and request a rebind; none of those bits
 * changes what executeBindings does.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

import z7.ClickHandler;

public class StopCruiseBinding extends CruiseSettingBinding implements ClickHandler.Listener {



    /**
     * Built with id 1 through ClickHandler, which calls back into onClick.
     */
    public final View.OnClickListener mCallback0;
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        // Only slot 2 is found by id. The constructor reads slots 0 and 1 from outside this map,
        // three slots in all.
        sparseintarray.put(R.id.stop_in_cruise_tv, 2);
    }

    public StopCruiseBinding (DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public StopCruiseBinding (DataBindingComponent bindingComponent, View root, Object aobj[]) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (AppCompatImageButton) aobj[1], (AppCompatTextView) aobj[2]);
        mCallback0 = new ClickHandler(this, 1);
        mDirtyFlags = -1L;
        mboundView0 = (ConstraintLayout) aobj[0];
        mboundView0.setTag(null);
        backButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setCruiseModel(@Nullable IntelligentCruiseModel mCruiseModel) {
        this.mCruiseModel = mCruiseModel;
        synchronized (this) {
            // Bit 2 marks the cruise model. Like bit 1 from setPresetItem, it lies outside the bit
            // 4 check in executeBindings.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setPresetItem(@Nullable PresetFragment mPresetItem) {
        this.mPresetItem = mPresetItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int key) {
        return false;
    }

    @Override
    public void executeBindings() {
        long ldirtyflag;
        synchronized (this) {
                ldirtyflag = mDirtyFlags;
                mDirtyFlags = 0;
        }

        // bit 4: full rebind requested
        if ((ldirtyflag & 4L) != 0) {
            // After invalidateAll the flags are 4, so the listener is set on the first bind. A
            // later setPresetItem leaves 1, and 1 & 4 = 0, so the listener is not set again.
            this.backButton.setOnClickListener(this.mCallback0);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int vint, View view) {
        // Both fields are read at click time, so the latest item and model are used. The click id
        // is ignored, and a null cruise model is passed on as is.
        PresetFragment item = mPresetItem;
        IntelligentCruiseModel cruiseItem = mCruiseModel;

        if (item != null) {
            item.onViewClick(view, cruiseItem);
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
                // Assigned, not OR'ed, so the -1 set earlier becomes exactly the full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
