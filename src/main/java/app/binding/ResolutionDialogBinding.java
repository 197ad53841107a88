/*
 * Binds the video resolution dialog layout: a confirm text, a close icon, a title and two
 * VideoResolutionView choices, one field named for HD and one for VGA. inflate loads
 * change_video_resolution_dialog unattached and may add it to parent before calling bind. bind
 * resolves the five children in order and throws a NullPointerException naming the first missing
 * ID. No listeners or selection state are set here, so choosing between the two resolution views
 * is done elsewhere.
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

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.record.ui.VideoResolutionView;

public final class ResolutionDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final VideoResolutionView hdResolutionView;
    @NonNull
    public final VideoResolutionView vgaResolutionView;

    /**
     * The parameter names match the layout IDs: confirmBtn becomes confirmButton, dialogCloseIv
     * becomes closeIcon and dialogTitleTv becomes titleText. The two resolution views keep their
     * names.
     */
    public ResolutionDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView confirmBtn, @NonNull ImageView dialogCloseIv, @NonNull TextView dialogTitleTv, @NonNull VideoResolutionView hdResolutionView, @NonNull VideoResolutionView vgaResolutionView) {
        this.root = root;
        this.confirmButton = confirmBtn;
        this.closeIcon = dialogCloseIv;
        this.titleText = dialogTitleTv;
        this.hdResolutionView = hdResolutionView;
        this.vgaResolutionView = vgaResolutionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ResolutionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the dialog root is neither attached nor given parent
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResolutionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes false for attaching, so bind always receives the dialog root itself;
        // attaching is done separately.
        View root = inflater.inflate(R.layout.change_video_resolution_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResolutionDialogBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress, which lets the exception name the first
        // missing child.
        int id;
        missingId:
        {
            id = R.id.confirmBtn;
            TextView confirmBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn != null) {
                id = R.id.dialogCloseIv;
                ImageView dialogCloseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (dialogCloseIv != null) {
                    id = R.id.dialogTitleTv;
                    TextView dialogTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (dialogTitleTv != null) {
                        id = R.id.hdResolutionView;
                        // Both resolution IDs must hold the custom VideoResolutionView type;
                        // another view class throws ClassCastException here.
                        VideoResolutionView hdResolutionView = (VideoResolutionView) ViewBindings.findChildViewById(rootView, id);
                        if (hdResolutionView != null) {
                            id = R.id.vgaResolutionView;
                            VideoResolutionView vgaResolutionView = (VideoResolutionView) ViewBindings.findChildViewById(rootView, id);
                            if (vgaResolutionView != null) {
                                // The root is cast to ConstraintLayout only after all five
                                // children are found.
                                return new ResolutionDialogBinding((ConstraintLayout) rootView, confirmBtn, dialogCloseIv, dialogTitleTv, hdResolutionView, vgaResolutionView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if vgaResolutionView is missing,
        // the message names R.id.vgaResolutionView even though the first four views were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
