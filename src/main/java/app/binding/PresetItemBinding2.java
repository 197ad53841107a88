/*
 * Data binding for a preset item row that sends clicks on three text views to the bound preset.
 * The constructor places the layout's views into six slots, clears their tags and creates three
 * click callbacks with ids 1 to 3. setPresetItem stores the item and sets dirty bit 1, but
 * executeBindings acts only on bit 2. Because each callback reads mPresetItem at click time, a new
 * item takes effect without the listeners being attached again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickHandler;
import cn.smssdk.R;

import com.torrelia.care.viewer.preset.PresetFragment;

public class PresetItemBinding2 extends PresetItemBinding implements ClickHandler.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without binding tags are placed by id: the two line views go to slots 4 and 5,
        // which the constructor passes to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(com.torrelia.pay.R.id.line2, 5);
    }
    public final ConstraintLayout mRootView;

    public final View.OnClickListener mCallback3;

    public final View.OnClickListener mCallback2;

    public final View.OnClickListener mCallback1;

    public long mDirtyFlags;

    public PresetItemBinding2(DataBindingComponent bindingComponent, View view) {
        // The 6 is the slot count; it matches indices 0 to 5, which the next constructor reads.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    public PresetItemBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (TextView) objects[3], (View) objects[4], (View) objects[5], (AppCompatTextView) objects[1], (AppCompatTextView) objects[2]);
        // Starts with all bits set. invalidateAll at the end then narrows the flags to 2, so the
        // first executeBindings attaches the listeners.
        mDirtyFlags = -1L;
        presetTitle.setTag(null);
        mRootView = (ConstraintLayout) objects[0];
        mRootView.setTag(null);
        leftPresetName.setTag(null);
        rightPresetName.setTag(null);
        setRootTag(view);
        mCallback3 = new ClickHandler(this, 3);
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setPresetItem(PresetFragment preset) {
        this.mPresetItem = preset;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        PresetFragment preset;
        switch (sourceId) {
            // All three ids do the same thing. A null preset drops the click, and an id outside 1
            // to 3 does nothing.
            case 1: {
                preset = this.mPresetItem;
                if (preset != null) {
                    preset.onClick(callbackArg_0);
                }
            }
            break;
            case 2: {
                preset = this.mPresetItem;
                if (preset != null) {
                    preset.onClick(callbackArg_0);
                }
            }
            break;
            case 3: {
                preset = this.mPresetItem;
                if (preset != null) {
                    preset.onClick(callbackArg_0);
                }
            }
            break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and resetting the flags under the lock means a bit set by another thread between
        // the two steps is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // the click listeners are attached only on a full rebind
        if ((dirtyFlags & 2L) != 0L) {
            this.presetTitle.setOnClickListener(this.mCallback3);
            this.leftPresetName.setOnClickListener(this.mCallback1);
            this.rightPresetName.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set. For example, the value is 1 right after
        // setPresetItem and stays so until executeBindings resets it to 0.
        synchronized (this) {
            if (this.mDirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2 rather than adding to them; this bit is the one that makes
            // executeBindings attach the listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every variable id, so the preset can only be set through setPresetItem.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
