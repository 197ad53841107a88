/*
 * Binds the QR-code transfer layout, a ScrollView root plus ten views found by id, to
 * QrCodeTransferBaseBinding. It declares no variables and no observed fields, so its dirty-flag
 * bookkeeping only records whether the first pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class QrCodeTransferBinding extends QrCodeTransferBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Slots 1 to 10 come from these ids; slot 0 is the root ScrollView.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.prompt_layout, 1);
        VIEW_IDS.put(R.id.account_reminder_title, 2);
        VIEW_IDS.put(R.id.transfer_device_text_prompt, 3);
        VIEW_IDS.put(R.id.line1, 4);
        VIEW_IDS.put(R.id.qr_code_layout, 5);
        VIEW_IDS.put(R.id.sweep_code_that, 6);
        VIEW_IDS.put(R.id.qrcode_iv, 7);
        VIEW_IDS.put(R.id.qr_code_failed_layout, 8);
        VIEW_IDS.put(R.id.refresh_qrcode_btn, 9);
        VIEW_IDS.put(R.id.line2, 10);
    }

    public final ScrollView rootScrollView;
    public long mDirtyFlags = -1L;

    public QrCodeTransferBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings builds an 11-entry array, indexes 0 to 10.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDES, VIEW_IDS));
    }

    public QrCodeTransferBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Each slot is passed in the superclass parameter order; for example, slot 2 becomes the
        // title text view and slot 1 the prompt layout.
        super(bindingComponent, view, 0, (TextView) objects[2], (View) objects[4], (View) objects[10], (View) objects[1], (LinearLayout) objects[8], (View) objects[5], (ImageView) objects[7], (Button) objects[9], (TextView) objects[6], (TextView) objects[3]);
        rootScrollView = (ScrollView) objects[0];
        // Clears the root's tag once the reference is held.
        rootScrollView.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and requests a rebind; the later executeBindings only clears it, as
        // nothing is bound.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
        // Every variable id is refused with false.
        return false;
    }
}
