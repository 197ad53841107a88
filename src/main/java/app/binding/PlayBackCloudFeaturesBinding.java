/*
 * View binding for the view_play_back_cloud_features layout, holding its root ConstraintLayout,
 * six TextViews and four ImageViews. Both inflate forms end in bind, which looks up all ten
 * children in a fixed order and throws on the first one it cannot find. The layout resource comes
 * from this app's R, while eight of the child ids come from com.torrelia.pay.R, so the layout has
 * to declare its views with ids from both sets.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * Cloud-features panel. Most of its view ids come from com.torrelia.pay.R, so this layout uses ids
 * declared in that package.
 */
public final class PlayBackCloudFeaturesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView cloudAdDescTv;

  public final TextView cloudFeaturesTv;

  public final ImageView cloudSpaceIcon;

  public final TextView cloudSpaceTv;

  public final TextView cloudVideoTv;

  public final ImageView policePushIcon;

  public final TextView policePushTv;

  public final ImageView recordAllDayIcon;

  public final ImageView safeIcon;

  public final TextView safeIconTv;

  /**
   * Arguments follow the field order, and bind passes them in exactly this sequence.
   */
  public PlayBackCloudFeaturesBinding(ConstraintLayout rootView,
      TextView cloudAdDescTv, TextView cloudFeaturesTv,
      ImageView cloudSpaceIcon, TextView cloudSpaceTv,
      TextView cloudVideoTv, ImageView policePushIcon,
      TextView policePushTv, ImageView recordAllDayIcon,
      ImageView safeIcon, TextView safeIconTv) {
    this.rootView = rootView;
    this.cloudAdDescTv = cloudAdDescTv;
    this.cloudFeaturesTv = cloudFeaturesTv;
    this.cloudSpaceIcon = cloudSpaceIcon;
    this.cloudSpaceTv = cloudSpaceTv;
    this.cloudVideoTv = cloudVideoTv;
    this.policePushIcon = policePushIcon;
    this.policePushTv = policePushTv;
    this.recordAllDayIcon = recordAllDayIcon;
    this.safeIcon = safeIcon;
    this.safeIconTv = safeIconTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlayBackCloudFeaturesBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  public static PlayBackCloudFeaturesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate time; the optional addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_play_back_cloud_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayBackCloudFeaturesBinding bind(View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves the missing view's id in id.
    // Example: if police_push_icon is absent, the first five lookups succeed and the message
    // carries the resource name of com.torrelia.pay.R.id.police_push_icon.
    missingId: {
      id = R.id.cloudAdDescTv;
      TextView cloudAdDescTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudAdDescTv == null) {
        break missingId;
      }

      id = R.id.cloudFeaturesTv;
      TextView cloudFeaturesTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudFeaturesTv == null) {
        break missingId;
      }

      // From here on, ids come from com.torrelia.pay.R. Field names do not match them: cloud_space
      // gives cloudSpaceIcon and record_all_day3 gives recordAllDayIcon.
      id = com.torrelia.pay.R.id.cloud_space;
      ImageView cloudSpaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudSpaceIcon == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.cloud_space_tv;
      TextView cloudSpaceTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudSpaceTv == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.cloud_video_tv;
      TextView cloudVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoTv == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.police_push_icon;
      ImageView policePushIcon = ViewBindings.findChildViewById(rootView, id);
      if (policePushIcon == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.police_push_tv;
      TextView policePushTv = ViewBindings.findChildViewById(rootView, id);
      if (policePushTv == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.record_all_day3;
      ImageView recordAllDayIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordAllDayIcon == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.safe_icon;
      ImageView safeIcon = ViewBindings.findChildViewById(rootView, id);
      if (safeIcon == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.safe_icon_tv;
      TextView safeIconTv = ViewBindings.findChildViewById(rootView, id);
      if (safeIconTv == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new PlayBackCloudFeaturesBinding((ConstraintLayout) rootView, cloudAdDescTv,
          cloudFeaturesTv, cloudSpaceIcon, cloudSpaceTv, cloudVideoTv, policePushIcon, policePushTv,
          recordAllDayIcon, safeIcon, safeIconTv);
    }
    // The same Resources object resolves the name whether the id came from this app's R or from
    // com.torrelia.pay.R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
