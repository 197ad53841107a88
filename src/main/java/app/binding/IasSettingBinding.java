/*
 * Binds a settings row made of a title, a subtitle and a SwitchCompat: bind takes the row's root,
 * finds its children by ID and returns the binding, whose getRoot is that root. The root also
 * serves as the iasLayout field, so both fields point at the same ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

public final class IasSettingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iasLayout;

  @NonNull
  public final AppCompatTextView iasSubTitleTv;

  @NonNull
  public final SwitchCompat iasSwitch;

  @NonNull
  public final AppCompatTextView iasTitleTv;

  @NonNull
  public final ConstraintLayout iasTxtLayout;

  public IasSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout iasLayout,
      @NonNull AppCompatTextView iasSubTitleTv, @NonNull SwitchCompat iasSwitch,
      @NonNull AppCompatTextView iasTitleTv, @NonNull ConstraintLayout iasTxtLayout) {
    this.rootView = rootView;
    this.iasLayout = iasLayout;
    this.iasSubTitleTv = iasSubTitleTv;
    this.iasSwitch = iasSwitch;
    this.iasTitleTv = iasTitleTv;
    this.iasTxtLayout = iasTxtLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IasSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iasLayout is the root itself rather than a looked-up child, so it can never be missing,
      // and this cast throws ClassCastException at once if the root is another view type.
      ConstraintLayout iasLayout = (ConstraintLayout) rootView;

      id = R.id.ias_sub_title_tv;
      AppCompatTextView iasSubTitleTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iasSubTitleTv == null) {
        break missingId;
      }

      id = R.id.ias_switch;
      SwitchCompat iasSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iasSwitch == null) {
        break missingId;
      }

      id = R.id.ias_title_tv;
      AppCompatTextView iasTitleTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iasTitleTv == null) {
        break missingId;
      }

      // The layout uses the ID ias_txt_cl for the view stored as iasTxtLayout, so search by the
      // ID, not the field name.
      id = R.id.ias_txt_cl;
      ConstraintLayout iasTxtLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iasTxtLayout == null) {
        break missingId;
      }

      return new IasSettingBinding((ConstraintLayout) rootView, iasLayout, iasSubTitleTv, iasSwitch,
          iasTitleTv, iasTxtLayout);
    }
    // Reached only after a break, with id holding the lookup that failed; its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
