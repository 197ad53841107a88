/*
 * Binds a layout with a ConstraintLayout root and two RelativeLayout rows to a
 * HelpFeedbackFragment model stored by setModel. The constructor resolves four views, builds two
 * ClickHandler instances with this object and the ids 1 and 2, and queues a first bind.
 * executeBindings sets those instances as the rows' click listeners, but only when the 0x2 flag
 * from invalidateAll is pending. onClick, called with either id, passes the view to the model's
 * onClick. It reads the model at tap time, so a new model needs no rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import cn.smssdk.R;
import app.feature.feedback.HelpFeedbackFragment;

public class ClickActionBindingImpl extends RelativeRowBinding implements ClickHandler.Listener {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The view with R.id.line1 has no binding tag, so it is located by id and placed in slot 3
        // of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line1, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback1;

    public ClickActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 and 2 are the tagged rows, and 3 is the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ClickActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find these views, leaving the views' tags free for
        // other use.
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone re-attaches both
                // listeners.
                mDirtyFlags = 0x2L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public void setModel(@Nullable HelpFeedbackFragment Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so flags raised while binding cause a later pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // Only 0x2 attaches listeners; a setModel call sets 0x1, which this method does not act
        // on.
        if ((dirtyFlags & 0x2L) != 0) {

            this.contentLayout.setOnClickListener(mCallback1);
            this.footerLayout.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mModel
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public final void onClick(int callbackArg, android.view.View callbackArg_0) {
        switch(callbackArg) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                HelpFeedbackFragment mModel = this.mModel;


                // A tap before setModel, or after setModel(null), does nothing.
                modelJavaLangObjectNull = (mModel) != (null);
                if (modelJavaLangObjectNull) {




                    mModel.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                HelpFeedbackFragment mModel = this.mModel;


                modelJavaLangObjectNull = (mModel) != (null);
                if (modelJavaLangObjectNull) {




                    mModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted; the model can only be set through setModel.
        return false;
    }
}
