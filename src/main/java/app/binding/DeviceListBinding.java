/*
 * Keeps typed references to twenty children of the device list screen, one of them a nested
 * binding for a cloud trial card. inflate builds the layout and passes its root to bind, which
 * finds each required child by id, stops at the first one missing and reports it by resource name.
 * The trial card is handled in two steps. Its root view is found and checked like any other child.
 * It is then handed to CloudTrialBinding.bind, and anything that nested call throws propagates
 * directly instead of going through this method's error path.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.banner.DeviceListPopupBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DeviceListBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView addIconIv;

  public final Guideline bgGuideline;

  public final TextView careLogo;

  /**
   * Holds a nested binding rather than a single view; bind builds it from the card's root view.
   */
  public final CloudTrialBinding cloudTrialCard;

  public final RecyclerView deviceListRv;

  public final TextView multiScreenBtn;

  public final ImageView noneAddDeviceBtn;

  public final TextView noneContentTv;

  public final Group noneDeviceGroup;

  public final RoundedImageView noneDeviceIv;

  public final View noneDeviceView;

  public final Group noticeBoardGroup;

  public final View noticeBoardView;

  public final TextView noticeBtn;

  public final ImageView noticeIconIv;

  public final TextView noticeTv;

  public final DeviceListPopupBanner popupAdBanner;

  public final ImageView popupAdCloseIv;

  public final SmartRefreshLayout smartRefreshLayout;

  public final View titleView;

  /**
   * Only stores the references. Through bind, each one is known to be non-null when stored.
   */
  public DeviceListBinding(ConstraintLayout rootView, ImageView addIconIv, Guideline bgGuideline,
      TextView careLogo, CloudTrialBinding cloudTrialCard, RecyclerView deviceListRv,
      TextView multiScreenBtn, ImageView noneAddDeviceBtn, TextView noneContentTv,
      Group noneDeviceGroup, RoundedImageView noneDeviceIv, View noneDeviceView,
      Group noticeBoardGroup, View noticeBoardView, TextView noticeBtn, ImageView noticeIconIv,
      TextView noticeTv, DeviceListPopupBanner popupAdBanner, ImageView popupAdCloseIv,
      SmartRefreshLayout smartRefreshLayout, View titleView) {
    this.rootView = rootView;
    this.addIconIv = addIconIv;
    this.bgGuideline = bgGuideline;
    this.careLogo = careLogo;
    this.cloudTrialCard = cloudTrialCard;
    this.deviceListRv = deviceListRv;
    this.multiScreenBtn = multiScreenBtn;
    this.noneAddDeviceBtn = noneAddDeviceBtn;
    this.noneContentTv = noneContentTv;
    this.noneDeviceGroup = noneDeviceGroup;
    this.noneDeviceIv = noneDeviceIv;
    this.noneDeviceView = noneDeviceView;
    this.noticeBoardGroup = noticeBoardGroup;
    this.noticeBoardView = noticeBoardView;
    this.noticeBtn = noticeBtn;
    this.noticeIconIv = noticeIconIv;
    this.noticeTv = noticeTv;
    this.popupAdBanner = popupAdBanner;
    this.popupAdCloseIv = popupAdCloseIv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the ids up in a fixed order and stops at the first miss, so only that view is reported.
   * A view found with an unexpected type throws ClassCastException at its cast.
   */
  public static DeviceListBinding bind(View rootView) {
    int id;
    // A break here skips the return. id still holds the missing id, which the code after this
    // block turns into the error message.
    missingId: {
      id = R.id.addIconIv;
      ImageView addIconIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addIconIv == null) {
        break missingId;
      }
      // The id name differs from the field name bgGuideline, so the layout has to be searched by
      // the id name.
      id = R.id.bgGLine;
      Guideline bgGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bgGuideline == null) {
        break missingId;
      }
      id = R.id.careLogo;
      TextView careLogo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (careLogo == null) {
        break missingId;
      }
      // The card root is checked first, so a missing card is reported by its own id before any
      // lookup inside it.
      id = R.id.cloud_trial_card_root;
      View cloudTrialCardRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialCardRoot == null) {
        break missingId;
      }
      // id still holds the card root's id while this nested bind runs; it is reassigned only after
      // the call returns.
      CloudTrialBinding cloudTrialCard = CloudTrialBinding.bind(cloudTrialCardRoot);
      id = R.id.device_list_rv;
      RecyclerView deviceListRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deviceListRv == null) {
        break missingId;
      }
      id = R.id.multiScreenBtn;
      TextView multiScreenBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (multiScreenBtn == null) {
        break missingId;
      }
      id = R.id.noneAddDeviceBtn;
      ImageView noneAddDeviceBtn = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noneAddDeviceBtn == null) {
        break missingId;
      }
      id = R.id.noneContentTv;
      TextView noneContentTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noneContentTv == null) {
        break missingId;
      }
      id = R.id.noneDeviceGroup;
      Group noneDeviceGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noneDeviceGroup == null) {
        break missingId;
      }
      id = R.id.noneDeviceIv;
      // The rounded image view is cast like any other, so a plain ImageView under this id throws
      // ClassCastException.
      RoundedImageView noneDeviceIv = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noneDeviceIv == null) {
        break missingId;
      }
      id = R.id.noneDeviceView;
      View noneDeviceView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noneDeviceView == null) {
        break missingId;
      }
      id = R.id.noticeBoardGroup;
      Group noticeBoardGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noticeBoardGroup == null) {
        break missingId;
      }
      id = R.id.noticeBoardView;
      View noticeBoardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noticeBoardView == null) {
        break missingId;
      }
      id = R.id.noticeBtn;
      TextView noticeBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noticeBtn == null) {
        break missingId;
      }
      id = R.id.noticeIconIv;
      ImageView noticeIconIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noticeIconIv == null) {
        break missingId;
      }
      id = R.id.noticeTv;
      TextView noticeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }
      id = R.id.popupAdBanner;
      // The banner is a custom view class; it is cast the same way, and any other view type under
      // this id fails the cast.
      DeviceListPopupBanner popupAdBanner = (DeviceListPopupBanner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popupAdBanner == null) {
        break missingId;
      }
      id = R.id.popupAdCloseIv;
      ImageView popupAdCloseIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popupAdCloseIv == null) {
        break missingId;
      }
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }
      id = R.id.titleView;
      View titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only once all children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DeviceListBinding((ConstraintLayout) rootView, addIconIv, bgGuideline, careLogo,
          cloudTrialCard, deviceListRv, multiScreenBtn, noneAddDeviceBtn, noneContentTv,
          noneDeviceGroup, noneDeviceIv, noneDeviceView, noticeBoardGroup, noticeBoardView,
          noticeBtn, noticeIconIv, noticeTv, popupAdBanner, popupAdCloseIv, smartRefreshLayout,
          titleView);
    }
    // If the id is unknown as a resource, getResourceName throws Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent and does not attach, so the root's layout attributes are not
   * resolved against any parent.
   */
  public static DeviceListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false in the call to inflate, so inflate returns the new root,
    // which bind needs, rather than the parent. The manual addView then attaches it, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_device_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
