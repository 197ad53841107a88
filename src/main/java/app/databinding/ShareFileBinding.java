/*
 * Abstract base holding five views: an image, two text views, a divider View and a further text
 * view. It declares no variables or setters; a subclass supplies the views through the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ShareFileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView shareIv;

  @NonNull
  public final AppCompatTextView shareTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView confirmTv;

  public ShareFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView shareIv, AppCompatTextView shareTv, View lineView, AppCompatTextView cancelTv,
      AppCompatTextView confirmTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareIv = shareIv;
    this.shareTv = shareTv;
    this.lineView = lineView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
  }
}
