/*
 * Holds direct references to the views of a list-style layout, including a nested
 * TimeSelectDialogBinding for an included layout, so callers reach them without findViewById. The
 * class is abstract yet declares no variables or abstract methods; a concrete subclass supplies
 * the binding lifecycle and passes every view into the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
  // views
  public final AppCompatImageView backIcon;

  public final RelativeLayout headerLayout;

  public final AppCompatTextView titleText;

  public final AppCompatImageView closeIcon;

  public final RelativeLayout itemLayout1;

  public final AppCompatTextView itemText1;

  public final AppCompatImageView itemIcon1;

  public final RelativeLayout itemLayout2;

  public final AppCompatTextView itemText2;

  public final AppCompatImageView itemIcon2;

  public final RelativeLayout itemLayout3;

  public final AppCompatTextView itemText3;

  /**
   * A binding object rather than a view: it wraps the included layout, and that layout's own views
   * are reached through it.
   */
  public final TimeSelectDialogBinding includedBar;

  public final AppCompatImageView actionIcon;

  public final RelativeLayout actionLayout;

  public final AppCompatTextView actionText;

  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIcon, RelativeLayout headerLayout, AppCompatTextView titleText,
      AppCompatImageView closeIcon, RelativeLayout itemLayout1, AppCompatTextView itemText1,
      AppCompatImageView itemIcon1, RelativeLayout itemLayout2, AppCompatTextView itemText2,
      AppCompatImageView itemIcon2, RelativeLayout itemLayout3, AppCompatTextView itemText3,
      TimeSelectDialogBinding includedBar, AppCompatImageView actionIcon,
      RelativeLayout actionLayout, AppCompatTextView actionText) {
    // The local field count goes to ViewDataBinding, which sizes its observed-field tracking from
    // it; every argument is then stored as-is with no null checks, so a missing view leaves its
    // field null.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.itemLayout1 = itemLayout1;
    this.itemText1 = itemText1;
    this.itemIcon1 = itemIcon1;
    this.itemLayout2 = itemLayout2;
    this.itemText2 = itemText2;
    this.itemIcon2 = itemIcon2;
    this.itemLayout3 = itemLayout3;
    this.itemText3 = itemText3;
    this.includedBar = includedBar;
    this.actionIcon = actionIcon;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
  }
}
