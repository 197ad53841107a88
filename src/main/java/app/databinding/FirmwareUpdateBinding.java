/*
 * Abstract base for the firmware-update binding: it holds the four views and the activity
 * reference, while CheckFirmwareUpdateBinding supplies the views and implements setUpdateActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.pictureDoorbell.ActivityCheckFirmwareUpdata;

public abstract class FirmwareUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadStatusImg;

  @NonNull
  public final TextView titleText;

  /**
   * Set by the subclass's setUpdateActivity and read at click time; while it is null, clicks are
   * ignored.
   */
  public ActivityCheckFirmwareUpdata mUpdateActivity;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TextView welcomeText;

  /**
   * The local field count is passed to ViewDataBinding unchanged; CheckFirmwareUpdateBinding
   * passes 0.
   */
  public FirmwareUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadStatusImg, TextView titleText, TextView stepsText, TextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadStatusImg = downloadStatusImg;
    this.titleText = titleText;
    this.stepsText = stepsText;
    this.welcomeText = welcomeText;
  }

  /**
   * Implementations store the activity, mark it dirty and request a rebind.
   */
  public abstract void setUpdateActivity(@Nullable ActivityCheckFirmwareUpdata updateActivity);
}
