/*
 * Declares the views of a setting row layout (icon, title, value, arrow text and three dividers)
 * together with a Context variable. The concrete subclass implements setContext and any binding
 * driven by that context.
 */
package app.databinding;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SettingItemBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final AppCompatTextView titleView;

  public final View topDivider;

  public final View middleDivider;

  public final View bottomDivider;

  public final AppCompatTextView valueView;

  public final AppCompatTextView arrowView;

  /**
   * Null until a subclass assigns it; nothing in this class sets it.
   */
  public Context mContext;

  /**
   * Passes the root and observed-field count to the base, then stores each widget; the three
   * divider Views share a type, so their argument order matters.
   */
  public SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatTextView titleView, View topDivider, View middleDivider,
      View bottomDivider, AppCompatTextView valueView, AppCompatTextView arrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.valueView = valueView;
    this.arrowView = arrowView;
  }

  /**
   * Implementations decide whether storing the context also schedules a rebind.
   */
  public abstract void setContext(Context context);
}
