/*
 * Binds the root of item_group_device_list to its ten child views: textView, the rcbMore image
 * view, and four numbered pairs of an image view and an offline text view. inflate builds the tree
 * and passes it to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the resource of the first one not found. The private constructor
 * runs only when all ten are found, so every public field is non-null.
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

/** View binding of item_group_device_list: the views its users look up. */
public final class ItemGroupDeviceListBinding implements ViewBinding {
    /**
     * The root is kept private and exposed only through getRoot.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.ImageView rcbMore;
    /**
     * deviceRealIv1 to 4 and deviceOfflineTv1 to 4 share their numbers, giving one image view and
     * one text view for each number from 1 to 4.
     */
    @NonNull
    public final android.widget.ImageView deviceRealIv1;
    @NonNull
    public final android.widget.ImageView deviceRealIv2;
    @NonNull
    public final android.widget.ImageView deviceRealIv3;
    @NonNull
    public final android.widget.ImageView deviceRealIv4;
    @NonNull
    public final android.widget.TextView deviceOfflineTv1;
    @NonNull
    public final android.widget.TextView deviceOfflineTv2;
    @NonNull
    public final android.widget.TextView deviceOfflineTv3;
    @NonNull
    public final android.widget.TextView deviceOfflineTv4;

    /**
     * Stores the views bind found; being private, it is reached only through bind or inflate.
     */
    private ItemGroupDeviceListBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView textView, android.widget.ImageView rcbMore, android.widget.ImageView deviceRealIv1, android.widget.ImageView deviceRealIv2, android.widget.ImageView deviceRealIv3, android.widget.ImageView deviceRealIv4, android.widget.TextView deviceOfflineTv1, android.widget.TextView deviceOfflineTv2, android.widget.TextView deviceOfflineTv3, android.widget.TextView deviceOfflineTv4) {
        this.rootView = rootView;
        this.textView = textView;
        this.rcbMore = rcbMore;
        this.deviceRealIv1 = deviceRealIv1;
        this.deviceRealIv2 = deviceRealIv2;
        this.deviceRealIv3 = deviceRealIv3;
        this.deviceRealIv4 = deviceRealIv4;
        this.deviceOfflineTv1 = deviceOfflineTv1;
        this.deviceOfflineTv2 = deviceOfflineTv2;
        this.deviceOfflineTv3 = deviceOfflineTv3;
        this.deviceOfflineTv4 = deviceOfflineTv4;
    }

    /**
     * Returns the ConstraintLayout that bind cast from the root view.
     */
    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets it size the layout params without adding the view.
        // The next line adds the view when asked, and a null parent with attachToParent true
        // throws there.
        View root = inflater.inflate(R.layout.item_group_device_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemGroupDeviceListBinding bind(@NonNull View rootView) {
        // The text_view lookup is the first check, so a layout missing several ids reports
        // text_view before the rest.
        android.widget.TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_view));
        }
        // rcbMore is required like the others; its absence reports the name of R.id.rcb_more.
        android.widget.ImageView rcbMore = ViewBindings.findChildViewById(rootView, R.id.rcb_more);
        if (rcbMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rcb_more));
        }
        // The four image views are looked up before the four offline text views, in number order
        // within each group.
        android.widget.ImageView deviceRealIv1 = ViewBindings.findChildViewById(rootView, R.id.device_real_iv1);
        if (deviceRealIv1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.device_real_iv1));
        }
        android.widget.ImageView deviceRealIv2 = ViewBindings.findChildViewById(rootView, R.id.device_real_iv2);
        if (deviceRealIv2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.device_real_iv2));
        }
        android.widget.ImageView deviceRealIv3 = ViewBindings.findChildViewById(rootView, R.id.device_real_iv3);
        if (deviceRealIv3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.device_real_iv3));
        }
        android.widget.ImageView deviceRealIv4 = ViewBindings.findChildViewById(rootView, R.id.device_real_iv4);
        if (deviceRealIv4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.device_real_iv4));
        }
        // The offline text views follow, 1 to 4; each check throws before the later ones run.
        android.widget.TextView deviceOfflineTv1 = ViewBindings.findChildViewById(rootView, R.id.device_offline_tv1);
        if (deviceOfflineTv1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.device_offline_tv1));
        }
        android.widget.TextView deviceOfflineTv2 = ViewBindings.findChildViewById(rootView, R.id.device_offline_tv2);
        if (deviceOfflineTv2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.device_offline_tv2));
        }
        android.widget.TextView deviceOfflineTv3 = ViewBindings.findChildViewById(rootView, R.id.device_offline_tv3);
        if (deviceOfflineTv3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.device_offline_tv3));
        }
        android.widget.TextView deviceOfflineTv4 = ViewBindings.findChildViewById(rootView, R.id.device_offline_tv4);
        if (deviceOfflineTv4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.device_offline_tv4));
        }
        // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
        // here with a ClassCastException.
        return new ItemGroupDeviceListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, textView, rcbMore, deviceRealIv1, deviceRealIv2, deviceRealIv3, deviceRealIv4, deviceOfflineTv1, deviceOfflineTv2, deviceOfflineTv3, deviceOfflineTv4);
    }
}
