/*
 * Wraps a slider layout into typed fields: a SeekBar plus title, current-value, low and high text
 * views. bind checks the five child ids in order and either returns the holder or throws with the
 * resource name of the first id not found. Callers inflate the layout and pass its root in.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ValueSliderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView curValueTv;

  @NonNull
  public final TextView highTv;

  @NonNull
  public final TextView lowTv;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView titleTv;

  public ValueSliderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView curValueTv,
      @NonNull TextView highTv, @NonNull TextView lowTv, @NonNull SeekBar progressBar,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.curValueTv = curValueTv;
    this.highTv = highTv;
    this.lowTv = lowTv;
    this.progressBar = progressBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValueSliderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.curValueTv;
      TextView curValueTv = ViewBindings.findChildViewById(rootView, id);
      if (curValueTv == null) {
        break missingId;
      }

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

      // This id constant comes from the adforeign module's R class, not this module's, so the
      // layout's SeekBar must carry that id for the lookup to succeed.
      id = com.hm.adforeign.R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast makes a root that is not a
      // ConstraintLayout fail with ClassCastException.
      return new ValueSliderBinding((ConstraintLayout) rootView, curValueTv, highTv, lowTv,
          progressBar, titleTv);
    }
    // Example: if lowTv is absent, curValueTv and highTv resolve and id stays at R.id.lowTv. Its
    // resource name ends the message, and progressBar and titleTv are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
