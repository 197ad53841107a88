/*
 * Abstract data binding base for the account deletion screen. It holds a confirm button and a
 * cancel button and leaves setting the activity variable to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.user.DeleteAccountActivity;

public abstract class DeleteAccountBinding extends ViewDataBinding {


    public DeleteAccountActivity mActivity;

    public final Button mConfirmBtn;

    public final Button mCancelBtn;


    /**
     * The buttons are stored by position: the first is confirm, the second is cancel.
     */
    public DeleteAccountBinding(Object bindingComponent, View view, int localFieldCount, Button button, Button button2) {
        super(bindingComponent, view, localFieldCount);
        this.mConfirmBtn = button;
        this.mCancelBtn = button2;
    }

    public abstract void setActivity(DeleteAccountActivity deleteAccountActivity);


}
