/*
 * Binds the package setting layout. inflate loads activity_package_setting_layout without
 * attaching, may add it to parent, and then calls bind. bind resolves six children in a fixed
 * order: cloud layout, cloud switch, agreement split container, confirm text, agreement title and
 * agreement text. The first absent ID ends the chain with a NullPointerException naming that
 * resource. Otherwise the root is cast to ConstraintLayout and the views are stored under shorter
 * field names. bind reuses the plConformTv, plUserAgreementTitleTv and plUserAgreementTv IDs from
 * the package list binding, so both layouts need views with those IDs and types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class PackageSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RelativeLayout cloudLayout;
    @NonNull
    public final SwitchCompat cloudSwitch;
    @NonNull
    public final LinearLayout userAgreementSplit;
    @NonNull
    public final AppCompatTextView confirmText;
    @NonNull
    public final AppCompatTextView userAgreementTitle;
    @NonNull
    public final AppCompatTextView userAgreementText;

    /**
     * The parameters map to fields by position: pkOpenCloudLayout becomes cloudLayout,
     * pkOpenCloudSwitch becomes cloudSwitch, pkSettingUserAgreementSplit becomes
     * userAgreementSplit, plConformTv becomes confirmText, and the two agreement texts become
     * userAgreementTitle and userAgreementText.
     */
    public PackageSettingBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout pkOpenCloudLayout, @NonNull SwitchCompat pkOpenCloudSwitch, @NonNull LinearLayout pkSettingUserAgreementSplit, @NonNull AppCompatTextView plConformTv, @NonNull AppCompatTextView plUserAgreementTitleTv, @NonNull AppCompatTextView plUserAgreementTv) {
        this.root = root;
        this.cloudLayout = pkOpenCloudLayout;
        this.cloudSwitch = pkOpenCloudSwitch;
        this.userAgreementSplit = pkSettingUserAgreementSplit;
        this.confirmText = plConformTv;
        this.userAgreementTitle = plUserAgreementTitleTv;
        this.userAgreementText = plUserAgreementTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PackageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root is not attached and gets no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PackageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind always sees the layout root; the optional attach
        // happens on the next lines.
        View root = inflater.inflate(R.layout.activity_package_setting_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PackageSettingBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a null result it still names the missing view
        // for the message below.
        int id;
        missingId:
        {
            id = R.id.pkOpenCloudLayout;
            RelativeLayout pkOpenCloudLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (pkOpenCloudLayout != null) {
                id = R.id.pkOpenCloudSwitch;
                // The view with this ID must be a SwitchCompat or a subclass; any other type
                // throws ClassCastException rather than the missing-view exception.
                SwitchCompat pkOpenCloudSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
                if (pkOpenCloudSwitch != null) {
                    id = R.id.pkSettingUserAgreementSplit;
                    LinearLayout pkSettingUserAgreementSplit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (pkSettingUserAgreementSplit != null) {
                        id = R.id.plConformTv;
                        AppCompatTextView plConformTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (plConformTv != null) {
                            id = R.id.plUserAgreementTitleTv;
                            AppCompatTextView plUserAgreementTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (plUserAgreementTitleTv != null) {
                                id = R.id.plUserAgreementTv;
                                AppCompatTextView plUserAgreementTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (plUserAgreementTv != null) {
                                    // The root must itself be a ConstraintLayout, because it is
                                    // cast here after all six children are found.
                                    return new PackageSettingBinding((ConstraintLayout) rootView, pkOpenCloudLayout, pkOpenCloudSwitch, pkSettingUserAgreementSplit, plConformTv, plUserAgreementTitleTv, plUserAgreementTv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. For example, a layout without pkOpenCloudSwitch
        // reports that ID's resource name, and the lookups after it are never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
