/*
 * Connects a recording-interval layout to the typed fields of RecordingTimeSettingBinding, with no
 * data variables or expressions. The constructor maps 21 view slots, casts each one into the
 * superclass constructor, tags the root and schedules a bind. executeBindings only clears the
 * dirty flag, so the binding never writes to its views. Texts, selector states and click handling
 * must all be set on the fields by whoever holds the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torrelia.care.viewer.R;

public class RecordTimeIntervalBinding extends RecordingTimeSettingBinding {
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, and slot 1 is the interval container. Slots 2 to 20 hold four options,
    // each with a container, title, description and selector. Only the first three options also
    // have a divider line (slots 6, 11 and 16).
    sViewsWithIds.put(R.id.action_record_time_interval_cl, 1);
    sViewsWithIds.put(R.id.action_record_time_first_cl, 2);
    sViewsWithIds.put(R.id.action_record_time_first_title_tv, 3);
    sViewsWithIds.put(R.id.action_record_time_first_desc_tv, 4);
    sViewsWithIds.put(R.id.action_record_time_first_selector_iv, 5);
    sViewsWithIds.put(R.id.action_record_time_first_line_v, 6);
    sViewsWithIds.put(R.id.action_record_time_second_cl, 7);
    sViewsWithIds.put(R.id.action_record_time_second_title_tv, 8);
    sViewsWithIds.put(R.id.action_record_time_second_desc_tv, 9);
    sViewsWithIds.put(R.id.action_record_time_second_selector_iv, 10);
    sViewsWithIds.put(R.id.action_record_time_second_line_v, 11);
    sViewsWithIds.put(R.id.action_record_time_third_cl, 12);
    sViewsWithIds.put(R.id.action_record_time_third_title_tv, 13);
    sViewsWithIds.put(R.id.action_record_time_third_desc_tv, 14);
    sViewsWithIds.put(R.id.action_record_time_third_selector_iv, 15);
    sViewsWithIds.put(R.id.action_record_time_third_line_v, 16);
    sViewsWithIds.put(R.id.action_record_time_four_cl, 17);
    sViewsWithIds.put(R.id.action_record_time_four_title_tv, 18);
    sViewsWithIds.put(R.id.action_record_time_four_desc_tv, 19);
    sViewsWithIds.put(R.id.action_record_time_four_selector_iv, 20);
  }

  /**
   * The initial -1 is replaced by 0x1 in the constructor's invalidateAll. Any non-zero value means
   * a bind is pending.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public RecordTimeIntervalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 21 is the root plus the 20 ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  public RecordTimeIntervalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. Each option passes
    // container, description, line, selector and title, with no line for the fourth option. The
    // interval container (slot 1) comes between the fourth option and the second.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.view.View) bindings[6]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
      , (android.widget.TextView) bindings[19]
      , (android.widget.ImageView) bindings[20]
      , (android.widget.TextView) bindings[18]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (android.widget.TextView) bindings[9]
      , (android.view.View) bindings[11]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.TextView) bindings[8]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
      , (android.widget.TextView) bindings[14]
      , (android.view.View) bindings[16]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.TextView) bindings[13]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // There is nothing to bind, so a pass only clears the pending flag.
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int variableId, @Nullable Object variable, int fieldId) {
    // Returns false because this layout declares no observable fields.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false because this layout declares no variables, so nothing can be set through
        // this method.
        return false;
    }
}
