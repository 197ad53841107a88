/*
 * Abstract base holding a text view and an included DeviceInfoBinding, with static factories that
 * inflate the fragment_photo_album_setting layout through the data-binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class PhotoAlbumSettingBinding extends ViewDataBinding {

    public final TextView titleView;

    public final DeviceInfoBinding includedBinding;

    public PhotoAlbumSettingBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, DeviceInfoBinding deviceInfoBinding) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = textView;
        this.includedBinding = deviceInfoBinding;
    }

    public static PhotoAlbumSettingBinding inflate(LayoutInflater layoutInflater) {
        // Uses the data-binding default component when no component is given.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static PhotoAlbumSettingBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root to a view tree. The cast assumes the layout resolves to a subclass of
        // this type.
        return (PhotoAlbumSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_album_setting, null, false, component);
    }
}
