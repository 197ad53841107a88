/*
 * Binds a list-item layout with an icon and three text views into typed fields, checking all four
 * ids before it constructs anything. bind runs the lookups in declaration order and throws on the
 * first missing id, so a returned holder never carries a null view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class GateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView gateIconIv;

  @NonNull
  public final TextView gateNameTv;

  @NonNull
  public final TextView gateStatusTv;

  @NonNull
  public final TextView gateSubNumTv;

  public GateItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gateIconIv,
      @NonNull TextView gateNameTv, @NonNull TextView gateStatusTv,
      @NonNull TextView gateSubNumTv) {
    this.rootView = rootView;
    this.gateIconIv = gateIconIv;
    this.gateNameTv = gateNameTv;
    this.gateStatusTv = gateStatusTv;
    this.gateSubNumTv = gateSubNumTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** bind View */
  @NonNull
  public static GateItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that failed.
    // For example, with gateStatusTv absent, the icon and name are found, the message uses
    // gateStatusTv's resource name, and gateSubNumTv is never looked up.
    missingId: {
      id = R.id.gateIconIv;
      ImageView gateIconIv = ViewBindings.findChildViewById(rootView, id);
      if (gateIconIv == null) {
        break missingId;
      }

      id = R.id.gateNameTv;
      TextView gateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gateNameTv == null) {
        break missingId;
      }

      id = R.id.gateStatusTv;
      TextView gateStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (gateStatusTv == null) {
        break missingId;
      }

      id = R.id.gateSubNumTv;
      TextView gateSubNumTv = ViewBindings.findChildViewById(rootView, id);
      if (gateSubNumTv == null) {
        break missingId;
      }

      // The cast requires the item's root element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new GateItemBinding((ConstraintLayout) rootView, gateIconIv, gateNameTv, gateStatusTv,
          gateSubNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
