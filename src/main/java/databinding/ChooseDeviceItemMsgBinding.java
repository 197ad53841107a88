/*
 * Binds the root of choose_device_item_msg to a tick icon and two text views. inflate builds the
 * view tree and hands it to bind. bind looks each child up by id and fails fast with a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout or the
 * cast fails.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/** View binding of choose_device_item_msg: the views its users look up. */
public final class ChooseDeviceItemMsgBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.ImageView tickIcon;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView idText;

    /**
     * Only bind calls this, after every view has been found.
     */
    private ChooseDeviceItemMsgBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView tickIcon, android.widget.TextView nameText, android.widget.TextView idText) {
        this.rootView = rootView;
        this.tickIcon = tickIcon;
        this.nameText = nameText;
        this.idText = idText;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseDeviceItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. The view is attached on the next line,
        // and a true attachToParent with a null parent throws there.
        View root = inflater.inflate(R.layout.choose_device_item_msg, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ChooseDeviceItemMsgBinding bind(@NonNull View rootView) {
        // Lookups run in the order tick_icon, name_text, id_text, and that order decides which
        // missing id is reported.
        android.widget.ImageView tickIcon = ViewBindings.findChildViewById(rootView, R.id.tick_icon);
        if (tickIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tick_icon));
        }
        android.widget.TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.name_text));
        }
        android.widget.TextView idText = ViewBindings.findChildViewById(rootView, R.id.id_text);
        if (idText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.id_text));
        }
        // The root is not searched for by id; it is cast directly.
        return new ChooseDeviceItemMsgBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tickIcon, nameText, idText);
    }
}
