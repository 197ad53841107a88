/*
 * Holds typed references to the views of a settings-list layout: a title bar, rows built from
 * layouts, labels, values and icons, several divider views, a constraint Group, a check box and a
 * nested binding for an included layout, plus a field for a Context variable. The class is
 * abstract and declares no setter for that variable; a concrete subclass supplies the views in the
 * constructor's order and provides the binding lifecycle.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class SettingItemsBinding extends ViewDataBinding {
  /**
   * Starts null and is not assigned anywhere in this class.
   */
  public android.content.Context mContext;
  // views
  public final android.view.View separatorView;

  public final AppCompatTextView titleText;

  public final AppCompatImageView backIcon;

  /**
   * A nested binding for an included layout; its inner views are reached through this object, not
   * as fields here.
   */
  public final DeviceCloudSettingBaseBinding settingPrompt;

  public final RelativeLayout titleLayout;

  public final AppCompatTextView titleValue;

  /**
   * Divider fields are typed as plain View, so only View methods such as setVisibility apply to
   * them without a cast.
   */
  public final View divider1;

  public final AppCompatTextView itemLabel1;

  public final AppCompatImageView itemIcon1;

  public final AppCompatTextView itemValue1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  public final View divider6;

  public final RelativeLayout itemLayout2;

  public final AppCompatTextView itemLabel2;

  public final AppCompatTextView itemValue2;

  public final AppCompatImageView itemIcon2;

  public final AppCompatImageView itemIcon3;

  public final RelativeLayout itemLayout3;

  public final AppCompatTextView itemLabel3;

  public final AppCompatTextView itemValue3;

  public final AppCompatTextView itemTitle3;

  /**
   * A ConstraintLayout Group draws nothing itself; a visibility change on it applies to every view
   * it references, so toggling it shows or hides several views at once.
   */
  public final Group itemGroup;

  public final AppCompatTextView itemDesc;

  public final AppCompatImageView itemArrow;

  public final AppCompatTextView itemLabel4;

  public final AppCompatImageView itemIcon4;

  public final View divider7;

  public final AppCompatImageView itemIcon5;

  public final AppCompatImageView itemIcon6;

  public final RelativeLayout itemLayout4;

  public final AppCompatTextView itemLabel5;

  public final RelativeLayout itemLayout5;

  public final AppCompatImageView itemIcon7;

  public final AppCompatImageView itemIcon8;

  public final AppCompatTextView itemLabel6;

  public final RelativeLayout itemLayout6;

  public final AppCompatTextView itemLabel7;

  public final AppCompatImageView itemIcon9;

  public final AppCompatImageView itemIcon10;

  public final RelativeLayout itemLayout7;

  public final AppCompatTextView itemLabel8;

  public final AppCompatImageView itemIcon11;

  public final AppCompatImageView itemIcon12;

  public final RelativeLayout itemLayout8;

  public final AppCompatTextView itemLabel9;

  /**
   * The only CheckBox here; it keeps its own checked state, which this class neither reads nor
   * sets.
   */
  public final CheckBox enableCheckBox;

  public final RelativeLayout itemLayout9;

  /**
   * Many parameters share a type, and several run back to back, such as divider2 to divider6 or
   * itemIcon11 and itemIcon12, so arguments passed out of order still compile and land in the
   * wrong field.
   */
  public SettingItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separatorView, AppCompatTextView titleText, AppCompatImageView backIcon,
      DeviceCloudSettingBaseBinding settingPrompt, RelativeLayout titleLayout,
      AppCompatTextView titleValue, View divider1, AppCompatTextView itemLabel1,
      AppCompatImageView itemIcon1, AppCompatTextView itemValue1, View divider2, View divider3,
      View divider4, View divider5, View divider6, RelativeLayout itemLayout2,
      AppCompatTextView itemLabel2, AppCompatTextView itemValue2, AppCompatImageView itemIcon2,
      AppCompatImageView itemIcon3, RelativeLayout itemLayout3, AppCompatTextView itemLabel3,
      AppCompatTextView itemValue3, AppCompatTextView itemTitle3, Group itemGroup,
      AppCompatTextView itemDesc, AppCompatImageView itemArrow, AppCompatTextView itemLabel4,
      AppCompatImageView itemIcon4, View divider7, AppCompatImageView itemIcon5,
      AppCompatImageView itemIcon6, RelativeLayout itemLayout4, AppCompatTextView itemLabel5,
      RelativeLayout itemLayout5, AppCompatImageView itemIcon7, AppCompatImageView itemIcon8,
      AppCompatTextView itemLabel6, RelativeLayout itemLayout6, AppCompatTextView itemLabel7,
      AppCompatImageView itemIcon9, AppCompatImageView itemIcon10, RelativeLayout itemLayout7,
      AppCompatTextView itemLabel8, AppCompatImageView itemIcon11, AppCompatImageView itemIcon12,
      RelativeLayout itemLayout8, AppCompatTextView itemLabel9, CheckBox enableCheckBox,
      RelativeLayout itemLayout9) {
    // The local field count goes to ViewDataBinding first; the rest of the body only copies each
    // argument into its final field once, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.separatorView = separatorView;
    this.titleText = titleText;
    this.backIcon = backIcon;
    this.settingPrompt = settingPrompt;
    this.titleLayout = titleLayout;
    this.titleValue = titleValue;
    this.divider1 = divider1;
    this.itemLabel1 = itemLabel1;
    this.itemIcon1 = itemIcon1;
    this.itemValue1 = itemValue1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.itemLayout2 = itemLayout2;
    this.itemLabel2 = itemLabel2;
    this.itemValue2 = itemValue2;
    this.itemIcon2 = itemIcon2;
    this.itemIcon3 = itemIcon3;
    this.itemLayout3 = itemLayout3;
    this.itemLabel3 = itemLabel3;
    this.itemValue3 = itemValue3;
    this.itemTitle3 = itemTitle3;
    this.itemGroup = itemGroup;
    this.itemDesc = itemDesc;
    this.itemArrow = itemArrow;
    this.itemLabel4 = itemLabel4;
    this.itemIcon4 = itemIcon4;
    this.divider7 = divider7;
    this.itemIcon5 = itemIcon5;
    this.itemIcon6 = itemIcon6;
    this.itemLayout4 = itemLayout4;
    this.itemLabel5 = itemLabel5;
    this.itemLayout5 = itemLayout5;
    this.itemIcon7 = itemIcon7;
    this.itemIcon8 = itemIcon8;
    this.itemLabel6 = itemLabel6;
    this.itemLayout6 = itemLayout6;
    this.itemLabel7 = itemLabel7;
    this.itemIcon9 = itemIcon9;
    this.itemIcon10 = itemIcon10;
    this.itemLayout7 = itemLayout7;
    this.itemLabel8 = itemLabel8;
    this.itemIcon11 = itemIcon11;
    this.itemIcon12 = itemIcon12;
    this.itemLayout8 = itemLayout8;
    this.itemLabel9 = itemLabel9;
    this.enableCheckBox = enableCheckBox;
    // This is the last assignment; a field added to the class must also be added to the parameter
    // list and assigned here, or the final field will not compile.
    this.itemLayout9 = itemLayout9;
  }
}
