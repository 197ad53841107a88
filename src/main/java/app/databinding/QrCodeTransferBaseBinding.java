/*
 * Abstract base that stores the ten views of a QR-code transfer layout as public final fields. The
 * constructor assigns them once, after ViewDataBinding has been given the component, root view and
 * observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QrCodeTransferBaseBinding extends ViewDataBinding {

    public final TextView accountReminderTitle;

    public final View line1;

    public final View line2;

    public final View promptLayout;

    public final LinearLayout qrCodeFailedLayout;

    public final View qrCodeLayout;

    public final ImageView qrcodeIv;

    public final Button refreshQrcodeBtn;

    public final TextView sweepCodeThat;

    public final TextView transferDeviceTextPrompt;

    /**
     * Arguments are assigned in the order the fields are declared, starting with the title text
     * view. Several are plain View types, so swapping arguments in those positions would still
     * compile.
     */
    public QrCodeTransferBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, View view2, View view3, View view4, LinearLayout linearLayout, View view5, ImageView imageView, Button button, TextView textView2, TextView textView3) {
        super(bindingComponent, view, localFieldCount);
        this.accountReminderTitle = textView;
        this.line1 = view2;
        this.line2 = view3;
        this.promptLayout = view4;
        this.qrCodeFailedLayout = linearLayout;
        this.qrCodeLayout = view5;
        this.qrcodeIv = imageView;
        this.refreshQrcodeBtn = button;
        this.sweepCodeThat = textView2;
        this.transferDeviceTextPrompt = textView3;
    }
}
