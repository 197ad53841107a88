/*
 * Concrete data binding for a dialog whose views are passed up to GroupLiveVideoControlBinding.
 * Its only binding work is to attach one click listener to rootLayout on a full refresh. Clicks go
 * to whichever GroupLiveVideoActivity1 was last set through setActivity. It observes no fields, so
 * rebinds come only from invalidateAll and setActivity.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public class PayDialogBindingImpl extends GroupLiveVideoControlBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.hm.base.R.id.view, 2);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView9, 3);
        sViewsWithIds.put(com.hm.base.R.id.view2, 4);
        sViewsWithIds.put(com.torrelia.pay.R.id.view14, 5);
        sViewsWithIds.put(com.torrelia.pay.R.id.ir_close_10, 6);
        sViewsWithIds.put(com.torrelia.pay.R.id.ir_auto, 7);
        sViewsWithIds.put(com.torrelia.pay.R.id.ir_cancel_btn, 8);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView10, 9);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView16, 10);
        sViewsWithIds.put(com.torrelia.pay.R.id.ir_close_10_iv, 11);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView11, 12);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView17, 13);
        sViewsWithIds.put(com.torrelia.pay.R.id.ir_auto_iv, 14);
    }

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener mCallback1;
    public final LinearLayout bodyLayout;
    /**
     * Bit 1 marks a new activity and bit 2 a full refresh; invalidateAll in the constructor
     * replaces the initial -1.
     */
    public long mDirtyFlags = -1;

    public PayDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 slots cover indices 0 through 14 of the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public PayDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (View) bindings[7]
                , (ImageView) bindings[14]
                , (Button) bindings[8]
                , (View) bindings[6]
                , (ImageView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[3]
                , (View) bindings[2]
                , (View) bindings[5]
                , (View) bindings[4]
        );
        this.bodyLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the marks the layout used to bind these views.
        this.bodyLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);


        this.setRootTag(root);
        // on click listener
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No guard in executeBindings checks bit 1, so a new activity changes no view; onClick reads
     * mActivity each time a click arrives.
     */
    @Override
    public void setActivity(@Nullable GroupLiveVideoActivity1 mActivity) {
        this.mActivity = mActivity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh attaches the listener, so it is set once after construction or after
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            rootLayout.setOnClickListener(mCallback1);
        }
    }

    /**
     * The index is ignored and the view is forwarded as is; with no activity set, a click does
     * nothing.
     */
    @Override
    public final void onClick(int index, View view) {
        GroupLiveVideoActivity1 mActivity = this.mActivity;
        if(mActivity!=null){
            mActivity.onClick(view);
        }
    }

    /**
     * Always false, so the activity must be set through setActivity.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
