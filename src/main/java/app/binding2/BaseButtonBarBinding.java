/*
 * Abstract binding for a button bar that holds four text views and a divider line taken from the
 * layout, plus the DialogConfig model; subclasses implement setModel to render that model and
 * route clicks to it.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.DialogConfig;

public abstract class BaseButtonBarBinding extends ViewDataBinding {
  public final TextView leftText;

  public final View line;

  public final TextView primaryText;

  public final TextView rightText;

  public final TextView secondaryText;

  /**
   * Assigned by the subclass's setModel, which also schedules a rebind.
   */
  public DialogConfig model;

  public BaseButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftText, TextView primaryText, View line, TextView rightText,
      TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.primaryText = primaryText;
    this.line = line;
    this.rightText = rightText;
    this.secondaryText = secondaryText;
  }

  public abstract void setModel(DialogConfig model);
}
