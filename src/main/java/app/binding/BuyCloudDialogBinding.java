/*
 * Binds the buy-cloud dialog layout to typed fields. inflate loads the layout without attaching it
 * and may then add it to a parent. It then hands the root to bind, which looks up the content
 * text, title and go-to-buy button by ID and builds the holder. If any child is missing, bind
 * throws a NullPointerException that names the first absent ID. The layout and this class must
 * therefore keep the same IDs and view types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.pay.R;

public final class BuyCloudDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final TextView goToBuyButton;

    /**
     * Stores the views exactly as bind found them. bind casts the root to ConstraintLayout, so a
     * layout with another root type fails there with a ClassCastException.
     */
    public BuyCloudDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView dialogContent, @NonNull TextView dialogTitle, @NonNull TextView goToBuyBtn) {
        this.root = root;
        this.contentText = dialogContent;
        this.dialogTitle = dialogTitle;
        this.goToBuyButton = goToBuyBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BuyCloudDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a parent and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuyCloudDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes false for attaching, so inflate always returns the layout root itself;
        // attaching to parent is done by hand afterwards.
        View root = inflater.inflate(com.torrelia.care.viewer.R.layout.dialog_msg_buy_cloud_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuyCloudDialogBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a failed lookup it still holds the ID that was
        // not found, and the exception message can name it.
        int id;
        missingId:
        {
            id = R.id.dialog_content;
            TextView dialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogContent != null) {
                id = R.id.dialog_title;
                TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (dialogTitle != null) {
                    id = com.torrelia.care.viewer.R.id.goToBuyBtn;
                    TextView goToBuyBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (goToBuyBtn != null) {
                        return new BuyCloudDialogBinding((ConstraintLayout) rootView, dialogContent, dialogTitle, goToBuyBtn);
                    }
                }
            }
        }
        // Only reached when a lookup returned null, because every success path returns from inside
        // the nested checks. For example, a missing title reports the resource name of
        // R.id.dialog_title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
