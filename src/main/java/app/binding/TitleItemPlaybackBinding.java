/*
 * View binding for a playback title item: a cloud image and a device name text under a
 * ConstraintLayout root. inflate creates the layout, and bind looks up both children, throwing
 * with the missing id's name if either is absent.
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

public final class TitleItemPlaybackBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public final ImageView cloudImage;

    public final TextView deviceNameText;

    public TitleItemPlaybackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cloudImage, @NonNull TextView deviceNameText) {
        this.rootView = rootView;
        this.cloudImage = cloudImage;
        this.deviceNameText = deviceNameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleItemPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleItemPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params. With attachToParent true, addView adds the root,
        // and it throws if parent is null.
        View root = inflater.inflate(R.layout.title_item_playback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleItemPlaybackBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of the block with id naming the missing view, so the error
        // below reports the first absent one, checking cloudIv before deviceNameTv.
        missingId:
        {
            id = R.id.cloudIv;
            ImageView cloudImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cloudImage == null) {
                break missingId;
            }

            id = R.id.deviceNameTv;
            TextView deviceNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (deviceNameText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; any other root type throws a
            // ClassCastException here.
            return new TitleItemPlaybackBinding((ConstraintLayout) rootView, cloudImage,
                    deviceNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
