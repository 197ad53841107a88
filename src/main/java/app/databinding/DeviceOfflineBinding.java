/*
 * Wraps a LinearLayout that shows device-offline information, holding its root plus two text views
 * and two buttons. bind looks up the four children by id in a fixed order and builds the wrapper
 * only when all four are found; the first one missing ends the search and raises an exception
 * naming that view's resource.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class DeviceOfflineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deviceOfflineTime;

  @NonNull
  public final TextView deviceStateTv;

  @NonNull
  public final Button seeHelp;

  @NonNull
  public final Button toRechargeBtn;

  public DeviceOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceOfflineTime, @NonNull TextView deviceStateTv,
      @NonNull Button seeHelp, @NonNull Button toRechargeBtn) {
    this.rootView = rootView;
    this.deviceOfflineTime = deviceOfflineTime;
    this.deviceStateTv = deviceStateTv;
    this.seeHelp = seeHelp;
    this.toRechargeBtn = toRechargeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOfflineBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was not
    // found; for example, if see_help is absent, id is R.id.see_help and the message names that
    // resource.
    missingId: {
      id = R.id.device_offline_time;
      TextView deviceOfflineTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineTime == null) {
        break missingId;
      }

      id = R.id.device_state_tv;
      TextView deviceStateTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceStateTv == null) {
        break missingId;
      }

      id = R.id.see_help;
      Button seeHelp = ViewBindings.findChildViewById(rootView, id);
      if (seeHelp == null) {
        break missingId;
      }

      id = R.id.to_recharge_btn;
      Button toRechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (toRechargeBtn == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DeviceOfflineBinding((LinearLayout) rootView, deviceOfflineTime, deviceStateTv,
          seeHelp, toRechargeBtn);
    }
    // Reached only through a break, so id always holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
