/*
 * Binds a BaseFragment's titleStatus to a title bar: the fragment's ObservableField holds a
 * TitleStatus whose title, back visibility, right text, enabled state and colour are copied into
 * the views. Two observables are tracked as local fields: 1 for the ObservableField and 0 for the
 * TitleStatus it currently holds. Their change callbacks arrive in onFieldChange, which sets dirty
 * bits so the framework schedules executeBindings. Clicks on the back container and on the right
 * text come back through onClick to the fragment.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.base.ui.BaseFragment;
import app.dialog.BindingIds;
import callback.ClickListener;

import com.torrelia.framwork.bean.TitleStatus;

public class TitleBarBindingImpl extends TitleBarBinding2 implements ClickListener.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  public static final SparseIntArray viewIdMap = null;

  public long dirtyFlags = -1L;

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public final View.OnClickListener backClickListener;

  public final View.OnClickListener rightClickListener;

  public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots with no id map: 0 is the root layout, 1 the back container, 2 the right text and
    // 3 the title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 tells the base class to track two observable local fields, ids 0 and 1, which
    // executeBindings fills through updateRegistration.
    super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
    this.backContainer.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rightText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    backClickListener = new ClickListener(this, 1);
    rightClickListener = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void setModel(BaseFragment Model) {
    this.model = Model;
    synchronized(this) {
      // Bit 0x4 marks a new model, which makes the next pass re-read and re-register its
      // titleStatus.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.titleModel);
    super.requestRebind();
  }

  public final boolean onModelFieldChanged(ObservableField model, int fieldId) {
    // A new value in model.titleStatus sets bit 0x2; other field ids are ignored and return false.
    if (fieldId == BindingIds.DEFAULT_VALUE) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  /**
   * Returning true asks for a rebind. A general change sets 0x1 and refreshes every view;
   * rightField sets 0x8, and because 0x8 & 0x17 is 0 only the right text colour is reapplied.
   */
  public final boolean onStatusChanged(TitleStatus Status, int fieldId) {
    if (fieldId == BindingIds.DEFAULT_VALUE) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    if (fieldId == BindingIds.rightField) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(int sourceView, android.view.View view) {
    // Id 1 comes from the back container and calls onBackClicked, id 2 from the right text and
    // calls onRightTextClicked; both do nothing without a model.
    switch(sourceView) {
      case 1: {
        BaseFragment model = TitleBarBindingImpl.this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
          model.onBackClicked();
        }
        break;
      }
      case 2: {
        BaseFragment model = TitleBarBindingImpl.this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
          model.onRightTextClicked();
        }
        break;
      }
    }
  }

  @Override public void executeBindings() {
    // Takes a snapshot of the dirty bits and clears them under the lock, so changes arriving
    // during the pass flag another one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    BaseFragment model = TitleBarBindingImpl.this.model;
    java.lang.String statusGetTitle = null;
    java.lang.String statusGetRightText = null;
    boolean statusIsRightEnable = false;
    // status.isBackVisible() ? View.VISIBLE : View.GONE
    int statusIsBackVisibleViewVISIBLEViewGONE = 0;
    // status.isNextStepVisible() ? View.VISIBLE : View.INVISIBLE
    int statusIsNextStepVisibleViewVISIBLEViewINVISIBLE = 0;
    // status.getRightTextColor()
    int statusGetRightTextColor = 0;

    // Any bit re-reads the field and the status and moves the listeners onto them, so after a new
    // model or a new status value the old objects no longer trigger rebinds.
    if ((dirtyFlags & 0x1fL) != 0) {
        // model.titleStatus
        ObservableField modelTitleStatus = null;
        if (model != null) {
            modelTitleStatus = model.titleStatus;
        }
        updateRegistration(1, modelTitleStatus);

        TitleStatus status = null;
        if (modelTitleStatus != null) {
            status = (TitleStatus) modelTitleStatus.get();
        }
        updateRegistration(0, status);

        // 0x17 is every bit except rightField's 0x8. With no status the back container is GONE,
        // the right text INVISIBLE and disabled, and both texts null.
        if ((dirtyFlags & 0x17L) != 0) {
                boolean statusIsBackVisible = false;
                boolean statusIsNextStepVisible = false;

                if (status != null) {
                    statusGetTitle = status.getTitle();
                    statusIsBackVisible = status.isBackVisible();
                    statusGetRightText = status.getRightText();
                    statusIsNextStepVisible = status.isNextStepVisible();
                    statusIsRightEnable = status.isRightEnable();
                }
            if ((dirtyFlags & 0x17L) != 0) {
                if(statusIsBackVisible) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if(statusIsNextStepVisible) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }

                statusIsBackVisibleViewVISIBLEViewGONE = ((statusIsBackVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // INVISIBLE, unlike GONE, keeps the right text's space in the layout while it is
                // hidden.
                statusIsNextStepVisibleViewVISIBLEViewINVISIBLE = ((statusIsNextStepVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // The colour is read under the wider 0x1f mask, so a rightField change still updates it.
        if (status != null) {
            statusGetRightTextColor = status.getRightTextColor();
        }
    }
    if ((dirtyFlags & 0x17L) != 0) {
      this.backContainer.setVisibility(statusIsBackVisibleViewVISIBLEViewGONE);
      BindingAdapters.setText(this.rightText, statusGetRightText);
      this.rightText.setEnabled(statusIsRightEnable);
      this.rightText.setVisibility(statusIsNextStepVisibleViewVISIBLEViewINVISIBLE);
      BindingAdapters.setText(this.titleText, statusGetTitle);
    }
    // Listeners are set only on a full refresh (0x10).
    if ((dirtyFlags & 0x10L) != 0) {
      this.backContainer.setOnClickListener(backClickListener);
      this.rightText.setOnClickListener(rightClickListener);
    }
    // With no status the colour is 0, which is fully transparent.
    if ((dirtyFlags & 0x1fL) != 0) {
      this.rightText.setTextColor(statusGetRightTextColor);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      // Assigned, not ORed; 0x10 falls under every mask, so the next pass rebinds all views and
      // re-registers both observables.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes by local field id to match the updateRegistration calls: 0 is the TitleStatus and 1
    // the ObservableField.
    switch (localFieldId) {
      case 0 :
        return onStatusChanged((TitleStatus) object, fieldId);
      case 1 :
        return onModelFieldChanged((androidx.databinding.ObservableField) object, fieldId);
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // All variable ids are refused; the fragment is supplied through setModel.
        return false;
    }
}
