package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity;
import com.torrelia.hubiotmodule.view.UnderlineTextView;
import android.util.SparseIntArray;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.torrelia.hubiotmodule.R;

/** Binding of its layout: finds the views of AddedDeviceConfigBinding4 by id; no view is written from a variable. */
public class AddedDeviceConfigBinding5 extends AddedDeviceConfigBinding4 {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name_tv, 1);
        sViewsWithIds.put(R.id.name_row, 2);
        sViewsWithIds.put(R.id.value_tv, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.info_tv, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.icon_iv, 7);
        sViewsWithIds.put(R.id.line3, 8);
        sViewsWithIds.put(R.id.arrow_tv, 9);
        sViewsWithIds.put(R.id.info_row, 10);
        sViewsWithIds.put(R.id.alarm_switch, 11);
        sViewsWithIds.put(R.id.radio_button, 12);
        sViewsWithIds.put(R.id.push_switch, 13);
        sViewsWithIds.put(R.id.save_btn, 14);
        sViewsWithIds.put(R.id.cancel_btn, 15);
        sViewsWithIds.put(R.id.underline_tv, 16);
        sViewsWithIds.put(R.id.tip_tv, 17);
        sViewsWithIds.put(R.id.hint_tv, 18);
        sViewsWithIds.put(R.id.status_tv, 19);
        sViewsWithIds.put(R.id.arrow_iv, 20);
        sViewsWithIds.put(R.id.footer_tv, 21);
        sViewsWithIds.put(R.id.footer_value_tv, 22);
        sViewsWithIds.put(R.id.footer_extra_tv, 23);
    }

    private long mDirtyFlags = -1L;

    public AddedDeviceConfigBinding5(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private AddedDeviceConfigBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (RelativeLayout) bindings[2], (AppCompatTextView) bindings[3], (View) bindings[4], (AppCompatTextView) bindings[5], (View) bindings[6], (ImageView) bindings[7], (View) bindings[8], (AppCompatTextView) bindings[9], (RelativeLayout) bindings[10], (SwitchCompat) bindings[11], (RadioButton) bindings[12], (SwitchCompat) bindings[13], (AppCompatButton) bindings[14], (AppCompatButton) bindings[15], (UnderlineTextView) bindings[16], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[19], (AppCompatImageView) bindings[20], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[23]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActivity(AddedDeviceConfigActivity value) {
        this.mActivity = value;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
