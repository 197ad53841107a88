/*
 * Abstract binding for a doorbell settings screen. It holds final view references and a mutable
 * fragment reference, and a concrete subclass implements setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.DoorbellSettingFragment;

public abstract class DoorbellSettingBinding extends ViewDataBinding {

    /**
     * This field is not set by the constructor, so it is null until a subclass assigns it.
     */
    public DoorbellSettingFragment fragment;
    public final AppCompatImageView arrowIcon;
    public final AppCompatImageView backIcon;
    public final RelativeLayout backRow;
    public final AppCompatImageView icon3;
    public final AppCompatTextView text3;
    public final AppCompatTextView text4;
    public final AppCompatTextView text5;
    public final RelativeLayout row2;
    public final RelativeLayout row3;
    public final RelativeLayout row4;
    public final AppCompatTextView titleText;
    public final SwitchCompat toggleSwitch;
    public final AppCompatTextView valueText;

    /**
     * Because the method is abstract, each concrete binding decides how the fragment is stored and
     * whether a rebind follows.
     */
    public abstract void setFragment(final DoorbellSettingFragment fragment);

    /**
     * Parameter order differs from field order (arrowIcon, row2, text3, backIcon and so on). The
     * four RelativeLayout parameters and the five AppCompatTextView parameters share types, so a
     * misordered call still compiles.
     */
    public DoorbellSettingBinding(final Object bindingComponent, final View root, final int n, final AppCompatImageView arrowIcon, final RelativeLayout row2, final AppCompatTextView text3, final AppCompatImageView backIcon, final RelativeLayout backRow, final AppCompatTextView text4, final SwitchCompat toggleSwitch, final AppCompatImageView icon3, final RelativeLayout row3, final AppCompatTextView text5, final AppCompatTextView titleText, final RelativeLayout row4, final AppCompatTextView valueText) {
        // n is passed to ViewDataBinding as the local field count.
        super(bindingComponent, root, n);
        this.arrowIcon = arrowIcon;
        this.backIcon = backIcon;
        this.backRow = backRow;
        this.icon3 = icon3;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
        this.valueText = valueText;
    }
}
