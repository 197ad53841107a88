/*
 * Holds sixteen views of a cloud-setting card layout as public final fields, plus a context value
 * that concrete subclasses set through setContext. The constructor passes the component, root view
 * and observed-field count to ViewDataBinding and assigns each view argument to one field.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.component.settingCloud.DeviceSettingCloudCardView;

public abstract class DeviceCloudSettingBaseBinding extends ViewDataBinding {

    public final RelativeLayout cardContainer;

    public final AppCompatImageView iconView;

    public final AppCompatImageView arrowView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView descriptionView;

    public final AppCompatTextView statusView;

    public final AppCompatImageView secondaryIcon;

    public final View divider;

    public final AppCompatTextView detailView;

    public final DeviceSettingCloudCardView cloudCard;

    public final AppCompatTextView expiryView;

    public final AppCompatImageView badgeIcon;

    public final AppCompatTextView badgeText;

    public final RelativeLayout layoutBar;

    public final Button actionButton;

    public final View bottomDivider;

    /**
     * Written by subclasses through setContext; the base class itself never reads it.
     */
    public Context context;

    public abstract void setContext(Context context);

    /**
     * Parameters do not follow field declaration order. The fourth argument, a RelativeLayout,
     * becomes cardContainer even though that field is declared first, and the twelfth becomes
     * layoutBar. Callers must keep this parameter order, because swapping the two RelativeLayout
     * arguments, the two View arguments, or same-typed image and text arguments would still
     * compile.
     */
    public DeviceCloudSettingBaseBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatImageView appCompatImageView3, View view2, AppCompatTextView appCompatTextView4, DeviceSettingCloudCardView deviceSettingCloudCardView, AppCompatTextView appCompatTextView5, RelativeLayout relativeLayout2, AppCompatImageView appCompatImageView4, AppCompatTextView appCompatTextView6, Button button, View view3) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = appCompatImageView;
        this.arrowView = appCompatImageView2;
        this.titleView = appCompatTextView;
        this.cardContainer = relativeLayout;
        this.descriptionView = appCompatTextView2;
        this.statusView = appCompatTextView3;
        this.secondaryIcon = appCompatImageView3;
        this.divider = view2;
        this.detailView = appCompatTextView4;
        this.cloudCard = deviceSettingCloudCardView;
        this.expiryView = appCompatTextView5;
        this.layoutBar = relativeLayout2;
        this.badgeIcon = appCompatImageView4;
        this.badgeText = appCompatTextView6;
        this.actionButton = button;
        this.bottomDivider = view3;
    }
}
