/*
 * Binds a storage-card and video-resolution settings card through plain view binding, with no data
 * variables or dirty tracking. inflate loads the layout and hands the root to bind. bind looks up
 * each required child by id and either builds the binding or throws an exception naming the first
 * child it cannot find. getRoot returns the root ConstraintLayout, and every other field is a
 * child view resolved once at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;
import binding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class VideoSettingCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cardErrorTv;

  @NonNull
  public final TextView cardFormatBtn;

  @NonNull
  public final View cardLine1;

  /**
   * This is the card's only SeekBar, and bind does not set its range or progress.
   */
  @NonNull
  public final SeekBar cardRemainBar;

  @NonNull
  public final TextView cardRemainCapacityTv;

  @NonNull
  public final TextView cardRemainTipTv;

  @NonNull
  public final TextView cardStorageDescTv;

  @NonNull
  public final ImageView cardStorageIv;

  @NonNull
  public final TextView cardStorageTitleTv;

  @NonNull
  public final View videoResoluBottomLine;

  @NonNull
  public final ImageView videoResolutionArrowIv;

  @NonNull
  public final ImageView videoResolutionIv;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View videoResolutionRoot;

  @NonNull
  public final TextView videoResolutionTitle;

  @NonNull
  public final TextView videoResolutionValue;

  /**
   * Stores the views as given without checking them. When reached through bind, every argument has
   * already been found non-null.
   */
  public VideoSettingCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardErrorTv,
      @NonNull TextView cardFormatBtn, @NonNull View cardLine1, @NonNull SeekBar cardRemainBar,
      @NonNull TextView cardRemainCapacityTv, @NonNull TextView cardRemainTipTv,
      @NonNull TextView cardStorageDescTv, @NonNull ImageView cardStorageIv,
      @NonNull TextView cardStorageTitleTv, @NonNull View videoResoluBottomLine,
      @NonNull ImageView videoResolutionArrowIv, @NonNull ImageView videoResolutionIv,
      @NonNull View videoResolutionRoot, @NonNull TextView videoResolutionTitle,
      @NonNull TextView videoResolutionValue) {
    this.rootView = rootView;
    this.cardErrorTv = cardErrorTv;
    this.cardFormatBtn = cardFormatBtn;
    this.cardLine1 = cardLine1;
    this.cardRemainBar = cardRemainBar;
    this.cardRemainCapacityTv = cardRemainCapacityTv;
    this.cardRemainTipTv = cardRemainTipTv;
    this.cardStorageDescTv = cardStorageDescTv;
    this.cardStorageIv = cardStorageIv;
    this.cardStorageTitleTv = cardStorageTitleTv;
    this.videoResoluBottomLine = videoResoluBottomLine;
    this.videoResolutionArrowIv = videoResolutionArrowIv;
    this.videoResolutionIv = videoResolutionIv;
    this.videoResolutionRoot = videoResolutionRoot;
    this.videoResolutionTitle = videoResolutionTitle;
    this.videoResolutionValue = videoResolutionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSettingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout parameters on the root element have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSettingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. This way
    // bind receives the card's own root rather than parent, while a non-null parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.video_setting_card_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSettingCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the view that was not found.
    int id;
    missingId: {
      // Each lookup sets id first and breaks out on null. The order of these lookups therefore
      // decides which id the error names when several views are missing.
      id = R.id.cardErrorTv;
      TextView cardErrorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardErrorTv == null) {
        break missingId;
      }

      id = R.id.cardFormatBtn;
      TextView cardFormatBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardFormatBtn == null) {
        break missingId;
      }

      id = R.id.cardLine1;
      View cardLine1 = ViewBindings.findChildViewById(rootView, id);
      if (cardLine1 == null) {
        break missingId;
      }

      id = R.id.cardRemainBar;
      SeekBar cardRemainBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (cardRemainBar == null) {
        break missingId;
      }

      id = R.id.cardRemainCapacityTv;
      TextView cardRemainCapacityTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardRemainCapacityTv == null) {
        break missingId;
      }

      id = R.id.cardRemainTipTv;
      TextView cardRemainTipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardRemainTipTv == null) {
        break missingId;
      }

      id = R.id.cardStorageDescTv;
      TextView cardStorageDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardStorageDescTv == null) {
        break missingId;
      }

      id = R.id.cardStorageIv;
      ImageView cardStorageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardStorageIv == null) {
        break missingId;
      }

      id = R.id.cardStorageTitleTv;
      TextView cardStorageTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardStorageTitleTv == null) {
        break missingId;
      }

      id = R.id.videoResoluBottomLine;
      View videoResoluBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (videoResoluBottomLine == null) {
        break missingId;
      }

      id = R.id.videoResolutionArrowIv;
      ImageView videoResolutionArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionArrowIv == null) {
        break missingId;
      }

      id = R.id.videoResolutionIv;
      ImageView videoResolutionIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionIv == null) {
        break missingId;
      }

      id = R.id.videoResolutionRoot;
      View videoResolutionRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionRoot == null) {
        break missingId;
      }

      id = R.id.videoResolutionTitle;
      TextView videoResolutionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionTitle == null) {
        break missingId;
      }

      id = R.id.videoResolutionValue;
      TextView videoResolutionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionValue == null) {
        break missingId;
      }

      // Every child was found, so the binding is returned. The cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new VideoSettingCardBinding((ConstraintLayout) rootView, cardErrorTv, cardFormatBtn,
          cardLine1, cardRemainBar, cardRemainCapacityTv, cardRemainTipTv, cardStorageDescTv,
          cardStorageIv, cardStorageTitleTv, videoResoluBottomLine, videoResolutionArrowIv,
          videoResolutionIv, videoResolutionRoot, videoResolutionTitle, videoResolutionValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
