/*
 * Declares the data-binding base for a device setting layout with a title text, an icon image and
 * a confirm button, plus two variables: a WelroVoActions item and an ApAddDeviceViewModel.
 * Subclasses pass in the views and implement both setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.solnoza.ApAddDeviceViewModel;
import app.welrovo.WelroVoActions;

public abstract class DeviceSettingBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatImageView iconImage;
    /**
     * Plain mutable fields without null annotations; they stay null until assigned and are kept
     * apart from the final view references.
     */
    public WelroVoActions settingItem;
    public ApAddDeviceViewModel settingModel;
    @NonNull
    public final AppCompatTextView titleText;

    public DeviceSettingBinding2(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            @NonNull AppCompatButton confirmButton,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    public abstract void setSettingItem(@Nullable WelroVoActions item);

    public abstract void setSettingModel(@Nullable ApAddDeviceViewModel model);
}
