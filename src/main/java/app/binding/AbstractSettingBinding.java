/*
 * Keeps final, typed references to the views of one layout (text views, icons, dividers, buttons,
 * check boxes, linear and relative layouts and constraint groups), so code can reach them without
 * repeated lookups. A subclass resolves the views and passes them to the single constructor. The
 * constructor first initialises ViewDataBinding with the binding component, root view and
 * observed-field count, then stores each view once. Nothing is added beyond ViewDataBinding except
 * these fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because it has no means of finding views itself; a concrete subclass must locate the
 * views and call the constructor below.
 */
public abstract class AbstractSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final CheckBox checkBoxA;

  @NonNull
  public final CheckBox checkBoxB;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconImage2;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout layoutA;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final LinearLayout layoutC;

  @NonNull
  public final LinearLayout layoutD;

  /**
   * A ConstraintLayout Group: changing its visibility or elevation applies to each view it
   * references, so groupA, groupB, groupC and settingGroup switch whole sets of views at once.
   */
  @NonNull
  public final Group groupA;

  @NonNull
  public final Group groupB;

  @NonNull
  public final Group groupC;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  @NonNull
  public final TextView textC;

  @NonNull
  public final TextView textD;

  @NonNull
  public final TextView textE;

  @NonNull
  public final TextView textF;

  @NonNull
  public final TextView textG;

  @NonNull
  public final TextView textH;

  @NonNull
  public final TextView textI;

  @NonNull
  public final Group settingGroup;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View settingDivider;

  @NonNull
  public final View viewA;

  @NonNull
  public final View viewB;

  @NonNull
  public final View viewC;

  @NonNull
  public final View viewD;

  @NonNull
  public final TextView valueTv;

  /**
   * Parameters follow a different order from the field declarations (titleTv first, groupC last),
   * so a caller must match this positional order. Views of the same type, such as the eight
   * dividers, would swap without any error if passed in the wrong slot.
   */
  public AbstractSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, Group settingGroup, ImageView settingIcon, View settingDivider,
      TextView valueTv, TextView descTv, ImageView arrowIcon, View divider1, View divider2,
      View divider3, View divider4, View divider5, View divider6, View divider7, View divider8,
      ImageView iconImage, Button button1, ImageView iconImage2, Button button2,
      RelativeLayout rowLayout, TextView textA, TextView textB, TextView textC, TextView textD,
      TextView textE, Group groupA, Group groupB, View viewA, CheckBox checkBoxA,
      LinearLayout layoutA, LinearLayout layoutB, TextView textF, TextView textG, View viewB,
      CheckBox checkBoxB, LinearLayout layoutC, LinearLayout layoutD, TextView textH, TextView textI,
      View viewC, View viewD, Group groupC) {
    // Must run first: ViewDataBinding uses _localFieldCount to size its table of observed fields,
    // and _root becomes the view the binding reports as its root.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned exactly once here and none is null-checked, so the @NonNull
    // promise rests on the caller.
    this.titleTv = titleTv;
    this.settingGroup = settingGroup;
    this.settingIcon = settingIcon;
    this.settingDivider = settingDivider;
    this.valueTv = valueTv;
    this.descTv = descTv;
    this.arrowIcon = arrowIcon;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.iconImage = iconImage;
    this.button1 = button1;
    this.iconImage2 = iconImage2;
    this.button2 = button2;
    this.rowLayout = rowLayout;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
    this.textE = textE;
    this.groupA = groupA;
    this.groupB = groupB;
    this.viewA = viewA;
    this.checkBoxA = checkBoxA;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.textF = textF;
    this.textG = textG;
    this.viewB = viewB;
    this.checkBoxB = checkBoxB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.textH = textH;
    this.textI = textI;
    this.viewC = viewC;
    this.viewD = viewD;
    this.groupC = groupC;
  }
}
