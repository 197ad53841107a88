/*
 * Binds a name-entry dialog to a GroupNameFragment: the EditText shows and edits the fragment's
 * groupName, and the confirm button forwards clicks to the fragment's onClick. Bits in dirtyFlags
 * record what changed, with 0x1 for a new data model and 0x2 for a full refresh. executeBindings
 * reads and clears those bits under a lock before touching any view. Typed edits flow back through
 * the inverse listener into groupName without setting any dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import adapters.BindingAdapters;
import app.group.GroupNameFragment;
import callback.ClickCallback;

import com.torrelia.care.viewer.R;

public class NameInputBinding extends InputDialogBinding implements ClickCallback.ClickHandler {
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids belong to views without expressions and map to array slots 3 to 5. Slots 0 to 2
    // hold the root, the EditText and the button, which the constructor reads directly.
    sViewsWithIds.put(R.id.create_name_prompt, 3);
    sViewsWithIds.put(R.id.edit_input_layout, 4);
    sViewsWithIds.put(R.id.edit_inpu_promapt, 5);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * This is the listener given to the confirm button. It is built with this binding as the handler
   * and 1 as the source id.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback1;
  // Writes the edited text back to dataModel.groupName
  public InverseBindingListener inputEdittextandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          String callbackArg_0 = BindingAdapters.getText(NameInputBinding.this.inputEdit);
          // dataModel
          GroupNameFragment dataModel = NameInputBinding.this.dataModel;
          // dataModel != null
          boolean dataModelJavaLangObjectNull = false;



          // With no data model the edit is dropped. Otherwise groupName is overwritten directly,
          // which neither marks the binding dirty nor triggers a rebind, so the value is not
          // pushed back into the EditText.
          dataModelJavaLangObjectNull = (dataModel) != (null);
          if (dataModelJavaLangObjectNull) {




              dataModel.groupName = callbackArg_0;
          }
      }
  };
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2. The first
   * pass therefore runs both the text branch and the listener branch.
   */
  public long dirtyFlags = -1L;

  public NameInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a six-slot array from the inflated view tree using sViewsWithIds, and the
    // second constructor then casts each slot to its widget type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public NameInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[3]
      , (android.widget.EditText) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.Button) bindings[2]
      );
    // Clears the tags on the bound views and marks the root with setRootTag, before invalidateAll
    // schedules the first executeBindings.
    this.inputEdit.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.confirmButton.setTag(null);
    setRootTag(root);
    this.mCallback1 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void setDataModel(@Nullable GroupNameFragment DataModel) {
    this.dataModel = DataModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final void handleClick(int sourceId , android.view.View callbackArg_0) {
    // dataModel
    GroupNameFragment dataModel = this.dataModel;
    // dataModel != null
    boolean dataModelJavaLangObjectNull = false;



    dataModelJavaLangObjectNull = (dataModel) != (null);
    if (dataModelJavaLangObjectNull) {


      dataModel.onClick(callbackArg_0);
    }
  }

  @Override
  public void executeBindings() {
    long __dataBindingDirtyFlags;
    synchronized(this) {
        // The flags are copied and zeroed inside the lock. A change that arrives during binding
        // then sets fresh bits for the next pass instead of being lost.
        __dataBindingDirtyFlags = dirtyFlags;
        dirtyFlags = 0x0L;
    }
    // dataModel.groupName
    java.lang.String dataModelGroupName = null;
    // dataModel
    GroupNameFragment dataModel = this.dataModel;
    // dataModel != null
    boolean dataModelJavaLangObjectNull = false;

    // dataModel.groupName != null
    boolean dataModelGroupNameJavaLangObjectNull = false;
    // dataModel.groupName.length()
    int dataModelGroupNameLength = 0;


    // Mask 0x3 covers both a new data model and a full refresh. A null model or a null groupName
    // leaves the text null and the length 0.
    if ((__dataBindingDirtyFlags & 0x3L) != 0) {



        dataModelJavaLangObjectNull = (dataModel) != (null);
        if (dataModelJavaLangObjectNull) {




            dataModelGroupName = dataModel.groupName;
        }


        dataModelGroupNameJavaLangObjectNull = (dataModelGroupName) != (null);
        if (dataModelGroupNameJavaLangObjectNull) {




            dataModelGroupNameLength = dataModelGroupName.length();
        }
    }
    if ((__dataBindingDirtyFlags & 0x3L) != 0) {

        BindingAdapters.setText(this.inputEdit, dataModelGroupName);
        // Puts the caret at the end of the text; for example, a groupName of "Home" gives
        // setSelection(4).
        this.inputEdit.setSelection(dataModelGroupNameLength);
    }
    // Only a full refresh (bit 0x2) installs the watcher and the click listener, so setDataModel
    // never adds them a second time.
    if ((__dataBindingDirtyFlags & 0x2L) != 0) {

        BindingAdapters.setTextWatcher(this.inputEdit, null, null, null, inputEdittextandroidTextAttrChanged);
        this.confirmButton.setOnClickListener(mCallback1);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
    // No observable fields are tracked, so a field change never dirties this binding.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
