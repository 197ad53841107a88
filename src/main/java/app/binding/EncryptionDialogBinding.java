/*
 * Holds typed references to the views of a two-button dialog layout, so callers look each view up
 * by id only once. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up eight child views in a fixed order and either builds the binding or throws, naming the
 * view it could not find. getRoot returns the ConstraintLayout root that bind received, and every
 * field is final, so one instance stays tied to one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.pay.R;

public final class EncryptionDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View centerLineView;

    @NonNull
    public final TextView dialogContentTv;

    @NonNull
    public final TextView dialogTitleTv;

    @NonNull
    public final TextView leftButton;

    @NonNull
    public final View lineView;

    @NonNull
    public final ImageView noPromptIv;

    @NonNull
    public final TextView noPromptTv;

    @NonNull
    public final TextView rightButton;

    /**
     * Only stores the references and checks nothing itself; bind calls it only after every lookup
     * has returned a non-null view.
     */
    public EncryptionDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull View centerLineView,
                                   @NonNull TextView dialogContentTv, @NonNull TextView dialogTitleTv, @NonNull TextView leftButton,
                                   @NonNull View lineView, @NonNull ImageView noPromptIv, @NonNull TextView noPromptTv,
                                   @NonNull TextView rightButton) {
        this.rootLayout = rootLayout;
        this.centerLineView = centerLineView;
        this.dialogContentTv = dialogContentTv;
        this.dialogTitleTv = dialogTitleTv;
        this.leftButton = leftButton;
        this.lineView = lineView;
        this.noPromptIv = noPromptIv;
        this.noPromptTv = noPromptTv;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, so adding getRoot() to a window or parent
        // shows the whole dialog.
        return rootLayout;
    }

    @NonNull
    public static EncryptionDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Every failed lookup shares one exit: break skips the return and falls through to the
        // throw below, with id still holding the id that was not found. Lookups stop at the first
        // miss, so if both left_btn and right_btn are absent, only left_btn is named.
        missingId: {
            id = R.id.center_line;
            View centerLineView = ViewBindings.findChildViewById(rootView, id);
            if (centerLineView == null) {
                break missingId;
            }

            id = R.id.dialog_content;
            TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogContentTv == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitleTv == null) {
                break missingId;
            }

            id = R.id.left_btn;
            TextView leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = com.hm.base.R.id.line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.noPromptIv;
            ImageView noPromptIv = ViewBindings.findChildViewById(rootView, id);
            if (noPromptIv == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.noPromptTv;
            TextView noPromptTv = ViewBindings.findChildViewById(rootView, id);
            if (noPromptTv == null) {
                break missingId;
            }

            id = R.id.right_btn;
            TextView rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            // The cast requires the view passed in to be a ConstraintLayout itself; any other root
            // type fails here with ClassCastException, even when every child was found.
            return new EncryptionDialogBinding((ConstraintLayout) rootView, centerLineView, dialogContentTv,
                    dialogTitleTv, leftButton, lineView, noPromptIv, noPromptTv, rightButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the missing view instead of printing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EncryptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are dropped; use the three-argument form when the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EncryptionDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but attachToRoot false lets the inflater build layout params that
        // suit that parent, while this method decides whether to add the view.
        View root = inflater.inflate(com.torrelia.care.viewer.R.layout.dialog_encryption_layout, parent, false);
        if (attachToParent) {
            // addView adds the inflated root as the parent's last child, using the layout params
            // that were built during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

}
