/*
 * Declares the view fields of an input dialog layout and a bindable GroupNameFragment data model;
 * a concrete subclass provides setDataModel and the binding logic. The constructor passes the
 * component, root and local field count to ViewDataBinding, then stores the five views it is
 * given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.group.GroupNameFragment;

public abstract class InputDialogBinding extends ViewDataBinding {
    @Nullable
    public final android.widget.EditText inputEdit;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.LinearLayout buttonBar;
    @NonNull
    public final android.widget.Button confirmButton;
    @Bindable
    public GroupNameFragment dataModel;
    /**
     * The parameter order differs from the field order: the title text comes before the input
     * field, so callers must follow this signature rather than the field list.
     */
    public InputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleText, android.widget.EditText inputEdit
            , android.widget.TextView messageText, android.widget.LinearLayout buttonBar
            , android.widget.Button confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.messageText = messageText;
        this.buttonBar = buttonBar;
        this.confirmButton = confirmButton;
    }
    public abstract void setDataModel(@Nullable GroupNameFragment dataModel);
}
