/*
 * Concrete binding for the protection settings layout, which has no bound variables. mapBindings
 * fills a 27-slot array using the id table, and the constructor casts each slot into the matching
 * parent field. It also keeps the outer NestedScrollView and the inner ConstraintLayout. The
 * dirty-flag methods only record that a rebind was requested, and executeBindings clears them
 * without touching any view, so screen state is set by code using the public fields.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TitleBarBinding;

import com.torrelia.scene_mode.R;

public class ProtectionFragmentBinding extends ProtectionContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;

    public final NestedScrollView contentScroll;
    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Index 0 (the scroll view) and index 1 (the root ConstraintLayout) have no entry; the
        // constructor reads them directly. Index 2 is the included title bar.
        sparseIntArray.put(R.id.title_layout, 2);
        sparseIntArray.put(R.id.a_key_protection, 3);
        sparseIntArray.put(R.id.protection_mode_tv, 4);
        sparseIntArray.put(R.id.sMoRen, 5);
        sparseIntArray.put(R.id.home_protection_item, 6);
        sparseIntArray.put(R.id.home_protection_radio, 7);
        sparseIntArray.put(R.id.home_protection_img, 8);
        sparseIntArray.put(R.id.home_protection, 9);
        sparseIntArray.put(R.id.home_edit_rl, 10);
        sparseIntArray.put(R.id.home_protection_edit_icon, 11);
        sparseIntArray.put(R.id.away_protection_item, 12);
        sparseIntArray.put(R.id.away_protection_radio, 13);
        sparseIntArray.put(R.id.away_protection_img, 14);
        sparseIntArray.put(R.id.away_protection_tv, 15);
        sparseIntArray.put(R.id.away_edit_rl, 16);
        sparseIntArray.put(R.id.away_protection_edit_icon, 17);
        sparseIntArray.put(R.id.removal_protection_item, 18);
        sparseIntArray.put(R.id.line4, 19);
        sparseIntArray.put(R.id.removal_protection_radio, 20);
        sparseIntArray.put(R.id.removal_protection_img, 21);
        sparseIntArray.put(R.id.removal_protection_tv, 22);
        sparseIntArray.put(R.id.removal_prompt, 23);
        sparseIntArray.put(R.id.edit_protection_prompt, 24);
        sparseIntArray.put(R.id.not_open_protection_group, 25);
        sparseIntArray.put(R.id.hub_iot_recyclerview, 26);
    }

    public ProtectionFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        // 27 covers indices 0 through 26.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 27, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a pass does, since no view depends on a variable.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so nothing is observed and no change arrives.
        return false;
    }

    public ProtectionFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the array indices jump around. For
        // example, bindings[3] (a_key_protection) comes first, bindings[26] (hub_iot_recyclerview)
        // fifteenth and bindings[5] (sMoRen) next to last. Editing the id table or this list
        // without the other assigns views to the wrong fields or fails a cast.
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[3], (RelativeLayout) bindings[16], (ImageView) bindings[17], (ImageView) bindings[14], (View) bindings[12], (ImageView) bindings[13], (TextView) bindings[15], (TextView) bindings[24], (RelativeLayout) bindings[10], (TextView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[8], (View) bindings[6], (ImageView) bindings[7], (RecyclerView) bindings[26], (View) bindings[19], (Group) bindings[25], (AppCompatTextView) bindings[4], (TextView) bindings[23], (ImageView) bindings[21], (View) bindings[18], (ImageView) bindings[20], (TextView) bindings[22], (SwitchCompat) bindings[5], bindings[2] != null ? TitleBarBinding.bind((View) bindings[2]) : null);
        // -1 marks everything pending; invalidateAll below narrows the flags to 1 and requests a
        // rebind.
        this.mDirtyFlags = -1L;
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[0];
        this.contentScroll = nestedScrollView;
        // Both container views get their tags cleared once mapped, and setRootTag then records
        // this binding on the view.
        nestedScrollView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every variable id is rejected.
        return false;
    }
}
