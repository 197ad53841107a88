/*
 * Holds typed references to the views of a screen shown when search permissions are missing, with
 * a line image, a search image, an open button and a text view. bind looks up four children of the
 * given root in a fixed order and either returns a binding or throws, naming the first missing id.
 * getRoot returns the ConstraintLayout that was bound. Unlike the encryption dialog binding there
 * is no inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.base.R;

public final class NotPermissionSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as an ImageView even though the name says line; this type must match the view in the
     * layout, or the lookup fails with ClassCastException.
     */
    @NonNull
    public final ImageView lineView;

    @NonNull
    public final AppCompatImageView searchImageView;

    @NonNull
    public final AppCompatButton openButton;

    @NonNull
    public final AppCompatTextView openWifiBluetoothTv;

    /**
     * Does no null checks itself; bind calls it only after all four lookups have succeeded.
     */
    public NotPermissionSearchBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView lineView,
                                      @NonNull AppCompatImageView searchImageView, @NonNull AppCompatButton openButton, @NonNull AppCompatTextView openWifiBluetoothTv) {
        this.rootLayout = rootLayout;
        this.lineView = lineView;
        this.searchImageView = searchImageView;
        this.openButton = openButton;
        this.openWifiBluetoothTv = openWifiBluetoothTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NotPermissionSearchBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of the block to the throw below, carrying that view's id; the
        // return is reached only when all four views were found.
        missingId: {
            id = R.id.line;
            ImageView lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.not_permission_serach_img_iv;
            AppCompatImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
            if (searchImageView == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.open_immediately_button;
            AppCompatButton openButton = ViewBindings.findChildViewById(rootView, id);
            if (openButton == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.open_wifi_bluetooth_serach_tv;
            AppCompatTextView openWifiBluetoothTv = ViewBindings.findChildViewById(rootView, id);
            if (openWifiBluetoothTv == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout; this cast is what makes getRoot's return
            // type hold.
            return new NotPermissionSearchBinding((ConstraintLayout) rootView, lineView, searchImageView,
                    openButton, openWifiBluetoothTv);
        }
        // Example: if open_immediately_button is absent, id still holds that id when the break
        // happens, and getResourceName gives its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
