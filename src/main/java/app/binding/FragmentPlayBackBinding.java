/*
 * Gives the playback fragment typed access to the 28 child views of its layout, including three
 * ConstraintLayout Groups, a RecyclerView, an indicator and an included layout. inflate builds the
 * tree and always finishes in bind. bind resolves each id below the root in a fixed order, stops
 * at the first one it cannot find and throws with that id's resource name. The included layout's
 * root is found like the other views and then handed to EventUnlockBinding.bind, so the holder
 * exposes a nested binding rather than a plain view. Each lookup is cast to its field's type where
 * it is assigned, so a view whose class differs from its field fails with ClassCastException
 * during bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.EventUnlockBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.playBack.view.PlayBackCloudFeaturesView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentPlayBackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addDeviceBtn;

  @NonNull
  public final ImageView cloudPlanCloseIv;

  @NonNull
  public final ImageView cloudPlanPackUpIv;

  @NonNull
  public final RecyclerView cloudPlanRv;

  @NonNull
  public final MagicIndicator deviceIndicator;

  @NonNull
  public final ImageView deviceMoreFade;

  @NonNull
  public final ImageView deviceMoreIv;

  /**
   * This is a nested binding, not a View: it comes from EventUnlockBinding.bind on the included
   * layout's root, and the include's own children are reached through it.
   */
  @NonNull
  public final EventUnlockBinding eventUnlockBanner;

  @NonNull
  public final FrameLayout hmTimeLineViewRoot;

  @NonNull
  public final View liveMaskView;

  @NonNull
  public final TextView lookBackTitle;

  @NonNull
  public final ImageView noCloudBgIv;

  @NonNull
  public final TextView noCloudDescTv;

  @NonNull
  public final PlayBackCloudFeaturesView noCloudFeatureView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one field switches that whole block at once.
   */
  @NonNull
  public final Group noCloudGroup;

  @NonNull
  public final ImageView noCloudLockIv;

  @NonNull
  public final TextView noCloudTitleTv;

  @NonNull
  public final ImageView noDevicesAdIv;

  @NonNull
  public final TextView noDevicesDescTv;

  /**
   * Works like noCloudGroup: one visibility change here covers every view this group references.
   */
  @NonNull
  public final Group noDevicesGroup;

  @NonNull
  public final ImageView noDevicesIv;

  @NonNull
  public final TextView noDevicesTitleTv;

  @NonNull
  public final TextView openCloudBtn;

  @NonNull
  public final TextView renewalPackageBtn;

  /**
   * Third group in the same pattern; a view may be referenced by more than one group, and then the
   * last visibility applied to it wins.
   */
  @NonNull
  public final Group renewalPackageGroup;

  @NonNull
  public final View renewalPackageLayout;

  @NonNull
  public final TextView renewalPackageTv;

  @NonNull
  public final ConstraintLayout timeLineContentRoot;

  public FragmentPlayBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addDeviceBtn, @NonNull ImageView cloudPlanCloseIv,
      @NonNull ImageView cloudPlanPackUpIv, @NonNull RecyclerView cloudPlanRv,
      @NonNull MagicIndicator deviceIndicator, @NonNull ImageView deviceMoreFade,
      @NonNull ImageView deviceMoreIv, @NonNull EventUnlockBinding eventUnlockBanner,
      @NonNull FrameLayout hmTimeLineViewRoot, @NonNull View liveMaskView,
      @NonNull TextView lookBackTitle, @NonNull ImageView noCloudBgIv,
      @NonNull TextView noCloudDescTv,
      @NonNull PlayBackCloudFeaturesView noCloudFeatureView, @NonNull Group noCloudGroup,
      @NonNull ImageView noCloudLockIv, @NonNull TextView noCloudTitleTv,
      @NonNull ImageView noDevicesAdIv, @NonNull TextView noDevicesDescTv,
      @NonNull Group noDevicesGroup, @NonNull ImageView noDevicesIv,
      @NonNull TextView noDevicesTitleTv, @NonNull TextView openCloudBtn,
      @NonNull TextView renewalPackageBtn, @NonNull Group renewalPackageGroup,
      @NonNull View renewalPackageLayout, @NonNull TextView renewalPackageTv,
      @NonNull ConstraintLayout timeLineContentRoot) {
    this.rootView = rootView;
    this.addDeviceBtn = addDeviceBtn;
    this.cloudPlanCloseIv = cloudPlanCloseIv;
    this.cloudPlanPackUpIv = cloudPlanPackUpIv;
    this.cloudPlanRv = cloudPlanRv;
    this.deviceIndicator = deviceIndicator;
    this.deviceMoreFade = deviceMoreFade;
    this.deviceMoreIv = deviceMoreIv;
    this.eventUnlockBanner = eventUnlockBanner;
    this.hmTimeLineViewRoot = hmTimeLineViewRoot;
    this.liveMaskView = liveMaskView;
    this.lookBackTitle = lookBackTitle;
    this.noCloudBgIv = noCloudBgIv;
    this.noCloudDescTv = noCloudDescTv;
    this.noCloudFeatureView = noCloudFeatureView;
    this.noCloudGroup = noCloudGroup;
    this.noCloudLockIv = noCloudLockIv;
    this.noCloudTitleTv = noCloudTitleTv;
    this.noDevicesAdIv = noDevicesAdIv;
    this.noDevicesDescTv = noDevicesDescTv;
    this.noDevicesGroup = noDevicesGroup;
    this.noDevicesIv = noDevicesIv;
    this.noDevicesTitleTv = noDevicesTitleTv;
    this.openCloudBtn = openCloudBtn;
    this.renewalPackageBtn = renewalPackageBtn;
    this.renewalPackageGroup = renewalPackageGroup;
    this.renewalPackageLayout = renewalPackageLayout;
    this.renewalPackageTv = renewalPackageTv;
    this.timeLineContentRoot = timeLineContentRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create layout params for the root, while
    // attaching is done by the explicit addView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means a freshly inflated layout passes the same 28 presence checks as one
    // bound later.
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if noCloudGroup is absent and every earlier lookup succeeds, the break leaves id at
    // R.id.noCloudGroup. The message is "Missing required view with ID: " followed by its
    // "package:id/noCloudGroup" name, and the views after it are never checked.
    missingId: {
      id = R.id.addDeviceBtn;
      TextView addDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceBtn == null) {
        break missingId;
      }

      id = R.id.cloudPlanCloseIv;
      ImageView cloudPlanCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudPlanCloseIv == null) {
        break missingId;
      }

      id = R.id.cloudPlanPackUpIv;
      ImageView cloudPlanPackUpIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudPlanPackUpIv == null) {
        break missingId;
      }

      id = R.id.cloudPlanRv;
      RecyclerView cloudPlanRv = ViewBindings.findChildViewById(rootView, id);
      if (cloudPlanRv == null) {
        break missingId;
      }

      id = R.id.deviceIndicator;
      MagicIndicator deviceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (deviceIndicator == null) {
        break missingId;
      }

      id = R.id.deviceMoreFade;
      ImageView deviceMoreFade = ViewBindings.findChildViewById(rootView, id);
      if (deviceMoreFade == null) {
        break missingId;
      }

      id = R.id.deviceMoreIv;
      ImageView deviceMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceMoreIv == null) {
        break missingId;
      }

      // This id constant comes from the pay module's R class rather than this module's, so the
      // include in this layout must carry that id.
      id = com.torrelia.pay.R.id.eventUnlockBanner;
      View eventUnlockBanner = ViewBindings.findChildViewById(rootView, id);
      if (eventUnlockBanner == null) {
        break missingId;
      }
      // Whatever EventUnlockBinding.bind throws for the included layout propagates from here,
      // before any of the remaining lookups run.
      EventUnlockBinding binding_eventUnlockBanner = EventUnlockBinding.bind(eventUnlockBanner);

      id = R.id.hmTimeLineViewRoot;
      FrameLayout hmTimeLineViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (hmTimeLineViewRoot == null) {
        break missingId;
      }

      id = R.id.liveMaskView;
      View liveMaskView = ViewBindings.findChildViewById(rootView, id);
      if (liveMaskView == null) {
        break missingId;
      }

      id = R.id.lookBackTitle;
      TextView lookBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (lookBackTitle == null) {
        break missingId;
      }

      id = R.id.noCloudBgIv;
      ImageView noCloudBgIv = ViewBindings.findChildViewById(rootView, id);
      if (noCloudBgIv == null) {
        break missingId;
      }

      id = R.id.noCloudDescTv;
      TextView noCloudDescTv = ViewBindings.findChildViewById(rootView, id);
      if (noCloudDescTv == null) {
        break missingId;
      }

      id = R.id.noCloudFeatureView;
      // A custom view class; the layout must declare exactly this type, or the assignment fails
      // with ClassCastException.
      PlayBackCloudFeaturesView noCloudFeatureView = ViewBindings.findChildViewById(rootView, id);
      if (noCloudFeatureView == null) {
        break missingId;
      }

      id = R.id.noCloudGroup;
      // Group is a View subclass, so it is found by id like any other child even though it draws
      // nothing itself.
      Group noCloudGroup = ViewBindings.findChildViewById(rootView, id);
      if (noCloudGroup == null) {
        break missingId;
      }

      id = R.id.noCloudLockIv;
      ImageView noCloudLockIv = ViewBindings.findChildViewById(rootView, id);
      if (noCloudLockIv == null) {
        break missingId;
      }

      id = R.id.noCloudTitleTv;
      TextView noCloudTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noCloudTitleTv == null) {
        break missingId;
      }

      id = R.id.noDevicesAdIv;
      ImageView noDevicesAdIv = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesAdIv == null) {
        break missingId;
      }

      id = R.id.noDevicesDescTv;
      TextView noDevicesDescTv = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesDescTv == null) {
        break missingId;
      }

      id = R.id.noDevicesGroup;
      Group noDevicesGroup = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesGroup == null) {
        break missingId;
      }

      id = R.id.noDevicesIv;
      ImageView noDevicesIv = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesIv == null) {
        break missingId;
      }

      id = R.id.noDevicesTitleTv;
      TextView noDevicesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesTitleTv == null) {
        break missingId;
      }

      id = R.id.openCloudBtn;
      TextView openCloudBtn = ViewBindings.findChildViewById(rootView, id);
      if (openCloudBtn == null) {
        break missingId;
      }

      id = R.id.renewalPackageBtn;
      TextView renewalPackageBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewalPackageBtn == null) {
        break missingId;
      }

      id = R.id.renewalPackageGroup;
      Group renewalPackageGroup = ViewBindings.findChildViewById(rootView, id);
      if (renewalPackageGroup == null) {
        break missingId;
      }

      id = R.id.renewalPackageLayout;
      // Typed as plain View, so any view class in the layout satisfies this lookup.
      View renewalPackageLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewalPackageLayout == null) {
        break missingId;
      }

      id = R.id.renewalPackageTv;
      TextView renewalPackageTv = ViewBindings.findChildViewById(rootView, id);
      if (renewalPackageTv == null) {
        break missingId;
      }

      id = R.id.timeLineContentRoot;
      // findChildViewById searches the root's children in order, so if an id appeared twice the
      // first match in child order would be returned.
      ConstraintLayout timeLineContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (timeLineContentRoot == null) {
        break missingId;
      }

      // The constructor receives binding_eventUnlockBanner rather than the raw include view; the
      // root cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentPlayBackBinding((ConstraintLayout) rootView, addDeviceBtn,
          cloudPlanCloseIv, cloudPlanPackUpIv, cloudPlanRv, deviceIndicator, deviceMoreFade,
          deviceMoreIv, binding_eventUnlockBanner, hmTimeLineViewRoot, liveMaskView, lookBackTitle,
          noCloudBgIv, noCloudDescTv, noCloudFeatureView, noCloudGroup, noCloudLockIv,
          noCloudTitleTv, noDevicesAdIv, noDevicesDescTv, noDevicesGroup, noDevicesIv,
          noDevicesTitleTv, openCloudBtn, renewalPackageBtn, renewalPackageGroup,
          renewalPackageLayout, renewalPackageTv, timeLineContentRoot);
    }
    // Reached only through a break, so id names the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
