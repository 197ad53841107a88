/*
 * View binding for an NVR list item whose root is a ConstraintLayout holding an icon plus name,
 * share and sub-number text views. bind looks up the four children by id in a fixed order and
 * builds the binding only when all of them are present. Otherwise it throws an exception naming
 * the first id that was not found. No inflate method is defined here, so callers inflate the
 * layout and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

public final class NvrItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final TextView subNumView;

  public NvrItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconView,
      @NonNull TextView nameView, @NonNull TextView shareView, @NonNull TextView subNumView) {
    this.root = root;
    this.iconView = iconView;
    this.nameView = nameView;
    this.shareView = shareView;
    this.subNumView = subNumView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NvrItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so after a break id holds exactly the missing view.
    // For example, if the icon is found but nvrNameTv is not, the message names nvrNameTv and the
    // later ids are never checked.
    missingId: {
      id = R.id.nvrIconIv;
      ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nvrNameTv;
      TextView nameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nvrShareTv;
      TextView shareView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.nvrSubNumTv;
      TextView subNumView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subNumView == null) {
        break missingId;
      }

      // rootView itself is cast to ConstraintLayout, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new NvrItemBinding((ConstraintLayout) rootView, iconView, nameView, shareView,
          subNumView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
