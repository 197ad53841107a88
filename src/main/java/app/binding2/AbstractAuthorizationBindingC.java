/*
 * Third base class for the authorization screen binding, declaring the same six final view
 * references as the other two. AuthorizationBindingB extends this one, not the class whose name
 * ends in B. The views are handed in once by the subclass constructor and then only read through
 * the public fields.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * 授权页面
 */
public abstract class AbstractAuthorizationBindingC extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView bindPromptText;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatTextView obtainSkillsAfterText;

    @NonNull
    public final AppCompatTextView obtainSkillsPermissionText;

    @NonNull
    public final AppCompatTextView refusalText;

    /**
     * A subclass that swaps two arguments of the same type, such as two AppCompatTextViews, still
     * compiles but binds the wrong view to a field. The assignments copy references only; nothing
     * is checked or looked up here.
     */
    public AbstractAuthorizationBindingC(Object _bindingComponent, View _root,
                                         int _localFieldCount, AppCompatTextView bindPromptText,
                                         AppCompatImageView logoImage, AppCompatButton confirmButton,
                                         AppCompatTextView obtainSkillsAfterText, AppCompatTextView obtainSkillsPermissionText,
                                         AppCompatTextView refusalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bindPromptText = bindPromptText;
        this.logoImage = logoImage;
        this.confirmButton = confirmButton;
        this.obtainSkillsAfterText = obtainSkillsAfterText;
        this.obtainSkillsPermissionText = obtainSkillsPermissionText;
        this.refusalText = refusalText;
    }

}
