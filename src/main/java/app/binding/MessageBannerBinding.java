/*
 * Abstract data binding for a message banner that holds the type icon, type label, info text, root
 * layout and close button. The fields are final and set once from constructor arguments, which a
 * subclass supplies in the order info text, type icon, type label, root, close button.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MessageBannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageInfoTv;

  @NonNull
  public final ImageView messageTypeIv;

  @NonNull
  public final TextView messageTypeTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton weakCloseBtn;

  public MessageBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageInfoTv, ImageView messageTypeIv, TextView messageTypeTv,
      ConstraintLayout rootLayout, ImageButton weakCloseBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageInfoTv = messageInfoTv;
    this.messageTypeIv = messageTypeIv;
    this.messageTypeTv = messageTypeTv;
    this.rootLayout = rootLayout;
    this.weakCloseBtn = weakCloseBtn;
  }
}
