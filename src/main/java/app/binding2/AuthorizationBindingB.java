/*
 * Data binding for the authorization layout that extends AbstractAuthorizationBindingC. It uses
 * the same id-to-slot table as AuthorizationBindingA, with six views in slots 1 to 6 and the
 * ConstraintLayout root in slot 0. The constructor casts the mapped array into the base fields,
 * tags the root and invalidates. dirtyFlags is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.R;

/**
 * 授权页面
 */
public class AuthorizationBindingB extends AbstractAuthorizationBindingC {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the bindings array. care_logo maps to 1 and
     * confirm_authorization maps to 6; slot 0 is kept for the root layout.
     */
    @Nullable
    public static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        sparseIds.put(R.id.care_logo, 1);

        sparseIds.put(R.id.account_bind_prompt, 2);

        sparseIds.put(R.id.obtain_skills_after, 3);

        sparseIds.put(R.id.obtain_skills_after_permission, 4);

        sparseIds.put(R.id.refusal_of_authorization, 5);

        sparseIds.put(R.id.confirm_authorization, 6);

    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Initial value -1 is non-zero, so a pending rebind is reported right after construction.
     */
    public long dirtyFlags = -1;

    public AuthorizationBindingB(DataBindingComponent _bindingComponent, View _root) {
        // Asks mapBindings for seven slots, one for the root and six for the mapped ids, matching
        // the highest index 6.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, includes, sparseIds));
    }

    public AuthorizationBindingB(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot 2 becomes bindPromptText and slot 1 becomes logoImage. Slot 6 is the confirm
        // button, and slots 3, 4 and 5 map in order to obtainSkillsAfterText,
        // obtainSkillsPermissionText and refusalText.
        super(_bindingComponent, _root, 0, (androidx.appcompat.widget.AppCompatTextView) _bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) _bindings[1],
                (androidx.appcompat.widget.AppCompatButton) _bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[3],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[5]);

        this.rootLayout = (ConstraintLayout) _bindings[0];

        this.rootLayout.setTag(null);

        // Stores this binding on the root view so the view can be mapped back to it. The null tag
        // on rootLayout above clears the tag that mapBindings used.
        setRootTag(_root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, since hasPendingBindings only compares with 0;
            // 0x2 acts the same as 0x1 here.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int index, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist in this layout, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
