/*
 * View binding for the test_main_act layout. inflate builds the view tree, and bind looks up its
 * buttons, capture image and two YPlayerView players by id. bind fails with the missing view's
 * resource name if any lookup returns null. The resulting object just holds those views and
 * returns the ConstraintLayout root from getRoot.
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

import com.evlevio.smarthome.viewer.ui.optimize.YPlayerView;
import com.torrelia.care.viewer.R;

public final class TestMainActBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView captureBtn;

    @NonNull
    public final ImageView captureIv;

    @NonNull
    public final TextView changePageBtn;

    @NonNull
    public final TextView muteBtn;

    @NonNull
    public final TextView recordVideoBtn;

    @NonNull
    public final TextView startStreamBtn;

    @NonNull
    public final TextView stopRecordVideoBtn;

    @NonNull
    public final TextView stopStreamBtn;

    @NonNull
    public final TextView switchStreamBtn;

    @NonNull
    public final TextView talkBtn;

    @NonNull
    public final YPlayerView yPlayerView;

    @NonNull
    public final YPlayerView yPlayerView2;

    /**
     * Takes views that were already found, so callers other than bind must supply non-null views
     * of the right types themselves.
     */
    public TestMainActBinding(@NonNull ConstraintLayout rootView, @NonNull TextView captureBtn,
            @NonNull ImageView captureIv, @NonNull TextView changePageBtn,
            @NonNull TextView muteBtn, @NonNull TextView recordVideoBtn,
            @NonNull TextView startStreamBtn, @NonNull TextView stopRecordVideoBtn,
            @NonNull TextView stopStreamBtn, @NonNull TextView switchStreamBtn,
            @NonNull TextView talkBtn, @NonNull YPlayerView yPlayerView,
            @NonNull YPlayerView yPlayerView2) {
        this.rootView = rootView;
        this.captureBtn = captureBtn;
        this.captureIv = captureIv;
        this.changePageBtn = changePageBtn;
        this.muteBtn = muteBtn;
        this.recordVideoBtn = recordVideoBtn;
        this.startStreamBtn = startStreamBtn;
        this.stopRecordVideoBtn = stopRecordVideoBtn;
        this.stopStreamBtn = stopStreamBtn;
        this.switchStreamBtn = switchStreamBtn;
        this.talkBtn = talkBtn;
        this.yPlayerView = yPlayerView;
        this.yPlayerView2 = yPlayerView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestMainActBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestMainActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root manually afterwards, so bind is
        // always handed the layout root rather than the parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.test_main_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestMainActBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so leaving this block through any break keeps the id of
        // the first missing view for the error below. Lookups stop at the first failure.
        missingId: {
            id = R.id.captureBtn;
            // findChildViewById searches beneath rootView and casts the result to the type of the
            // variable it is assigned to.
            TextView captureBtn = ViewBindings.findChildViewById(rootView, id);
            if (captureBtn == null) {
                break missingId;
            }

            id = R.id.captureIv;
            ImageView captureIv = ViewBindings.findChildViewById(rootView, id);
            if (captureIv == null) {
                break missingId;
            }

            id = R.id.changePageBtn;
            TextView changePageBtn = ViewBindings.findChildViewById(rootView, id);
            if (changePageBtn == null) {
                break missingId;
            }

            id = R.id.muteBtn;
            TextView muteBtn = ViewBindings.findChildViewById(rootView, id);
            if (muteBtn == null) {
                break missingId;
            }

            id = R.id.recordVideoBtn;
            TextView recordVideoBtn = ViewBindings.findChildViewById(rootView, id);
            if (recordVideoBtn == null) {
                break missingId;
            }

            id = R.id.startStreamBtn;
            TextView startStreamBtn = ViewBindings.findChildViewById(rootView, id);
            if (startStreamBtn == null) {
                break missingId;
            }

            id = R.id.stopRecordVideoBtn;
            TextView stopRecordVideoBtn = ViewBindings.findChildViewById(rootView, id);
            if (stopRecordVideoBtn == null) {
                break missingId;
            }

            id = R.id.stopStreamBtn;
            TextView stopStreamBtn = ViewBindings.findChildViewById(rootView, id);
            if (stopStreamBtn == null) {
                break missingId;
            }

            id = R.id.switchStreamBtn;
            TextView switchStreamBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchStreamBtn == null) {
                break missingId;
            }

            id = R.id.talkBtn;
            TextView talkBtn = ViewBindings.findChildViewById(rootView, id);
            if (talkBtn == null) {
                break missingId;
            }

            id = R.id.yPlayerView;
            // YPlayerView is a custom view type. If the view with this id has another type, the
            // assignment fails with a ClassCastException before reaching the null check.
            YPlayerView yPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (yPlayerView == null) {
                break missingId;
            }

            id = R.id.yPlayerView2;
            YPlayerView yPlayerView2 = ViewBindings.findChildViewById(rootView, id);
            if (yPlayerView2 == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The root must itself be a
            // ConstraintLayout, or this cast fails.
            return new TestMainActBinding((ConstraintLayout) rootView, captureBtn, captureIv,
                    changePageBtn, muteBtn, recordVideoBtn, startStreamBtn, stopRecordVideoBtn,
                    stopStreamBtn, switchStreamBtn, talkBtn, yPlayerView, yPlayerView2);
        }
        // Turns the numeric id into its resource name. For example, a layout without yPlayerView2
        // fails here after the eleven earlier lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
