/*
 * Wraps an already-inflated layout in typed references to its two text views and fails fast when
 * either is absent. bind looks up each id below the given root in a fixed order. Only when both
 * are found does it cast the root to ConstraintLayout and build the holder; otherwise it turns the
 * last id it tried into a resource name and throws. Callers inflate the layout themselves and pass
 * its root in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class AiSearchEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView aiSearchEmptyDescTv;

  @NonNull
  public final TextView aiSearchEmptyTitleTv;

  public AiSearchEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiSearchEmptyDescTv, @NonNull TextView aiSearchEmptyTitleTv) {
    this.rootView = rootView;
    this.aiSearchEmptyDescTv = aiSearchEmptyDescTv;
    this.aiSearchEmptyTitleTv = aiSearchEmptyTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSearchEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aiSearchEmptyDescTv;
      TextView aiSearchEmptyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (aiSearchEmptyDescTv == null) {
        break missingId;
      }

      id = R.id.aiSearchEmptyTitleTv;
      TextView aiSearchEmptyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (aiSearchEmptyTitleTv == null) {
        break missingId;
      }

      return new AiSearchEmptyBinding((ConstraintLayout) rootView, aiSearchEmptyDescTv,
          aiSearchEmptyTitleTv);
    }
    // Reached only through a break, so id still holds the lookup that returned null;
    // getResourceName gives a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
