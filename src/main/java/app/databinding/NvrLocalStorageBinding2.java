/*
 * Connects the NVR local-storage layout to its activity. mapBindings fills an 11-slot array, and
 * the constructor passes the views to the superclass and creates two click callbacks. The first
 * full rebind attaches those callbacks to sdCardTip2Parent and text3Parent. Clicks come back
 * through handleClick, which calls the activity's onClick when one is set. setActivity,
 * invalidateAll and executeBindings share mDirtyFlags, and each touches it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import bindable.BR;
import callback.OnClickListener;
import com.torrelia.hubiotmodule.R;

public class NvrLocalStorageBinding2 extends NvrLocalStorageBinding implements OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Gives slots 3 to 10; slots 0 to 2 are not listed here, and slot 0 is taken by the
     * constructor as the root ConstraintLayout.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.storage_device_type, 3);
        viewsWithIds.put(R.id.arrow, 4);
        viewsWithIds.put(R.id.storage_type, 5);
        viewsWithIds.put(R.id.arrow1, 6);
        viewsWithIds.put(R.id.storage_info_tv, 7);
        viewsWithIds.put(R.id.storage_info_list, 8);
        viewsWithIds.put(R.id.empty_store_layout, 9);
        viewsWithIds.put(R.id.empty_storequip, 10);
    }

    /**
     * Bit 0x1 records a new activity and bit 0x2 a full invalidation; only 0x2 makes
     * executeBindings attach the listeners.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Stores the activity, sets bit 0x1 under the lock, notifies BR.activity observers and
     * requests a rebind. The rebind changes no view, because the listeners already in place read
     * mActivity when they are clicked.
     */
    @Override
    public void setActivity(
            com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    // listener
    public final View.OnClickListener clickCallback2;
    public final View.OnClickListener clickCallback1;

    /**
     * Allocates 11 slots, covering indices 0 to 10, the highest slot in viewsWithIds.
     */
    public NvrLocalStorageBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    public NvrLocalStorageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; a view of
        // a different class at any slot makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags on the two clickable views, and setRootTag links this binding to root so
        // it can be found from the view.
        this.sdCardTip2Parent.setTag(null);
        this.text3Parent.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback2 = new OnClickListener(this, 2);
        clickCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Returns true while any bit is set: from construction until the first executeBindings, and
     * again after each setActivity until the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets exactly 0x2 and discards a pending 0x1, which loses nothing, because a full rebind
     * reattaches both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No local fields are observed (the constructor passes 0), so this never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Both cases read mActivity into a local and forward the view to onClick when the local is not
     * null; for example, a tap on text3Parent arrives as layoutId 2. A click before setActivity,
     * or after it was given null, is dropped, and any other layoutId is ignored.
     */
    @Override
    public final void handleClick(int layoutId, View view) {
        com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity Activity = mActivity;


        switch (layoutId) {
            case 2: {
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (Activity) != (null);
                if (activityJavaLangObjectNull) {


                    Activity.onClick(view);
                }
                break;
            }
            case 1: {
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (Activity) != (null);
                if (activityJavaLangObjectNull) {


                    Activity.onClick(view);
                }
                break;
            }
        }
    }

    /**
     * Takes and clears the flags in one locked step, then acts outside the lock; with flags of 0x1
     * alone, the listeners are left untouched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.sdCardTip2Parent.setOnClickListener(clickCallback1);
            this.text3Parent.setOnClickListener(clickCallback2);
        }
    }

    /**
     * Only BR.activity is accepted; for it, a value that is not an NVRLocalStorageActivity throws
     * ClassCastException, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (BR.activity == variableId) {
            setActivity((com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity) variable);
        } else {
            return false;
        }
        return true;
    }
}
