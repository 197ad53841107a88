/*
 * Holds the views of a GIF preview layout: a title, content titles, the GIF view, a separator line
 * and an OK button. The static table assigns each id a slot, and the constructor maps the layout
 * into those slots and hands them to the superclass. No data is bound afterwards, so
 * executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.smssdk.R;

import pl.droidsonroids.gif.GifImageView;

public class GifContentBinding extends GifPreviewBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 are assigned here; slot 0 is the root, so mapBindings below allocates 7
        // entries. The ids come from several R classes.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.content_title, 2);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.content_gif, 3);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.content_title_2, 4);
        sViewsWithIds.put(com.hm.base.R.id.line, 5);
        sViewsWithIds.put(com.torrelia.pay.R.id.ok_btn, 6);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public GifContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public GifContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed in the superclass parameter order, not slot order; for example, the
        // GIF in slot 3 goes first.
        super(bindingComponent, root, 0
                , (GifImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor calls this, replacing the initial -1 with 1, so hasPendingBindings
            // is true until the first executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
