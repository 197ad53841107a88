/*
 * Binds the package list screen layout. inflate loads activity_package_list_layout unattached,
 * optionally adds it to parent, and calls bind. bind looks up the confirm text, the list, the
 * agreement container, the agreement title and the agreement text, in that order. The first
 * missing ID stops the chain, and bind throws a NullPointerException with that ID's resource name.
 * On success the root is cast to ConstraintLayout and all five views are stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class PackageListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView plConformText;
    @NonNull
    public final RecyclerView plListView;
    @NonNull
    public final LinearLayout plUserAgreementLayout;
    @NonNull
    public final AppCompatTextView plUserAgreementTitle;
    @NonNull
    public final AppCompatTextView plUserAgreementText;

    /**
     * The parameter names match the layout IDs while the fields use other names; for example,
     * plListRv is stored as plListView and plUserAgreementLl as plUserAgreementLayout.
     */
    public PackageListBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView plConformTv, @NonNull RecyclerView plListRv, @NonNull LinearLayout plUserAgreementLl, @NonNull AppCompatTextView plUserAgreementTitleTv, @NonNull AppCompatTextView plUserAgreementTv) {
        this.root = root;
        this.plConformText = plConformTv;
        this.plListView = plListRv;
        this.plUserAgreementLayout = plUserAgreementLl;
        this.plUserAgreementTitle = plUserAgreementTitleTv;
        this.plUserAgreementText = plUserAgreementTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PackageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root is neither attached nor given layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PackageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes false for attaching, so bind always receives the layout root rather
        // than parent; attaching is a separate step.
        View root = inflater.inflate(R.layout.activity_package_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PackageListBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so the exception below names the view
        // that was not found.
        int id;
        // The labeled block only groups the nested lookups, and every success path returns from
        // inside it. Reaching the throw therefore means one lookup returned null. For example, if
        // plUserAgreementLl is absent, id is R.id.plUserAgreementLl and the message ends with its
        // resource name.
        missingId:
        {
            id = R.id.plConformTv;
            AppCompatTextView plConformTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (plConformTv != null) {
                id = R.id.plListRv;
                // The cast needs a RecyclerView or a subclass under this ID; another view type
                // throws ClassCastException instead of the missing-view exception.
                RecyclerView plListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (plListRv != null) {
                    id = R.id.plUserAgreementLl;
                    LinearLayout plUserAgreementLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (plUserAgreementLl != null) {
                        id = R.id.plUserAgreementTitleTv;
                        AppCompatTextView plUserAgreementTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (plUserAgreementTitleTv != null) {
                            id = R.id.plUserAgreementTv;
                            AppCompatTextView plUserAgreementTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (plUserAgreementTv != null) {
                                // No adapter or layout manager is set on the list here; the
                                // binding only holds references.
                                return new PackageListBinding((ConstraintLayout) rootView, plConformTv, plListRv, plUserAgreementLl, plUserAgreementTitleTv, plUserAgreementTv);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
