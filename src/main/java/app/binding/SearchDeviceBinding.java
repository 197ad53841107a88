/*
 * Binds an already inflated device search layout. bind looks up eleven child views beneath the
 * root in a fixed order, including image views, relative layouts and text views, then either
 * constructs the binding or throws a NullPointerException naming the first absent id. Most ids
 * come from com.torrelia.care.viewer.R, but line and line2 take their ids from two other modules.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * Instances are created through bind or the constructor, so callers must pass a root that has
 * already been inflated.
 */
public final class SearchDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImg;

  @NonNull
  public final RelativeLayout automaticSearchDeviceLayout;

  @NonNull
  public final AppCompatTextView automaticSearchDeviceTv;

  /**
   * This field and smallLoadingGifImgIv are declared as AppCompatImageView, so plain ImageView
   * instances at those ids fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView bigLoadSerachGifIv;

  /**
   * line and line2 are both ImageView, so the views at their ids must be ImageView or a subclass.
   */
  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final AppCompatTextView openBluetoothOrWifiPrompt;

  @NonNull
  public final AppCompatTextView pleasePhonePossibleDeviceTv;

  @NonNull
  public final RelativeLayout openWifiAlarmLayout;

  @NonNull
  public final AppCompatTextView research;

  @NonNull
  public final AppCompatImageView smallLoadingGifImgIv;

  /**
   * The parameter order differs from the field order: openWifiAlarmLayout comes before
   * pleasePhonePossibleDeviceTv. Their types differ, so swapping those two would fail to compile.
   */
  public SearchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImg,
      @NonNull RelativeLayout automaticSearchDeviceLayout,
      @NonNull AppCompatTextView automaticSearchDeviceTv,
      @NonNull AppCompatImageView bigLoadSerachGifIv, @NonNull ImageView line,
      @NonNull ImageView line2, @NonNull AppCompatTextView openBluetoothOrWifiPrompt,
      @NonNull RelativeLayout openWifiAlarmLayout,
      @NonNull AppCompatTextView pleasePhonePossibleDeviceTv, @NonNull AppCompatTextView research,
      @NonNull AppCompatImageView smallLoadingGifImgIv) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.automaticSearchDeviceLayout = automaticSearchDeviceLayout;
    this.automaticSearchDeviceTv = automaticSearchDeviceTv;
    this.bigLoadSerachGifIv = bigLoadSerachGifIv;
    this.line = line;
    this.line2 = line2;
    this.openBluetoothOrWifiPrompt = openBluetoothOrWifiPrompt;
    this.openWifiAlarmLayout = openWifiAlarmLayout;
    this.pleasePhonePossibleDeviceTv = pleasePhonePossibleDeviceTv;
    this.research = research;
    this.smallLoadingGifImgIv = smallLoadingGifImgIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_img;
      // findChildViewById searches beneath rootView and returns null when the id is absent. A view
      // of another class throws ClassCastException at this assignment.
      AppCompatImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.automatic_search_device_layout;
      RelativeLayout automaticSearchDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (automaticSearchDeviceLayout == null) {
        break missingId;
      }

      id = R.id.automatic_search_device_tv;
      AppCompatTextView automaticSearchDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (automaticSearchDeviceTv == null) {
        break missingId;
      }

      id = R.id.big_load_serach_gif_iv;
      AppCompatImageView bigLoadSerachGifIv = ViewBindings.findChildViewById(rootView, id);
      if (bigLoadSerachGifIv == null) {
        break missingId;
      }

      // line's id comes from com.hm.base.R and line2's from com.torrelia.pay.R, so the layout must
      // define those ids from those modules.
      id = com.hm.base.R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.open_bluetooth_or_wifi_prompt;
      AppCompatTextView openBluetoothOrWifiPrompt = ViewBindings.findChildViewById(rootView, id);
      if (openBluetoothOrWifiPrompt == null) {
        break missingId;
      }

      id = R.id.open_wifi_alarm_layout;
      RelativeLayout openWifiAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (openWifiAlarmLayout == null) {
        break missingId;
      }

      id = R.id.please_phone_possible_device_tv;
      AppCompatTextView pleasePhonePossibleDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (pleasePhonePossibleDeviceTv == null) {
        break missingId;
      }

      id = R.id.research;
      AppCompatTextView research = ViewBindings.findChildViewById(rootView, id);
      if (research == null) {
        break missingId;
      }

      id = R.id.small_loading_gif_img_iv;
      AppCompatImageView smallLoadingGifImgIv = ViewBindings.findChildViewById(rootView, id);
      if (smallLoadingGifImgIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new SearchDeviceBinding((ConstraintLayout) rootView, arrowImg,
          automaticSearchDeviceLayout, automaticSearchDeviceTv, bigLoadSerachGifIv, line, line2,
          openBluetoothOrWifiPrompt, openWifiAlarmLayout, pleasePhonePossibleDeviceTv, research,
          smallLoadingGifImgIv);
    }
    // id holds the first failing id. For example, if line and research are both absent, the four
    // lookups before line succeed, the method stops at line, and only line's resource name is
    // reported. Research is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
