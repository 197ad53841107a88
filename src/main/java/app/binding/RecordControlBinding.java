/*
 * Abstract data binding that holds final references to the views of a record control layout:
 * buttons, image views, texts, containers and a CountDownView. A concrete subclass must supply
 * each view through the constructor; nothing here observes data or sets up listeners.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.view.CountDownView;

public abstract class RecordControlBinding extends ViewDataBinding {

    public final AppCompatButton captureButton;

    public final AppCompatImageView closeImage;

    public final ConstraintLayout container;

    public final FrameLayout frameContainer;

    public final AppCompatImageView fullScreenImage;

    public final AppCompatImageView snapshotImage;

    public final AppCompatTextView titleText;

    public final AppCompatTextView timeText;

    public final AppCompatTextView statusText;

    public final LinearLayoutCompat controlLayout;

    public final AppCompatImageView coverImage;

    public final AppCompatImageView stateImage;

    public final CountDownView countDownView;

    public final LinearLayoutCompat bottomLayout;

    /**
     * Parameter order differs from field order: container comes after snapshotImage, and
     * bottomLayout is last. Five parameters are AppCompatImageView and three are
     * AppCompatTextView, so a subclass passing them in the wrong order still compiles and wires
     * the wrong views.
     */
    public RecordControlBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton captureButton, AppCompatImageView closeImage, AppCompatImageView fullScreenImage, AppCompatImageView snapshotImage, ConstraintLayout container, AppCompatTextView titleText, AppCompatTextView timeText, AppCompatTextView statusText, FrameLayout frameContainer, LinearLayoutCompat controlLayout, AppCompatImageView coverImage, AppCompatImageView stateImage, CountDownView countDownView,LinearLayoutCompat bottomLayout) {
        super(bindingComponent, root, localFieldCount);
        this.captureButton = captureButton;
        this.closeImage = closeImage;
        this.fullScreenImage = fullScreenImage;
        this.snapshotImage = snapshotImage;
        this.container = container;
        this.titleText = titleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.frameContainer = frameContainer;
        this.controlLayout = controlLayout;
        this.coverImage = coverImage;
        this.stateImage = stateImage;
        this.countDownView = countDownView;
        this.bottomLayout=bottomLayout;
    }
}
