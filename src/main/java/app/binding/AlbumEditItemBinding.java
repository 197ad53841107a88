/*
 * Wraps one album edit list item, exposing its image view and check box by id and its root both as
 * rootView and as container. Only bind is provided, so the caller must supply an item view that is
 * already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

public final class AlbumEditItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final AppCompatImageView alleDorPicImg;

    public final CheckBox alEditCheckbox;

    public AlbumEditItemBinding(ConstraintLayout rootView,
            ConstraintLayout container, AppCompatImageView alleDorPicImg,
            CheckBox alEditCheckbox) {
        this.rootView = rootView;
        this.container = container;
        this.alleDorPicImg = alleDorPicImg;
        this.alEditCheckbox = alEditCheckbox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout: the first cast below throws ClassCastException before
     * any lookup runs. The two children are then found below the root in order, and the first one
     * missing is named in a NullPointerException.
     */
    public static AlbumEditItemBinding bind(View rootView) {
        // The root view doubles as the container.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.ai_album_pic_img;
            AppCompatImageView alleDorPicImg = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (alleDorPicImg == null) {
                break missingId;
            }

            id = R.id.al_edit_checkbox;
            CheckBox alEditCheckbox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (alEditCheckbox == null) {
                break missingId;
            }

            return new AlbumEditItemBinding((ConstraintLayout) rootView, container, alleDorPicImg,
                    alEditCheckbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
