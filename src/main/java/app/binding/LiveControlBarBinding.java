/*
 * Binds a bar of seven image buttons that has no binding expressions. The static table gives each
 * button id a slot from 1 to 7, mapBindings fills an eight-slot array with the root in slot 0, and
 * the constructor hands the buttons to the superclass. executeBindings only clears the dirty
 * flags, since there is nothing to compute.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class LiveControlBarBinding extends ControlBarBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sound_imgBtn, 1);
    sViewsWithIds.put(R.id.record_imgBtn, 2);
    sViewsWithIds.put(R.id.capture_imgBtn, 3);
    sViewsWithIds.put(R.id.infrared_imgBtn, 4);
    sViewsWithIds.put(R.id.light_imgBtn, 5);
    sViewsWithIds.put(R.id.light_mode_imgBtn, 6);
    sViewsWithIds.put(R.id.fullScreen_imgBtn, 7);
  }

  @NonNull
  public final LinearLayout mboundView0;

  public LiveControlBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public LiveControlBarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the superclass's parameter order, not slot order: capture (3) first,
    // then fullScreen (7), infrared (4), light (5), light_mode (6), record (2) and sound (1).
    super(bindingComponent, root, 0
        , (ImageButton) bindings[3]
        , (ImageButton) bindings[7]
        , (ImageButton) bindings[4]
        , (ImageButton) bindings[5]
        , (ImageButton) bindings[6]
        , (ImageButton) bindings[2]
        , (ImageButton) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites rather than ORs; any nonzero value makes hasPendingBindings report true
        // until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Declared after the constructors, yet its initialiser runs right after the superclass
   * constructor returns, before the body that calls invalidateAll and sets it to 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
