/*
 * Binds a row that shows a CycleItem's title, shows an image while the item is selected, and sends
 * taps on the row to a CycleNumAdapter. setState and setHandler store their value, set a dirty bit
 * and request a rebind. executeBindings reads the item's fields only when the state bit or the
 * full-invalidation bit is set. The row's click listener reads both fields at tap time.
 */
package pribevex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.calrevel.ui.CycleNumAdapter;
import ids.BindingIds;
import listener.ClickHandler;
import model.CycleItem;

public class PlayerBindingImpl extends PlayerBaseBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.TextView mboundView1;
    public final android.widget.ImageView mboundView2;
    // listeners
    public final View.OnClickListener mCallback1;

    public PlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses three slots: the ConstraintLayout root at 0, the title TextView at 1 and the
        // ImageView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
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
        java.lang.String playerStateTitle = null;
        int playerStateSelectedViewVisible = 0;
        boolean playerStateSelected = false;
        CycleItem playerState = mPlayerState;

        // 0x5 covers a new state (0x1) and invalidateAll (0x4). The handler bit 0x2 never causes
        // any view work.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null state leaves the title null and selected false, and a false selected
                // hides the image.
                if (playerState != null) {
                    // read playerState.selected
                    playerStateSelected = playerState.isSelected();
                    // read playerState.title
                    playerStateTitle = playerState.getTitle();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(playerStateSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read playerState.selected ? View.VISIBLE : View.GONE
                playerStateSelectedViewVisible = ((playerStateSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is attached on a full invalidation. Swapping the handler needs no rebind,
        // because onClick reads the handler live.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // For example, setState with a selected item gives dirtyFlags 0x1, so the title is set and
        // the image becomes VISIBLE; an unselected item makes it GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.mboundView1, playerStateTitle);
            this.mboundView2.setVisibility(playerStateSelectedViewVisible);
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
            // Sets only 0x4, which by itself passes both the 0x5 and 0x4 checks, so a full pass
            // rebinds the text, the image and the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(CycleNumAdapter Handler) {
        this.mToneHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under the adapter id, while setState notifies under the item id.
        notifyPropertyChanged(BindingIds.adapter);
        super.requestRebind();
    }
    @Override
    public void setState(CycleItem State) {
        this.mPlayerState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // playerState
        CycleItem playerState = mPlayerState;
        // toneHandler
        CycleNumAdapter toneHandler = mToneHandler;



        // sourceId is ignored because only one listener exists. A tap with no handler does
        // nothing; with a handler, the state is passed even when it is null.
        if(toneHandler != null) {
            // toneHandler.dispatchItemClick(playerState)
            toneHandler.dispatchItemClick(playerState);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerState
        flag 1 (0x2L): toneHandler
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): !playerState.selected
        flag 4 (0x10L): playerState.selected
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id; state and handler come only through the typed setters.
        return false;
    }
}
