/*
 * View binding for the dialog_choose_device layout. inflate builds the view tree and passes it to
 * bind, which looks up the title, close button, device list and divider by id. It wraps them with
 * the root in one immutable object. A missing view fails at bind time with that view's resource
 * name, rather than surfacing later as a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class DialogChooseDeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView chooseDeviceTitle;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final RecyclerView deviceRv;

    @NonNull
    public final View oneLine;

    public DialogChooseDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView chooseDeviceTitle, @NonNull ImageView closeBtn,
            @NonNull RecyclerView deviceRv, @NonNull View oneLine) {
        this.rootView = rootView;
        this.chooseDeviceTitle = chooseDeviceTitle;
        this.closeBtn = closeBtn;
        this.deviceRv = deviceRv;
        this.oneLine = oneLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view itself afterwards, so bind
        // always receives the inflated layout root. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_choose_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseDeviceBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this block leaves it naming the first
        // view that was not found. Lookups stop at that first failure.
        missingId: {
            id = R.id.chooseDeviceTitle;
            TextView chooseDeviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (chooseDeviceTitle == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.deviceRv;
            RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, id);
            if (deviceRv == null) {
                break missingId;
            }

            id = R.id.oneLine;
            View oneLine = ViewBindings.findChildViewById(rootView, id);
            if (oneLine == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; any other type fails this cast.
            return new DialogChooseDeviceBinding((ConstraintLayout) rootView, chooseDeviceTitle,
                    closeBtn, deviceRv, oneLine);
        }
        // Resolves the numeric id to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
