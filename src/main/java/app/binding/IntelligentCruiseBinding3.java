/*
 * Data-binding implementation for the intelligent-cruise preset row that wires four text views to
 * click handlers and forwards clicks to the bound PresetFragment. The constructor resolves views
 * into an 8-slot array, creates one ClickHandler for each source id from 1 to 4, and calls
 * invalidateAll, whose 0x4 bit makes the first executeBindings attach the listeners. setModel and
 * setListener only store values and set bits 0x1 and 0x2. Because onClick reads mModel and
 * mListener when a click arrives, later changes take effect without re-attaching listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.smssdk.R;

import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

import callback.ClickHandler;

public class IntelligentCruiseBinding3 extends IntelligentCruiseBindingBase implements ClickHandler.Listener {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 5 to 7 are the three line views found by id. Slots 1 to 4 are found by mapBindings
    // through their binding tags, which the constructor then clears with setTag(null).
    sViewsWithIds.put(R.id.line1, 5);
    sViewsWithIds.put(com.torrelia.pay.R.id.line2, 6);
    sViewsWithIds.put(R.id.line3, 7);
  }

  /**
   * Starts as all bits set, and the constructor's invalidateAll replaces it with 0x4.
   */
  public long mDirtyFlags = -1;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Nullable
  public final View.OnClickListener rowClickListener;

  @Nullable
  public final View.OnClickListener backClickListener;

  @Nullable
  public final View.OnClickListener actionClickListener;

  @Nullable
  public final View.OnClickListener titleClickListener;

  public IntelligentCruiseBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public IntelligentCruiseBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (TextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (View) bindings[5], (View) bindings[6], (View) bindings[7]);
    this.subtitleView.setTag(null);
    this.valueView.setTag(null);
    this.titleView.setTag(null);
    this.hintView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.backClickListener = new ClickHandler(this, 2);
    this.titleClickListener = new ClickHandler(this, 1);
    this.rowClickListener = new ClickHandler(this, 3);
    this.actionClickListener = new ClickHandler(this, 4);
    invalidateAll();
  }

  @Override
  public void setModel(@Nullable IntelligentCruiseModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers are notified with the model's property id before a rebind is scheduled. That
    // rebind finds only bit 0x1, which executeBindings does not act on.
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable PresetFragment Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View view) {
    IntelligentCruiseModel model = null;
    PresetFragment listener = null;
    // Ids 1, 2 and 3 send the view and the current model, which may be null, to onViewClick, while
    // id 4 sends only the view to onClick. When no listener is set, the click is dropped.
    switch(sourceId) {
      case 1: {
        model = this.mModel;
        listener = this.mListener;

        if (listener != null) {
          listener.onViewClick(view, model);
        }

        return;
      }
      case 2: {
        model = this.mModel;
        listener = this.mListener;

        if (listener != null) {
          listener.onViewClick(view, model);
        }

        return;
      }
      case 3: {
        model = this.mModel;
        listener = this.mListener;

        if (listener != null) {
          listener.onViewClick(view, model);
        }

        return;
      }
      case 4: {
        listener = this.mListener;

        if (listener != null) {
          listener.onClick(view);
        }

        return;
      }
    }
  }
  
  @Override
  public void executeBindings() {
    long flags;
    synchronized(this) {
      // Reading and clearing together under the lock means a bit set by a setter on another thread
      // is either handled in this pass or kept for the next one.
      flags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Only a full invalidation sets 0x4, so listeners are attached after construction or
    // invalidateAll, not on setModel or setListener. For example, a tap on subtitleView reaches
    // titleClickListener, arrives as source id 1 and goes to onViewClick with the model.
    if ((flags & 0x4L) != 0) {
      this.subtitleView.setOnClickListener(titleClickListener);
      this.valueView.setOnClickListener(actionClickListener);
      this.titleView.setOnClickListener(rowClickListener);
      this.hintView.setOnClickListener(backClickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
      }
      this.requestRebind();
    }

  @Override
  public boolean onFieldChange(int fieldId, Object object, int index) {
    // No observable fields are registered, so this never asks for a rebind.
    return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
