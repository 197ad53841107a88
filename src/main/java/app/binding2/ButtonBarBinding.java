/*
 * Binds a DialogConfig to a button bar layout: setModel stores the model and marks it dirty, and
 * executeBindings copies the model's texts, colours and visibility flags into the four text views.
 * Clicks on the left and right texts come back through onClick into the model. A single long of
 * dirty bits, guarded by synchronized(this), links the setter, invalidateAll and executeBindings:
 * bit 0x1 means the model changed and bit 0x2 means a full refresh that also attaches the click
 * listeners. Construction maps the views, builds two click listeners and ends with invalidateAll,
 * so the first pass binds everything.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import adapters.ColorResolver;
import adapters.TextColorBinder;
import app.dialog.BindingIds;
import app.dialog.DialogConfig;
import callback.ClickListener;

import com.torrelia.framwork.R;

public class ButtonBarBinding extends BaseButtonBarBinding implements ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Puts the divider, which is located by id rather than by a binding tag, into binding slot 5.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.line, 5);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding pass runs.
     */
    public long dirtyFlags = -1L;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final View.OnClickListener secondaryClickListener;

    public final View.OnClickListener primaryClickListener;

    public ButtonBarBinding(DataBindingComponent bindingComponent, View root)
    {
        // Six slots: index 0 is the root ConstraintLayout, 1 to 4 are the text views and 5 is the
        // divider line.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    public ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.leftText.setTag(null);
        this.primaryText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightText.setTag(null);
        this.secondaryText.setTag(null);
        // setRootTag marks the root so the framework can find this binding from the view.
        setRootTag(root);
        // listeners
        secondaryClickListener = new ClickListener(this, 2);
        primaryClickListener = new ClickListener(this, 1);
        // Must come after the listeners are created, because the pass it schedules attaches them.
        invalidateAll();
    }
    @Override
    public void setModel(DialogConfig Model) {
        // Sets bit 0x1 under the same lock executeBindings uses to take and clear the flags, then
        // requests a rebind so the new model's values reach the views.
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.dialogModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceView, android.view.View view) {
        // Both listener ids pass the clicked view to model.performClick, so the model tells the
        // buttons apart by the view; with no model set the click is dropped.
        switch(sourceView) {
            case 1: {
                DialogConfig model = ButtonBarBinding.this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.performClick(view);
                }
                break;
            }
            case 2: {
                DialogConfig model = ButtonBarBinding.this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.performClick(view);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the dirty bits and clears them under the lock, so a setter called
        // during this pass leaves a fresh bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        DialogConfig model = ButtonBarBinding.this.model;
        java.lang.String modelGetLeftText = null;
        int modelGetLeftTextColor = 0;
        int modelGetLeftBackgroundColor = 0;
        java.lang.String modelGetPrimaryText = null;
        java.lang.String modelGetRightText = null;
        int modelGetRightTextColor = 0;
        int modelGetRightBackgroundColor = 0;
        java.lang.String modelGetSecondaryText = null;
        int leftTextVisibility = 0;
        int rightTextVisibility = 0;
        int secondaryTextVisibility = 0;

        // A model change or a full refresh reads every model getter; with a null model the
        // defaults remain: null texts, text colour 0 (fully transparent) and all three toggled
        // views GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean modelIsRightVisible = false;
                boolean modelIsSecondaryVisible = false;
                boolean modelIsLeftVisible = false;

                if (model != null) {
                    modelGetLeftText = model.getLeftText();
                    modelGetRightTextColor = model.getRightTextColor();
                    modelGetRightBackgroundColor = model.getRightBackgroundColor();
                    modelGetLeftTextColor = model.getLeftTextColor();
                    modelGetPrimaryText = model.getPrimaryText();
                    modelGetLeftBackgroundColor = model.getLeftBackgroundColor();
                    modelGetSecondaryText = model.getSecondaryText();
                    modelIsRightVisible = model.isRightVisible();
                    modelGetRightText = model.getRightText();
                    modelIsSecondaryVisible = model.isSecondaryVisible();
                    modelIsLeftVisible = model.isLeftVisible();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(modelIsRightVisible) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(modelIsSecondaryVisible) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(modelIsLeftVisible) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Each flag maps to VISIBLE or GONE, so a hidden button takes no space in the
                // layout.
                rightTextVisibility = ((modelIsRightVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                secondaryTextVisibility = ((modelIsSecondaryVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                leftTextVisibility = ((modelIsLeftVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.leftText, modelGetLeftText);
            this.leftText.setTextColor(modelGetLeftTextColor);
            this.leftText.setVisibility(leftTextVisibility);
            TextColorBinder.setBackground(this.leftText, ColorResolver.toDrawable(modelGetLeftBackgroundColor));
            // primaryText gets only its text; it has no colour or visibility binding.
            BindingAdapters.setText(this.primaryText, modelGetPrimaryText);
            BindingAdapters.setText(this.rightText, modelGetRightText);
            this.rightText.setTextColor(modelGetRightTextColor);
            this.rightText.setVisibility(rightTextVisibility);
            TextColorBinder.setBackground(this.rightText, ColorResolver.toDrawable(modelGetRightBackgroundColor));
            BindingAdapters.setText(this.secondaryText, modelGetSecondaryText);
            this.secondaryText.setVisibility(secondaryTextVisibility);
        }
        // Listeners are attached only on a full refresh; a plain setModel leaves flags 0x1, and
        // 0x1 & 0x2 is 0, so they are not set again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.leftText.setOnClickListener(primaryClickListener);
            this.rightText.setOnClickListener(secondaryClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, including the initial all-ones value, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x2 alone satisfies both the 0x3 and 0x2 checks, so every
            // view is rebound.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable change is ever handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is refused; the model is supplied through setModel instead.
        return false;
    }
}
