/*
 * Binds a media row to two variables. setVideoInfo registers an observable state object in local
 * slot 0 and setFileInfo stores the object that handles clicks. Property changes on the state
 * arrive through onFieldChange and onChangeItem, which turn each known field id into one dirty
 * bit; executeBindings then calls only the getters whose bits are set and pushes text and VISIBLE
 * or GONE values into the row's views. Three ClickHandlers on the root, firstLayout and firstIcon
 * all forward to the file info object's onViewClicked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.livevideo.BaseCameraLiveView;
import callback.ClickHandler;
import state.ModeSettingsState;

public class VideoItemBinding2 extends MediaItemBinding implements ClickHandler.Listener {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps three view ids to slots 11 to 13 of the array that mapBindings fills; the constructor
     * casts those slots to image views.
     */
    public static final SparseIntArray ID_MAP = new SparseIntArray();
    public final View.OnClickListener clickListenerOne;
    public final View.OnClickListener clickListenerTwo;
    public final View.OnClickListener clickListenerThree;
    /**
     * Bits: 1 means the state object was replaced or field id 0 changed, 2 means file info was
     * set, 4 to 2048 stand for one field id each in onChangeItem, and 4096 is the full refresh
     * from invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        ID_MAP.put(com.torrelia.care.viewer.R.id.online_image_bg, 11);
        ID_MAP.put(com.torrelia.care.viewer.R.id.recording_red_iv, 12);
        ID_MAP.put(com.torrelia.care.viewer.R.id.video_bg_iv, 13);
    }

    public VideoItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 14 slots, indices 0 to 13, which matches the highest index the other
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, ID_MAP));
    }

    @Override
    public void setVideoInfo(ModeSettingsState videoInfo) {
        // Subscribes this binding to the new object's property changes in slot 0, so later changes
        // reach onFieldChange with localFieldId 0.
        this.updateRegistration(0, videoInfo);
        this.mChannelInfo = videoInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setFileInfo(BaseCameraLiveView mFileInfo) {
        this.mFileInfo = mFileInfo;
        synchronized (this) {
            // No view check in executeBindings includes bit 2, so the new object is read only when
            // a click arrives.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Returns true after setting the bit for a recognized field id and false for any other id;
     * field id 0 sets bit 1, the same bit setVideoInfo uses, so it refreshes every state-driven
     * view.
     */
    public final boolean onChangeItem(ModeSettingsState videoInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }

            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }

            return true;
        } else if (fieldId != 57) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }

            return true;
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        BaseCameraLiveView mFileInfo;
        // All three source ids run the same code, so the tapped view reaches the handler only as
        // the view argument; a null file info drops the click.
        switch (sourceId) {
            case 1:
                mFileInfo = this.mFileInfo;
                if (mFileInfo != null) {
                    mFileInfo.onViewClicked(view, mFileInfo.deviceId, 4);
                }
                break;
            case 2:
                mFileInfo = this.mFileInfo;
                if (mFileInfo != null) {
                    mFileInfo.onViewClicked(view, mFileInfo.deviceId, 4);
                }
                break;
            case 3:
                mFileInfo = this.mFileInfo;
                if (mFileInfo != null) {
                    mFileInfo.onViewClicked(view, mFileInfo.deviceId, 4);
                }
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ModeSettingsState mChannelInfo = this.mChannelInfo;
        String title = null;
        int checkedVisibility = 0;
        int loadingVisibility;
        String subtitle;
        int alarmOnVisibility;
        int deviceOnlineVisibility;
        int enabledVisibility;
        int armedVisibility;
        int editableVisibility;
        int selectedVisibility;
        // Each state flag shows its view when true and hides it (GONE) when false.
        if ((dirtyFlags & 0x1ffdL) != 0L) {
            // The enclosing check uses 0x1ffd, every bit except 2, so a pass triggered only by
            // setFileInfo calls no getter. 0x1005 is bit 1, bit 4 (field id 11) and the refresh
            // bit 4096, and the result sets secondLayout.
            long dirtyLoading = dirtyFlags & 0x1005L;
            if (dirtyLoading != 0L) {
                boolean loading;
                if (mChannelInfo != null) {
                    // A null state object counts as false, so its view is hidden; the same null
                    // rule holds for every flag below.
                    loading = mChannelInfo.getLoading();
                } else {
                    loading = false;
                }
                if (dirtyLoading != 0L) {
                    dirtyFlags |= loading ? 65536L : 32768L;
                }
                if (!loading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }

            // 0x1801 adds bit 2048 (field id 57) to bits 1 and 4096; with a null state object,
            // secondText is set to null.
            subtitle = (dirtyFlags & 0x1801L) != 0L && mChannelInfo != null ? mChannelInfo.getSubtitle() : null;

            // 0x1201 adds bit 512 (field id 4); the result drives rootLayout, so a false value
            // hides the whole row.
            long dirtyArmed = dirtyFlags & 0x1201L;
            if (dirtyArmed != 0L) {
                boolean armed;
                if (mChannelInfo != null) {
                    armed = mChannelInfo.getArmed();
                } else {
                    armed = false;
                }
                if (dirtyArmed != 0L) {
                    dirtyFlags |= armed ? 1048576L : 524288L;
                }
                if (!armed) {
                    armedVisibility = 8;
                } else {
                    armedVisibility = 0;
                }
            } else {
                armedVisibility = 0;
            }

            // 0x1401 adds bit 1024 (field id 53), and the result sets secondInnerLayout.
            long dirtyEditable = dirtyFlags & 0x1401L;
            if (dirtyEditable != 0L) {
                boolean editable;
                if (mChannelInfo != null) {
                    editable = mChannelInfo.getEditable();
                } else {
                    editable = false;
                }
                if (dirtyEditable != 0L) {
                    dirtyFlags |= editable ? 4194304L : 2097152L;
                }
                if (!editable) {
                    editableVisibility = 8;
                } else {
                    editableVisibility = 0;
                }
            } else {
                editableVisibility = 0;
            }

            // 0x1009 adds bit 8 (field id 10); the title goes to firstText.
            if ((dirtyFlags & 0x1009L) != 0L && mChannelInfo != null) {
                title = mChannelInfo.getTitle();
            }

            // 0x1021 adds bit 32 (field id 35), and the result sets firstProgress.
            long dirtyDeviceOnline = dirtyFlags & 0x1021L;
            if (dirtyDeviceOnline != 0L) {
                boolean deviceOnline;
                if (mChannelInfo != null) {
                    deviceOnline = mChannelInfo.getDeviceOnline();
                } else {
                    deviceOnline = false;
                }
                if (dirtyDeviceOnline != 0L) {
                    dirtyFlags |= deviceOnline ? 262144L : 131072L;
                }
                if (!deviceOnline) {
                    deviceOnlineVisibility = 8;
                } else {
                    deviceOnlineVisibility = 0;
                }
            } else {
                deviceOnlineVisibility = 0;
            }

            // 0x1041 adds bit 64 (field id 56), and the result sets firstLayout.
            long dirtySelected = dirtyFlags & 0x1041L;
            if (dirtySelected != 0L) {
                boolean selected;
                if (mChannelInfo != null) {
                    selected = mChannelInfo.getSelected();
                } else {
                    selected = false;
                }
                if (dirtySelected != 0L) {
                    dirtyFlags |= selected ? 67108864L : 33554432L;
                }
                if (!selected) {
                    selectedVisibility = 8;
                } else {
                    selectedVisibility = 0;
                }
            } else {
                selectedVisibility = 0;
            }

            // 0x1101 adds bit 256 (field id 43), and the result sets firstIcon.
            long dirtyEnabled = dirtyFlags & 0x1101L;
            if (dirtyEnabled != 0L) {
                boolean enabled;
                if (mChannelInfo != null) {
                    enabled = mChannelInfo.getEnabled();
                } else {
                    enabled = false;
                }
                if (dirtyEnabled != 0L) {
                    dirtyFlags |= enabled ? 16384L : 8192L;
                }
                if (!enabled) {
                    enabledVisibility = 8;
                } else {
                    enabledVisibility = 0;
                }
            } else {
                enabledVisibility = 0;
            }

            // 0x1081 adds bit 128 (field id 19), and the result sets firstContainer.
            long dirtyAlarmOn = dirtyFlags & 0x1081L;
            if (dirtyAlarmOn != 0L) {
                boolean alarmOn;
                if (mChannelInfo != null) {
                    alarmOn = mChannelInfo.getAlarmOn();
                } else {
                    alarmOn = false;
                }
                if (dirtyAlarmOn != 0L) {
                    dirtyFlags |= alarmOn ? 268435456L : 134217728L;
                }
                if (!alarmOn) {
                    alarmOnVisibility = 8;
                } else {
                    alarmOnVisibility = 0;
                }
            } else {
                alarmOnVisibility = 0;
            }

            // 0x1011 adds bit 16 (field id 49) for secondProgress; checkedVisibility already
            // starts at 0, so only the false case needs assigning.
            long dirtyChecked = dirtyFlags & 0x1011L;
            if (dirtyChecked != 0L) {
                boolean checked;
                if (mChannelInfo != null) {
                    checked = mChannelInfo.getChecked();
                } else {
                    checked = false;
                }
                if (dirtyChecked != 0L) {
                    dirtyFlags |= checked ? 16777216L : 8388608L;
                }
                if (!checked) {
                    checkedVisibility = 8;
                }
            }
        } else {
            // Reached only when none of bits 1, 4 to 2048 or 4096 is set; every view check below
            // then fails as well, so none of these values is applied.
            title = null;
            subtitle = null;
            enabledVisibility = 0;
            deviceOnlineVisibility = 0;
            alarmOnVisibility = 0;
            loadingVisibility = 0;
            editableVisibility = 0;
            checkedVisibility = 0;
            armedVisibility = 0;
            selectedVisibility = 0;
        }

        if ((dirtyFlags & 0x1201L) != 0L) {
            this.rootLayout.setVisibility(armedVisibility);
        }

        // Listeners are attached only on a full refresh (bit 4096 or the all-ones starting value),
        // which the constructor triggers once.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListenerTwo);
            this.firstLayout.setOnClickListener(this.clickListenerThree);
            this.firstIcon.setOnClickListener(this.clickListenerOne);
        }

        if ((dirtyFlags & 0x1041L) != 0L) {
            this.firstLayout.setVisibility(selectedVisibility);
        }

        // For example, a change to field id 43 sets bit 256; the mask 0x1101 matches, getEnabled
        // is read, and firstIcon is the one view whose visibility is rewritten.
        if ((dirtyFlags & 0x1101L) != 0L) {
            this.firstIcon.setVisibility(enabledVisibility);
        }

        if ((dirtyFlags & 0x1009L) != 0L) {
            BindingAdapters.setText(this.firstText, title);
        }

        if ((dirtyFlags & 0x1021L) != 0L) {
            this.firstProgress.setVisibility(deviceOnlineVisibility);
        }

        if ((dirtyFlags & 0x1081L) != 0L) {
            this.firstContainer.setVisibility(alarmOnVisibility);
        }

        if ((dirtyFlags & 0x1005L) != 0L) {
            this.secondLayout.setVisibility(loadingVisibility);
        }

        if ((dirtyFlags & 0x1401L) != 0L) {
            this.secondInnerLayout.setVisibility(editableVisibility);
        }

        if ((dirtyFlags & 0x1801L) != 0L) {
            BindingAdapters.setText(this.secondText, subtitle);
        }

        if ((dirtyFlags & 0x1011L) != 0L) {
            this.secondProgress.setVisibility(checkedVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4096, yet every view check includes that bit, so the next pass
            // rewrites all ten state-driven views and the listeners.
            this.mDirtyFlags = 4096L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the state object registered by setVideoInfo, is the one observed slot; the super
        // call reserves exactly one.
        switch (localFieldId) {
            case 0:
                return this.onChangeItem((ModeSettingsState) object, fieldId);
            default:
                return false;
        }
    }

    public VideoItemBinding2(DataBindingComponent bindingComponent, View bindingRoot, Object[] item) {
        // Each slot index from mapBindings goes to one view argument in MediaItemBinding's
        // parameter order; slots 11 to 13 come from ID_MAP.
        super(bindingComponent, bindingRoot, 1, (LinearLayout) item[8], (LinearLayout) item[5], (ImageView) item[7], (TextView) item[2], (ProgressBar) item[4], (ImageView) item[11], (RelativeLayout) item[6], (LinearLayout) item[1], (ImageView) item[12], (RelativeLayout) item[9], (TextView) item[10], (ProgressBar) item[3], (ImageView) item[13], (RelativeLayout) item[0]);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.rootLayout.setTag((Object) null);
        this.firstLayout.setTag((Object) null);
        this.firstIcon.setTag((Object) null);
        this.firstText.setTag((Object) null);
        this.firstProgress.setTag((Object) null);
        this.firstContainer.setTag((Object) null);
        this.secondLayout.setTag((Object) null);
        this.secondInnerLayout.setTag((Object) null);
        this.secondText.setTag((Object) null);
        this.secondProgress.setTag((Object) null);
        this.secondContainer.setTag((Object) null);
        this.setRootTag(bindingRoot);
        // Source ids do not follow the field suffixes: firstIcon uses 2, rootLayout 3 and
        // firstLayout 1, though onClick treats all three alike.
        this.clickListenerOne = new ClickHandler(this, 2);
        this.clickListenerTwo = new ClickHandler(this, 3);
        this.clickListenerThree = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
