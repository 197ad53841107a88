/*
 * Binds a section with a ConstraintLayout root and nine ID-mapped views, including a ViewPager2
 * and a page indicator, and passes them to the superclass constructor. It declares no variables or
 * observed fields, so a binding pass only clears the dirty flag and any view setup has to happen
 * outside the pass.
 */
package app.databinding;

import android.view.View;

public class ServiceBannerBinding extends BannerBaseBinding {

    /**
     * Null because this layout has no included layouts to map.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view ID to its slot in the array mapBindings returns; slot 0 is the
        // root, so these slots run from 1 to 9 and the size 10 below covers them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.opened_service_layotu, 1);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.set_ic_service_icon, 2);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.opened_service_num, 3);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.move_service, 4);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.service_new_btn, 5);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.move_arrow_iv, 6);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.banner, 7);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.indicator, 8);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.line3, 9);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 and
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public ServiceBannerBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ServiceBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order, so adding or moving
        // a view means updating both the ID map and these casts.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (com.torrelia.hubiotmodule.view.banner.indicator.Vp2IndicatorView) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
            return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
