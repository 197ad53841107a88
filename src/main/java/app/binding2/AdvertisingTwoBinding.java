/*
 * View binding for an advert layout whose root is a RoundRectLayout containing an ad container and
 * a close icon. Inflating the layout or binding an existing view goes through bind. bind looks up
 * each required child by id and throws NullPointerException naming the first missing one. The
 * resulting object only exposes the three views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrelia.framwork.R;
import com.torrelia.framwork.view.RoundRectLayout;

public final class AdvertisingTwoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RoundRectLayout root;

  @NonNull
  public final RoundRectLayout adLayout;

  @NonNull
  public final ImageView closeAdIcon;

  public AdvertisingTwoBinding(@NonNull RoundRectLayout rootView,
      @NonNull RoundRectLayout adLayout, @NonNull ImageView closeAdIcon) {
    this.root = rootView;
    this.adLayout = adLayout;
    this.closeAdIcon = closeAdIcon;
  }

  @Override
  @NonNull
  public RoundRectLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdvertisingTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisingTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added afterwards only when attachToParent is
    // true. In that case parent must be non-null, otherwise addView throws.
    View root = inflater.inflate(R.layout.advertising_two_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisingTwoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a jump target. Each failed lookup stores the missing id and
    // breaks out to the throw below. A successful run returns from inside the block.
    missingId: {
      RoundRectLayout adLayout = (RoundRectLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ad_layout);
      if (adLayout == null) {
        id = R.id.ad_layout;
        break missingId;
      }

      ImageView closeAdIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.close_ad);
      if (closeAdIcon == null) {
        id = R.id.close_ad;
        break missingId;
      }

      // Casts rootView itself, so bind requires a root that is a RoundRectLayout, or a
      // ClassCastException follows.
      return new AdvertisingTwoBinding((RoundRectLayout) rootView, adLayout, closeAdIcon);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the view, for example "...:id/close_ad".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
