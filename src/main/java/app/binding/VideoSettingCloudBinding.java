/*
 * Holds the views of the video_setting_cloud_fragment layout in one immutable object; it holds no
 * data and runs no expressions. inflate builds the view tree and hands its root to bind. bind
 * looks up all 22 required children by id in a fixed order. It either returns a binding holding
 * them or throws a NullPointerException naming the first id it could not find. The root must be a
 * FrameLayout, and getRoot returns it so the tree can be placed on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * Final with final fields, so a binding never changes the views it refers to after bind returns.
 */
public final class VideoSettingCloudBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from the View passed to bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View cloudLine1;

  @NonNull
  public final View cloudLine2;

  @NonNull
  public final ImageView cloudStorageDescIv;

  @NonNull
  public final TextView cloudStorageDescTv;

  @NonNull
  public final TextView cloudStorageEnableBtn;

  @NonNull
  public final ImageView cloudStorageIv;

  @NonNull
  public final ScrollView cloudStorageNotOpenLayout;

  @NonNull
  public final ConstraintLayout cloudStorageOpenLayout;

  @NonNull
  public final TextView cloudStorageTv;

  @NonNull
  public final ImageView dayCloudIv;

  @NonNull
  public final TextView dayCloudOpenedDesc;

  @NonNull
  public final TextView dayCloudOpenedTv;

  @NonNull
  public final TextView dayCloudTitleTv;

  @NonNull
  public final TextView dayCloudUnOpenedTv;

  @NonNull
  public final ImageView eventCloudIv;

  @NonNull
  public final TextView eventCloudOpenedDesc;

  @NonNull
  public final TextView eventCloudOpenedTv;

  @NonNull
  public final TextView eventCloudTitleTv;

  @NonNull
  public final TextView eventCloudUnOpenedTv;

  @NonNull
  public final ImageView videoResolutionIv;

  @NonNull
  public final TextView videoResolutionTitle;

  @NonNull
  public final TextView videoResolutionValue;

  /**
   * Stores references only and does no lookups or checks, so a direct caller must supply matching
   * views from one layout. bind passes them in only after each has been found.
   */
  public VideoSettingCloudBinding(@NonNull FrameLayout rootView, @NonNull View cloudLine1,
      @NonNull View cloudLine2, @NonNull ImageView cloudStorageDescIv,
      @NonNull TextView cloudStorageDescTv, @NonNull TextView cloudStorageEnableBtn,
      @NonNull ImageView cloudStorageIv, @NonNull ScrollView cloudStorageNotOpenLayout,
      @NonNull ConstraintLayout cloudStorageOpenLayout, @NonNull TextView cloudStorageTv,
      @NonNull ImageView dayCloudIv, @NonNull TextView dayCloudOpenedDesc,
      @NonNull TextView dayCloudOpenedTv, @NonNull TextView dayCloudTitleTv,
      @NonNull TextView dayCloudUnOpenedTv, @NonNull ImageView eventCloudIv,
      @NonNull TextView eventCloudOpenedDesc, @NonNull TextView eventCloudOpenedTv,
      @NonNull TextView eventCloudTitleTv, @NonNull TextView eventCloudUnOpenedTv,
      @NonNull ImageView videoResolutionIv, @NonNull TextView videoResolutionTitle,
      @NonNull TextView videoResolutionValue) {
    this.rootView = rootView;
    this.cloudLine1 = cloudLine1;
    this.cloudLine2 = cloudLine2;
    this.cloudStorageDescIv = cloudStorageDescIv;
    this.cloudStorageDescTv = cloudStorageDescTv;
    this.cloudStorageEnableBtn = cloudStorageEnableBtn;
    this.cloudStorageIv = cloudStorageIv;
    this.cloudStorageNotOpenLayout = cloudStorageNotOpenLayout;
    this.cloudStorageOpenLayout = cloudStorageOpenLayout;
    this.cloudStorageTv = cloudStorageTv;
    this.dayCloudIv = dayCloudIv;
    this.dayCloudOpenedDesc = dayCloudOpenedDesc;
    this.dayCloudOpenedTv = dayCloudOpenedTv;
    this.dayCloudTitleTv = dayCloudTitleTv;
    this.dayCloudUnOpenedTv = dayCloudUnOpenedTv;
    this.eventCloudIv = eventCloudIv;
    this.eventCloudOpenedDesc = eventCloudOpenedDesc;
    this.eventCloudOpenedTv = eventCloudOpenedTv;
    this.eventCloudTitleTv = eventCloudTitleTv;
    this.eventCloudUnOpenedTv = eventCloudUnOpenedTv;
    this.videoResolutionIv = videoResolutionIv;
    this.videoResolutionTitle = videoResolutionTitle;
    this.videoResolutionValue = videoResolutionValue;
  }

  /**
   * Meets the ViewBinding contract by returning the FrameLayout given to bind; this is the view to
   * set as content or add to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static VideoSettingCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, or parent.addView throws
   * NullPointerException. With false, the tree is built against parent but left detached.
   */
  @NonNull
  public static VideoSettingCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. A non-null parent still lets
    // the inflater create layout parameters from it, so the root keeps its layout attributes.
    View root = inflater.inflate(R.layout.video_setting_cloud_fragment, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing it is already in
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but that view must be a FrameLayout for the final cast and must contain
   * every required id among its descendants.
   */
  @NonNull
  public static VideoSettingCloudBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the last id tried is still in scope for the error
    // message after a break.
    int id;
    // Each lookup sets id first and breaks out on null, so the block ends at the first missing
    // view. For example, if cloudStorageIv is absent, the five earlier lookups succeed, id holds
    // R.id.cloudStorageIv, and the later views are never searched.
    missingId: {
      id = R.id.cloudLine1;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id. Its generic return type lets each result be assigned to its typed variable without a
      // cast.
      View cloudLine1 = ViewBindings.findChildViewById(rootView, id);
      if (cloudLine1 == null) {
        break missingId;
      }

      id = R.id.cloudLine2;
      View cloudLine2 = ViewBindings.findChildViewById(rootView, id);
      if (cloudLine2 == null) {
        break missingId;
      }

      id = R.id.cloudStorageDescIv;
      ImageView cloudStorageDescIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageDescIv == null) {
        break missingId;
      }

      id = R.id.cloudStorageDescTv;
      TextView cloudStorageDescTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageDescTv == null) {
        break missingId;
      }

      id = R.id.cloudStorageEnableBtn;
      TextView cloudStorageEnableBtn = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageEnableBtn == null) {
        break missingId;
      }

      id = R.id.cloudStorageIv;
      ImageView cloudStorageIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageIv == null) {
        break missingId;
      }

      id = R.id.cloudStorageNotOpenLayout;
      ScrollView cloudStorageNotOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageNotOpenLayout == null) {
        break missingId;
      }

      id = R.id.cloudStorageOpenLayout;
      ConstraintLayout cloudStorageOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageOpenLayout == null) {
        break missingId;
      }

      id = R.id.cloudStorageTv;
      TextView cloudStorageTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageTv == null) {
        break missingId;
      }

      id = R.id.dayCloudIv;
      ImageView dayCloudIv = ViewBindings.findChildViewById(rootView, id);
      if (dayCloudIv == null) {
        break missingId;
      }

      id = R.id.dayCloudOpenedDesc;
      TextView dayCloudOpenedDesc = ViewBindings.findChildViewById(rootView, id);
      if (dayCloudOpenedDesc == null) {
        break missingId;
      }

      id = R.id.dayCloudOpenedTv;
      TextView dayCloudOpenedTv = ViewBindings.findChildViewById(rootView, id);
      if (dayCloudOpenedTv == null) {
        break missingId;
      }

      id = R.id.dayCloudTitleTv;
      TextView dayCloudTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dayCloudTitleTv == null) {
        break missingId;
      }

      id = R.id.dayCloudUnOpenedTv;
      TextView dayCloudUnOpenedTv = ViewBindings.findChildViewById(rootView, id);
      if (dayCloudUnOpenedTv == null) {
        break missingId;
      }

      id = R.id.eventCloudIv;
      ImageView eventCloudIv = ViewBindings.findChildViewById(rootView, id);
      if (eventCloudIv == null) {
        break missingId;
      }

      id = R.id.eventCloudOpenedDesc;
      TextView eventCloudOpenedDesc = ViewBindings.findChildViewById(rootView, id);
      if (eventCloudOpenedDesc == null) {
        break missingId;
      }

      id = R.id.eventCloudOpenedTv;
      TextView eventCloudOpenedTv = ViewBindings.findChildViewById(rootView, id);
      if (eventCloudOpenedTv == null) {
        break missingId;
      }

      id = R.id.eventCloudTitleTv;
      TextView eventCloudTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (eventCloudTitleTv == null) {
        break missingId;
      }

      id = R.id.eventCloudUnOpenedTv;
      TextView eventCloudUnOpenedTv = ViewBindings.findChildViewById(rootView, id);
      if (eventCloudUnOpenedTv == null) {
        break missingId;
      }

      id = R.id.videoResolutionIv;
      ImageView videoResolutionIv = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionIv == null) {
        break missingId;
      }

      id = R.id.videoResolutionTitle;
      TextView videoResolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionTitle == null) {
        break missingId;
      }

      id = R.id.videoResolutionValue;
      TextView videoResolutionValue = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionValue == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new VideoSettingCloudBinding((FrameLayout) rootView, cloudLine1, cloudLine2,
          cloudStorageDescIv, cloudStorageDescTv, cloudStorageEnableBtn, cloudStorageIv,
          cloudStorageNotOpenLayout, cloudStorageOpenLayout, cloudStorageTv, dayCloudIv,
          dayCloudOpenedDesc, dayCloudOpenedTv, dayCloudTitleTv, dayCloudUnOpenedTv, eventCloudIv,
          eventCloudOpenedDesc, eventCloudOpenedTv, eventCloudTitleTv, eventCloudUnOpenedTv,
          videoResolutionIv, videoResolutionTitle, videoResolutionValue);
    }
    // Only a break reaches this line. It turns the numeric id into its full resource name, with
    // package, type and entry, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id's name is appended to a fixed prefix, so the message identifies the first
    // required view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
