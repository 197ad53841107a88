/*
 * View binding for a row with an image button and a title text under a ConstraintLayout root.
 * inflate builds the view tree from video_resolution_item and hands it to bind. bind looks up both
 * children by id and throws with the name of the first one that is missing.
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

import com.torrelia.care.viewer.R;

public final class VideoResolutionItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView videoResolutionBtn;

    @NonNull
    public final TextView videoResolutionTitle;

    public VideoResolutionItemBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView videoResolutionBtn,
                                       @NonNull TextView videoResolutionTitle) {
        this.rootView = rootView;
        this.videoResolutionBtn = videoResolutionBtn;
        this.videoResolutionTitle = videoResolutionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoResolutionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form passes null and false, so the returned root is detached and the
        // caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoResolutionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the view is added afterwards, so the binding's root
        // is always the inflated view, never the parent. The parent must be non-null when
        // attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.video_resolution_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoResolutionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.videoResolutionBtn;
            ImageView videoResolutionBtn = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoResolutionBtn == null) {
                break missingId;
            }

            id = R.id.videoResolutionTitle;
            TextView videoResolutionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoResolutionTitle == null) {
                break missingId;
            }

            return new VideoResolutionItemBinding((ConstraintLayout) rootView, videoResolutionBtn,
                    videoResolutionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
