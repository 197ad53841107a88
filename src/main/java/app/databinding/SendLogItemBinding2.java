/*
 * Binds one SendLogListModel and one SendLogActivity to an item layout and updates only the views
 * whose inputs changed. setModel, setActivity and property notifications from the observed model
 * each set bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears those
 * bits, reads the needed getters and writes text and visibility to the matching views. Clicks on
 * three views come back through BindingClickListener into onClick, which forwards the view and the
 * current model to the activity if one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import app.binding.BR;
import app.listener.BindingClickListener;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity;

public class SendLogItemBinding2 extends SendLogItemBinding implements BindingClickListener.ClickHandler  {
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.status,7);
	}

	/**
	 * The bits are: 0x1 new model or all its properties, 0x2 activity, 0x4 downloadStatus, 0x8
	 * downloadStatusVisible, 0x10 downloadVisible, 0x20 name, 0x40 firmwareVersion, and 0x80 full
	 * invalidation. The constructor replaces the initial -1 with 0x80.
	 */
	public long mDirtyFlags = -1;

	public final android.widget.TextView nameText;
	public final android.widget.ProgressBar downloadProgress;
	/**
	 * These listeners are created once; their ids 3, 1 and 2 pick the case in onClick. They are
	 * attached to views only when bit 0x80 is set.
	 */
	public final android.view.View.OnClickListener deleteClickListener;
	public final android.view.View.OnClickListener previewClickListener;
	public final android.view.View.OnClickListener shareClickListener;

	public SendLogItemBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

	}

	public SendLogItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There is 1 observable field, slot 0, which holds the model registered in setModel. Slots
		// 2 and 3 stay in this class, and the other six go to SendLogItemBinding.
		super(bindingComponent, root, 1
				,(android.widget.TextView) bindings[5]
				,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
				,(android.widget.TextView) bindings[4]
				,(android.widget.CheckBox) bindings[1]
				,(android.widget.RelativeLayout) bindings[7]
				,(android.widget.TextView) bindings[6]
		);
		// Every slot except 7 has its tag cleared here.
		this.tvDate.setTag(null);
		this.layoutRoot.setTag(null);
		this.nameText = (android.widget.TextView) bindings[2];
		this.nameText.setTag(null);
		this.downloadProgress = (android.widget.ProgressBar) bindings[3];
		this.downloadProgress.setTag(null);
		this.tvTime.setTag(null);
		this.cbSelect.setTag(null);
		this.tvContent.setTag(null);

		setRootTag(root);
		// The listeners must exist before invalidateAll, because the first executeBindings
		// attaches them.
		deleteClickListener = new BindingClickListener(this, 3);
		previewClickListener = new BindingClickListener(this, 1);
		shareClickListener = new BindingClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void setModel(SendLogListModel Model) {
		// Registers the new model as observed local field 0, so its property changes arrive later
		// through onFieldChange.
		updateRegistration(0, Model);

		this.model = Model;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.model);
		super.requestRebind();
	}
	@Override
	public void setActivity(SendLogActivity Activity) {

		this.activity = Activity;
		// Only bit 0x2 is set, and the 0xfd mask in executeBindings ignores it; the activity is
		// read at click time instead.
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.activity);
		super.requestRebind();
	}

	// Marks the views that depend on the changed model property as dirty.
	public final boolean setDirtyForField(SendLogListModel targetObj, int fieldId) {
		// BR._all is treated like a new model and sets bit 0x1. An id that matches no branch
		// returns false and sets nothing.
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
				
			}
			return true;
		}
		else if (fieldId == BR.downloadStatus) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
				
			}
			return true;
		}
		else if (fieldId == BR.downloadStatusVisible) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
				
			}
			return true;
		}
		else if (fieldId == BR.downloadVisible) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
				
			}
			return true;
		}
		else if (fieldId == BR.name) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
				
			}
			return true;
		}
		else if (fieldId == BR.firmwareVersion) {
			synchronized(this) {
				mDirtyFlags |= 0x40L;
				
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onClick(int sourceId, android.view.View callbackArg_0) {
		// All three cases read the current model and activity at click time and call
		// activity.onClick with the clicked view. If the activity is null the click is dropped,
		// and a null model is passed along as it is.
		switch(sourceId) {
			case 1: {
				com.torrelia.hubiotmodule.camera_device.model.SendLogListModel model = this.model;
				com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity activity = this.activity;
				boolean activityJavaLangObjectNull;
				activityJavaLangObjectNull = (activity) != (null);
				if (activityJavaLangObjectNull) {
					activity.onClick(callbackArg_0, model);
				}
				break;
			}
			case 2: {
				com.torrelia.hubiotmodule.camera_device.model.SendLogListModel model = this.model;
				com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity activity = this.activity;
				boolean activityJavaLangObjectNull;
				activityJavaLangObjectNull = (activity) != (null);
				if (activityJavaLangObjectNull) {
					activity.onClick(callbackArg_0, model);
				}
				break;
			}
			case 3: {
				com.torrelia.hubiotmodule.camera_device.model.SendLogListModel model = this.model;
				com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity activity = this.activity;
				boolean activityJavaLangObjectNull;
				activityJavaLangObjectNull = (activity) != (null);
				if (activityJavaLangObjectNull) {
					activity.onClick(callbackArg_0, model);
				}
				break;
			}
		}
	}
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Snapshotting and clearing under the lock means a change that arrives while views are
			// being written sets fresh bits and causes another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean modelJavaLangObjectNull = false;
		java.lang.String modelUiDeviceID = null;
		java.lang.String modelDownloadStatus = null;
		com.torrelia.hubiotmodule.camera_device.model.SendLogListModel model = this.model;
		boolean modelIsDownloadStatusVisible = false;
		java.lang.String modelFirmwareVersion = null;
		boolean modelIsDownloadVisible = false;
		// isDownloadStatusVisible ? VISIBLE : GONE
		int isDownloadStatusVisibleViewVISIBLEViewGONE = 0;
		// isDownloadVisible ? VISIBLE : GONE
		int isDownloadVisibleViewVISIBLEViewGONE = 0;
		java.lang.String modelName = null;

		// 0xfd is every low bit except 0x2, so a change to the activity alone reads and writes
		// nothing.
		if ((dirtyFlags & 0xfdL) != 0) {

				modelJavaLangObjectNull = (model) != (null);
			// Each mask is 0x80 | 0x1 | the property's own bit. For example, a downloadVisible
			// notification sets 0x10, which passes only 0x91, so only the downloadProgress
			// visibility is recomputed. A null model gives false and therefore GONE.
			if ((dirtyFlags & 0x91L) != 0) {
				if(modelJavaLangObjectNull) {
					modelIsDownloadVisible = model.isDownloadVisible();
				}
				if((dirtyFlags & 0x91L) != 0) {
					if(modelIsDownloadVisible) {
							dirtyFlags |= 0x200L;
					}
					else {
							dirtyFlags |= 0x100L;
					}
				}

					isDownloadVisibleViewVISIBLEViewGONE = ((modelIsDownloadVisible) ? (View.VISIBLE) : (View.GONE));
			}
			if ((dirtyFlags & 0x85L) != 0) {

					// read model != null ? model.downloadStatus : null
					modelDownloadStatus = ((model != null) ? (model.getDownloadStatus()) : (null));
			}
			if ((dirtyFlags & 0xc1L) != 0) {

					// read model != null ? model.firmwareVersion : null
					modelFirmwareVersion = ((model != null) ? (model.getFirmwareVersion()) : (null));
			}
			if ((dirtyFlags & 0xa1L) != 0) {

					// read model != null ? model.name : null
					modelName = ((model != null) ? (model.getName()) : (null));
			}
			if ((dirtyFlags & 0x89L) != 0) {
				if(modelJavaLangObjectNull) {
					modelIsDownloadStatusVisible = model.isDownloadStatusVisible();
				}
				if((dirtyFlags & 0x89L) != 0) {
					if(modelIsDownloadStatusVisible) {
							dirtyFlags |= 0x800L;
					}
					else {
							dirtyFlags |= 0x400L;
					}
				}

					isDownloadStatusVisibleViewVISIBLEViewGONE = ((modelIsDownloadStatusVisible) ? (View.VISIBLE) : (View.GONE));
			}
			// 0x81 has no property bit, so the device id is re-read only for a new model or a full
			// invalidation, never on a property notification.
			if ((dirtyFlags & 0x81L) != 0) {

					// read model != null ? model.getUiDeviceID() : null
					modelUiDeviceID = ((model != null) ? (model.getUiDeviceID()) : (null));
			}
		}
		if ((dirtyFlags & 0x81L) != 0) {

			BindingAdapters.setText(this.tvDate, modelUiDeviceID);
		}
		// The listeners are attached only on full invalidation; setModel does not attach them
		// again.
		if ((dirtyFlags & 0x80L) != 0) {

			this.layoutRoot.setOnClickListener(this.previewClickListener);
			this.nameText.setOnClickListener(this.deleteClickListener);
			this.cbSelect.setOnClickListener(this.shareClickListener);
		}
		if ((dirtyFlags & 0x85L) != 0) {

			BindingAdapters.setText(this.nameText, modelDownloadStatus);
		}
		if ((dirtyFlags & 0x89L) != 0) {

			this.nameText.setVisibility(isDownloadStatusVisibleViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x91L) != 0) {

			this.downloadProgress.setVisibility(isDownloadVisibleViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0xa1L) != 0) {

			BindingAdapters.setText(this.tvTime, modelName);
		}
		if ((dirtyFlags & 0xc1L) != 0) {

			BindingAdapters.setText(this.tvContent, modelFirmwareVersion);
		}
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
	public void invalidateAll() {
		synchronized(this) {
			// 0x80 alone is enough because every mask in executeBindings includes it, so every
			// read, every view write and the listener attachment all run.
			mDirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId != 0) {
			return false;
		}
		return setDirtyForField((SendLogListModel) object, fieldId);
	}

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Casts the variable and calls the matching setter, then returns true for BR.model or
        // BR.activity. A value of the wrong type throws ClassCastException, and any other id
        // returns false.
        if (BR.model == variableId) {
            setModel((SendLogListModel) variable);
        }         else if (BR.activity == variableId) {
            setActivity((SendLogActivity) variable);
        } else {
            return false;
        }
        return true;
    }
}
