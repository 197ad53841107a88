/*
 * Concrete data binding for a live-video tile. It watches an observable ModeSettingsState, turns
 * its flags into view visibilities and texts, and routes clicks on three views to a
 * BaseCameraLiveView. Changes arrive through setStatus, setSettings or onFieldChange; each sets
 * bits in mDirtyFlags under the object lock and asks for a rebind. executeBindings later snapshots
 * and clears those bits and updates only the views whose bits are set. invalidateAll sets a bit
 * that every guard in executeBindings includes, so it forces a full refresh and also attaches the
 * click listeners.
 */
package app.binding;

import state.ModeSettingsState;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.livevideo.BaseCameraLiveView;
import com.torrelia.care.viewer.R;

public class LiveVideoBindingImpl extends LoadingStatusBinding implements ClickHandler.Listener {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to fixed slots 11 to 13 of the bindings array; mapBindings places these
     * id-only views there, and the constructor reads them back from the same slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.online_image_bg, 11);
        sViewsWithIds.put(R.id.recording_red_iv, 12);
        sViewsWithIds.put(R.id.video_bg_iv, 13);
    }

    /**
     * Click listeners are created once in the constructor, each with its own id (1, 2 or 3)
     * matching the cases in onClick; executeBindings attaches them on a full refresh.
     */
    @NonNull
    public final View.OnClickListener mCallback1;
    @NonNull
    public final View.OnClickListener mCallback2;
    @NonNull
    public final View.OnClickListener mCallback3;
    /**
     * Pending-change bits: 1 is the status object itself and 2 the settings. 4 through 2048 each
     * stand for one status property (see onChangeViewModel), and 4096 is a full refresh. Setters
     * write these bits under the object lock, and executeBindings reads and clears them under it.
     */
    public long mDirtyFlags;

    public LiveVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 14 slots for the layout's views; mapBindings fills them, and the second
        // constructor casts each slot to its expected view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public LiveVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[8], (LinearLayout) bindings[5], (ImageView) bindings[7], (TextView) bindings[2], (ProgressBar) bindings[4], (ImageView) bindings[11], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (ImageView) bindings[12], (RelativeLayout) bindings[9], (TextView) bindings[10], (ProgressBar) bindings[3], (ImageView) bindings[13], (RelativeLayout) bindings[0]);
        // -1 marks every bit dirty until invalidateAll, at the end of the constructor, replaces it
        // with the full-refresh bit.
        this.mDirtyFlags = -1L;
        // The setTag(null) calls clear the tags the layout used to mark bound views, so those tags
        // are free once the views are found.
        this.contentLayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.iconIv.setTag(null);
        this.titleTv.setTag(null);
        this.progressBar.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.bottomTv.setTag(null);
        this.bottomProgressBar.setTag(null);
        this.bottomRootLayout.setTag(null);
        this.setRootTag(root);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback1 = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    /**
     * Maps a property id reported by the observed status to its own dirty bit, so a later
     * executeBindings touches only the views that depend on that property. Field 0 marks the whole
     * object, which every guard includes. Returning false for any other id tells the caller
     * nothing needs rebinding. Example: a change with id 43 sets 256, and only iconIv's visibility
     * is recomputed.
     */
    private boolean onChangeViewModel(ModeSettingsState status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else if (fieldId == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else if (fieldId == 10) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else if (fieldId == 49) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        } else if (fieldId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        } else if (fieldId == 56) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        } else if (fieldId == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
                return true;
            }
        } else if (fieldId == 43) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
                return true;
            }
        } else if (fieldId == 4) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
                return true;
            }
        } else if (fieldId == 53) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
                return true;
            }
        } else if (fieldId == 57) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String subtitleText;
        int armedVisibility;
        int editableVisibility;
        int deviceOnlineVisibility;
        int selectedVisibility;
        int enabledVisibility;
        int alarmOnVisibility;
        int loadingVisibility;
        // The bits are snapshotted and cleared under the lock, so a change that arrives while
        // views are being updated sets fresh bits and schedules another pass instead of being
        // wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // status may be null; every getter below then falls back to false or null, so the
        // dependent views are hidden and the texts cleared.
        ModeSettingsState status = this.mStatus;
        String titleText = null;
        int checkedVisibility = 0;
        // 8189 is every bit from 1 to 4096 except 2, so a change to settings alone skips all
        // recomputation. Each inner mask is 4096 plus 1 plus one property bit.
        if ((dirtyFlags & 8189L) != 0L) {
            // Example: 4101 is 4096 + 4 + 1, so loading is read on a full refresh, on a new status
            // object, or on a change with property id 11.
            if ((dirtyFlags & 4101L) != 0L) {
                boolean loading;
                if (status != null) {
                    loading = status.getLoading();
                } else {
                    loading = false;
                }

                if ((dirtyFlags & 4101L) != 0L) {
                    if (loading) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE: a true flag shows the view, and a false
                // one removes it from layout.
                if (loading) {
                    loadingVisibility = 0;
                } else {
                    loadingVisibility = 8;
                }
            } else {
                loadingVisibility = 0;
            }

            if ((dirtyFlags & 6145L) != 0L && status != null) {
                subtitleText = status.getSubtitle();
            } else {
                subtitleText = null;
            }

            if ((dirtyFlags & 4609L) != 0L) {
                boolean armed;
                if (status != null) {
                    armed = status.getArmed();
                } else {
                    armed = false;
                }

                if ((dirtyFlags & 4609L) != 0L) {
                    if (armed) {
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 524288L;
                    }
                }

                if (armed) {
                    armedVisibility = 0;
                } else {
                    armedVisibility = 8;
                }
            } else {
                armedVisibility = 0;
            }

            if ((dirtyFlags & 5121L) != 0L) {
                boolean editable;
                if (status != null) {
                    editable = status.getEditable();
                } else {
                    editable = false;
                }

                if ((dirtyFlags & 5121L) != 0L) {
                    if (editable) {
                        dirtyFlags |= 4194304L;
                    } else {
                        dirtyFlags |= 2097152L;
                    }
                }

                if (editable) {
                    editableVisibility = 0;
                } else {
                    editableVisibility = 8;
                }
            } else {
                editableVisibility = 0;
            }

            if ((dirtyFlags & 4105L) != 0L && status != null) {
                titleText = status.getTitle();
            }

            if ((dirtyFlags & 4129L) != 0L) {
                boolean deviceOnline;
                if (status != null) {
                    deviceOnline = status.getDeviceOnline();
                } else {
                    deviceOnline = false;
                }

                if ((dirtyFlags & 4129L) != 0L) {
                    if (deviceOnline) {
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }

                if (deviceOnline) {
                    deviceOnlineVisibility = 0;
                } else {
                    deviceOnlineVisibility = 8;
                }
            } else {
                deviceOnlineVisibility = 0;
            }

            if ((dirtyFlags & 4161L) != 0L) {
                boolean selected;
                if (status != null) {
                    selected = status.getSelected();
                } else {
                    selected = false;
                }

                if ((dirtyFlags & 4161L) != 0L) {
                    if (selected) {
                        dirtyFlags |= 67108864L;
                    } else {
                        dirtyFlags |= 33554432L;
                    }
                }

                if (selected) {
                    selectedVisibility = 0;
                } else {
                    selectedVisibility = 8;
                }
            } else {
                selectedVisibility = 0;
            }

            if ((dirtyFlags & 4353L) != 0L) {
                boolean enabled;
                if (status != null) {
                    enabled = status.getEnabled();
                } else {
                    enabled = false;
                }

                if ((dirtyFlags & 4353L) != 0L) {
                    if (enabled) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }

                if (enabled) {
                    enabledVisibility = 0;
                } else {
                    enabledVisibility = 8;
                }
            } else {
                enabledVisibility = 0;
            }

            if ((dirtyFlags & 4225L) != 0L) {
                boolean alarmOn;
                if (status != null) {
                    alarmOn = status.getAlarmOn();
                } else {
                    alarmOn = false;
                }

                if ((dirtyFlags & 4225L) != 0L) {
                    if (alarmOn) {
                        dirtyFlags |= 268435456L;
                    } else {
                        dirtyFlags |= 134217728L;
                    }
                }

                if (alarmOn) {
                    alarmOnVisibility = 0;
                } else {
                    alarmOnVisibility = 8;
                }
            } else {
                alarmOnVisibility = 0;
            }

            // checkedVisibility starts at 0 (visible) and becomes 8 only for a false checked
            // value; a null status reads as unchecked and hides bottomProgressBar.
            if ((dirtyFlags & 4113L) != 0L) {
                boolean checked = false;
                if (status != null) {
                    checked = status.getChecked();
                }

                if ((dirtyFlags & 4113L) != 0L) {
                    if (checked) {
                        dirtyFlags |= 16777216L;
                    } else {
                        dirtyFlags |= 8388608L;
                    }
                }

                if (!checked) {
                    checkedVisibility = 8;
                }
            }
        } else {
            // This branch runs only when at most bit 2 is set. The assignments satisfy Java's rule
            // that every local be definitely assigned; no view write below runs in this case.
            selectedVisibility = 0;
            alarmOnVisibility = 0;
            loadingVisibility = 0;
            subtitleText = null;
            enabledVisibility = 0;
            editableVisibility = 0;
            deviceOnlineVisibility = 0;
            armedVisibility = 0;
        }

        // Each write below uses the same mask as the computation that produced its value, so a
        // view is touched only when its property or the status object changed; armed drives
        // contentLayout's visibility.
        if ((dirtyFlags & 4609L) != 0L) {
            this.contentLayout.setVisibility(armedVisibility);
        }

        // Listeners are attached only on a full refresh, which the constructor triggers through
        // invalidateAll; later property changes leave them in place.
        if ((dirtyFlags & 4096L) != 0L) {
            this.contentLayout.setOnClickListener(this.mCallback3);
            this.loadingLayout.setOnClickListener(this.mCallback1);
            this.iconIv.setOnClickListener(this.mCallback2);
        }

        if ((dirtyFlags & 4161L) != 0L) {
            this.loadingLayout.setVisibility(selectedVisibility);
        }

        if ((dirtyFlags & 4353L) != 0L) {
            this.iconIv.setVisibility(enabledVisibility);
        }

        if ((dirtyFlags & 4105L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view unchanged when the new text equals
            // the current one, avoiding a needless text reset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, titleText);
        }

        if ((dirtyFlags & 4129L) != 0L) {
            this.progressBar.setVisibility(deviceOnlineVisibility);
        }

        if ((dirtyFlags & 4225L) != 0L) {
            this.leftLayout.setVisibility(alarmOnVisibility);
        }

        if ((dirtyFlags & 4101L) != 0L) {
            this.rightLayout.setVisibility(loadingVisibility);
        }

        if ((dirtyFlags & 5121L) != 0L) {
            this.bottomLayout.setVisibility(editableVisibility);
        }

        if ((dirtyFlags & 6145L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomTv, subtitleText);
        }

        if ((dirtyFlags & 4113L) != 0L) {
            this.bottomProgressBar.setVisibility(checkedVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Replaces any pending bits with 4096 rather than adding to them. Every guard includes that
     * bit, so the next pass recomputes all views and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4096L;
        }

        this.requestRebind();
    }

    /**
     * Only local field 0, the status registered in setStatus, is observed; changes reported for
     * any other slot are ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return localFieldId != 0 ? false : this.onChangeViewModel((ModeSettingsState) object, fieldId);
    }

    /**
     * All three ids make the same call with the current mSettings, its deviceId and 3; only the
     * clicked view differs. A null mSettings makes the click do nothing.
     */
    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            case 1:
                BaseCameraLiveView openActivity = mSettings;
                if (openActivity != null) {
                    openActivity.onViewClicked(view,openActivity.deviceId,3);
                }
                break;
            case 2:
                BaseCameraLiveView openActivity1 = mSettings;
                if (openActivity1 != null) {
                    openActivity1.onViewClicked(view,openActivity1.deviceId,3);
                }
                break;
            case 3:
                BaseCameraLiveView openActivity2 = mSettings;
                if (openActivity2 != null) {
                    openActivity2.onViewClicked(view,openActivity2.deviceId,3);
                }
                break;
        }
    }


    /**
     * No guard in executeBindings tests bit 2, so setting settings updates no view; onClick picks
     * up the new value at click time.
     */
    @Override
    public void setSettings(@Nullable BaseCameraLiveView settings) {
        this.mSettings = settings;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * updateRegistration(0, status) moves the change listener from any previous status to this one
     * under local field 0. Bit 1 then makes the next pass re-read every property, since each guard
     * includes it.
     */
    @Override
    public void setStatus(@Nullable ModeSettingsState status) {
        this.updateRegistration(0, status);
        this.mStatus = status;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Always returns false, so setting a variable by id has no effect; callers must use setStatus
     * and setSettings.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
