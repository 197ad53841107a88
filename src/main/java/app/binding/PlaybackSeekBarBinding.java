/*
 * View binding for a seek bar panel with a title, low and high labels, and three numbered marks,
 * each pairing a TextView with a point View. It offers only bind, so callers must pass a view that
 * is already inflated. bind looks up ten children in a fixed order and throws NullPointerException
 * naming the first id that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class PlaybackSeekBarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView highTv;

  public final TextView lowTv;

  public final TextView num1Tv;

  public final TextView num2Tv;

  public final TextView num3Tv;

  public final View point1;

  public final View point2;

  public final View point3;

  public final SeekBar seekBar;

  public final TextView titleTv;

  /**
   * Arguments are positional, and bind fills them in this same sequence, so reordering the
   * parameters means reordering the call in bind as well.
   */
  public PlaybackSeekBarBinding(ConstraintLayout rootView, TextView highTv,
      TextView lowTv, TextView num1Tv, TextView num2Tv,
      TextView num3Tv, View point1, View point2, View point3,
      SeekBar seekBar, TextView titleTv) {
    this.rootView = rootView;
    this.highTv = highTv;
    this.lowTv = lowTv;
    this.num1Tv = num1Tv;
    this.num2Tv = num2Tv;
    this.num3Tv = num3Tv;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.seekBar = seekBar;
    this.titleTv = titleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlaybackSeekBarBinding bind(View rootView) {
    int id;
    // Ids num1, num2 and num3 fill the fields num1Tv, num2Tv and num3Tv; the field names carry the
    // suffix but the ids do not.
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

      // The seek bar id comes from com.hm.base.R, not from this app's R, so the layout must give
      // the SeekBar that id.
      id = com.hm.base.R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new PlaybackSeekBarBinding((ConstraintLayout) rootView, highTv, lowTv, num1Tv, num2Tv,
          num3Tv, point1, point2, point3, seekBar, titleTv);
    }
    // This is reached only through a break, with id holding the first id whose lookup returned
    // null, for example R.id.point2 when point1 exists but point2 does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
