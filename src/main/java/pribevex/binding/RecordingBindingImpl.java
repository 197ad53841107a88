/*
 * Binds the recording screen. It maps sixteen views, attaches one click listener to the record
 * layout on a full invalidation, and forwards that click to the RecordingFragment handler.
 * setHandler only stores the handler and marks bit 0x1, which executeBindings never checks,
 * because onClick reads the handler when the tap happens.
 */
package pribevex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.calrevel.R;

import app.alarm.ui.RecordingFragment;
import ids.BindingIds;
import listener.ClickHandler;

public class RecordingBindingImpl extends RecordingBaseBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These fourteen ids fill slots 2 to 15 by lookup. Slot 0 is the root, and slot 1,
        // recordLayout, is not in this table; it is the view that gets the listener.
        sViewsWithIds.put(R.id.time_layout, 2);
        sViewsWithIds.put(R.id.time_tv, 3);
        sViewsWithIds.put(R.id.recoding_prompt, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.recoding_play, 6);
        sViewsWithIds.put(R.id.play_icon, 7);
        sViewsWithIds.put(R.id.play_text, 8);
        sViewsWithIds.put(R.id.recoding, 9);
        sViewsWithIds.put(R.id.delete_recoding, 10);
        sViewsWithIds.put(R.id.delete_icon, 11);
        sViewsWithIds.put(R.id.del_text, 12);
        sViewsWithIds.put(R.id.recoding_done, 13);
        sViewsWithIds.put(R.id.done_icon, 14);
        sViewsWithIds.put(R.id.white_text, 15);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback1;

    public RecordingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses sixteen slots, indexes 0 to 15, matching the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public RecordingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order; for example, delText
        // comes from slot 12 and timeTv from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.torrelia.calrevel.MyProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        this.recordLayout.setTag(null);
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
            // Takes and resets the bits under the lock, so a setHandler call during the pass keeps
            // its bit for later.
            mDirtyFlags = 0;
        }

        // Only bit 0x2 from invalidateAll attaches the listener; a dirtyFlags of 0x1 from
        // setHandler alone changes no view.
        if ((dirtyFlags & 0x2L) != 0) {
                this.recordLayout.setOnClickListener(mCallback1);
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
            // Replaces the bits rather than ORing them in. A pending 0x1 is dropped, which has no
            // effect since nothing reads it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(RecordingFragment handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.recordingHandler);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // handler
        RecordingFragment handler = mHandler;

        // sourceId is ignored because the record layout is the only source. The tapped view is
        // passed to the handler if one is set.
        if (handler != null) {
            handler.onClick(callbackArg_0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id; the handler can be set only through setHandler.
        return false;
    }
}
