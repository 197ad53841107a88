/*
 * Binds a list item to a ModeSettingsState device and a BaseCameraLiveView presenter. setDevice
 * registers the device for change notifications. Each property change comes back through
 * onFieldChange to onDeviceFieldChanged, which sets one dirty bit per property. executeBindings
 * then rereads only the dirty properties, turns each boolean into VISIBLE or GONE for its views,
 * and copies the title and subtitle into text views. Three ClickHandler instances forward clicks
 * on the live, play and record layouts to the presenter, and every reader and writer of the shared
 * dirty word locks on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.livevideo.BaseCameraLiveView;
import callback.ClickHandler;
import com.torrelia.care.viewer.R;
import state.ModeSettingsState;

public class VideoItemBinding extends VideoItemBindingBase implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Only three views get fixed slots here, 13 to 15; mapBindings fills the remaining slots 0 to
     * 12 itself.
     */
    @Nullable
    public static final SparseIntArray SPARSE_ID_MAP = new SparseIntArray();

    static {
        SPARSE_ID_MAP.put(R.id.online_image_bg, 13);
        SPARSE_ID_MAP.put(R.id.recording_red_iv, 14);
        SPARSE_ID_MAP.put(R.id.video_bg_iv, 15);
    }

    @NonNull
    public final ImageView thumbnailIv;
    @NonNull
    public final ImageView statusIconIv;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback6;
    /**
     * Bit layout: 0x1 means the device was replaced or reported property id 0, and 0x2 means the
     * presenter was set. Bits 0x4 through 0x800 stand for one device property each, and 0x1000
     * forces a full rebind. The word starts at -1 until invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    public VideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indices 0 to 15, and 15 is the largest index SPARSE_ID_MAP assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, SPARSE_ID_MAP ));
    }
    public VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setDevice uses for the device.
        // Bindings slot 0, the root RelativeLayout, is passed to the superclass as the last view.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.RelativeLayout) bindings[0]
        );
        this.liveLayout.setTag(null);
        this.playLayout.setTag(null);
        this.recordLayout.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        // Slots 6 and 8 are kept in fields of this class instead of being passed to the
        // superclass, so they are cast and untagged here.
        this.thumbnailIv = (android.widget.ImageView) bindings[6];
        this.thumbnailIv.setTag(null);
        this.statusIconIv = (android.widget.ImageView) bindings[8];
        this.statusIconIv.setTag(null);
        this.deviceIdText.setTag(null);
        this.signalIcon.setTag(null);
        this.batteryLayout.setTag(null);
        this.timeText.setTag(null);
        this.alarmLayout.setTag(null);
        this.loadingBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 2);
        // Source ids pair with views in executeBindings: 1 is playLayout, 2 is recordLayout and 3
        // is liveLayout.
        mCallback6 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 1);
        // Sets 0x1000, so the first pass reads every device property and attaches all three
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // bit 0x1000 forces every binding to be re-applied
            mDirtyFlags = 4096;
        }
        // This assigns the flags rather than ORing them, but 0x1000 alone matches every mask in
        // executeBindings, so no pending view update is lost.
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
    public void setDevice(@Nullable ModeSettingsState Device) {
        // Registers the new device under local field id 0, so its property notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Device);
        this.device = Device;
        synchronized (this) {
            // Bit 0x1 is part of every read mask, so a new device causes all ten properties to be
            // reread.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable app.livevideo.BaseCameraLiveView Presenter) {
        // The presenter is read only at click time, and no mask in executeBindings tests 0x2, so
        // the rebind requested here updates no view.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the device registered in setDevice; a change reported for any
                // other local field is declined.
                return onDeviceFieldChanged((ModeSettingsState) object, fieldId);
        }
        return false;
    }

    // marks the dirty bit that belongs to the changed property of the device
    public final boolean onDeviceFieldChanged(ModeSettingsState device, int fieldId) {
        // Field id 0 is treated like a device replacement (0x1), which rereads everything. An id
        // not listed below returns false and leaves the flags alone. For example, id 19 sets 0x80,
        // which mask 0x1081 in executeBindings picks up to redo the alarmOn-dependent views.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                BaseCameraLiveView presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onViewClicked(callbackArg_0, presenter.deviceId, 1);
                }
                break;
            }
            case 2: {
                BaseCameraLiveView presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onViewClicked(callbackArg_0, presenter.deviceId, 1);
                }
                break;
            }
            case 3: {
                BaseCameraLiveView presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onViewClicked(callbackArg_0, presenter.deviceId, 1);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The device is read once into a local. If it is null, every boolean keeps its false
        // default, so all dependent views become GONE and both text views receive null.
        ModeSettingsState device = this.device;
        java.lang.String titleDevice = null;
        int signalVisibility = 0;
        int iconVisibility = 0;
        int alarmVisibility = 0;
        int deviceIdVisibility = 0;
        java.lang.String subtitleDevice = null;
        int liveVisibility = 0;
        int recoResHelper = 0;
        int recordVisibility = 0;
        boolean enableDevice = false;
        boolean alarmOnDevice = false;
        int batteryVisibility = 0;
        boolean armedDevice = false;
        boolean loadingDevice = false;
        boolean onlineDevice = false;
        boolean editable = false;
        boolean checkedDevice = false;
        boolean selectedDevice = false;

        // 0x1ffd covers 0x1 and 0x4 through 0x1000. A dirty word holding only 0x2 from
        // setPresenter skips all property reads.
        if ((dirtyFlags & 0x1ffdL) != 0) {

            // alarmOn sets iconVisibility, which drives both statusIconIv and deviceIdText.
            if ((dirtyFlags & 0x1081L) != 0) {
                if (device != null) {
                    // read device.alarmOn
                    alarmOnDevice = device.getAlarmOn();
                }
                if ((dirtyFlags & 0x1081L) != 0) {
                    if (alarmOnDevice) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if (alarmOnDevice) {
                    iconVisibility = View.VISIBLE;
                } else {
                    iconVisibility = View.GONE;
                }
            }
            // selected sets recoResHelper, which drives both playLayout and thumbnailIv.
            if ((dirtyFlags & 0x1041L) != 0) {
                if (device != null) {
                    // read device.selected
                    selectedDevice = device.getSelected();
                }
                if ((dirtyFlags & 0x1041L) != 0) {
                    if (selectedDevice) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if (selectedDevice) {
                    recoResHelper = View.VISIBLE;
                } else {
                    recoResHelper = View.GONE;
                }
            }
            // enabled sets recordVisibility, which drives recordLayout only.
            if ((dirtyFlags & 0x1101L) != 0) {
                if (device != null) {
                    // read device.enabled
                    enableDevice = device.getEnabled();
                }
                if ((dirtyFlags & 0x1101L) != 0) {
                    if (enableDevice) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if (enableDevice) {
                    recordVisibility = View.VISIBLE;
                } else {
                    recordVisibility = View.GONE;
                }
            }
            // subtitle is read for mask 0x1801 and later copied into timeText.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (device != null) {
                    // read device.subtitle
                    subtitleDevice = device.getSubtitle();
                }
            }
            // checked sets alarmVisibility, which drives alarmLayout.
            if ((dirtyFlags & 0x1011L) != 0) {
                if (device != null) {
                    // read device.checked
                    checkedDevice = device.getChecked();
                }
                if ((dirtyFlags & 0x1011L) != 0) {
                    if (checkedDevice) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if (checkedDevice) {
                    alarmVisibility = View.VISIBLE;
                } else {
                    alarmVisibility = View.GONE;
                }
            }
            // armed sets liveVisibility, which drives liveLayout.
            if ((dirtyFlags & 0x1201L) != 0) {
                if (device != null) {
                    // read device.armed
                    armedDevice = device.getArmed();
                }
                if ((dirtyFlags & 0x1201L) != 0) {
                    if (armedDevice) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if (armedDevice) {
                    liveVisibility = View.VISIBLE;
                } else {
                    liveVisibility = View.GONE;
                }
            }
            // deviceOnline sets batteryVisibility, which drives statusText.
            if ((dirtyFlags & 0x1021L) != 0) {
                if (device != null) {
                    // read device.deviceOnline
                    onlineDevice = device.getDeviceOnline();
                }
                if ((dirtyFlags & 0x1021L) != 0) {
                    if (onlineDevice) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if (onlineDevice) {
                    batteryVisibility = View.VISIBLE;
                } else {
                    batteryVisibility = View.GONE;
                }
            }
            // title is read for mask 0x1009 and later copied into nameText.
            if ((dirtyFlags & 0x1009L) != 0) {
                if (device != null) {
                    // read device.title
                    titleDevice = device.getTitle();
                }
            }
            // editable sets deviceIdVisibility, which drives batteryLayout.
            if ((dirtyFlags & 0x1401L) != 0) {
                if (device != null) {
                    // read device.editable
                    editable = device.getEditable();
                }
                if ((dirtyFlags & 0x1401L) != 0) {
                    if (editable) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if (editable) {
                    deviceIdVisibility = View.VISIBLE;
                } else {
                    deviceIdVisibility = View.GONE;
                }
            }
            // loading sets signalVisibility, which drives signalIcon.
            if ((dirtyFlags & 0x1005L) != 0) {
                if (device != null) {
                    // read device.loading
                    loadingDevice = device.getLoading();
                }
                if ((dirtyFlags & 0x1005L) != 0) {
                    if (loadingDevice) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if (loadingDevice) {
                    signalVisibility = View.VISIBLE;
                } else {
                    signalVisibility = View.GONE;
                }
            }
        }
        // Each view update uses the same mask as the block that computed its value, so a view is
        // touched only when its own input may have changed.
        if ((dirtyFlags & 0x1201L) != 0) {
            this.liveLayout.setVisibility(liveVisibility);
        }
        // Listeners are attached only on a full rebind (0x1000). Replacing the presenter needs no
        // reattachment because the handlers read it at click time.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.liveLayout.setOnClickListener(mCallback6);
            this.playLayout.setOnClickListener(mCallback4);
            this.recordLayout.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            this.playLayout.setVisibility(recoResHelper);
            this.thumbnailIv.setVisibility(recoResHelper);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            this.recordLayout.setVisibility(recordVisibility);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, titleDevice);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            this.statusText.setVisibility(batteryVisibility);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            this.statusIconIv.setVisibility(iconVisibility);
            this.deviceIdText.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            this.signalIcon.setVisibility(signalVisibility);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            this.batteryLayout.setVisibility(deviceIdVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, subtitleDevice);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            this.alarmLayout.setVisibility(alarmVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
