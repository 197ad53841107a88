/*
 * Binds a device list item layout through plain view lookups rather than data binding. bind finds
 * each of fourteen child views by id under the given root. If all are found, it wraps them and the
 * root in an immutable holder. Lookup stops at the first missing view and throws, naming that
 * view's resource, so a layout edit that drops or renames an id fails when bind runs rather than
 * later through a null field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

/**
 * Implementing ViewBinding lets generic code obtain the item's root through getRoot.
 */
public final class DeviceItemBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView deviceNameTv;

  public final ImageView liveIv;

  public final View liveMaskView;

  public final ImageView msgIv;

  public final View msgRedPoint;

  public final TextView msgTv;

  public final TextView offlineBtn;

  public final TextView offlineTimeTv;

  public final TextView offlineTv;

  public final ImageView playBackIv;

  public final TextView playBackTv;

  public final ImageView playBtn;

  public final ImageView settingIv;

  public final TextView settingTv;

  /**
   * Performs no checks itself; bind is the path that guarantees every argument is non-null.
   */
  public DeviceItemBinding2(ConstraintLayout rootView, TextView deviceNameTv,
      ImageView liveIv, View liveMaskView, ImageView msgIv,
      View msgRedPoint, TextView msgTv, TextView offlineBtn,
      TextView offlineTimeTv, TextView offlineTv, ImageView playBackIv,
      TextView playBackTv, ImageView playBtn, ImageView settingIv,
      TextView settingTv) {
    this.rootView = rootView;
    this.deviceNameTv = deviceNameTv;
    this.liveIv = liveIv;
    this.liveMaskView = liveMaskView;
    this.msgIv = msgIv;
    this.msgRedPoint = msgRedPoint;
    this.msgTv = msgTv;
    this.offlineBtn = offlineBtn;
    this.offlineTimeTv = offlineTimeTv;
    this.offlineTv = offlineTv;
    this.playBackIv = playBackIv;
    this.playBackTv = playBackTv;
    this.playBtn = playBtn;
    this.settingIv = settingIv;
    this.settingTv = settingTv;
  }

  /**
   * Returns the same ConstraintLayout given to bind, narrowing the View return type of
   * ViewBinding.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout containing all fourteen ids. A missing id throws
   * NullPointerException. A root of another type throws ClassCastException at the final cast,
   * which is reached only after every lookup succeeds.
   */
  public static DeviceItemBinding2 bind(View rootView) {
    int id;
    // Any break jumps past the return to the error path while id still holds the id just searched.
    // That is why each id is assigned before its lookup; moving the assignment after the lookup
    // would report the previous view instead.
    missingId: {
      id = R.id.deviceNameTv;
      // Searches the root's descendants. If a view with this id has an incompatible type, the cast
      // fails with ClassCastException at this assignment rather than at the null check.
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.liveIv;
      ImageView liveIv = ViewBindings.findChildViewById(rootView, id);
      if (liveIv == null) {
        break missingId;
      }

      id = R.id.liveMaskView;
      View liveMaskView = ViewBindings.findChildViewById(rootView, id);
      if (liveMaskView == null) {
        break missingId;
      }

      id = R.id.msgIv;
      ImageView msgIv = ViewBindings.findChildViewById(rootView, id);
      if (msgIv == null) {
        break missingId;
      }

      id = R.id.msgRedPoint;
      View msgRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (msgRedPoint == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.offlineBtn;
      TextView offlineBtn = ViewBindings.findChildViewById(rootView, id);
      if (offlineBtn == null) {
        break missingId;
      }

      id = R.id.offlineTimeTv;
      TextView offlineTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (offlineTimeTv == null) {
        break missingId;
      }

      id = R.id.offlineTv;
      TextView offlineTv = ViewBindings.findChildViewById(rootView, id);
      if (offlineTv == null) {
        break missingId;
      }

      id = R.id.playBackIv;
      ImageView playBackIv = ViewBindings.findChildViewById(rootView, id);
      if (playBackIv == null) {
        break missingId;
      }

      id = R.id.playBackTv;
      TextView playBackTv = ViewBindings.findChildViewById(rootView, id);
      if (playBackTv == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.settingIv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.settingTv;
      TextView settingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view, in the same order as the
      // constructor's parameters.
      return new DeviceItemBinding2((ConstraintLayout) rootView, deviceNameTv, liveIv, liveMaskView,
          msgIv, msgRedPoint, msgTv, offlineBtn, offlineTimeTv, offlineTv, playBackIv, playBackTv,
          playBtn, settingIv, settingTv);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message; it
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
