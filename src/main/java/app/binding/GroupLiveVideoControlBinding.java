/*
 * Declares the typed view fields and a bindable activity variable for a control layout of a group
 * live-video screen, leaving view lookup and the setActivity body to a concrete subclass. Every
 * view field is final and assigned once in the constructor; only mActivity changes afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public abstract class GroupLiveVideoControlBinding extends ViewDataBinding {

    @NonNull
    public final View topView;
    @NonNull
    public final ImageView topIv;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final View middleView;
    @NonNull
    public final ImageView middleIv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView subtitleTv;
    @NonNull
    public final TextView leftTv;
    @NonNull
    public final TextView rightTv;
    @NonNull
    public final View bottomView1;
    @NonNull
    public final View bottomView2;
    @NonNull
    public final View bottomView3;

    @Bindable
    public GroupLiveVideoActivity1 mActivity;

    /**
     * Arguments are positional, and several share a type (View, ImageView, TextView), so a
     * subclass that swaps two of them still compiles but binds the wrong views.
     */
    public GroupLiveVideoControlBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, View topView,
                                        ImageView topIv, Button cancelButton, View middleView,
                                        ImageView middleIv, TextView titleTv, TextView contentTv, TextView subtitleTv,
                                        TextView leftTv, TextView rightTv, View bottomView1, View bottomView2, View bottomView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.topIv = topIv;
        this.cancelButton = cancelButton;
        this.middleView = middleView;
        this.middleIv = middleIv;
        this.titleTv = titleTv;
        this.contentTv = contentTv;
        this.subtitleTv = subtitleTv;
        this.leftTv = leftTv;
        this.rightTv = rightTv;
        this.bottomView1 = bottomView1;
        this.bottomView2 = bottomView2;
        this.bottomView3 = bottomView3;
    }

    /**
     * Abstract: the concrete binding for this layout supplies the body.
     */
    public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);

}
