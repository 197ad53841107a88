/*
 * Holds typed references to the children of a status layout rooted at a ConstraintLayout, among
 * them a BatteryView, several icons, text views and a LinearLayout. bind looks up each required
 * child by id in a fixed order and builds the holder only when all nine are found; otherwise it
 * throws, naming the first missing id. getRoot returns the root that was passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.view.BatteryView;
import com.torrelia.hubiotmodule.R;

public final class BatteryStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryCharingIv;

  @NonNull
  public final BatteryView batteryView3;

  @NonNull
  public final ImageView dormancyIv;

  @NonNull
  public final ImageView netIcon;

  @NonNull
  public final TextView networkType;

  @NonNull
  public final LinearLayout trafficAndSignals;

  @NonNull
  public final TextView trafficTv;

  @NonNull
  public final TextView verticalLandNetworkSpeed;

  @NonNull
  public final ImageView wifiSignalIv;

  /**
   * Stores the references without checks; bind is the path that makes sure none are null.
   */
  public BatteryStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryCharingIv, @NonNull BatteryView batteryView3,
      @NonNull ImageView dormancyIv, @NonNull ImageView netIcon, @NonNull TextView networkType,
      @NonNull LinearLayout trafficAndSignals, @NonNull TextView trafficTv,
      @NonNull TextView verticalLandNetworkSpeed, @NonNull ImageView wifiSignalIv) {
    this.rootView = rootView;
    this.batteryCharingIv = batteryCharingIv;
    this.batteryView3 = batteryView3;
    this.dormancyIv = dormancyIv;
    this.netIcon = netIcon;
    this.networkType = networkType;
    this.trafficAndSignals = trafficAndSignals;
    this.trafficTv = trafficTv;
    this.verticalLandNetworkSpeed = verticalLandNetworkSpeed;
    this.wifiSignalIv = wifiSignalIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView itself must be a ConstraintLayout, since the cast at the return throws
   * ClassCastException otherwise; the children are searched for among its descendants.
   */
  @NonNull
  public static BatteryStatusBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the error path can report exactly the one
    // that was not found.
    int id;
    // Any break leaves this labeled block, skips the return and falls through to the throw.
    missingId: {
      id = R.id.batteryCharingIv;
      ImageView batteryCharingIv = ViewBindings.findChildViewById(rootView, id);
      if (batteryCharingIv == null) {
        break missingId;
      }

      id = R.id.batteryView3;
      // The found view is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException instead of counting as missing.
      BatteryView batteryView3 = ViewBindings.findChildViewById(rootView, id);
      if (batteryView3 == null) {
        break missingId;
      }

      id = R.id.dormancy_iv;
      ImageView dormancyIv = ViewBindings.findChildViewById(rootView, id);
      if (dormancyIv == null) {
        break missingId;
      }

      id = R.id.net_icon;
      ImageView netIcon = ViewBindings.findChildViewById(rootView, id);
      if (netIcon == null) {
        break missingId;
      }

      id = R.id.network_type;
      TextView networkType = ViewBindings.findChildViewById(rootView, id);
      if (networkType == null) {
        break missingId;
      }

      id = R.id.traffic_and_signals;
      LinearLayout trafficAndSignals = ViewBindings.findChildViewById(rootView, id);
      if (trafficAndSignals == null) {
        break missingId;
      }

      id = R.id.traffic_tv;
      TextView trafficTv = ViewBindings.findChildViewById(rootView, id);
      if (trafficTv == null) {
        break missingId;
      }

      id = R.id.vertical_land_network_speed;
      TextView verticalLandNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (verticalLandNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.wifi_signal_iv;
      ImageView wifiSignalIv = ViewBindings.findChildViewById(rootView, id);
      if (wifiSignalIv == null) {
        break missingId;
      }

      return new BatteryStatusBinding((ConstraintLayout) rootView, batteryCharingIv, batteryView3,
          dormancyIv, netIcon, networkType, trafficAndSignals, trafficTv, verticalLandNetworkSpeed,
          wifiSignalIv);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/net_icon, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, even though nothing null has been
    // dereferenced at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
