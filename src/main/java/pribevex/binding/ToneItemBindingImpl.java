/*
 * Binds a tone row. The icon shows while the ToneItem is enabled, the divider hides while the item
 * is selected, and a tap on the row reports the item's position to the ToneCallback. setItem
 * registers the item as observed field 0, so its property changes reach onFieldChange, which turns
 * them into dirty bits. executeBindings takes the bits and updates only the views they cover. The
 * label is mapped but never bound.
 */
package pribevex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.calrevel.R;

import callback.ToneCallback;
import ids.BindingIds;
import listener.ClickHandler;
import model.ToneItem;

public class ToneItemBindingImpl extends ToneItemBaseBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The label is looked up by this id into slot 3; slots 1 and 2 hold the icon and the
        // divider.
        sViewsWithIds.put(R.id.prompt_tone_name, 3);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback1;

    public ToneItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ToneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToneItem toneItem = mToneItem;
        int toneItemEnableViewVisible = 0;
        int toneItemSelectedViewVisible;

        // 0xd covers item (0x1), enable (0x4) and invalidateAll (0x8). The 0x9 check below leaves
        // out enable, because an enable change does not affect selected.
        if ((dirtyFlags & 0xdL) != 0) {
            long selectedDirtyFlags = dirtyFlags & 0x9L;
            // For example, if only enable changed, dirtyFlags is 0x4, so selected is not read and
            // the divider keeps its visibility while the icon is updated.
            if (selectedDirtyFlags != 0) {
                boolean toneItemSelected;
                // A null item counts as not selected, so the divider stays VISIBLE.
                if (toneItem != null) {
                    // read toneItem.selected
                    toneItemSelected = toneItem.isSelected();
                }
                else {
                    toneItemSelected = false;
                }
                if (selectedDirtyFlags != 0) {
                    if (toneItemSelected) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read toneItem.selected ? View.GONE : View.VISIBLE
                if (toneItemSelected) {
                    toneItemSelectedViewVisible = android.view.View.GONE;
                }
                else {
                    toneItemSelectedViewVisible = android.view.View.VISIBLE;
                }
            }
            else {
                toneItemSelectedViewVisible = 0;
            }
            boolean toneItemEnable;
            // A null item counts as disabled, so the icon becomes INVISIBLE.
            if (toneItem != null) {
                // read toneItem.enable
                toneItemEnable = toneItem.isEnable();
            }
            else {
                toneItemEnable = false;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (toneItemEnable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read toneItem.enable ? View.VISIBLE : View.INVISIBLE
            if (!toneItemEnable) {
                toneItemEnableViewVisible = android.view.View.INVISIBLE;
            }
        }
        else {
            toneItemSelectedViewVisible = 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.icon.setVisibility(toneItemEnableViewVisible);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.divider.setVisibility(toneItemSelectedViewVisible);
        }
        // The listener is attached only on invalidateAll. It reads the item and the callback at
        // tap time, so new values need no rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x8, which passes every check in executeBindings, so the
            // first pass sets both views and the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setItem(ToneItem Item) {
        // Registers before storing the item, so notifications from the new item, and no longer
        // from the old one, arrive as local field 0.
        updateRegistration(0, Item);
        this.mToneItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }
    @Override
    public void setHandler(ToneCallback Handler) {
        this.mToneCallback = Handler;
        synchronized(this) {
            // Bit 0x2 is never checked in executeBindings, because onClick reads the callback
            // directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.toneCallback);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered observable, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ToneItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(ToneItem toneItem, int fieldId) {
        // An all-properties notify marks the whole item (0x1), which rebinds both the icon and the
        // divider. An enable notify marks only 0x4, so only the icon is refreshed.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.enable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id returns false. A change reported only under its own id is
        // therefore not redrawn until an all-properties notify or a call to setItem.
        return false;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // toneItem
        ToneItem toneItem = mToneItem;
        // toneCallback
        ToneCallback toneCallback = mToneCallback;
        // toneCallback != null
        boolean toneCallbackJavaLangObjectNull = false;
        // toneItem != null
        boolean toneItemJavaLangObjectNull = false;



        toneCallbackJavaLangObjectNull = (toneCallback) != (null);
        toneItemJavaLangObjectNull = (toneItem) != (null);
        // Both the callback and the item must be non-null; the row is selected by the position
        // the adapter stored in the item.
        if ((toneCallbackJavaLangObjectNull) && (toneItemJavaLangObjectNull)) {



            toneCallback.onItemSelect(toneItem.getPosition());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toneItem
        flag 1 (0x2L): toneCallback
        flag 2 (0x4L): toneItem.enable
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): !toneItem.enable
        flag 5 (0x20L): toneItem.enable
        flag 6 (0x40L): !toneItem.selected
        flag 7 (0x80L): toneItem.selected
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id; item and callback come only through the typed setters.
        return false;
    }
}
