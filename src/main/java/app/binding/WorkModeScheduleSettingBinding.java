/*
 * Declares a binding that keeps final references to four icons, seven labels and four rows of one
 * layout. Static inflate helpers inflate that layout without a parent and return it as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public abstract class WorkModeScheduleSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label5;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final RelativeLayout row2;

  @NonNull
  public final RelativeLayout row3;

  @NonNull
  public final RelativeLayout row4;

  /**
   * Positional order differs from field order (label5 comes after row2, label6 and label7 after
   * row4), so callers must follow this parameter list.
   */
  public WorkModeScheduleSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addIcon, ImageView editIcon, ImageView deleteIcon,
      ImageView moreIcon, RelativeLayout row1, TextView label1, TextView label2, TextView label3,
      TextView label4, RelativeLayout row2, TextView label5, RelativeLayout row3,
      RelativeLayout row4, TextView label6, TextView label7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.editIcon = editIcon;
    this.deleteIcon = deleteIcon;
    this.moreIcon = moreIcon;
    this.row1 = row1;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.row2 = row2;
    this.label5 = label5;
    this.row3 = row3;
    this.row4 = row4;
    this.label6 = label6;
    this.label7 = label7;
  }

  @NonNull
  public static WorkModeScheduleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WorkModeScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is not added anywhere and the root's
    // layout_* attributes are not applied, so the caller must attach it. The cast throws if the
    // layout's binding is not this type.
    return (WorkModeScheduleSettingBinding) inflateInternal(inflater,
        R.layout.work_mode_schedule_setting_layout, null, false, component);
  }
}
