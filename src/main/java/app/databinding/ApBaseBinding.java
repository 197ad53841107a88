/*
 * Abstract data-binding base that holds four view references for one layout. A concrete subclass
 * such as ApSsidBinding finds the views, casts them and passes them to the constructor, and the
 * final fields never change after that.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ApBaseBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  public final androidx.appcompat.widget.AppCompatImageView iconView;
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;
  public final android.widget.Button confirmButton;

  /**
   * Each argument is stored exactly as given, so a null argument leaves its field null for the
   * whole life of the binding.
   */
  public ApBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatTextView titleText
      , androidx.appcompat.widget.AppCompatImageView iconView
      , androidx.appcompat.widget.AppCompatTextView subtitleText
      , android.widget.Button confirmButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.confirmButton = confirmButton;
  }
}
