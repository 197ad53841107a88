/*
 * Binds a layout with a root ConstraintLayout and two buttons, and sends clicks on both buttons to
 * one DeleteAccountActivity through ClickHandler objects. invalidateAll marks listener setup as
 * needed and requests a rebind, and executeBindings attaches the listeners only when that mark is
 * present. The activity is read at click time, so replacing it needs no new listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.user.DeleteAccountActivity;

import handler.ClickHandler;

public class DeleteAccountBinding2 extends DeleteAccountBinding implements ClickHandler.Listener {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray sparseViewIds = null;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x2 means the listeners must be attached and bit 0x1 means the activity changed. The
     * constructor's call to invalidateAll replaces this all-ones start value with 0x2.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;

    public DeleteAccountBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root layout, and 1 and 2 are the two buttons handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseViewIds));
    }

    public DeleteAccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (Button) bindings[1] , (Button) bindings[2]
                );
        this.mConfirmBtn.setTag(null);
        this.mCancelBtn.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new ClickHandler(this, 2);
        // The ids 1 and 2 match the cases in handleClick. Id 1 goes on the confirm button and id 2
        // on the cancel button.
        firstClickListener = new ClickHandler(this, 1);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public void setActivity(@Nullable DeleteAccountActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings never tests, so the rebind below leaves the
            // listeners unchanged.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int listenerId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        DeleteAccountActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        // A null activity drops the click silently. Both cases make the same call, so the activity
        // tells the buttons apart by the view argument.
        if (activityJavaLangObjectNull) {


            switch (listenerId) {
                case 1: {

                    activity.onClick(callbackArg_0);
                    break;
                }
                case 2: {

                    activity.onClick(callbackArg_0);
                    break;
                }
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a pass that follows invalidateAll sets listeners. Flags are copied and cleared
        // under the lock, so a bit set meanwhile survives for the next pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mConfirmBtn.setOnClickListener(firstClickListener);
            this.mCancelBtn.setOnClickListener(secondClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable is accepted here, so setActivity must be called directly.
        return false;
    }
}
