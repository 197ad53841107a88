/*
 * Connects a scroll-view camera-naming screen to its eleven child views, with no variables and no
 * listeners. Construction maps the tree into a 12-slot array, passes slots 1 to 11 to the parent
 * in its parameter order, clears the root's tag and calls invalidateAll. The only state is the
 * dirty flag, which executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class CameraNameBinding extends CameraNameBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final ScrollView mboundView0;

    static {
        sIncludes = null;
        // Each id maps to a bindings slot; slot 0 is kept for the root ScrollView, which is found
        // by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_name_title, 1);
        sViewsWithIds.put(R.id.input_prompt_tv, 2);
        sViewsWithIds.put(R.id.input_name_layout, 3);
        sViewsWithIds.put(R.id.input_name_et, 4);
        sViewsWithIds.put(R.id.clear_input_name_iv, 5);
        sViewsWithIds.put(R.id.time_zone_title_tv, 6);
        sViewsWithIds.put(R.id.select_time_zone_tv, 7);
        sViewsWithIds.put(R.id.select_use_title_tv, 8);
        sViewsWithIds.put(R.id.select_use_prompt_tv, 9);
        sViewsWithIds.put(R.id.use_list_rv, 10);
        sViewsWithIds.put(R.id.next_button, 11);
    }

    /**
     * Starts as -1 (all bits set) and is reset to 0x1 by invalidateAll; no individual bit is ever
     * tested.
     */
    public long mDirtyFlags = -1L;

    public CameraNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root at 0 plus eleven ids, the highest being next_button at
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public CameraNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: clear_input_name_iv sits
        // in slot 5 but is passed second, into clearInputNameIv, and inputNameEt is passed third
        // from slot 4.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        // The layout has no binding expressions, so binding only clears the pending bit, after
        // which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }
}
