/*
 * Binds an album video list item by finding an image, a stop image, a time label and a checkbox
 * under a ConstraintLayout root and holding them in final fields. The root view serves as both
 * rootLayout and containerLayout, and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class AlbumVideoItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatImageView alleDorVideoImg;

    @NonNull
    public final AppCompatImageView alleDorVideoStopImg;

    @NonNull
    public final TextView alleDorVideoTimeTxt;

    @NonNull
    public final CheckBox alEditCheckbox;

    /**
     * Takes views that are already resolved; bind supplies them after checking that each child was
     * found.
     */
    public AlbumVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container
            , @NonNull AppCompatImageView img, @NonNull AppCompatImageView stopImg, @NonNull TextView timeTxt
            , @NonNull CheckBox checkbox) {
        this.rootLayout = rootView;
        this.containerLayout = container;
        this.alleDorVideoImg = img;
        this.alleDorVideoStopImg = stopImg;
        this.alleDorVideoTimeTxt = timeTxt;
        this.alEditCheckbox = checkbox;
    }

    @NonNull
    public static AlbumVideoItemBinding bind(@NonNull View view) {
        // The view passed in must itself be a ConstraintLayout, otherwise this cast throws
        // ClassCastException before any child lookup happens.
        ConstraintLayout cl = (ConstraintLayout) view;
        // missingId is updated just before each lookup, so when a lookup returns null the
        // exception below names that first missing child, e.g. the stop image's id when only the
        // video image was found.
        int missingId = R.id.ai_album_video_img;
        AppCompatImageView videoImg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ai_album_video_img);
        if (videoImg != null) {
            missingId = R.id.ai_album_video_stop_img;
            AppCompatImageView stopImg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ai_album_video_stop_img);
            if (stopImg != null) {
                missingId = R.id.ai_album_video_time_txt;
                TextView timeTxt = (TextView) ViewBindings.findChildViewById(view, R.id.ai_album_video_time_txt);
                if (timeTxt != null) {
                    missingId = R.id.al_edit_checkbox;
                    CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(view, R.id.al_edit_checkbox);
                    if (checkbox != null) {
                        // The root is passed twice, so rootLayout and containerLayout refer to the
                        // same object.
                        return new AlbumVideoItemBinding(cl, cl, videoImg,
                                stopImg, timeTxt, checkbox);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

}
