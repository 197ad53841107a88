/*
 * Binds the AI-agent screen layout to typed fields through view binding. inflate builds the view
 * tree and passes it to bind, which looks up five required children by id. bind stops at the first
 * child that is missing and throws an exception naming it; otherwise it returns an instance
 * holding the root and those children. All fields are final and set only by the constructor, so an
 * instance never changes after bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class MyAiAgentLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView agentPackagesRv;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView titleText;

    public MyAiAgentLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView agentPackagesRv, @NonNull ImageButton backButton,
            @NonNull LinearLayout emptyLayout, @NonNull ProgressBar loadingProgress,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.agentPackagesRv = agentPackagesRv;
        this.backButton = backButton;
        this.emptyLayout = emptyLayout;
        this.loadingProgress = loadingProgress;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyAiAgentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyAiAgentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view itself afterwards. parent
        // must be non-null whenever attachToParent is true, or the addView call fails.
        View root = inflater.inflate(R.layout.activity_my_ai_agent_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyAiAgentLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block to the throw below, with id still holding
        // the view that was not found. For example, a missing empty layout leaves id at
        // R.id.emptyLayout.
        missingId: {
            id = R.id.agentPackagesRv;
            RecyclerView agentPackagesRv = ViewBindings.findChildViewById(rootView, id);
            if (agentPackagesRv == null) {
                break missingId;
            }

            // This id comes from the com.hm.base resource class rather than the app's own R.
            id = com.hm.base.R.id.backBtn;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.loadingPb;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all five lookups returned a view.
            return new MyAiAgentLayoutBinding((ConstraintLayout) rootView, agentPackagesRv,
                    backButton, emptyLayout, loadingProgress, titleText);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
