/*
 * Abstract holder of fourteen view references for a rocker-control layout: a RockerView,
 * directional and stop image views, a menu, title and status labels, a frame container and a
 * nested CarePromptBinding2 for the control panel. It declares no variables and no abstract
 * setters. The constructor stores each argument as given, and its parameter order differs from the
 * order the fields are declared in.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.view.RockerView;

public abstract class RockerControlBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final CarePromptBinding2 controlPanel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView directionUp;
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final android.widget.ImageView ivDown;
    @NonNull
    public final android.widget.ImageView ivLeft;
    @NonNull
    public final android.widget.ImageView ivRight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSettings;
    @NonNull
    public final android.widget.ImageView ivStop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSwitch;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat menuLayout;
    @NonNull
    public final RockerView rockerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvStatus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * Parameters are matched by position. Several share a type: four ImageViews (ivLeft, ivRight,
     * ivDown, ivStop), three AppCompatImageViews and two AppCompatTextViews. Swapping two of them
     * still compiles but puts the wrong view in a field.
     */
    public RockerControlBinding(Object bindingComponent, View root, int localFieldId,
        @NonNull androidx.appcompat.widget.AppCompatImageView directionUp,
        @NonNull androidx.appcompat.widget.LinearLayoutCompat menuLayout,
        @NonNull androidx.appcompat.widget.AppCompatImageView ivSwitch,
        @NonNull androidx.appcompat.widget.AppCompatTextView tvTitle, @NonNull android.widget.ImageView ivLeft,
        @NonNull android.widget.ImageView ivRight, @NonNull android.widget.ImageView ivDown,
        @NonNull android.widget.ImageView ivStop, @NonNull RockerView rockerView, @NonNull RelativeLayout bottomLayout,
        @NonNull CarePromptBinding2 controlPanel, @NonNull androidx.appcompat.widget.AppCompatImageView ivSettings,
        @NonNull androidx.appcompat.widget.AppCompatTextView tvStatus, @NonNull android.widget.FrameLayout frameContainer) {
        // Each field is final and assigned once, here. @NonNull is only an annotation; no null
        // check is made.
        super(bindingComponent, root, localFieldId);
        this.directionUp = directionUp;
        this.menuLayout = menuLayout;
        this.ivSwitch = ivSwitch;
        this.tvTitle = tvTitle;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivDown = ivDown;
        this.ivStop = ivStop;
        this.rockerView = rockerView;
        this.bottomLayout = bottomLayout;
        this.controlPanel = controlPanel;
        this.ivSettings = ivSettings;
        this.tvStatus = tvStatus;
        this.frameContainer = frameContainer;
    }
}
