/*
 * Abstract view-holder binding for a sub-device search screen. It keeps one final reference per
 * view and passes the binding component, root and local field count to ViewDataBinding.
 * AddSubDeviceNetworkBinding fills it from a mapped view array, so the constructor's argument
 * order, not the field order, is the contract between the two classes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class AddSubDeviceNetworkBaseBinding extends ViewDataBinding {

    public final TextView moveTipText;
    public final TextView searchingText;
    public final AppCompatTextView failureTip1;
    public final AppCompatTextView failureTip2;
    public final AppCompatTextView failureTip3;
    public final TextView countdownText;
    public final LinearLayout notNetworkLayout;
    public final AppCompatTextView notFoundText;
    public final ImageView radarView;
    public final LinearLayout radarViewLayout;
    public final AppCompatButton researchButton;
    public final Group searchFailureGroup;
    public final ImageView searchRadarIcon;
    public final Group startSearchGroup;

    /**
     * Arguments arrive in a different order from the field declarations, starting with moveTipText
     * and ending with startSearchGroup. Several neighbours share a type, such as the three
     * AppCompatTextView failure tips or the two Group parameters, so swapping them still compiles
     * but wires the wrong view.
     */
    public AddSubDeviceNetworkBaseBinding(final Object bindingComponent, final View root, final int n, final TextView moveTipText, final TextView searchingText, final AppCompatTextView failureTip1, final AppCompatTextView failureTip2, final AppCompatTextView failureTip3, final TextView countdownText, final LinearLayout notNetworkLayout, final AppCompatTextView notFoundText, final ImageView radarView, final LinearLayout radarViewLayout, final AppCompatButton researchButton, final Group searchFailureGroup, final ImageView searchRadarIcon, final Group startSearchGroup) {
        // n is ViewDataBinding's local field count; the subclass shown passes 0.
        super(bindingComponent, root, n);
        this.moveTipText = moveTipText;
        this.searchingText = searchingText;
        this.failureTip1 = failureTip1;
        this.failureTip2 = failureTip2;
        this.failureTip3 = failureTip3;
        this.countdownText = countdownText;
        this.notNetworkLayout = notNetworkLayout;
        this.notFoundText = notFoundText;
        this.radarView = radarView;
        this.radarViewLayout = radarViewLayout;
        this.researchButton = researchButton;
        this.searchFailureGroup = searchFailureGroup;
        this.searchRadarIcon = searchRadarIcon;
        this.startSearchGroup = startSearchGroup;
    }
}
