/*
 * Wraps a view tree whose top view is a FrameLayout and holds twenty required descendants, each
 * found by resource id, in final fields so callers can reach them without repeated lookups. The
 * inflate overloads build the tree from the layout resource and hand it to bind. bind does every
 * lookup and either returns a fully populated instance or throws naming the first id it could not
 * find. Instances hold only view references and never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * Implementing ViewBinding lets code that only knows that interface still reach the root through
 * getRoot.
 */
public final class CloudTrialDetailBinding implements ViewBinding {
  /**
   * This is the object passed to bind, cast to FrameLayout, not a child found by id.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Every child field is non-null when the instance came from bind, because bind throws before
   * construction if any lookup fails. The declared widget types must match the layout, or the
   * typed lookups fail with ClassCastException.
   */
  @NonNull
  public final CheckBox cloudTrialDetailAgreement;

  @NonNull
  public final TextView cloudTrialDetailAgreementLink;

  @NonNull
  public final ImageButton cloudTrialDetailBack;

  @NonNull
  public final FrameLayout cloudTrialDetailHeader;

  @NonNull
  public final TextView cloudTrialDetailIntroTitle;

  @NonNull
  public final TextView cloudTrialDetailPlanBenefit;

  @NonNull
  public final TextView cloudTrialDetailPlanPrice;

  @NonNull
  public final TextView cloudTrialDetailPlanSubmit;

  @NonNull
  public final ScrollView cloudTrialDetailScroll;

  @NonNull
  public final TextView cloudTrialDetailSplitV;

  @NonNull
  public final TextView cloudTrialDetailSubmit;

  @NonNull
  public final AppCompatTextView cloudTrialDetailTitle;

  @NonNull
  public final TextView cloudTrialReviewFive;

  @NonNull
  public final TextView cloudTrialReviewFour;

  @NonNull
  public final TextView cloudTrialReviewOne;

  @NonNull
  public final TextView cloudTrialReviewSeven;

  @NonNull
  public final TextView cloudTrialReviewSix;

  @NonNull
  public final TextView cloudTrialReviewThree;

  @NonNull
  public final TextView cloudTrialReviewTwo;

  @NonNull
  public final ImageView packageBg;

  /**
   * Stores references only, with no null or type checks, so code that calls this directly instead
   * of bind must supply the non-null views itself.
   */
  public CloudTrialDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cloudTrialDetailAgreement, @NonNull TextView cloudTrialDetailAgreementLink,
      @NonNull ImageButton cloudTrialDetailBack, @NonNull FrameLayout cloudTrialDetailHeader,
      @NonNull TextView cloudTrialDetailIntroTitle, @NonNull TextView cloudTrialDetailPlanBenefit,
      @NonNull TextView cloudTrialDetailPlanPrice, @NonNull TextView cloudTrialDetailPlanSubmit,
      @NonNull ScrollView cloudTrialDetailScroll, @NonNull TextView cloudTrialDetailSplitV,
      @NonNull TextView cloudTrialDetailSubmit, @NonNull AppCompatTextView cloudTrialDetailTitle,
      @NonNull TextView cloudTrialReviewFive, @NonNull TextView cloudTrialReviewFour,
      @NonNull TextView cloudTrialReviewOne, @NonNull TextView cloudTrialReviewSeven,
      @NonNull TextView cloudTrialReviewSix, @NonNull TextView cloudTrialReviewThree,
      @NonNull TextView cloudTrialReviewTwo, @NonNull ImageView packageBg) {
    this.rootView = rootView;
    this.cloudTrialDetailAgreement = cloudTrialDetailAgreement;
    this.cloudTrialDetailAgreementLink = cloudTrialDetailAgreementLink;
    this.cloudTrialDetailBack = cloudTrialDetailBack;
    this.cloudTrialDetailHeader = cloudTrialDetailHeader;
    this.cloudTrialDetailIntroTitle = cloudTrialDetailIntroTitle;
    this.cloudTrialDetailPlanBenefit = cloudTrialDetailPlanBenefit;
    this.cloudTrialDetailPlanPrice = cloudTrialDetailPlanPrice;
    this.cloudTrialDetailPlanSubmit = cloudTrialDetailPlanSubmit;
    this.cloudTrialDetailScroll = cloudTrialDetailScroll;
    this.cloudTrialDetailSplitV = cloudTrialDetailSplitV;
    this.cloudTrialDetailSubmit = cloudTrialDetailSubmit;
    this.cloudTrialDetailTitle = cloudTrialDetailTitle;
    this.cloudTrialReviewFive = cloudTrialReviewFive;
    this.cloudTrialReviewFour = cloudTrialReviewFour;
    this.cloudTrialReviewOne = cloudTrialReviewOne;
    this.cloudTrialReviewSeven = cloudTrialReviewSeven;
    this.cloudTrialReviewSix = cloudTrialReviewSix;
    this.cloudTrialReviewThree = cloudTrialReviewThree;
    this.cloudTrialReviewTwo = cloudTrialReviewTwo;
    this.packageBg = packageBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's View return type so callers get the FrameLayout without a cast.
    return rootView;
  }

  @NonNull
  public static CloudTrialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudTrialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. Passing parent still lets
    // the inflater build layout params for the root, and false makes inflate return the new root
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_cloud_trial_detail, parent, false);
    // Attaching is done here by hand, so with attachToParent true the parent must be non-null or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attach, so a missing id still throws even though the view may
    // already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static CloudTrialDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged by break, so after the block it holds the id of
    // the view that was not found.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out to the throw, and only the
    // path where every view was found reaches the return.
    missingId: {
      id = R.id.cloud_trial_detail_agreement;
      // findChildViewById searches below rootView and yields null when no view has the id. Lookups
      // go in alphabetical order of resource names, so only the first missing one is reported.
      CheckBox cloudTrialDetailAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialDetailAgreement == null) {
        break missingId;
      }

      id = R.id.cloud_trial_detail_agreement_link;
      TextView cloudTrialDetailAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialDetailAgreementLink == null) {
        break missingId;
      }

      id = R.id.cloud_trial_detail_back;
      ImageButton cloudTrialDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialDetailBack == null) {
        break missingId;
      }

      id = R.id.cloud_trial_detail_header;
      FrameLayout cloudTrialDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialDetailHeader == null) {
        break missingId;
      }

      id = R.id.cloud_trial_detail_intro_title;
      TextView cloudTrialDetailIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialDetailIntroTitle == null) {
        break missingId;
      }

      id = R.id.cloud_trial_detail_plan_benefit;
      TextView cloudTrialDetailPlanBenefit = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialDetailPlanBenefit == null) {
        break missingId;
      }

      id = R.id.cloud_trial_detail_plan_price;
      TextView cloudTrialDetailPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialDetailPlanPrice == null) {
        break missingId;
      }

      id = R.id.cloud_trial_detail_plan_submit;
      TextView cloudTrialDetailPlanSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialDetailPlanSubmit == null) {
        break missingId;
      }

      id = R.id.cloud_trial_detail_scroll;
      ScrollView cloudTrialDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialDetailScroll == null) {
        break missingId;
      }

      id = R.id.cloud_trial_detail_split_v;
      TextView cloudTrialDetailSplitV = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialDetailSplitV == null) {
        break missingId;
      }

      id = R.id.cloud_trial_detail_submit;
      TextView cloudTrialDetailSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialDetailSubmit == null) {
        break missingId;
      }

      id = R.id.cloud_trial_detail_title;
      AppCompatTextView cloudTrialDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialDetailTitle == null) {
        break missingId;
      }

      id = R.id.cloud_trial_review_five;
      TextView cloudTrialReviewFive = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialReviewFive == null) {
        break missingId;
      }

      id = R.id.cloud_trial_review_four;
      TextView cloudTrialReviewFour = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialReviewFour == null) {
        break missingId;
      }

      id = R.id.cloud_trial_review_one;
      TextView cloudTrialReviewOne = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialReviewOne == null) {
        break missingId;
      }

      id = R.id.cloud_trial_review_seven;
      TextView cloudTrialReviewSeven = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialReviewSeven == null) {
        break missingId;
      }

      id = R.id.cloud_trial_review_six;
      TextView cloudTrialReviewSix = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialReviewSix == null) {
        break missingId;
      }

      id = R.id.cloud_trial_review_three;
      TextView cloudTrialReviewThree = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialReviewThree == null) {
        break missingId;
      }

      id = R.id.cloud_trial_review_two;
      TextView cloudTrialReviewTwo = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialReviewTwo == null) {
        break missingId;
      }

      id = R.id.package_bg;
      // Last lookup. If every other id resolves but this one does not, the break below leaves id
      // equal to R.id.package_bg and the exception names that entry.
      ImageView packageBg = ViewBindings.findChildViewById(rootView, id);
      if (packageBg == null) {
        break missingId;
      }

      // The cast runs only after all twenty lookups succeed. A root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view error.
      return new CloudTrialDetailBinding((FrameLayout) rootView, cloudTrialDetailAgreement,
          cloudTrialDetailAgreementLink, cloudTrialDetailBack, cloudTrialDetailHeader,
          cloudTrialDetailIntroTitle, cloudTrialDetailPlanBenefit, cloudTrialDetailPlanPrice,
          cloudTrialDetailPlanSubmit, cloudTrialDetailScroll, cloudTrialDetailSplitV,
          cloudTrialDetailSubmit, cloudTrialDetailTitle, cloudTrialReviewFive, cloudTrialReviewFour,
          cloudTrialReviewOne, cloudTrialReviewSeven, cloudTrialReviewSix, cloudTrialReviewThree,
          cloudTrialReviewTwo, packageBg);
    }
    // Turns the numeric id into its full package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
