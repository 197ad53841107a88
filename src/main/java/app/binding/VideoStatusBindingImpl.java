/*
 * Shows a DeviceVideoStatus on a ConstraintLayout root. setStatus stores the status and sets flag
 * 0x1, and invalidateAll sets 0x2. When either flag is set, executeBindings derives three values
 * from the status. The container is visible only when the device is offline, the text view in slot
 * 3 is visible only when the number-visible flag is on, and the image view's background colour
 * follows that same flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.hm.base.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;

public class VideoStatusBindingImpl extends DeviceVideoStatusBinding3  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * No view is located by id; every bound view carries a binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView3;
    public long mDirtyFlags = -1L;

    public VideoStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, image view 1, container 2, text view 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public VideoStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.torrelia.grouping.view.AddedImagView) bindings[1]
            );
        // This and the following setTag(null) calls clear the tags mapBindings used to find the
        // four views.
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public void setStatus(@Nullable DeviceVideoStatus Status) {
        // A null status is allowed; executeBindings then treats both of its flags as false.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under property id 7, then asks for a rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during binding cause another
            // pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so all three values come from the same status even if setStatus
        // runs meanwhile.
        DeviceVideoStatus mStatus = this.mStatus;
        int statusViewVisibilityTextViewVISIBLEViewGONE = 0;
        int statusNumVisisbleColor = 0;
        boolean statusNumVisisble = false;
        boolean statusDeviceOffline = false;
        int statusTextViewVISIBLEViewGONE = 0;

        // 0x3 covers both a new status and a full invalidation; either one recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null status both booleans stay false. The container and the text view
                // become GONE, and the background takes color_eae8e8.
                if (mStatus != null) {
                    // read status.numVisisble
                    statusNumVisisble = mStatus.isNumVisisble();
                    // read status.deviceOffline
                    statusDeviceOffline = mStatus.isDeviceOffline();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusNumVisisble) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusDeviceOffline) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read status.numVisisble ? View.VISIBLE : View.GONE
                statusViewVisibilityTextViewVISIBLEViewGONE = ((statusNumVisisble) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read status.numVisisble ? @color/color_5c5f67 : @color/color_eae8e8
                statusNumVisisbleColor = ((statusNumVisisble) ? (getColorFromResource(imageView, R.color.color_5c5f67)) : (getColorFromResource(imageView, R.color.color_eae8e8)));
                // read status.deviceOffline ? View.VISIBLE : View.GONE
                statusTextViewVISIBLEViewGONE = ((statusDeviceOffline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: numVisisble true and deviceOffline false give the text view VISIBLE, the
        // background color_5c5f67 and the container GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setVisibility(statusTextViewVISIBLEViewGONE);

            // The colour int, resolved against imageView's context, is turned into a ColorDrawable
            // before being set as the image view's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageView, androidx.databinding.adapters.Converters.convertColorToDrawable(statusNumVisisbleColor));

            this.mboundView3.setVisibility(statusViewVisibilityTextViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted; the status only arrives through setStatus.
        return false;
    }
}
