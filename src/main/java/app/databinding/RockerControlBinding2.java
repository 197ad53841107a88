/*
 * Declares typed references for a directional control layout: a RockerView, four arrow images, a
 * title, hint, switch image and divider, a button row, a container and an included prompt binding.
 * Concrete subclasses supply the views and any binding logic; this class only stores them in final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.view.RockerView;

public abstract class RockerControlBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivIcon;
    /**
     * Holds the binding object of the included prompt, so its close image and text views are
     * reached through careLayout rather than as fields here.
     */
    @NonNull
    public final CarePromptBinding careLayout;
    @NonNull
    public final LinearLayoutCompat llcButtons;
    @NonNull
    public final AppCompatImageView ivDivider;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ImageView ivUp;
    @NonNull
    public final ImageView ivDown;
    @NonNull
    public final RockerView rockerView;
    @NonNull
    public final RelativeLayout rlLayout;
    @NonNull
    public final AppCompatImageView ivSwitch;
    @NonNull
    public final AppCompatTextView tvHint;
    @NonNull
    public final FrameLayout flContainer;

    public RockerControlBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivIcon, CarePromptBinding careLayout, LinearLayoutCompat llcButtons,
        AppCompatImageView ivDivider, AppCompatTextView tvTitle, ImageView ivLeft, ImageView ivRight,
        ImageView ivUp, ImageView ivDown, RockerView rockerView, RelativeLayout rlLayout,
        AppCompatImageView ivSwitch, AppCompatTextView tvHint, FrameLayout flContainer) {
        // All fourteen references are assigned once here and cannot be replaced afterwards, since
        // every field is final.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.careLayout = careLayout;
        this.llcButtons = llcButtons;
        this.ivDivider = ivDivider;
        this.tvTitle = tvTitle;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivUp = ivUp;
        this.ivDown = ivDown;
        this.rockerView = rockerView;
        this.rlLayout = rlLayout;
        this.ivSwitch = ivSwitch;
        this.tvHint = tvHint;
        this.flContainer = flContainer;
    }
}
