/*
 * Concrete binding for the controls row that wires only actionBtn to the activity. The constructor
 * maps eight views, creates a ClickHandler with this listener and source id 1, and marks a full
 * rebind; executeBindings then installs that handler on actionBtn. setActivity only stores the
 * activity, and onClick reads it at click time, so the listener never has to be reinstalled when
 * the activity changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;

import com.torrelia.care.viewer.R;

public class GroupLiveVideoControlsBindingImpl extends GroupLiveVideoControlsBinding implements ClickHandler.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six buttons are found by view id and placed in slots 2 to 7. Slot 0 (the root
        // LinearLayout) and slot 1 (actionBtn) are located through binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sound_imgBtn, 2);
        sViewsWithIds.put(R.id.record_imgBtn, 3);
        sViewsWithIds.put(R.id.capture_imgBtn, 4);
        sViewsWithIds.put(R.id.light_imgBtn, 5);
        sViewsWithIds.put(R.id.light_mode_imgBtn, 6);
        sViewsWithIds.put(R.id.fullScreen_imgBtn, 7);
    }
    public final android.widget.LinearLayout mboundView0;
    public final View.OnClickListener mCallback87;

    public GroupLiveVideoControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public GroupLiveVideoControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order: captureBtn is
        // slot 4, fullScreenBtn 7, actionBtn 1, lightBtn 5, lightModeBtn 6, recordBtn 3 and
        // soundBtn 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            );
        this.actionBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The handler is created after the views are mapped and before invalidateAll, so
        // executeBindings finds it ready to attach.
        mCallback87 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is handled; every other id returns false.
        if (52 == variableId) {
            setActivity((com.torrelia.care.viewer.main.GroupLiveVideoActivity1) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(com.torrelia.care.viewer.main.GroupLiveVideoActivity1 Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        com.torrelia.care.viewer.main.GroupLiveVideoActivity1 activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // A click before setActivity, or after the activity is set to null, does nothing. sourceId
        // is not checked because 1 is the only source id this binding creates.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.onClick(callbackArg_0);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind (bit 1) attaches the listener. A setActivity change alone (bit 0)
        // skips this step because onClick reads mActivity directly.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionBtn.setOnClickListener(mCallback87);
        }
    }
    // bit 0: activity changed; bit 1: rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
