/*
 * Binds the landscape camera layout: fifteen view slots are mapped from the inflated tree, one of
 * them an included layout, and a single Context variable is forwarded to that included binding.
 * Setting the context or invalidating sets bits in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the same lock, passes the context down
 * when needed and then lets the included binding apply its own changes. Changes reported by the
 * included binding arrive through onFieldChange and set a separate bit.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class LandscapeCameraBinding extends DeviceCardBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Sized for the fifteen binding slots; the entry for slot 0 says the root holds one
        // include, video_save_prompt_layout, whose binding is placed in slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(0, new String[]{"video_save_prompt_layout"}, new int[]{1}, new int[]{R.layout.video_save_prompt_layout});
        // Maps each view ID to its slot index; slots 2 through 14 come from here, while slot 0
        // (the root) and slot 1 (the include) are filled by other means.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.top_fun_layout, 2);
        VIEWS_WITH_IDS.put(R.id.back_icon_iv, 3);
        VIEWS_WITH_IDS.put(R.id.land_camera_name, 4);
        VIEWS_WITH_IDS.put(R.id.land_current_quality_layout, 5);
        VIEWS_WITH_IDS.put(R.id.land_current_quality_layout_ll, 6);
        VIEWS_WITH_IDS.put(R.id.land_current_quality_tv, 7);
        VIEWS_WITH_IDS.put(R.id.fluxion_layout, 8);
        VIEWS_WITH_IDS.put(R.id.land_current_fluxion_tv, 9);
        VIEWS_WITH_IDS.put(R.id.bottom_fun_layout, 10);
        VIEWS_WITH_IDS.put(R.id.landscape_cap_img, 11);
        VIEWS_WITH_IDS.put(R.id.landscape_record_video, 12);
        VIEWS_WITH_IDS.put(R.id.landscape_sound_image, 13);
        VIEWS_WITH_IDS.put(R.id.landscape_mic_image, 14);
    }

    // dirty flag
    public long dirtyFlags = -1L;

    public LandscapeCameraBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 15-element array using INCLUDES and
        // VIEWS_WITH_IDS; the second constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }
    public LandscapeCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0 for the included binding, the slot that
        // onFieldChange handles; each array index is cast to the type the base constructor expects
        // at that position, for example index 12 to CheckBox.
        super(bindingComponent, root, 1,
            (ImageView) bindings[3], (RelativeLayout) bindings[10], (View) bindings[8], (AppCompatTextView) bindings[4], (TextView) bindings[9], (View) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[14], (CheckBox) bindings[12], (AppCompatImageView) bindings[13], (RelativeLayout) bindings[2], (SettingItemBinding) bindings[1]);
        // Clears the root layout's tag now that the views have been mapped.
        this.rootLayout.setTag(null);
        // Links the included binding to this one, then tags the root view with this binding so it
        // can be found from the view.
        setContainedBinding(innerBinding);
        setRootTag(root);
        // Leaves only bit 0x4 set, so the first executeBindings pushes the context into the
        // included binding even if setContext was never called (it is then null).
        invalidateAll();
    }

    @Override
    public void setContext(@Nullable Context context) {
        this.context = context;
        synchronized(this) {
            // Bit 0x2 means the context changed; the lock pairs with the read-and-clear in
            // executeBindings, so a change made while bindings run is not lost.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(constants.BR.context);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other ID is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceCameraInteract((SettingItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDeviceCameraInteract(SettingItemBinding DeviceCameraInteract, int fieldId) {
        // Only a change of the whole included binding (BR._all) sets bit 0x1; a change to a single
        // property returns false and sets nothing.
        if (fieldId == constants.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Applies pending variable changes to the included layout.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets the flags in one locked step, so bits set after this point
            // trigger another pass instead of being cleared unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Context context = this.context;
        // Mask 0x6 covers context-set (0x2) and invalidate-all (0x4); with only bit 0x1 set, 0x1 &
        // 0x6 = 0, so setContext is skipped and only the included binding is re-executed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.innerBinding.setContext(context);
        }
        // Runs on every pass, so the included binding applies its own pending changes even when no
        // bit here was set.
        executeBindingsOn(innerBinding);
    }

    // Whether this binding or the included one still has changes to apply.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (innerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Marks everything dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x4, which
                // executeBindings still treats as needing the context pushed down.
                dirtyFlags = 0x4L;
        }
        // Cascades to the included binding so that it also redoes all of its bindings.
        innerBinding.invalidateAll();
            requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only BR.context is accepted; any other variable ID returns false with no side effects,
        // and a value that is not a Context throws ClassCastException.
        if (constants.BR.context == variableId) {
            setContext((Context) variable);
        } else {
            return false;
        }
        return true;
    }
}
