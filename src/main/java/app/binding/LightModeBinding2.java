/*
 * Wraps the light-mode screen layout. inflate() builds the layout from its resource and hands the
 * root to bind(), which resolves twenty-three child views plus a title bar into final fields. The
 * mode rows come in five groups (custom, full colour, infrared, off and smart), each with a
 * container, a check image, a title and a description, and custom also has a status text. The
 * title bar is stored not as a raw view but wrapped in its own TitleBarBinding. Lookups run in a
 * fixed order, and the first missing one aborts with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.ViewBinding;
import binding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class LightModeBinding2 implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Looked up first in bind(), so it is the id reported whenever it is absent, whatever other
   * views are missing too.
   */
  @androidx.annotation.NonNull
  public final androidx.core.widget.NestedScrollView lightModeScroll;

  /**
   * Container of the custom row; this row alone also carries a status text, so it binds five views
   * where each of the other four rows binds four.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout modeCustom;

  /**
   * Check image of the custom row; each row owns one, and the five check fields are the only
   * AppCompatImageViews in this binding.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView modeCustomCheck;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView modeCustomDesc;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView modeCustomStatus;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView modeCustomTitle;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout modeFullColor;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView modeFullColorCheck;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView modeFullColorDesc;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView modeFullColorTitle;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout modeInfrared;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView modeInfraredCheck;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView modeInfraredDesc;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView modeInfraredTitle;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout modeOff;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView modeOffCheck;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView modeOffDesc;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView modeOffTitle;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout modeSmart;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView modeSmartCheck;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView modeSmartDesc;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView modeSmartTitle;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView sectionModesLabel;

  /**
   * Holds a nested binding, not a View: bind() finds the title bar view by id and wraps it with
   * TitleBarBinding.bind before constructing this object.
   */
  @androidx.annotation.NonNull
  public final TitleBarBinding titleBar;

  /**
   * Takes twenty-five arguments and assigns them unchecked; their order must match the single call
   * at the end of bind(), and swapping two of the same type would compile but put views in the
   * wrong fields.
   */
  public LightModeBinding2(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.core.widget.NestedScrollView lightModeScroll,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout modeCustom,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView modeCustomCheck,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView modeCustomDesc,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView modeCustomStatus,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView modeCustomTitle,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout modeFullColor,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView modeFullColorCheck,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView modeFullColorDesc,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView modeFullColorTitle,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout modeInfrared,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView modeInfraredCheck,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView modeInfraredDesc,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView modeInfraredTitle,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout modeOff,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView modeOffCheck,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView modeOffDesc,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView modeOffTitle,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout modeSmart,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView modeSmartCheck,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView modeSmartDesc,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView modeSmartTitle,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView sectionModesLabel,
      @androidx.annotation.NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.lightModeScroll = lightModeScroll;
    this.modeCustom = modeCustom;
    this.modeCustomCheck = modeCustomCheck;
    this.modeCustomDesc = modeCustomDesc;
    this.modeCustomStatus = modeCustomStatus;
    this.modeCustomTitle = modeCustomTitle;
    this.modeFullColor = modeFullColor;
    this.modeFullColorCheck = modeFullColorCheck;
    this.modeFullColorDesc = modeFullColorDesc;
    this.modeFullColorTitle = modeFullColorTitle;
    this.modeInfrared = modeInfrared;
    this.modeInfraredCheck = modeInfraredCheck;
    this.modeInfraredDesc = modeInfraredDesc;
    this.modeInfraredTitle = modeInfraredTitle;
    this.modeOff = modeOff;
    this.modeOffCheck = modeOffCheck;
    this.modeOffDesc = modeOffDesc;
    this.modeOffTitle = modeOffTitle;
    this.modeSmart = modeSmart;
    this.modeSmartCheck = modeSmartCheck;
    this.modeSmartDesc = modeSmartDesc;
    this.modeSmartTitle = modeSmartTitle;
    this.sectionModesLabel = sectionModesLabel;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same object that bind() received, cast to ConstraintLayout.
   */
  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_* attributes produce no LayoutParams and the
   * caller must attach the view itself.
   */
  @androidx.annotation.NonNull
  public static LightModeBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the three-argument form's addView branch is never
    // taken.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LightModeBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand, because inflating with true would return
    // the parent rather than the layout root, and bind() needs the root; parent still supplies
    // LayoutParams. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_light_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() receives the inflated root whether or not it was attached, so attaching does not
    // change which views are resolved.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LightModeBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // id is declared outside the labeled block and reassigned before every lookup, so after any
    // break it names the first missing view in the order below.
    int id;
    missingId: {
      // Lookups run from the scroll view through the five mode rows to the section label and then
      // the title bar; only the first failure is reported, and later views are never looked up.
      id = R.id.light_mode_scroll;
      androidx.core.widget.NestedScrollView lightModeScroll = ViewBindings.findChildViewById(rootView, id);
      if (lightModeScroll == null) {
        break missingId;
      }

      id = R.id.mode_custom;
      androidx.constraintlayout.widget.ConstraintLayout modeCustom = ViewBindings.findChildViewById(rootView, id);
      if (modeCustom == null) {
        break missingId;
      }

      id = R.id.mode_custom_check;
      androidx.appcompat.widget.AppCompatImageView modeCustomCheck = ViewBindings.findChildViewById(rootView, id);
      if (modeCustomCheck == null) {
        break missingId;
      }

      id = R.id.mode_custom_desc;
      androidx.appcompat.widget.AppCompatTextView modeCustomDesc = ViewBindings.findChildViewById(rootView, id);
      if (modeCustomDesc == null) {
        break missingId;
      }

      // The status text is the extra view of the custom row; the full-colour, infrared, off and
      // smart rows each resolve just container, check, description and title.
      id = R.id.mode_custom_status;
      androidx.appcompat.widget.AppCompatTextView modeCustomStatus = ViewBindings.findChildViewById(rootView, id);
      if (modeCustomStatus == null) {
        break missingId;
      }

      id = R.id.mode_custom_title;
      androidx.appcompat.widget.AppCompatTextView modeCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeCustomTitle == null) {
        break missingId;
      }

      // Full-colour row: the same four-view pattern repeats for infrared, off and smart, each
      // group checked container first, then check, description and title.
      id = R.id.mode_full_color;
      androidx.constraintlayout.widget.ConstraintLayout modeFullColor = ViewBindings.findChildViewById(rootView, id);
      if (modeFullColor == null) {
        break missingId;
      }

      id = R.id.mode_full_color_check;
      androidx.appcompat.widget.AppCompatImageView modeFullColorCheck = ViewBindings.findChildViewById(rootView, id);
      if (modeFullColorCheck == null) {
        break missingId;
      }

      id = R.id.mode_full_color_desc;
      androidx.appcompat.widget.AppCompatTextView modeFullColorDesc = ViewBindings.findChildViewById(rootView, id);
      if (modeFullColorDesc == null) {
        break missingId;
      }

      id = R.id.mode_full_color_title;
      androidx.appcompat.widget.AppCompatTextView modeFullColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeFullColorTitle == null) {
        break missingId;
      }

      id = R.id.mode_infrared;
      androidx.constraintlayout.widget.ConstraintLayout modeInfrared = ViewBindings.findChildViewById(rootView, id);
      if (modeInfrared == null) {
        break missingId;
      }

      id = R.id.mode_infrared_check;
      androidx.appcompat.widget.AppCompatImageView modeInfraredCheck = ViewBindings.findChildViewById(rootView, id);
      if (modeInfraredCheck == null) {
        break missingId;
      }

      id = R.id.mode_infrared_desc;
      androidx.appcompat.widget.AppCompatTextView modeInfraredDesc = ViewBindings.findChildViewById(rootView, id);
      if (modeInfraredDesc == null) {
        break missingId;
      }

      id = R.id.mode_infrared_title;
      androidx.appcompat.widget.AppCompatTextView modeInfraredTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeInfraredTitle == null) {
        break missingId;
      }

      id = R.id.mode_off;
      androidx.constraintlayout.widget.ConstraintLayout modeOff = ViewBindings.findChildViewById(rootView, id);
      if (modeOff == null) {
        break missingId;
      }

      id = R.id.mode_off_check;
      androidx.appcompat.widget.AppCompatImageView modeOffCheck = ViewBindings.findChildViewById(rootView, id);
      if (modeOffCheck == null) {
        break missingId;
      }

      id = R.id.mode_off_desc;
      androidx.appcompat.widget.AppCompatTextView modeOffDesc = ViewBindings.findChildViewById(rootView, id);
      if (modeOffDesc == null) {
        break missingId;
      }

      id = R.id.mode_off_title;
      androidx.appcompat.widget.AppCompatTextView modeOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeOffTitle == null) {
        break missingId;
      }

      id = R.id.mode_smart;
      androidx.constraintlayout.widget.ConstraintLayout modeSmart = ViewBindings.findChildViewById(rootView, id);
      if (modeSmart == null) {
        break missingId;
      }

      id = R.id.mode_smart_check;
      androidx.appcompat.widget.AppCompatImageView modeSmartCheck = ViewBindings.findChildViewById(rootView, id);
      if (modeSmartCheck == null) {
        break missingId;
      }

      id = R.id.mode_smart_desc;
      androidx.appcompat.widget.AppCompatTextView modeSmartDesc = ViewBindings.findChildViewById(rootView, id);
      if (modeSmartDesc == null) {
        break missingId;
      }

      id = R.id.mode_smart_title;
      androidx.appcompat.widget.AppCompatTextView modeSmartTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeSmartTitle == null) {
        break missingId;
      }

      // The section label is the last plain view looked up; reaching the next step means all
      // twenty-three direct views were found.
      id = R.id.section_modes_label_tv;
      androidx.appcompat.widget.AppCompatTextView sectionModesLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionModesLabel == null) {
        break missingId;
      }

      // The title bar id comes from a different resource class than every other id here, so the
      // inflated layout must contain a view under that class's value.
      id = com.hm.adforeign.R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The raw view is wrapped before construction; whatever TitleBarBinding.bind requires of it
      // is checked only after all lookups here have passed.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // rootView is cast to ConstraintLayout only here, once everything is found; a root of
      // another type fails with ClassCastException, not with the missing-view message.
      return new LightModeBinding2((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          lightModeScroll, modeCustom, modeCustomCheck, modeCustomDesc, modeCustomStatus,
          modeCustomTitle, modeFullColor, modeFullColorCheck, modeFullColorDesc, modeFullColorTitle,
          modeInfrared, modeInfraredCheck, modeInfraredDesc, modeInfraredTitle, modeOff,
          modeOffCheck, modeOffDesc, modeOffTitle, modeSmart, modeSmartCheck, modeSmartDesc,
          modeSmartTitle, sectionModesLabel, binding_titleBar);
    }
    // getResourceName turns the id into package:type/name text; a layout lacking only
    // section_modes_label_tv, for example, passes twenty-two lookups and then reports
    // id/section_modes_label_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
