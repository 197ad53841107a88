/*
 * View binding for the multi-screen group screen. inflate creates the layout and hands it to bind,
 * which looks up each required child view by id. bind either builds the binding or throws, naming
 * the first id that was not found. The resulting object only holds the views and keeps no other
 * state.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.hm.base.R;

/**
 * 多屏播放组
 */
public final class MultiScreenGroupBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The inflated layout's root, returned by getRoot. bind casts the root view to
     * ConstraintLayout, so any other root type fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backBtn;

    /**
     * Guideline and Group are ConstraintLayout helpers; visibility set on noMultiScreenGroup
     * applies to each view it references.
     */
    @NonNull
    public final Guideline bgGuideline;

    @NonNull
    public final RecyclerView multiScreenRecycler;

    @NonNull
    public final TextView newAddButton;

    @NonNull
    public final Group noMultiScreenGroup;

    @NonNull
    public final ImageView noMultiScreenImage;

    @NonNull
    public final TextView noMultiScreenText;

    @NonNull
    public final TextView titleContent;

    /**
     * Kept as a plain View, so nothing is required of it beyond being found.
     */
    @NonNull
    public final View titleView;

    /**
     * bind calls this only after every lookup has found a view.
     */
    public MultiScreenGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
                                    @NonNull Guideline bgGuideline, @NonNull RecyclerView multiScreenRecycler, @NonNull TextView newAddButton,
                                    @NonNull Group noMultiScreenGroup, @NonNull ImageView noMultiScreenImage, @NonNull TextView noMultiScreenText,
                                    @NonNull TextView titleContent, @NonNull View titleView) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.bgGuideline = bgGuideline;
        this.multiScreenRecycler = multiScreenRecycler;
        this.newAddButton = newAddButton;
        this.noMultiScreenGroup = noMultiScreenGroup;
        this.noMultiScreenImage = noMultiScreenImage;
        this.noMultiScreenText = noMultiScreenText;
        this.titleContent = titleContent;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached.
     */
    @NonNull
    public static MultiScreenGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiScreenGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent with attach set to false, so layout params come from the parent while
        // the returned view is the layout root; attaching then happens through addView. A true
        // flag with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(com.torrelia.care.viewer.R.layout.activity_multi_screen_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiScreenGroupBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the view that was missing.
        int id;
        // Labeled block: each failed lookup breaks out past the return to the error code below, in
        // the order listed, so only the first missing view is reported.
        missingId:
        {
            // This id comes from com.hm.base.R while the layout and the other ids come from
            // com.torrelia.care.viewer.R. The inflated layout must still contain a view with it, or
            // bind always fails here.
            id = R.id.backBtn;
            // The cast happens before the null check, so a view of the wrong type fails here with
            // a ClassCastException rather than reaching the missing-id error.
            ImageView backBtn = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.bgGLine;
            Guideline bgGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bgGuideline == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.multiScreenRV;
            RecyclerView multiScreenRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (multiScreenRecycler == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.newAddBtn;
            TextView newAddButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (newAddButton == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.noMultiScreenGroup;
            Group noMultiScreenGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noMultiScreenGroup == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.noMultiScreenIv;
            ImageView noMultiScreenImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noMultiScreenImage == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.noMultiScreenTv;
            TextView noMultiScreenText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noMultiScreenText == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.titleContent;
            TextView titleContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleContent == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.titleView;
            View titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view.
            return new MultiScreenGroupBinding((ConstraintLayout) rootView, backBtn, bgGuideline,
                    multiScreenRecycler, newAddButton, noMultiScreenGroup, noMultiScreenImage,
                    noMultiScreenText, titleContent, titleView);
        }
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:id/name, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
