/*
 * Binds a switch row layout: bind() resolves four child views under a ConstraintLayout root and
 * pairs them with that root, which it also stores as switchLayout. No inflate() is offered, so
 * callers pass an already inflated root. The first view that cannot be found ends binding with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;

import binding.ViewBinding;
import binding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class SwitchItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView leftBottomTv;

  /**
   * Holds the same object as rootView, so changes made through either field affect the same
   * layout.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout switchLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView switchLeftTopTv;

  @androidx.annotation.NonNull
  public final android.view.View switchMask;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.SwitchCompat switchRightSwitch;

  public SwitchItemBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView leftBottomTv,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout switchLayout,
      @androidx.annotation.NonNull android.widget.TextView switchLeftTopTv,
      @androidx.annotation.NonNull android.view.View switchMask,
      @androidx.annotation.NonNull androidx.appcompat.widget.SwitchCompat switchRightSwitch) {
    this.rootView = rootView;
    this.leftBottomTv = leftBottomTv;
    this.switchLayout = switchLayout;
    this.switchLeftTopTv = switchLeftTopTv;
    this.switchMask = switchMask;
    this.switchRightSwitch = switchRightSwitch;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SwitchItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // id is assigned before each lookup and kept after the labeled block, so a break leaves the
    // first missing id in it; the switchLayout step does no lookup and never breaks.
    int id;
    missingId: {
      id = R.id.left_bottom_tv;
      android.widget.TextView leftBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomTv == null) {
        break missingId;
      }

      // the root layout doubles as the switch item layout
      androidx.constraintlayout.widget.ConstraintLayout switchLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.switch_left_top_tv;
      android.widget.TextView switchLeftTopTv = ViewBindings.findChildViewById(rootView, id);
      if (switchLeftTopTv == null) {
        break missingId;
      }

      id = R.id.switchMask;
      android.view.View switchMask = ViewBindings.findChildViewById(rootView, id);
      if (switchMask == null) {
        break missingId;
      }

      id = R.id.switch_right_swich;
      androidx.appcompat.widget.SwitchCompat switchRightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (switchRightSwitch == null) {
        break missingId;
      }

      // rootView is cast twice, here and for switchLayout earlier; a root that is not a
      // ConstraintLayout throws ClassCastException at that earlier cast, after only left_bottom_tv
      // was checked.
      return new SwitchItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          leftBottomTv, switchLayout, switchLeftTopTv, switchMask, switchRightSwitch);
    }
    // getResourceName yields package:type/name; with switchMask absent, for example, the message
    // ends in id/switchMask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
