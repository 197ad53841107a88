/*
 * Drives a device status item from a DeviceVideoStatus. setStatus stores the status, ORs 1 into
 * the dirty flags and requests a rebind. executeBindings later reads the status to set two views'
 * visibility and the AddedImagView background color. The constructor maps the four tagged views,
 * clears their tags and calls invalidateAll, so the first pass runs even before any status is set.
 * mDirtyFlags is read and cleared under the object lock, and setVariable accepts no id, so
 * setStatus is the only way to supply data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hm.base.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

public class DeviceStatusBinding2 extends VideoStatusBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout7;
    public final TextView statusTv;

    public DeviceStatusBinding2(DataBindingComponent bindingComponent, View root) {
        // With no id table, the four slots are filled only from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DeviceStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (AddedImagView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.addedImageView.setTag(null);
        this.rootLayout7 = (ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        this.statusTv = (TextView) bindings[3];
        this.statusTv.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags together means a setStatus arriving mid-pass sets a new bit
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeviceVideoStatus deviceVideoStatus = this.status;
        int colorValue = 0;
        boolean isDeviceOffline = false;
        int colorRes = 0;
        int visibilityDeviceOffline = 0;
        int visibilityNumVisisble = 0;
        // Mask 3 covers the 1 from setStatus and the 2 from invalidateAll, so either one triggers
        // the work. A null status leaves both booleans false: both views become GONE and the
        // background takes the second color.
        if ((3 & dirtyFlags) != 0) {
            boolean isNumVisisble = false;
            if (deviceVideoStatus != null) {
                isNumVisisble = deviceVideoStatus.isNumVisisble();
                isDeviceOffline = deviceVideoStatus.isDeviceOffline();
            }
            if ((dirtyFlags & 3) != 0) {
                if (isNumVisisble) {
                    dirtyFlags |= 40;
                } else {
                    dirtyFlags |= 20;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isDeviceOffline) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. For example, a status with isNumVisisble true
            // and isDeviceOffline false shows statusTv with the first color and hides rootLayout.
            visibilityNumVisisble = isNumVisisble ? 0 : 8;
            if (isNumVisisble) {
                colorRes = R.color.color_5c5f67;
                colorValue = getColorFromResource(this.addedImageView, colorRes);
            } else {
                colorRes = R.color.color_eae8e8;
                colorValue = getColorFromResource(this.addedImageView, colorRes);
            }
            visibilityDeviceOffline = isDeviceOffline ? 0 : 8;
        }
        if ((3 & dirtyFlags) != 0) {
            this.rootLayout.setVisibility(visibilityDeviceOffline);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.addedImageView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorValue));
            this.statusTv.setVisibility(visibilityNumVisisble);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 2 and drops any pending 1, which still satisfies mask 3 in
            // executeBindings.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setStatus(DeviceVideoStatus status) {
        this.status = status;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
