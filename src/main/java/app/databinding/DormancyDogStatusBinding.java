/*
 * Holds typed references to the children of a second status layout rooted at a ConstraintLayout: a
 * BatteryView, image and text views, a LinearLayout and a ConstraintLayout Group. bind looks up
 * all ten required children by id in a fixed order and builds the holder only if every one is
 * found; otherwise it throws with the resource name of the first missing id. getRoot returns the
 * root that was passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.view.BatteryView;
import com.torrelia.hubiotmodule.R;

public final class DormancyDogStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryCharingDogIv;

  @NonNull
  public final BatteryView batteryView3Dog;

  @NonNull
  public final ImageView dormancyDogIv;

  /**
   * A ConstraintLayout Group; setting its visibility applies that visibility to the views it
   * references in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView netIconDog;

  @NonNull
  public final TextView networkTypeDog;

  @NonNull
  public final LinearLayout trafficAndSignalsDog;

  @NonNull
  public final TextView trafficDogTv;

  @NonNull
  public final TextView verticalLandNetworkSpeedDog;

  @NonNull
  public final ImageView wifiSignalDogIv;

  /**
   * Stores the references without checks; bind is the path that makes sure none are null.
   */
  public DormancyDogStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryCharingDogIv, @NonNull BatteryView batteryView3Dog,
      @NonNull ImageView dormancyDogIv, @NonNull Group group, @NonNull ImageView netIconDog,
      @NonNull TextView networkTypeDog, @NonNull LinearLayout trafficAndSignalsDog,
      @NonNull TextView trafficDogTv, @NonNull TextView verticalLandNetworkSpeedDog,
      @NonNull ImageView wifiSignalDogIv) {
    this.rootView = rootView;
    this.batteryCharingDogIv = batteryCharingDogIv;
    this.batteryView3Dog = batteryView3Dog;
    this.dormancyDogIv = dormancyDogIv;
    this.group = group;
    this.netIconDog = netIconDog;
    this.networkTypeDog = networkTypeDog;
    this.trafficAndSignalsDog = trafficAndSignalsDog;
    this.trafficDogTv = trafficDogTv;
    this.verticalLandNetworkSpeedDog = verticalLandNetworkSpeedDog;
    this.wifiSignalDogIv = wifiSignalDogIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must itself be a ConstraintLayout, or the cast at the return throws
   * ClassCastException; children are searched among its descendants.
   */
  @NonNull
  public static DormancyDogStatusBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the throw below can name the one that failed.
    int id;
    // A break from any step skips the return and reaches the throw.
    missingId: {
      id = R.id.batteryCharingDogIv;
      ImageView batteryCharingDogIv = ViewBindings.findChildViewById(rootView, id);
      if (batteryCharingDogIv == null) {
        break missingId;
      }

      id = R.id.batteryView3Dog;
      BatteryView batteryView3Dog = ViewBindings.findChildViewById(rootView, id);
      if (batteryView3Dog == null) {
        break missingId;
      }

      id = R.id.dormancy_dog_iv;
      ImageView dormancyDogIv = ViewBindings.findChildViewById(rootView, id);
      if (dormancyDogIv == null) {
        break missingId;
      }

      id = R.id.group;
      // Group is a View subclass, so it is found by id like any other child.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.net_icon_dog;
      ImageView netIconDog = ViewBindings.findChildViewById(rootView, id);
      if (netIconDog == null) {
        break missingId;
      }

      id = R.id.network_type_dog;
      TextView networkTypeDog = ViewBindings.findChildViewById(rootView, id);
      if (networkTypeDog == null) {
        break missingId;
      }

      id = R.id.traffic_and_signals_dog;
      LinearLayout trafficAndSignalsDog = ViewBindings.findChildViewById(rootView, id);
      if (trafficAndSignalsDog == null) {
        break missingId;
      }

      id = R.id.traffic_dog_tv;
      TextView trafficDogTv = ViewBindings.findChildViewById(rootView, id);
      if (trafficDogTv == null) {
        break missingId;
      }

      id = R.id.vertical_land_network_speed_dog;
      TextView verticalLandNetworkSpeedDog = ViewBindings.findChildViewById(rootView, id);
      if (verticalLandNetworkSpeedDog == null) {
        break missingId;
      }

      id = R.id.wifi_signal_dog_iv;
      ImageView wifiSignalDogIv = ViewBindings.findChildViewById(rootView, id);
      if (wifiSignalDogIv == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeed.
      return new DormancyDogStatusBinding((ConstraintLayout) rootView, batteryCharingDogIv,
          batteryView3Dog, dormancyDogIv, group, netIconDog, networkTypeDog, trafficAndSignalsDog,
          trafficDogTv, verticalLandNetworkSpeedDog, wifiSignalDogIv);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than as a distinct exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
