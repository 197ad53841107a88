/*
 * Concrete binding for a time selection settings screen that routes clicks on three layouts to the
 * activity. The constructor resolves views, clears three layout tags and creates one click
 * callback per source id. invalidateAll then sets flag 0x2, so the next executeBindings attaches
 * those callbacks. setActivity stores the activity and sets flag 0x1, and onClick reads that
 * activity only when a click arrives, forwarding every handled source id to the activity's
 * onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.time_select.SettingTimeSelectActivity;

import constants.BR;
import listeners.BindingClickListener;

public class TimeSelectBinding extends SettingTimeSelectBinding implements BindingClickListener.ClickHandler {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Ids here start at slot 4. Slots 1 to 3 are filled by mapBindings without this table, and
		// the constructor reads them as LinearLayoutCompat.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_daily, 4);
		sViewsWithIds.put(R.id.lin_picker, 5);
		sViewsWithIds.put(R.id.picker_time, 6);
		sViewsWithIds.put(R.id.tv_start_time, 7);
		sViewsWithIds.put(R.id.next_grey1, 8);
		sViewsWithIds.put(R.id.end_lin_picker, 9);
		sViewsWithIds.put(R.id.picker_time_end, 10);
		sViewsWithIds.put(R.id.end_tv_start_time, 11);
		sViewsWithIds.put(R.id.end_next_grey1, 12);
	}

	@NonNull
	public final LinearLayoutCompat mRoot;
	/**
	 * Each callback is created once in the constructor and reused across rebinds; each wraps this
	 * binding with its own source id.
	 */
	@Nullable
	public final View.OnClickListener mCallback3;
	@Nullable
	public final View.OnClickListener mCallback1;
	@Nullable
	public final View.OnClickListener mCallback2;
	/**
	 * All bits are set until the constructor's invalidateAll replaces them with 0x2.
	 */
	public long mDirtyFlags = -1L;

	public TimeSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 13 slots: slot 0 for the root and slots 1 to 12 for the rest, of which 4 to 12 come from
		// sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 13, sIncludes, sViewsWithIds));
	}
	public TimeSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				,(LinearLayoutCompat) bindings[9]
				,(AppCompatImageView) bindings[12]
				,(AppCompatTextView) bindings[11]
				,(LinearLayoutCompat) bindings[5]
				,(LinearLayoutCompat) bindings[3]
				,(LinearLayoutCompat) bindings[1]
				,(LinearLayoutCompat) bindings[2]
				,(AppCompatImageView) bindings[8]
				,(TimeWheelLayout) bindings[6]
				,(TimeWheelLayout) bindings[10]
				,(AppCompatTextView) bindings[4]
				,(AppCompatTextView) bindings[7]
				);
		// Like the root's, these tags are cleared once the views have been resolved into fields.
		this.secondLayout.setTag(null);
		this.thirdLayout.setTag(null);
		this.fourthLayout.setTag(null);
		this.mRoot = (LinearLayoutCompat) bindings[0];
		this.mRoot.setTag(null);
		setRootTag(root);
		/**
		 *  Listeners
		 */
		mCallback3 = new BindingClickListener(this, 3);
		mCallback1 = new BindingClickListener(this, 1);
		mCallback2 = new BindingClickListener(this, 2);
		// Runs after the callbacks exist; the 0x2 flag it sets is what makes the next
		// executeBindings attach them.
		invalidateAll();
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
	public void invalidateAll() {
		// marks every binding dirty and schedules a rebind
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setActivity(@Nullable SettingTimeSelectActivity Activity) {
		// mSettingActivity lives in the superclass. Flag 0x1 marks the activity as changed, but
		// executeBindings acts only on 0x2, so no listener is reattached. None needs to be,
		// because the callbacks read this field when a click arrives.
		this.mSettingActivity = Activity;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		// Observers of the activityId property are notified before the rebind is requested.
		notifyPropertyChanged(BR.activityId);
		super.requestRebind();
	}

	@Override
	public final void onClick(int sourceId , View callbackArg_0) {
		// Every case does the same thing, so the source id only records which layout was clicked.
		// Ids other than 1 to 3 match no case and do nothing.
		switch(sourceId) {
			case 1: {
				// The field is read into a local once, so the null check and the call use the same
				// value even if setActivity runs meanwhile. A click while no activity is set is
				// ignored.
				SettingTimeSelectActivity resTimeSelectActivity = mSettingActivity;
				if (resTimeSelectActivity != null) {
					resTimeSelectActivity.onClick(callbackArg_0);
				}
				break;
			}
			case 2: {
				SettingTimeSelectActivity resTimeSelectActivity = mSettingActivity;
				if (resTimeSelectActivity != null) {
					resTimeSelectActivity.onClick(callbackArg_0);
				}
				break;
			}
			case 3: {
				SettingTimeSelectActivity resTimeSelectActivity = mSettingActivity;
				if (resTimeSelectActivity != null) {
					resTimeSelectActivity.onClick(callbackArg_0);
				}
				break;
			}
		}
	}

	@Override
	public void executeBindings() {
		// Flags are copied and cleared under the lock, so any flag set while this pass runs is
		// kept for the next one.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// click listeners are attached only on a full invalidation
		if ((dirtyFlags & 0x2) != 0) {

			// Repeated passes only set the same listener objects again.
			this.secondLayout.setOnClickListener(mCallback3);
			this.thirdLayout.setOnClickListener(mCallback1);
			this.fourthLayout.setOnClickListener(mCallback2);
		}
	}

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
