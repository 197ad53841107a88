/*
 * Keeps typed references to the ten children of a cloud plan layout, together with its
 * ConstraintLayout root. bind finds each required child by id under a supplied root, stops at the
 * first one missing and reports it by resource name. The class has no inflate method, so the
 * caller must pass a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

public final class CloudPlanBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout rootView;

  public final TextView cloudPlanInfoTv;

  public final View cloudPlanRoot;

  public final TextView cloudPlanTipTv;

  public final TextView cloudPlanTitleTv;

  public final View oriPriceLine;

  public final TextView payOriPriceTv;

  public final TextView payOriSymbolTv;

  public final TextView payPriceTv;

  public final TextView paySymbolTv;

  public final TextView subscribeCloudBtn;

  /**
   * Only stores the references. Reaching this through bind is what ensures that every one is
   * non-null.
   */
  public CloudPlanBinding(ConstraintLayout rootView, TextView cloudPlanInfoTv, View cloudPlanRoot,
      TextView cloudPlanTipTv, TextView cloudPlanTitleTv, View oriPriceLine, TextView payOriPriceTv,
      TextView payOriSymbolTv, TextView payPriceTv, TextView paySymbolTv,
      TextView subscribeCloudBtn) {
    this.rootView = rootView;
    this.cloudPlanInfoTv = cloudPlanInfoTv;
    this.cloudPlanRoot = cloudPlanRoot;
    this.cloudPlanTipTv = cloudPlanTipTv;
    this.cloudPlanTitleTv = cloudPlanTitleTv;
    this.oriPriceLine = oriPriceLine;
    this.payOriPriceTv = payOriPriceTv;
    this.payOriSymbolTv = payOriSymbolTv;
    this.payPriceTv = payPriceTv;
    this.paySymbolTv = paySymbolTv;
    this.subscribeCloudBtn = subscribeCloudBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the ids up in a fixed order, so when several views are missing, the one reported is the
   * first in that order. A found view of the wrong type throws ClassCastException at its cast.
   */
  public static CloudPlanBinding bind(View rootView) {
    int id;
    // Any break jumps past the return to the shared error path. At that point id still holds the
    // id that was not found.
    missingId: {
      id = R.id.cloudPlanInfoTv;
      TextView cloudPlanInfoTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cloudPlanInfoTv == null) {
        break missingId;
      }
      id = R.id.cloudPlanRoot;
      View cloudPlanRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cloudPlanRoot == null) {
        break missingId;
      }
      id = R.id.cloudPlanTipTv;
      TextView cloudPlanTipTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cloudPlanTipTv == null) {
        break missingId;
      }
      id = R.id.cloudPlanTitleTv;
      TextView cloudPlanTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cloudPlanTitleTv == null) {
        break missingId;
      }
      // oriPriceLine is fetched as a plain View, so any view type under that id passes.
      id = R.id.oriPriceLine;
      View oriPriceLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (oriPriceLine == null) {
        break missingId;
      }
      id = R.id.payOriPriceTv;
      TextView payOriPriceTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payOriPriceTv == null) {
        break missingId;
      }
      id = R.id.payOriSymbolTv;
      TextView payOriSymbolTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payOriSymbolTv == null) {
        break missingId;
      }
      id = R.id.payPriceTv;
      TextView payPriceTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payPriceTv == null) {
        break missingId;
      }
      id = R.id.paySymbolTv;
      TextView paySymbolTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paySymbolTv == null) {
        break missingId;
      }
      id = R.id.subscribeCloudBtn;
      TextView subscribeCloudBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subscribeCloudBtn == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new CloudPlanBinding((ConstraintLayout) rootView, cloudPlanInfoTv, cloudPlanRoot,
          cloudPlanTipTv, cloudPlanTitleTv, oriPriceLine, payOriPriceTv, payOriSymbolTv,
          payPriceTv, paySymbolTv, subscribeCloudBtn);
    }
    // The message carries the full resource name of the missing id. If that id is not a known
    // resource, getResourceName throws Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
