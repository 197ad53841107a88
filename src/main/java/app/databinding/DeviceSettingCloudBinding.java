/*
 * Binds a constraint-layout cloud-storage card to a DeviceSettingCloudCardView and sends clicks on
 * three views to it. Construction maps the tree into nine slots, hands eight of them to the
 * parent, clears binding tags, creates three BindingClickListener instances and calls
 * invalidateAll. Only the invalidate-all bit makes executeBindings attach the listeners, so this
 * happens once after construction. setCardView just records the target, which each click reads at
 * that moment; with no card view set, clicks do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickListener;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.component.settingCloud.DeviceSettingCloudCardView;
import generated.BR;

public class DeviceSettingCloudBinding extends CloudSettingBindingBase implements BindingClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // listeners
    public final android.view.View.OnClickListener mCallback1;

    public final android.view.View.OnClickListener mCallback2;

    public final android.view.View.OnClickListener mCallback3;

    static {
        sIncludes = null;
        // Slots 4 to 8 are found by id; slots 0 to 3 hold the root and the three clickable views,
        // which are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cloud_icon, 4);
        sViewsWithIds.put(R.id.not_cloud_layout, 5);
        sViewsWithIds.put(R.id.cloud_package_info_layout, 6);
        sViewsWithIds.put(R.id.all_day_storage_name, 7);
        sViewsWithIds.put(R.id.event_store_name, 8);
    }

    /**
     * Bit 0x1 marks a new card view and bit 0x2 a full invalidation; the initial -1 is replaced
     * with 0x2 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public DeviceSettingCloudBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, three tagged views at 1 to 3 and five id-mapped views at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public DeviceSettingCloudBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments must stay in the parent constructor's parameter order; two AppCompatButton and
        // three AppCompatTextView arguments could be swapped without a compile error, and a view
        // type change in the layout makes its cast throw ClassCastException.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.cloudButton1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.renewalButton.setTag(null);
        this.cloudStatusTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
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
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setCardView(@Nullable DeviceSettingCloudCardView CardView) {
        this.mCardView = CardView;
        synchronized(this) {
            // This sets bit 0x1, which on its own does not reattach listeners, so the rebind
            // leaves the views untouched; the new card view takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cardView);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock so that updates arriving during binding
            // set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.cloudButton1.setOnClickListener(mCallback2);
            this.renewalButton.setOnClickListener(mCallback1);
            this.cloudStatusTv.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // All three cases pass the clicked view to the card view's onClick, which must tell the
        // views apart itself; an id outside 1 to 3 is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                DeviceSettingCloudCardView cloudCardView = mCardView;
                // cloudCardView != null
                boolean cloudCardViewJavaLangObjectNull;

                // A click that arrives before setCardView, or after it was given null, is dropped
                // instead of throwing.
                cloudCardViewJavaLangObjectNull = (cloudCardView) != (null);
                if (cloudCardViewJavaLangObjectNull) {

                    cloudCardView.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                DeviceSettingCloudCardView cloudCardView = mCardView;
                // cloudCardView != null
                boolean cloudCardViewJavaLangObjectNull;

                cloudCardViewJavaLangObjectNull = (cloudCardView) != (null);
                if (cloudCardViewJavaLangObjectNull) {

                    cloudCardView.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                DeviceSettingCloudCardView cloudCardView = mCardView;
                // cloudCardView != null
                boolean cloudCardViewJavaLangObjectNull;

                cloudCardViewJavaLangObjectNull = (cloudCardView) != (null);
                if (cloudCardViewJavaLangObjectNull) {

                    cloudCardView.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // True only for the cardView id; other ids return false, and a value of another type fails
        // the cast with ClassCastException.
        if (BR.cardView == variableId) {
            setCardView((DeviceSettingCloudCardView) variable);
        } else {
            return false;
        }
        return true;
    }
}
