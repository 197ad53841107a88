/*
 * Concrete data binding for the light-options layout. A static table maps each child view id to a
 * slot, mapBindings fills a 33-slot array from the inflated tree, and the constructor casts those
 * slots into GroupLiveVideoBinding4's fields. The layout has no binding expressions, so the
 * dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings only sets and clears a
 * flag and never touches a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public class LightSettingsBinding extends GroupLiveVideoBinding4 {

    /**
     * null tells mapBindings that this layout has no included layouts to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    // View id -> index in the bindings array
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Slot 0 is missing because it is the root, which mapBindings places through the root's
        // layout tag. The ids come from several R classes, so each id must exist in the resources
        // of the module named.
        viewIdToIndex.put(com.torrelia.pay.R.id.textView0, 1);
        viewIdToIndex.put(com.hm.base.R.id.view1, 2);
        viewIdToIndex.put(com.hm.base.R.id.view2, 3);
        viewIdToIndex.put(com.torrelia.scene_mode.R.id.view3, 4);
        viewIdToIndex.put(R.id.view4, 5);
        viewIdToIndex.put(com.torrelia.pay.R.id.view5, 6);
        viewIdToIndex.put(com.torrelia.pay.R.id.view6, 7);
        // Example: light_open_1 maps to 8, and the constructor passes bindings[8] on as
        // lightOpen1View.
        viewIdToIndex.put(R.id.light_open_1, 8);
        viewIdToIndex.put(R.id.light_open_3, 9);
        viewIdToIndex.put(R.id.light_open_6, 10);
        viewIdToIndex.put(R.id.light_open_10, 11);
        viewIdToIndex.put(com.torrelia.pay.R.id.light_auto, 12);
        viewIdToIndex.put(com.torrelia.pay.R.id.light_ir, 13);
        viewIdToIndex.put(R.id.textView1, 14);
        viewIdToIndex.put(com.hm.base.R.id.textView2, 15);
        viewIdToIndex.put(R.id.light_open_1_iv, 16);
        viewIdToIndex.put(com.hm.base.R.id.textView3, 17);
        viewIdToIndex.put(com.hm.base.R.id.textView4, 18);
        viewIdToIndex.put(R.id.light_open_3_iv, 19);
        viewIdToIndex.put(com.hm.base.R.id.textView5, 20);
        viewIdToIndex.put(com.hm.base.R.id.textView6, 21);
        viewIdToIndex.put(R.id.light_open_6_iv, 22);
        viewIdToIndex.put(R.id.textView7, 23);
        viewIdToIndex.put(com.torrelia.pay.R.id.textView8, 24);
        viewIdToIndex.put(R.id.light_open_10_iv, 25);
        viewIdToIndex.put(com.torrelia.pay.R.id.textView9, 26);
        viewIdToIndex.put(com.torrelia.pay.R.id.textView10, 27);
        viewIdToIndex.put(R.id.light_auto_iv, 28);
        viewIdToIndex.put(com.torrelia.pay.R.id.textView11, 29);
        viewIdToIndex.put(com.torrelia.pay.R.id.textView12, 30);
        viewIdToIndex.put(R.id.light_ir_iv, 31);
        viewIdToIndex.put(R.id.light_cancel_btn, 32);
    }

    
    /**
     * -1 sets every bit, so the binding counts as pending from the moment it is created;
     * invalidateAll in the constructor narrows it to 0x2.
     */
    public long dirtyFlags = -1;

    public LightSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 33 is the array size, one more than the highest slot in viewIdToIndex (32, the cancel
        // button).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, includes, viewIdToIndex));
    }

    public LightSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout, or construction fails with
        // ClassCastException; bindings[0], the root, becomes rootLayout.
        super(bindingComponent, root, 0
                ,(View) bindings[12], (ImageView) bindings[28], (Button) bindings[32], (View) bindings[13], (ImageView) bindings[31], (View) bindings[8], (View) bindings[11], (ImageView) bindings[25], (ImageView) bindings[16], (View) bindings[9], (ImageView) bindings[19], (View) bindings[10], (ImageView) bindings[22], (RelativeLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[14], (TextView) bindings[27], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[15], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[26], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[7]);
        // Clears the layout tag that located the root, so setRootTag can then tag the root with
        // this binding.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x2 is ever set, so the flags are always either 0x2 or 0 after
                // construction.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed; once executeBindings clears the field,
            // this returns false until the next invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable GroupLiveVideoActivity1 Activity) {
        // Stores the reference without requesting a rebind; executeBindings reads nothing from it.
        this.mActivity = Activity;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flags, since no expression or listener depends on them here.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the activity has to be set through setActivity rather
        // than through this generic setter.
        return false;
    }
}
