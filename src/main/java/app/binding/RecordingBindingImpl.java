/*
 * Implements the data binding for a list row, turning an observed ModeSettingsState into text and
 * visibility on the row's views and routing clicks on three of them to a BaseCameraLiveView.
 * setModeSettings registers the model in observer slot 0; its property changes come back through
 * onFieldChange and onChangeViewModel, which set bits in mDirtyFlags so the framework schedules
 * executeBindings. executeBindings takes and clears those bits, re-reads only the properties whose
 * bit is set and writes the results to views. Apart from its initializer, mDirtyFlags is only read
 * or changed inside synchronized (this).
 */
package app.binding;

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

import adapter.BindingAdapters;
import callback.ClickHandler;
import app.livevideo.BaseCameraLiveView;
import state.ModeSettingsState;

import com.torrelia.care.viewer.R;

public class RecordingBindingImpl extends DownloadItemBaseBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the three views that have IDs but no binding tag, placing them at slots 11, 12 and 13
     * of the bindings array; slots 0 to 10 are filled from the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.online_image_bg, 11);
        sViewsWithIds.put(R.id.recording_red_iv, 12);
        sViewsWithIds.put(R.id.video_bg_iv, 13);
    }

    /**
     * Three click listeners, each built with its own number 1, 2 or 3 that matches a case in
     * onClick; they are attached in executeBindings during a full rebind.
     */
    @NonNull
    public final View.OnClickListener mCallback3;
    @NonNull
    public final View.OnClickListener mCallback1;
    @NonNull
    public final View.OnClickListener mCallback2;
    /**
     * Bit set of what needs rebinding: 0x1 is the whole model, 0x2 the live view, 0x4 through
     * 0x800 one model property each, and 0x1000 everything; the constructor's invalidateAll
     * replaces the initial -1 with 0x1000.
     */
    public long mDirtyFlags = -1;

    public RecordingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Lets mapBindings collect 14 views, indexes 0 to 13, from the root before the main
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public RecordingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, the single slot used for the
        // ModeSettingsState; the casts are positional, so each index must match the type expected
        // at that position, and index 0 is the root RelativeLayout.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[7]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[4]
                , (ImageView) bindings[11]
                , (RelativeLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[10]
                , (ProgressBar) bindings[3]
                , (ImageView) bindings[13]
                , (RelativeLayout) bindings[0]
        );

        // Clears the binding tags that mapBindings used to locate these eleven views, so the tags
        // do not stay on the views once binding is done.
        this.itemLayout.setTag(null);
        this.coverLayout.setTag(null);
        this.coverImage.setTag(null);
        this.nameText.setTag(null);
        this.progressBar.setTag(null);
        this.actionLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.stateLayout.setTag(null);
        this.sizeText.setTag(null);
        this.loadingBar.setTag(null);
        this.doneLayout.setTag(null);

        // Tags the root with this binding so the framework can later get from the view back to the
        // binding.
        setRootTag(root);

        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // invalidate any pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is included in every update mask in executeBindings, so the next pass
            // refreshes every view and installs the click listeners; any bits already set are
            // replaced.
            mDirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2 from setLiveView, even though no view
            // depends on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        // Only slot 0 is registered, for the ModeSettingsState; a change reported for any other
        // slot returns false and is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ModeSettingsState) object, sourceId);
        }
        return false;
    }

    // sourceId is the BR id of the changed property
    private boolean onChangeViewModel(ModeSettingsState ViewModel, int sourceId) {
        // sourceId 0 signals that the whole object changed, so it sets 0x1, which is part of every
        // mask and makes every property be re-read.
        if (sourceId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (sourceId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (sourceId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (sourceId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (sourceId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (sourceId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (sourceId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (sourceId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (sourceId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (sourceId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (sourceId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // An unknown sourceId leaves the flags alone and returns false, telling the framework that
        // nothing here depends on that property.
        return false;
    }

    @Override
    public void setModeSettings(@Nullable ModeSettingsState ViewModel) {
        // Moves the observer in slot 0 to the new model so its later property changes reach
        // onFieldChange; with null, the slot observes nothing.
        updateRegistration(0, ViewModel);
        this.mModeSettings = ViewModel;
        synchronized (this) {
            // Bit 0x1 forces every property to be read again from the new model, since none of the
            // earlier values apply.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLiveView(@Nullable BaseCameraLiveView mLiveView) {
        // Only stored and flagged with 0x2: the outer mask 0x1ffd leaves out 0x2, so no view is
        // refreshed, and onClick reads mLiveView at click time instead.
        this.mLiveView = mLiveView;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so changes arriving during this pass
            // set fresh bits and cause another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or false, so when there is no model each bound view becomes
        // GONE and both texts are set to null.
        java.lang.String subtitle = null;
        int editableVISIBLEGONE = 0;
        java.lang.String title = null;
        int checkedVISIBLEGONE = 0;
        boolean alarmOn = false;
        int loadingVISIBLEGONE = 0;
        int alarmOnVISIBLEGONE = 0;
        boolean selected = false;
        int selectedVISIBLEGONE = 0;
        boolean enabled = false;
        int enabledVISIBLEGONE = 0;
        boolean checked = false;
        boolean armed = false;
        int armedVISIBLEGONE = 0;
        boolean deviceOnline = false;
        int deviceOnlineVISIBLEGONE = 0;
        boolean loading = false;
        ModeSettingsState mModeSettings = this.mModeSettings;
        boolean editable = false;

        // 0x1ffd is the union of 0x1, 0x1000 and the ten property bits; when none is set, the
        // reads are skipped and none of the view updates below runs either.
        if ((dirtyFlags & 0x1ffdL) != 0) {


            // Each block tests 0x1 (whole model), 0x1000 (full rebind) and one property bit, here
            // 0x80 for alarmOn; the value falls back to false when the model is null.
            if ((dirtyFlags & 0x1081L) != 0) {
                if (mModeSettings != null) {
                    // read viewModel.alarmOn
                    alarmOn = mModeSettings.getAlarmOn();
                }
                if ((dirtyFlags & 0x1081L) != 0) {
                    if (alarmOn) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // read alarmOn ? View.VISIBLE : View.GONE
                alarmOnVISIBLEGONE = alarmOn ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1041L) != 0) {
                if (mModeSettings != null) {
                    // read viewModel.selected
                    selected = mModeSettings.getSelected();
                }
                if ((dirtyFlags & 0x1041L) != 0) {
                    if (selected) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // read selected ? View.VISIBLE : View.GONE
                selectedVISIBLEGONE = selected ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1101L) != 0) {
                if (mModeSettings != null) {
                    // read viewModel.enabled
                    enabled = mModeSettings.getEnabled();
                }
                if ((dirtyFlags & 0x1101L) != 0) {
                    if (enabled) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // read enabled ? View.VISIBLE : View.GONE
                enabledVISIBLEGONE = enabled ? View.VISIBLE : View.GONE;
            }

            // Subtitle uses bit 0x800 and title below uses 0x8; their strings are handed to
            // BindingAdapters.setText as read.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (mModeSettings != null) {
                    // read viewModel.subtitle
                    subtitle = mModeSettings.getSubtitle();
                }
            }

            if ((dirtyFlags & 0x1011L) != 0) {
                if (mModeSettings != null) {
                    // read viewModel.checked
                    checked = mModeSettings.getChecked();
                }
                if ((dirtyFlags & 0x1011L) != 0) {
                    if (checked) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // read checked ? View.VISIBLE : View.GONE
                checkedVISIBLEGONE = checked ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1201L) != 0) {
                if (mModeSettings != null) {
                    // read viewModel.armed
                    armed = mModeSettings.getArmed();
                }
                if ((dirtyFlags & 0x1201L) != 0) {
                    if (armed) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // read armed ? View.VISIBLE : View.GONE
                armedVISIBLEGONE = armed ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1021L) != 0) {
                if (mModeSettings != null) {
                    // read viewModel.deviceOnline
                    deviceOnline = mModeSettings.getDeviceOnline();
                }
                if ((dirtyFlags & 0x1021L) != 0) {
                    if (deviceOnline) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // read deviceOnline ? View.VISIBLE : View.GONE
                deviceOnlineVISIBLEGONE = deviceOnline ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1009L) != 0) {
                if (mModeSettings != null) {
                    // read viewModel.title
                    title = mModeSettings.getTitle();
                }
            }

            if ((dirtyFlags & 0x1401L) != 0) {
                if (mModeSettings != null) {
                    // read viewModel.editable
                    editable = mModeSettings.getEditable();
                }
                if ((dirtyFlags & 0x1401L) != 0) {
                    if (editable) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // read editable ? View.VISIBLE : View.GONE
                editableVISIBLEGONE = editable ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1005L) != 0) {
                if (mModeSettings != null) {
                    // read viewModel.loading
                    loading = mModeSettings.getLoading();
                }
                if ((dirtyFlags & 0x1005L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read loading ? View.VISIBLE : View.GONE
                loadingVISIBLEGONE = loading ? View.VISIBLE : View.GONE;
            }
        }

        // View writes use the same masks as the reads above, so a view is only touched when its
        // source value was recomputed in this pass; for instance armed drives itemLayout's
        // visibility.
        if ((dirtyFlags & 0x1201L) != 0) {
            this.itemLayout.setVisibility
                    (armedVISIBLEGONE);
        }
        // Listeners are set only when 0x1000 is present, meaning a full rebind from invalidateAll,
        // so ordinary property changes never reattach them.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.itemLayout.setOnClickListener(mCallback3);
            this.coverLayout.setOnClickListener(mCallback1);
            this.coverImage.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            this.coverLayout.setVisibility
                    (selectedVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            this.coverImage.setVisibility
                    (enabledVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            BindingAdapters.setText(this.nameText, title);

        }
        if ((dirtyFlags & 0x1021L) != 0) {
            this.progressBar.setVisibility
                    (deviceOnlineVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            this.actionLayout.setVisibility
                    (alarmOnVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            this.infoLayout.setVisibility
                    (loadingVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            this.stateLayout.setVisibility
                    (editableVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            BindingAdapters.setText(this.sizeText, subtitle);

        }
        if ((dirtyFlags & 0x1011L) != 0) {
            this.loadingBar.setVisibility
                    (checkedVISIBLEGONE);
        }
    }

    @Override
    public final void onClick(int sourceId, @Nullable View callbackArg_0) {
        // All three listener numbers take the same path: if a live view is set, call its
        // onViewClicked with the clicked view, the live view's deviceId and the constant 2; with
        // no live view the click is ignored.
        switch (sourceId) {
            case 1: {
                // presenter
                BaseCameraLiveView mLiveView = this.mLiveView;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (mLiveView) != (null);
                if (presenterJavaLangObjectNull) {


                    mLiveView.onViewClicked(callbackArg_0, this.mLiveView.deviceId, 2);
                }
                break;
            }
            case 2: {
                // presenter
                BaseCameraLiveView mLiveView = this.mLiveView;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (mLiveView) != (null);
                if (presenterJavaLangObjectNull) {


                    mLiveView.onViewClicked(callbackArg_0, this.mLiveView.deviceId, 2);
                }
                break;
            }
            case 3: {
                // presenter
                BaseCameraLiveView mLiveView = this.mLiveView;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (mLiveView) != (null);
                if (presenterJavaLangObjectNull) {


                    mLiveView.onViewClicked(callbackArg_0, this.mLiveView.deviceId, 2);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every variable ID, so generic setVariable calls change nothing and
        // callers must use setModeSettings and setLiveView.
        return false;
    }
}
