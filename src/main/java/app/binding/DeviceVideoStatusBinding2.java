/*
 * Abstract binding for a device video status view: it holds a LinearLayout, an AddedImagView and
 * the DeviceVideoStatus variable, which DeviceVideoStatusBindingImpl turns into their visibility
 * and background whenever setDeviceVideoStatus triggers a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

public abstract class DeviceVideoStatusBinding2 extends ViewDataBinding {
  public final LinearLayout statusLayout;

  public final AddedImagView addedImage;

  public DeviceVideoStatus mDeviceVideoStatus;

  public DeviceVideoStatusBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout statusLayout, AddedImagView addedImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusLayout = statusLayout;
    this.addedImage = addedImage;
  }

  public abstract void setDeviceVideoStatus(DeviceVideoStatus deviceVideoStatus);
}
