/*
 * View binding for a sensitivity seek bar panel: a title, an icon, low and high labels, five
 * numbered marks each made of a TextView and a point View, and the SeekBar inside its own
 * ConstraintLayout. Only bind is offered, so the caller supplies an inflated view. bind looks up
 * sixteen children in a fixed order and throws NullPointerException naming the first one that is
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class SensitivitySeekBarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView highTv;

  public final TextView lowTv;

  public final TextView num1Tv;

  public final TextView num2Tv;

  public final TextView num3Tv;

  public final TextView num4Tv;

  public final TextView num5Tv;

  public final View point1;

  public final View point2;

  public final View point3;

  public final View point4;

  public final View point5;

  public final SeekBar seekBar;

  /**
   * seekBarLayout is a nested ConstraintLayout separate from rootView and is found by its own id.
   */
  public final ConstraintLayout seekBarLayout;

  public final ImageView sensitivityIcon;

  public final TextView titleTv;

  /**
   * Seventeen positional arguments with the root first; bind passes them in the same order, so
   * adding a view means changing both.
   */
  public SensitivitySeekBarBinding(ConstraintLayout rootView, TextView highTv,
      TextView lowTv, TextView num1Tv, TextView num2Tv,
      TextView num3Tv, TextView num4Tv, TextView num5Tv,
      View point1, View point2, View point3, View point4,
      View point5, SeekBar seekBar, ConstraintLayout seekBarLayout,
      ImageView sensitivityIcon, TextView titleTv) {
    this.rootView = rootView;
    this.highTv = highTv;
    this.lowTv = lowTv;
    this.num1Tv = num1Tv;
    this.num2Tv = num2Tv;
    this.num3Tv = num3Tv;
    this.num4Tv = num4Tv;
    this.num5Tv = num5Tv;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.seekBar = seekBar;
    this.seekBarLayout = seekBarLayout;
    this.sensitivityIcon = sensitivityIcon;
    this.titleTv = titleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SensitivitySeekBarBinding bind(View rootView) {
    int id;
    // Each step saves its id before searching, and a break jumps past the return with that id
    // kept. Example: if num1 to num3 are present and num4 is absent, five lookups succeed, the
    // sixth breaks, and the message names R.id.num4.
    missingId: {
      id = R.id.highTv;
      TextView highTv = ViewBindings.findChildViewById(rootView, id);
      if (highTv == null) {
        break missingId;
      }

      id = R.id.lowTv;
      TextView lowTv = ViewBindings.findChildViewById(rootView, id);
      if (lowTv == null) {
        break missingId;
      }

      // Ids num1 to num5 map to the fields num1Tv to num5Tv.
      id = R.id.num1;
      TextView num1Tv = ViewBindings.findChildViewById(rootView, id);
      if (num1Tv == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2Tv = ViewBindings.findChildViewById(rootView, id);
      if (num2Tv == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3Tv = ViewBindings.findChildViewById(rootView, id);
      if (num3Tv == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4Tv = ViewBindings.findChildViewById(rootView, id);
      if (num4Tv == null) {
        break missingId;
      }

      id = R.id.num5;
      TextView num5Tv = ViewBindings.findChildViewById(rootView, id);
      if (num5Tv == null) {
        break missingId;
      }

      id = R.id.point1;
      View point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      View point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      View point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.point5;
      View point5 = ViewBindings.findChildViewById(rootView, id);
      if (point5 == null) {
        break missingId;
      }

      // As in PlaybackSeekBarBinding, the seek bar id comes from com.hm.base.R rather than this
      // app's R.
      id = com.hm.base.R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarLayout;
      ConstraintLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      // The icon is found by R.id.sensitivityIv but stored in the field sensitivityIcon.
      id = R.id.sensitivityIv;
      ImageView sensitivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityIcon == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new SensitivitySeekBarBinding((ConstraintLayout) rootView, highTv, lowTv, num1Tv,
          num2Tv, num3Tv, num4Tv, num5Tv, point1, point2, point3, point4, point5, seekBar,
          seekBarLayout, sensitivityIcon, titleTv);
    }
    // getResourceName turns the saved id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
