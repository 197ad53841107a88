/*
 * Binds a device-type selection layout to an AddSelectDeviceTypeActivity1 view model. Clicks on
 * six views pass through ClickHandler instances, which route them back to the view model's
 * onClick. The constructor maps the inflated view tree into a bindings array, passes most views to
 * the superclass, creates the handlers, and calls invalidateAll so the first executeBindings pass
 * attaches them. All state is one dirty-flag word guarded by synchronized(this): setters and
 * invalidateAll set bits, hasPendingBindings reads the word, and executeBindings copies it, clears
 * it, and then applies listeners. Only bit 0x2 makes executeBindings do any work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;

import callback.ClickHandler;

public class AddDeviceTypeBinding2 extends AddDeviceTypeBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Gives the listed view ids fixed slots 8 through 16 in the bindings array, so the constructor
     * can read the views by index. For example, add_device_title is read from slot 11.
     */
    @Nullable
    public static final SparseIntArray SPARSE_ID_MAP = new SparseIntArray();

    static {
        SPARSE_ID_MAP.put(R.id.serach_bluetooth_device_layout, 8);
        SPARSE_ID_MAP.put(R.id.not_permission_serach_device_layout, 9);
        SPARSE_ID_MAP.put(com.torrelia.pay.R.id.title_layout, 10);
        SPARSE_ID_MAP.put(R.id.add_device_title, 11);
        SPARSE_ID_MAP.put(R.id.manual_device_addition_tv, 12);
        SPARSE_ID_MAP.put(R.id.scan_added_device_icon_iv, 13);
        SPARSE_ID_MAP.put(R.id.ap_hotspot_addition_icon_iv, 14);
        SPARSE_ID_MAP.put(R.id.qr_code_addition_icon_iv, 15);
        SPARSE_ID_MAP.put(R.id.lan_addition_icon_iv, 16);
    }

    @NonNull
    public final ScrollView scrollView;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    /**
     * Bit set of pending work: 0x1 marks a new view model and 0x2 marks the click listeners for
     * attachment. It starts at -1 with every bit set, and the constructor's invalidateAll then
     * overwrites it with 2.
     */
    public long mDirtyFlags = -1L;

    public AddDeviceTypeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gets room for 17 slots, which matches the highest index, 16, that
        // SPARSE_ID_MAP uses and the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, SPARSE_ID_MAP));
    }
    /**
     * Index 0 is the root ScrollView and slots 8 to 16 come from SPARSE_ID_MAP. The included
     * layouts in slots 8 and 9 are wrapped with their own bind calls only when present; otherwise
     * null is passed to the superclass.
     */
    public AddDeviceTypeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (bindings[9] != null) ? NotPermissionSearchBinding.bind((android.view.View) bindings[9]) : null
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (bindings[8] != null) ? SearchDeviceBinding.bind((android.view.View) bindings[8]) : null
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
                , (android.widget.RelativeLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // The views are already captured, so their tags are cleared here and the root is then
        // tagged with this binding through setRootTag.
        this.backLayout.setTag(null);
        this.selectedIv.setTag(null);
        this.cloudLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.deviceTypeLayout.setTag(null);
        this.deviceSelectLayout.setTag(null);
        this.listLayout.setTag(null);
        this.nextTv.setTag(null);
        setRootTag(root);
        // Each ClickHandler carries a source id that onClick switches on. Going by the pairings in
        // executeBindings: selectedIv is 1, nextTv 2, deviceSelectLayout 3, backLayout 4,
        // deviceTypeLayout 5 and cloudLayout 6.
        this.mCallback10 = new ClickHandler(this, 6);
        this.mCallback8 = new ClickHandler(this, 4);
        this.mCallback9 = new ClickHandler(this, 5);
        this.mCallback11 = new ClickHandler(this, 2);
        this.mCallback12 = new ClickHandler(this, 3);
        this.mCallback13 = new ClickHandler(this, 1);
        // Must run after the handlers are created, because the pass it schedules hands them to
        // setOnClickListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns the flags rather than ORing them, so a pending 0x1 is replaced. Because
        // executeBindings acts only on 0x2, all six listeners are still re-applied.
        synchronized (this) {
            // bit 0x2 forces the click listeners to be re-applied
            mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read happens under the same lock the writers use, so a flag set by another thread is
        // seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddSelectDeviceTypeActivity1 ViewModel) {
        // onClick reads mViewModel at click time, so clicks reach the new model as soon as this
        // assignment runs, before any rebind.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 2 to any callbacks registered on this binding, then schedules a
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 6: {
                AddSelectDeviceTypeActivity1 viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                AddSelectDeviceTypeActivity1 viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                AddSelectDeviceTypeActivity1 viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                AddSelectDeviceTypeActivity1 viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                AddSelectDeviceTypeActivity1 viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                AddSelectDeviceTypeActivity1 viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(callbackArg_0);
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

        // Listeners are attached only after invalidateAll sets 0x2. setViewModel's 0x1 needs no
        // reattachment because the handlers look up mViewModel on every click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backLayout.setOnClickListener(this.mCallback8);
            this.selectedIv.setOnClickListener(this.mCallback13);
            this.cloudLayout.setOnClickListener(this.mCallback10);
            this.deviceTypeLayout.setOnClickListener(this.mCallback9);
            this.deviceSelectLayout.setOnClickListener(this.mCallback12);
            this.nextTv.setOnClickListener(this.mCallback11);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
