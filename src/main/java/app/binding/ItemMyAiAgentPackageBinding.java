/*
 * View binding for the item_my_ai_agent_package layout, holding its root ConstraintLayout and
 * three TextViews for a package's date, name and status. inflate builds the view hierarchy and
 * hands it to bind, which resolves each child by id and stops at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ItemMyAiAgentPackageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView packageDateTv;

  public final TextView packageNameTv;

  public final TextView packageStatusTv;

  public ItemMyAiAgentPackageBinding(ConstraintLayout rootView,
      TextView packageDateTv, TextView packageNameTv,
      TextView packageStatusTv) {
    this.rootView = rootView;
    this.packageDateTv = packageDateTv;
    this.packageNameTv = packageNameTv;
    this.packageStatusTv = packageStatusTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMyAiAgentPackageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but with attach set to false, then adds the view
    // itself. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_ai_agent_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMyAiAgentPackageBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves the
    // first missing id in id for the error message. The lookups run in the order date, name,
    // status.
    missingId: {
      id = R.id.packageDateTv;
      TextView packageDateTv = ViewBindings.findChildViewById(rootView, id);
      if (packageDateTv == null) {
        break missingId;
      }

      id = R.id.packageNameTv;
      TextView packageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (packageNameTv == null) {
        break missingId;
      }

      id = R.id.packageStatusTv;
      TextView packageStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (packageStatusTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMyAiAgentPackageBinding((ConstraintLayout) rootView, packageDateTv,
          packageNameTv, packageStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
