/*
 * Binds the firmware-update layout to an ActivityCheckFirmwareUpdata and forwards clicks on
 * stepsText to that activity's onClick. It follows the same flag scheme as the other bound
 * layouts: invalidateAll sets 0x2, and executeBindings then attaches the single listener.
 * setUpdateActivity sets 0x1, which does not trigger re-attaching, and clicks read the activity
 * when they happen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityCheckFirmwareUpdata;

public class CheckFirmwareUpdateBinding extends FirmwareUpdateBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 4 come from this table; slots 0 and 1 are found by their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcome_to_update, 2);
        sViewsWithIds.put(R.id.please_follow_the_steps, 3);
        sViewsWithIds.put(R.id.download_status_img, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View.OnClickListener clickListener1;

    /**
     * Five slots, indexes 0 to 4.
     */
    public CheckFirmwareUpdateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Order follows FirmwareUpdateBinding's parameters: slot 4 becomes downloadStatusImg, slot 3
     * titleText, slot 1 stepsText and slot 2 welcomeText.
     */
    public CheckFirmwareUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stepsText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, which is the bit executeBindings tests.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The activity variable id is routed to setUpdateActivity; a value that is not an
        // ActivityCheckFirmwareUpdata throws ClassCastException.
        if (constants.BR.activity == variableId) {
            setUpdateActivity((ActivityCheckFirmwareUpdata) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpdateActivity(@Nullable ActivityCheckFirmwareUpdata UpdateActivity) {
        this.mUpdateActivity = UpdateActivity;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so the listener is not attached again.
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the activity property id, the same id setVariable accepts.
        notifyPropertyChanged(constants.BR.activity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(int sourceId , @NonNull View callbackArg_0) {
        // Only one listener exists, so sourceId is ignored and every click is forwarded.
        ActivityCheckFirmwareUpdata AndroidBaseWifiDeviceAddZhAndroidHubiotModuleActivityCheckFirmwareUpdata = mUpdateActivity;


        boolean activityNotNull = false;



        activityNotNull = (AndroidBaseWifiDeviceAddZhAndroidHubiotModuleActivityCheckFirmwareUpdata) != (null);
        // With no activity set, the click is dropped.
        if (activityNotNull) {




            AndroidBaseWifiDeviceAddZhAndroidHubiotModuleActivityCheckFirmwareUpdata.onClick(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setUpdateActivity alone, dirtyFlags is 0x1 and nothing is reassigned;
        // after invalidateAll it is 0x2 and stepsText gets clickListener1.
        if ((dirtyFlags & 0x2L) != 0) {

            this.stepsText.setOnClickListener(this.clickListener1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UpdateActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
