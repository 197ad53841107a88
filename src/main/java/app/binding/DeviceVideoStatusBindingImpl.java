/*
 * Concrete binding that maps a four-view layout and turns a DeviceVideoStatus into view state.
 * setDeviceVideoStatus and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and, when either is set, reads isNumVisisble
 * and isDeviceOffline. isNumVisisble drives both the visibility of the TextView in slot 3 and the
 * background color of addedImage, while isDeviceOffline drives the visibility of statusLayout.
 * mDirtyFlags is shared between the setters and the binding pass, and is read and written only
 * inside synchronized(this) blocks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.hm.base.R;

public class DeviceVideoStatusBindingImpl extends DeviceVideoStatusBinding2  {

    /**
     * No included layouts and no id map, so mapBindings has to locate all four views through their
     * binding tags rather than by view id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.TextView mboundView3;

    public DeviceVideoStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four binding slots: index 0 is the root ConstraintLayout, 1 is addedImage, 2 is
        // statusLayout and 3 is the unnamed TextView, matching how the three-argument constructor
        // reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DeviceVideoStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.torrelia.grouping.view.AddedImagView) bindings[1]
            );
        // Now that the views are mapped, their binding tags are cleared.
        this.statusLayout.setTag(null);
        this.addedImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings pass sets every view even if no status
        // has been supplied yet.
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
        // Variable id 7 is the only one accepted; any other id returns false and changes nothing.
        // Passing an object of the wrong type for id 7 throws ClassCastException at the cast.
        if (7 == variableId) {
            setDeviceVideoStatus((com.torrelia.grouping.data.entity.DeviceVideoStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceVideoStatus(com.torrelia.grouping.data.entity.DeviceVideoStatus DeviceVideoStatus) {
        // The field itself is written outside the lock; only the dirty bit is guarded, and
        // executeBindings reads the field after it has taken the bits.
        this.mDeviceVideoStatus = DeviceVideoStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 7 matches the id handled in setVariable.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is no field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means that a setter called during this pass
        // sets fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean deviceVideoStatusIsNumVisisble = false;
        boolean deviceVideoStatusIsDeviceOffline = false;
        com.torrelia.grouping.data.entity.DeviceVideoStatus deviceVideoStatus = mDeviceVideoStatus;
        int deviceVideoStatusIsDeviceOfflineViewVISIBLEViewGONE = 0;
        int addedImageAndroidColorColor5c5f67AddedImageAndroidColorColoreae8e8 = 0;
        int deviceVideoStatusIsNumVisisbleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null status leaves both booleans false, which gives both views GONE and the
                // color_eae8e8 background.
                if (deviceVideoStatus != null) {
                    // read deviceVideoStatus.isNumVisisble()
                    deviceVideoStatusIsNumVisisble = deviceVideoStatus.isNumVisisble();
                    // read deviceVideoStatus.isDeviceOffline()
                    deviceVideoStatusIsDeviceOffline = deviceVideoStatus.isDeviceOffline();
                }
            // Example: with isNumVisisble true and isDeviceOffline false, dirtyFlags gains 0x8,
            // 0x20 and 0x40; the TextView becomes VISIBLE, statusLayout becomes GONE and the
            // background becomes color_5c5f67.
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceVideoStatusIsNumVisisble) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceVideoStatusIsDeviceOffline) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read deviceVideoStatus.isNumVisisble() ? View.VISIBLE : View.GONE
                deviceVideoStatusIsNumVisisbleViewVISIBLEViewGONE = (deviceVideoStatusIsNumVisisble) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read deviceVideoStatus.isDeviceOffline() ? View.VISIBLE : View.GONE
                deviceVideoStatusIsDeviceOfflineViewVISIBLEViewGONE = (deviceVideoStatusIsDeviceOffline) ? android.view.View.VISIBLE : android.view.View.GONE;

                // read deviceVideoStatus.isNumVisisble() ? @color/color_5c5f67 : @color/color_eae8e8
                addedImageAndroidColorColor5c5f67AddedImageAndroidColorColoreae8e8 = ((deviceVideoStatusIsNumVisisble) ? (getColorFromResource(addedImage, R.color.color_5c5f67)) : (getColorFromResource(addedImage, R.color.color_eae8e8)));
        }
        // Views are written only when bit 0 or bit 1 was set, so a pass with nothing pending
        // leaves them untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.statusLayout.setVisibility(deviceVideoStatusIsDeviceOfflineViewVISIBLEViewGONE);
            // Converters wraps the resolved color int in a ColorDrawable before it is set as the
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.addedImage, androidx.databinding.adapters.Converters.convertColorToDrawable(addedImageAndroidColorColor5c5f67AddedImageAndroidColorColoreae8e8));
            this.mboundView3.setVisibility(deviceVideoStatusIsNumVisisbleViewVISIBLEViewGONE);
        }
    }
    // bit 0: deviceVideoStatus changed; bit 1: rebind everything;
    // higher bits record which branch each condition took
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
