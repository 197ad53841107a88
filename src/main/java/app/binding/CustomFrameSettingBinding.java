/*
 * Declares the typed view fields of the activity_custom_frame_setting layout for data binding and
 * creates instances through the data-binding runtime. The static inflate methods ask
 * ViewDataBinding to inflate that layout, and the runtime returns a concrete subclass whose
 * constructor fills every field once. The fields cover a header with a title, a divider, an on-off
 * switch and a description, followed by numbered rows of labels, icons, values and dividers. No
 * binding variables are declared, so callers work with the views directly after inflating.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

  public abstract class CustomFrameSettingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View dividerTop;

    /**
     * enableSwitch is a SwitchCompat, so its checked state is read and changed through the
     * CompoundButton API, e.g. isChecked and setOnCheckedChangeListener.
     */
    @NonNull
    public final SwitchCompat enableSwitch;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ConstraintLayout rowLayout1;

    @NonNull
    public final TextView labelText1;

    @NonNull
    public final View dividerA;

    @NonNull
    public final ImageView iconA;

    @NonNull
    public final TextView valueA;

    @NonNull
    public final ConstraintLayout rowLayout2;

    @NonNull
    public final TextView labelText2;

    @NonNull
    public final View dividerB;

    @NonNull
    public final ImageView iconB;

    @NonNull
    public final TextView valueB;

    @NonNull
    public final ConstraintLayout rowLayout3;

    @NonNull
    public final TextView labelText3;

    @NonNull
    public final View dividerC;

    @NonNull
    public final ImageView iconC;

    @NonNull
    public final TextView valueC;

    /**
     * rowLayout4 is followed directly by rowLayout5 with no view fields between them, so field
     * order alone does not show which labels sit in which row.
     */
    @NonNull
    public final ConstraintLayout rowLayout4;

    @NonNull
    public final ConstraintLayout rowLayout5;

    @NonNull
    public final TextView labelText4;

    @NonNull
    public final View dividerD;

    @NonNull
    public final ImageView iconD;

    @NonNull
    public final TextView valueD;

    @NonNull
    public final ConstraintLayout rowLayout6;

    @NonNull
    public final TextView labelText5;

    @NonNull
    public final ImageView iconE;

    @NonNull
    public final TextView valueE;

    @NonNull
    public final ConstraintLayout rowLayout7;

    @NonNull
    public final TextView labelText6;

    @NonNull
    public final View dividerE;

    @NonNull
    public final ImageView iconF;

    @NonNull
    public final TextView valueF;

    @NonNull
    public final ConstraintLayout rowLayout8;

    @NonNull
    public final TextView labelText7;

    @NonNull
    public final View dividerF;

    @NonNull
    public final ImageView iconG;

    @NonNull
    public final TextView valueG;

    @NonNull
    public final TextView valueH;

    @NonNull
    public final View dividerG;

    /**
     * Arguments are stored in declaration order, and many share a type: iconA to iconG are all
     * ImageView, and labelText1 to labelText7 and valueA to valueH are all TextView. A caller that
     * swaps two of them still compiles but binds the wrong views.
     */
    public CustomFrameSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, TextView titleText, View dividerTop,
        SwitchCompat enableSwitch, TextView descText, ConstraintLayout rowLayout1,
        TextView labelText1, View dividerA, ImageView iconA, TextView valueA,
        ConstraintLayout rowLayout2, TextView labelText2, View dividerB, ImageView iconB,
        TextView valueB, ConstraintLayout rowLayout3, TextView labelText3, View dividerC,
        ImageView iconC, TextView valueC, ConstraintLayout rowLayout4, ConstraintLayout rowLayout5,
        TextView labelText4, View dividerD, ImageView iconD, TextView valueD,
        ConstraintLayout rowLayout6, TextView labelText5, ImageView iconE, TextView valueE,
        ConstraintLayout rowLayout7, TextView labelText6, View dividerE, ImageView iconF,
        TextView valueF, ConstraintLayout rowLayout8, TextView labelText7, View dividerF,
        ImageView iconG, TextView valueG, TextView valueH, View dividerG) {
      // _bindingComponent and _localFieldCount go straight to ViewDataBinding; this class keeps no
      // state beyond the view fields.
      super(_bindingComponent, _root, _localFieldCount);
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.dividerTop = dividerTop;
      this.enableSwitch = enableSwitch;
      this.descText = descText;
      this.rowLayout1 = rowLayout1;
      this.labelText1 = labelText1;
      this.dividerA = dividerA;
      this.iconA = iconA;
      this.valueA = valueA;
      this.rowLayout2 = rowLayout2;
      this.labelText2 = labelText2;
      this.dividerB = dividerB;
      this.iconB = iconB;
      this.valueB = valueB;
      this.rowLayout3 = rowLayout3;
      this.labelText3 = labelText3;
      this.dividerC = dividerC;
      this.iconC = iconC;
      this.valueC = valueC;
      this.rowLayout4 = rowLayout4;
      this.rowLayout5 = rowLayout5;
      this.labelText4 = labelText4;
      this.dividerD = dividerD;
      this.iconD = iconD;
      this.valueD = valueD;
      this.rowLayout6 = rowLayout6;
      this.labelText5 = labelText5;
      this.iconE = iconE;
      this.valueE = valueE;
      this.rowLayout7 = rowLayout7;
      this.labelText6 = labelText6;
      this.dividerE = dividerE;
      this.iconF = iconF;
      this.valueF = valueF;
      this.rowLayout8 = rowLayout8;
      this.labelText7 = labelText7;
      this.dividerF = dividerF;
      this.iconG = iconG;
      this.valueG = valueG;
      this.valueH = valueH;
      this.dividerG = dividerG;
    }

    /**
     * Delegates with DataBindingUtil's default component, which is null unless one has been set
     * with setDefaultComponent.
     */
    @NonNull
    public static CustomFrameSettingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomFrameSettingBinding inflate(@NonNull LayoutInflater inflater,
        Object component) {
      // The null parent and false attachToParent mean the root is not added anywhere and no parent
      // layout params are applied, so the caller must attach getRoot() itself. The cast holds
      // because the runtime builds the binding class declared for this layout, which extends this
      // type.
      return (CustomFrameSettingBinding) ViewDataBinding.inflateInternal(inflater,
          com.torrelia.care.viewer.R.layout.activity_custom_frame_setting, null, false, component);
    }
  }
