/*
 * Concrete data binding for a small dialog layout whose two clickable text views forward clicks to
 * a UserFragment held by the ContentBinding superclass. Construction maps six slots from the view
 * tree, creates two ClickHandler listeners with source ids 1 and 2, and invalidates the binding.
 * The first executeBindings then attaches both listeners, and each later click arrives in onClick
 * with its source id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import click.ClickHandler;
import cn.smssdk.R;

import com.torrelia.care.viewer.main.UserFragment;

public class SimpleDialogBinding extends ContentBinding implements ClickHandler.Handler {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    // View id -> index in the bindings array
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Slots 0–2 are not here: the root and two more views are located through their binding
        // tags, and the constructor clears the tags of the root, textTitle and textCancel.
        viewIdToIndex.put(R.id.title, 3);
        viewIdToIndex.put(com.hm.base.R.id.content, 4);
        viewIdToIndex.put(com.hm.base.R.id.line, 5);
    }
    
    public final ConstraintLayout rootLayout;

    
    /**
     * Built once in the constructor and reused; each wraps this binding with a fixed source id, 1
     * for firstClickListener and 2 for secondClickListener.
     */
    public final View.OnClickListener firstClickListener;
    
    public final View.OnClickListener secondClickListener;
    
    public long dirtyFlags = -1;

    public SimpleDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots, indices 0–5: three found by tag and three from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdToIndex));
    }

    public SimpleDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(TextView) bindings[1], (TextView) bindings[4], (View) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        this.textTitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textCancel.setTag(null);

        setRootTag(root);
            // Created before invalidateAll, so both final listeners exist when the scheduled
            // rebind attaches them.
            firstClickListener = new ClickHandler(this, 1);
            secondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the bit that executeBindings tests before attaching the listeners.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, then used outside it, so an
        // invalidateAll that arrives mid-run is kept for the next pass. Example: after the
        // constructor the copy is 0x2, 0x2 & 0x2 is nonzero, and both listeners are attached; a
        // second run sees 0 and skips.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.textTitle.setOnClickListener(this.firstClickListener);
            this.textCancel.setOnClickListener(this.secondClickListener);
        }
    }
    
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read into a local so the null check and the call use the same reference; with a
                // null fragment the click does nothing.
                UserFragment mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    mViewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // Same forwarding as case 1; the fragment tells the two clicks apart only by the
                // View it receives.
                UserFragment mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    mViewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
