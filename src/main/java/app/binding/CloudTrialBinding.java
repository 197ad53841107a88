/*
 * Looks up the views of a layout whose root is a ConstraintLayout and exposes them as final
 * fields. The static bind method finds each child by id in a fixed order and constructs the
 * binding only when all five are present. Otherwise it throws, naming the first id it could not
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class CloudTrialBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final FrameLayout cloudTrialBadge;

    public final ImageView cloudTrialBadgeLabelIc;

    /**
     * Refers to the same object as root, since bind passes the root view for both.
     */
    public final ConstraintLayout cloudTrialContainer;

    public final ImageButton cloudTrialClose;

    public final TextView cloudTrialMessage;

    public final TextView cloudTrialSubmit;

    public CloudTrialBinding(ConstraintLayout root, FrameLayout cloudTrialBadge,
                              ImageView cloudTrialBadgeLabelIc, ConstraintLayout cloudTrialContainer,
                              ImageButton cloudTrialClose, TextView cloudTrialMessage,
                              TextView cloudTrialSubmit) {
        this.root = root;
        this.cloudTrialBadge = cloudTrialBadge;
        this.cloudTrialBadgeLabelIc = cloudTrialBadgeLabelIc;
        this.cloudTrialContainer = cloudTrialContainer;
        this.cloudTrialClose = cloudTrialClose;
        this.cloudTrialMessage = cloudTrialMessage;
        this.cloudTrialSubmit = cloudTrialSubmit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a ConstraintLayout; otherwise the casts throw ClassCastException, and they
     * run only after every lookup has succeeded.
     */
    public static CloudTrialBinding bind(View rootView) {
        int id;
        // Each lookup writes its id before searching, so breaking out of this block leaves id
        // naming the missing view. The code after the block turns that id into a resource name.
        missingId: {
            id = R.id.cloud_trial_badge;
            FrameLayout cloudTrialBadge = ViewBindings.findChildViewById(rootView, id);
            if (cloudTrialBadge == null) {
                break missingId;
            }

            id = R.id.cloud_trial_badge_label_ic;
            ImageView cloudTrialBadgeLabelIc = ViewBindings.findChildViewById(rootView, id);
            if (cloudTrialBadgeLabelIc == null) {
                break missingId;
            }

            // The container is not looked up; it is the root itself, so it cannot be missing.
            ConstraintLayout cloudTrialContainer = (ConstraintLayout) rootView;

            id = R.id.cloud_trial_close;
            ImageButton cloudTrialClose = ViewBindings.findChildViewById(rootView, id);
            if (cloudTrialClose == null) {
                break missingId;
            }

            id = R.id.cloud_trial_message;
            TextView cloudTrialMessage = ViewBindings.findChildViewById(rootView, id);
            if (cloudTrialMessage == null) {
                break missingId;
            }

            id = R.id.cloud_trial_submit;
            TextView cloudTrialSubmit = ViewBindings.findChildViewById(rootView, id);
            if (cloudTrialSubmit == null) {
                break missingId;
            }

            return new CloudTrialBinding((ConstraintLayout) rootView, cloudTrialBadge,
                    cloudTrialBadgeLabelIc, cloudTrialContainer, cloudTrialClose, cloudTrialMessage,
                    cloudTrialSubmit);
        }
        // Reached only by a break; getResourceName turns the failing id into its full resource
        // name for the exception message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
