/*
 * Inflates and binds an edit dialog with name and description inputs, their labels, a tip, a
 * title, and cancel and save buttons. inflate always inflates the root detached, attaches it
 * afterwards if asked, and hands it to bind. bind looks up each child in a fixed order and either
 * builds the binding or throws, naming the first absent id. The ids come from three different R
 * classes, so the layout has to carry matching ids from each of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.base.R;

/**
 * Every field is set once and is non-null, because bind throws before construction if any view is
 * absent.
 */
public final class EventEditDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final TextView descLabelTv;

  @NonNull
  public final TextView descTipTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nameLabelTv;

  @NonNull
  public final TextView saveBtn;

  public EventEditDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull EditText descEt, @NonNull TextView descLabelTv, @NonNull TextView descTipTv,
      @NonNull TextView dialogTitleTv, @NonNull EditText nameEt, @NonNull TextView nameLabelTv,
      @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.descEt = descEt;
    this.descLabelTv = descLabelTv;
    this.descTipTv = descTipTv;
    this.dialogTitleTv = dialogTitleTv;
    this.nameEt = nameEt;
    this.nameLabelTv = nameLabelTv;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the addView below attach the root exactly once. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.dialog_ai_focus_event_edit_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventEditDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // cancelBtn's id comes from com.hm.base.R, while the ids for the next six views come from
      // com.torrelia.care.viewer.R.
      id = R.id.cancelBtn;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // generic result is cast to the declared type, so a view of another class raises
      // ClassCastException at this assignment.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.descEt;
      EditText descEt = ViewBindings.findChildViewById(rootView, id);
      if (descEt == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.descLabelTv;
      TextView descLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (descLabelTv == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.descTipTv;
      TextView descTipTv = ViewBindings.findChildViewById(rootView, id);
      if (descTipTv == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.dialogTitleTv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.nameLabelTv;
      TextView nameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelTv == null) {
        break missingId;
      }

      // saveBtn's id comes from com.torrelia.pay.R, so the dialog layout depends on that module's
      // ids.
      id = com.torrelia.pay.R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new EventEditDialogBinding((LinearLayout) rootView, cancelBtn, descEt, descLabelTv,
          descTipTv, dialogTitleTv, nameEt, nameLabelTv, saveBtn);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable name. For example, if only nameEt is absent, the five lookups before it succeed and
    // the message names nameEt rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
