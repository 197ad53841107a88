/*
 * Binds a layout with a root LinearLayoutCompat and five child views, passing the children up to
 * RecyclerListBinding. It accepts no variables and observes no fields, so its whole update cycle
 * is one dirty flag: the constructor marks it dirty through invalidateAll, and executeBindings
 * only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class AlbumSelectBinding extends RecyclerListBinding {
  public static final IncludedLayouts INCLUDES = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns; for example
   * photo_album_list lands in slot 5, which the constructor casts to RecyclerView.
   */
  public static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();

  static {
    VIEWS_BY_ID.put(R.id.select_img_iv, 1);
    VIEWS_BY_ID.put(R.id.album_switching, 2);
    VIEWS_BY_ID.put(R.id.photo_album_type, 3);
    VIEWS_BY_ID.put(R.id.photo_album_arraw, 4);
    VIEWS_BY_ID.put(R.id.photo_album_list, 5);
  }

  public long dirtyFlags = -1L;
  // views
  public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

  public AlbumSelectBinding(DataBindingComponent bindingComponent, View root) {
    // The size 6 covers slot 0 for the root plus slots 1 to 5 from VIEWS_BY_ID.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_BY_ID));
  }
  public AlbumSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        );
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
