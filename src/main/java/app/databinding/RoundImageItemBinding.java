/*
 * Abstract holder for a round avatar image and a name label, exposing the same label under two
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.view.RoundImageView;

public abstract class RoundImageItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final TextView tvName;
    /** The face's name label (tvName) under the name FaceLabelAdapter uses. */
    public final TextView item1Name;

    /**
     * The label comes before the avatar, the reverse of the field order, and neither argument is
     * checked for null.
     */
    public RoundImageItemBinding(Object bindingComponent, View root, int localFieldId, TextView tvName,
        @NonNull RoundImageView ivAvatar) {
        super(bindingComponent, root, localFieldId);
        this.tvName = tvName;
        this.item1Name = tvName;
        this.ivAvatar = ivAvatar;
    }
}
