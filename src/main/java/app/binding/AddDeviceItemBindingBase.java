package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.CountDownView;

/** Base of AddDeviceItemBinding: holds the views its layout declares with ids. */
public abstract class AddDeviceItemBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final AppCompatButton addDeviceBtn;
    @androidx.annotation.NonNull
    public final AppCompatImageView addDeviceFaildIcon;
    @androidx.annotation.NonNull
    public final AppCompatImageView addDeviceSuccessIcon;
    @androidx.annotation.NonNull
    public final AppCompatImageView addStatusIv;
    @androidx.annotation.NonNull
    public final ConstraintLayout addedStatusCl;
    @androidx.annotation.NonNull
    public final AppCompatTextView addedStatusTv;
    @androidx.annotation.NonNull
    public final AppCompatTextView bluetoothLicsense;
    @androidx.annotation.NonNull
    public final AppCompatTextView bluetoothName;
    @androidx.annotation.NonNull
    public final FrameLayout currentAddDeviceStatus;
    @androidx.annotation.NonNull
    public final LinearLayoutCompat deviceNameLayout;
    @androidx.annotation.NonNull
    public final AppCompatImageView editDeviceName;
    @androidx.annotation.NonNull
    public final AppCompatImageView iconBluetoothDeviceIv;
    @androidx.annotation.NonNull
    public final CountDownView progressBar05Id;
    @androidx.annotation.NonNull
    public final LinearLayoutCompat rightMoreBtnLayout;

    protected AddDeviceItemBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatButton addDeviceBtn, AppCompatImageView addDeviceFaildIcon, AppCompatImageView addDeviceSuccessIcon, AppCompatImageView addStatusIv, ConstraintLayout addedStatusCl, AppCompatTextView addedStatusTv, AppCompatTextView bluetoothLicsense, AppCompatTextView bluetoothName, FrameLayout currentAddDeviceStatus, LinearLayoutCompat deviceNameLayout, AppCompatImageView editDeviceName, AppCompatImageView iconBluetoothDeviceIv, CountDownView progressBar05Id, LinearLayoutCompat rightMoreBtnLayout) {
        super(bindingComponent, root, localFieldCount);
        this.addDeviceBtn = addDeviceBtn;
        this.addDeviceFaildIcon = addDeviceFaildIcon;
        this.addDeviceSuccessIcon = addDeviceSuccessIcon;
        this.addStatusIv = addStatusIv;
        this.addedStatusCl = addedStatusCl;
        this.addedStatusTv = addedStatusTv;
        this.bluetoothLicsense = bluetoothLicsense;
        this.bluetoothName = bluetoothName;
        this.currentAddDeviceStatus = currentAddDeviceStatus;
        this.deviceNameLayout = deviceNameLayout;
        this.editDeviceName = editDeviceName;
        this.iconBluetoothDeviceIv = iconBluetoothDeviceIv;
        this.progressBar05Id = progressBar05Id;
        this.rightMoreBtnLayout = rightMoreBtnLayout;
    }
}
