/*
 * Holds final references to a GIF image view, title, description, value and action text views and
 * a divider of one layout. A subclass passes them to the constructor after ViewDataBinding is
 * initialised, and no behaviour is added.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import pl.droidsonroids.gif.GifImageView;

public abstract class GifPreviewBinding extends ViewDataBinding {
  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView valueTv;

  /**
   * Slots follow this order, not the field order, so the four same-typed text views must be passed
   * in exactly this sequence.
   */
  public GifPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GifImageView gifImageView, TextView titleTv, TextView descTv, View divider, TextView valueTv,
      TextView actionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifImageView = gifImageView;
    this.titleTv = titleTv;
    this.descTv = descTv;
    this.divider = divider;
    this.valueTv = valueTv;
    this.actionTv = actionTv;
  }
}
