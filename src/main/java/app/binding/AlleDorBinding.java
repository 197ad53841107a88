/*
 * Holds typed references to the views of a layout with a refresh container and two lists, while
 * binding no values of its own. The public constructor collects the root and 28 id'd views into a
 * 29-slot array through mapBindings, then the second constructor hands the slots in a fixed order
 * to RefreshListBinding. A single dirty flag, guarded by the instance lock, is set by
 * invalidateAll and cleared by executeBindings, which touches no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class AlleDorBinding extends RefreshListBinding {

  /**
   * No included layouts are declared, so mapBindings receives null for includes.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view resource id to its slot in the bindings array; slot 0 is kept for the root
   * layout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x1 and
   * executeBindings drops it to 0.
   */
  public long dirtyFlags = -1L;
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  static {
    // The slot numbers here must match the indexes the second constructor reads: for example the
    // calendar image goes to slot 12, which becomes the first view argument of the superclass
    // constructor.
    sViewsWithIds.put(R.id.ai_album_device_info_cl, 1);
    sViewsWithIds.put(R.id.album_header_left_cl, 2);
    sViewsWithIds.put(R.id.device_ic_img, 3);
    sViewsWithIds.put(R.id.ai_album_name_cl, 4);
    sViewsWithIds.put(R.id.ai_album_device_name_txt, 5);
    sViewsWithIds.put(R.id.ai_album_service_status_txt, 6);
    sViewsWithIds.put(R.id.ai_album_service_time_txt, 7);
    sViewsWithIds.put(R.id.ai_album_set_img, 8);
    sViewsWithIds.put(R.id.ai_album_list_title_cl, 9);
    sViewsWithIds.put(R.id.ai_album_title_txt, 10);
    sViewsWithIds.put(R.id.ai_album_edit_img, 11);
    sViewsWithIds.put(R.id.ai_album_calendar_img, 12);
    sViewsWithIds.put(R.id.ai_album_tag_rv, 13);
    sViewsWithIds.put(R.id.al_album_dec_cl, 14);
    sViewsWithIds.put(R.id.al_album_dec_img, 15);
    sViewsWithIds.put(R.id.ai_album_dec_txt, 16);
    sViewsWithIds.put(R.id.ai_album_no_data_cl, 17);
    sViewsWithIds.put(R.id.ai_album_no_data_bg_iv, 18);
    sViewsWithIds.put(R.id.ai_album_no_data_tv, 19);
    sViewsWithIds.put(R.id.ai_album_no_open_cl, 20);
    sViewsWithIds.put(R.id.ai_album_no_cl, 21);
    sViewsWithIds.put(R.id.ai_album_pets_bg_iv, 22);
    sViewsWithIds.put(R.id.ai_album_pets_desc_tv, 23);
    sViewsWithIds.put(R.id.ai_album_package_name_tv, 24);
    sViewsWithIds.put(R.id.ai_album_no_open_tv, 25);
    sViewsWithIds.put(R.id.album_smart_refresh_layout, 26);
    sViewsWithIds.put(R.id.ai_album_list_rv, 27);
    sViewsWithIds.put(R.id.refresh_bottom_tv, 28);
  }

  public AlleDorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 is the array length: slot 0 for the root plus slots 1 to 28 from the table, so adding a
    // table entry means raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  public AlleDorBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so a reordered cast hands
    // over the wrong view or throws ClassCastException; a local field count of 0 means no
    // observable fields are tracked.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (android.widget.TextView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[26]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.TextView) bindings[28]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Slot 0 is the root layout; its tag is cleared before setRootTag links this binding to the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last so the rebind request it makes sees a fully built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Writes happen under the instance lock so hasPendingBindings and executeBindings see a
      // consistent value; requestRebind runs after the lock is released.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and value while storing nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flag: no view is updated, so after the first pass hasPendingBindings returns
    // false until invalidateAll runs again.
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

}
