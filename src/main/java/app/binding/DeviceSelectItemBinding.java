/*
 * Binds the three views of a device list row: bind finds each child by ID under the given root and
 * builds the binding, and getRoot hands back that root as the row's view. The layout must be
 * inflated elsewhere before bind is called.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

public final class DeviceSelectItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cloudIv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final ImageView deviceSelectedIv;

  public DeviceSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cloudIv, @NonNull TextView deviceNameTv,
      @NonNull ImageView deviceSelectedIv) {
    this.rootView = rootView;
    this.cloudIv = cloudIv;
    this.deviceNameTv = deviceNameTv;
    this.deviceSelectedIv = deviceSelectedIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up cloudIv, deviceNameTv and deviceSelectedIv in that order; the first absent one leaves
   * its ID in id, the labeled break skips the constructor, and the exception names that resource.
   * The root must be a ConstraintLayout or the final cast fails.
   */
  @NonNull
  public static DeviceSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cloudIv;
      ImageView cloudIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cloudIv == null) {
        break missingId;
      }

      id = R.id.deviceNameTv;
      TextView deviceNameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.deviceSelectedIv;
      ImageView deviceSelectedIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectedIv == null) {
        break missingId;
      }

      return new DeviceSelectItemBinding((ConstraintLayout) rootView, cloudIv, deviceNameTv,
          deviceSelectedIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
