/*
 * Holds the views and nested bindings of the live video screen as final fields for a concrete
 * subclass to use. The single constructor receives every reference positionally, passes the
 * binding component, root view and local field count to ViewDataBinding, and stores each argument
 * in its matching field. The class holds no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BatteryStatusBinding;

import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.LiveVideoDogControlView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.lightmode.LightModeView;
import com.torrelia.framwork.view.WelnoToTimeView;

/**
 * Being abstract, a subclass supplies executeBindings and the other ViewDataBinding hooks, and it
 * must call the constructor below with the views it has resolved.
 */
public abstract class LiveViewBinding extends ViewDataBinding {
    /**
     * Every field is final and assigned once in the constructor, so the set of views a binding
     * exposes cannot change after it is built; a new binding is needed instead.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ConstraintLayout cameraLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ProgressBar bottomLoadingBar;

    @NonNull
    public final ImageView bottomImg;

    @NonNull
    public final RelativeLayout bottomRoot;

    /**
     * NonNull here, as on the other marked fields, is an annotation only; nothing in this class
     * checks it at runtime.
     */
    @NonNull
    public final BatteryStatusBinding pendingBinding;

    /**
     * pendingBinding, pendingLayout, pendingImg and pendingRoot are the last four arguments before
     * alarmBinding and are taken in that order.
     */
    @NonNull
    public final RelativeLayout pendingLayout;

    @NonNull
    public final ImageView pendingImg;

    @NonNull
    public final RelativeLayout pendingRoot;

    @NonNull
    public final MessageBannerBinding alarmBinding;

    @NonNull
    public final CallControlBinding bottomBinding;

    /**
     * This field and the Two to Five variants are five independent tab view references; the
     * constructor assigns each from its own argument, so none aliases another.
     */
    @NonNull
    public final LiveVideoBottomTabView bottomTabView;

    @NonNull
    public final LiveVideoBottomTabView bottomTabViewTwo;

    @NonNull
    public final LiveVideoBottomTabView bottomTabViewThree;

    @NonNull
    public final LiveVideoBottomTabView bottomTabViewFour;

    @NonNull
    public final LiveVideoBottomTabView bottomTabViewFive;

    @NonNull
    public final ImageView rightImg;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final TextView leftTxt;

    @NonNull
    public final NoDacListBinding topBinding;

    @NonNull
    public final TextView rightTxt;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TrafficTipsBinding trafficTipsBinding;

    @NonNull
    public final View topDivider;

    /**
     * The constructor receives this group as controlLayout, controlTxt, controlImg, the reverse of
     * the field order here, so a subclass must follow the parameter list, not this list.
     */
    @NonNull
    public final ImageView controlImg;

    @NonNull
    public final TextView controlTxt;

    @NonNull
    public final ImageView hdImg;

    @NonNull
    public final LinearLayout controlLayout;

    @NonNull
    public final RelativeLayout fullLayout;

    @NonNull
    public final TextView hdTxt;

    @NonNull
    public final ConstraintLayout zoomRoot;

    @NonNull
    public final ImageView zoomInImg;

    @NonNull
    public final ImageView zoomOutImg;

    @NonNull
    public final TextView zoomTxt;

    /**
     * loadingLayout and loadingBar are separate from bottomLoadingBar; the constructor takes
     * loadingBar just before loadingLayout.
     */
    @NonNull
    public final RelativeLayout loadingLayout;

    /**
     * zoomBinding and listBinding have similar type names but are distinct types and fields, each
     * taken from its own constructor argument.
     */
    @NonNull
    public final GroupLiveVideoBinding4 zoomBinding;

    @NonNull
    public final LivePromptBinding hdBinding;

    @NonNull
    public final RelativeLayout hdLayout;

    @NonNull
    public final ImageView snapImg;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout frameLayoutTwo;

    /**
     * alleDorVideoTimeTxt is the first view argument while timeTxt comes much later; both are
     * TextViews, so passing them swapped still compiles.
     */
    @NonNull
    public final TextView alleDorVideoTimeTxt;

    /**
     * Marked Nullable, unlike most fields, so callers must null-check it before use; previewImg,
     * backImg, recyclerView, previewLayout, linearCompat, lightTimeView and moreImg carry the same
     * marking.
     */
    @Nullable
    public final SwitchCompat switchView;

    @NonNull
    public final LiveVideoDogControlView dogControlView;

    @Nullable
    public final ImageView previewImg;

    @Nullable
    public final AppCompatImageView backImg;

    @Nullable
    public final RecyclerView recyclerView;

    @NonNull
    public final GroupLiveVideoBinding listBinding;

    @NonNull
    public final GroupItemBinding audioBinding;

    @NonNull
    public final LinearLayout recordLayout;

    @NonNull
    public final TextView timeTxt;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final LightModeView lightModeView;

    @NonNull
    public final SubViewMoveLayout subViewMoveLayout;

    @NonNull
    public final GroupLiveVideoControlBinding presetBinding;

    @NonNull
    public final ImageView lightImg;

    @NonNull
    public final View overlayView;

    @NonNull
    public final TextView lightTxt;

    @NonNull
    public final RelativeLayout recordRoot;

    @NonNull
    public final ImageView statusImg;

    @NonNull
    public final LandRecordPromptBinding statusBinding;

    @Nullable
    public final LinearLayout previewLayout;

    @NonNull
    public final TextView titleTxt;

    @Nullable
    public final LinearLayoutCompat linearCompat;

    /**
     * sdBinding is also exposed as layoutContent; both fields are filled from this single
     * constructor argument.
     */
    @NonNull
    public final LiveControlBaseBinding sdBinding;

    /** The included control panel (sdBinding) that takes the live video view model. */
    public final LiveControlBaseBinding layoutContent;

    @NonNull
    public final ControlBarBinding videoBinding;

    @Nullable
    public final WelnoToTimeView lightTimeView;

    @Nullable
    public final ImageView moreImg;

    @NonNull
    public final ChangeVideoZoomView zoomView;

    @NonNull
    public final LinearLayout sideLayout;

    /**
     * Arguments are positional and follow neither the field order nor any grouping; many
     * neighbours share a type (ImageView, TextView, LinearLayout, LiveVideoBottomTabView), so a
     * misordered call still compiles and silently wires the wrong view to a field.
     */
    public LiveViewBinding(Object bindingComponent, View view, int localFieldCount, TextView alleDorVideoTimeTxt
            , ImageView previewImg, LinearLayout previewLayout, ConstraintLayout cameraLayout, View bottomDivider
            , TextView titleTxt, SubViewMoveLayout subViewMoveLayout, CameraView cameraView
            , View overlayView, ChangeVideoZoomView zoomView, LinearLayout leftLayout
            , FrameLayout frameLayout, TextView leftTxt, LiveVideoBottomTabView bottomTabView
            , NoDacListBinding topBinding, TextView rightTxt, LinearLayout rightLayout
            , SwitchCompat switchView, TrafficTipsBinding trafficTipsBinding, View topDivider, CallControlBinding bottomBinding
            , ImageView rightImg, LinearLayout controlLayout, TextView controlTxt, ImageView controlImg
            , LinearLayout recordLayout, RelativeLayout recordRoot, LiveVideoBottomTabView bottomTabViewTwo
            , GroupLiveVideoControlBinding presetBinding, LandRecordPromptBinding statusBinding, ImageView statusImg
            , GroupLiveVideoBinding4 zoomBinding, ConstraintLayout zoomRoot, ImageView zoomInImg
            , ImageView zoomOutImg, TextView zoomTxt, RecyclerView recyclerView
            , GroupLiveVideoBinding listBinding, LightModeView lightModeView, ImageView lightImg
            , TextView lightTxt, ImageView moreImg, AppCompatImageView backImg, ProgressBar loadingBar
            , RelativeLayout loadingLayout, LiveVideoDogControlView dogControlView, LiveVideoBottomTabView bottomTabViewThree
            , GroupItemBinding audioBinding, ControlBarBinding videoBinding, WelnoToTimeView lightTimeView
            , TextView timeTxt, LiveVideoBottomTabView bottomTabViewFour, ImageView snapImg
            , FrameLayout frameLayoutTwo, LinearLayoutCompat linearCompat, LiveVideoBottomTabView bottomTabViewFive
            , LiveControlBaseBinding sdBinding, LinearLayout sideLayout, LivePromptBinding hdBinding, ImageView hdImg
            , RelativeLayout hdLayout, TextView hdTxt, RelativeLayout fullLayout, LinearLayout bottomLayout
            , ProgressBar bottomLoadingBar, ImageView bottomImg, RelativeLayout bottomRoot, BatteryStatusBinding pendingBinding
            , RelativeLayout pendingLayout, ImageView pendingImg, RelativeLayout pendingRoot
            , MessageBannerBinding alarmBinding) {
        // Passes the observable slot count through to ViewDataBinding; Java requires this call
        // before any field below is assigned.
        super(bindingComponent, view, localFieldCount);
        // Each assignment stores its argument unchanged, with no null check, so the NonNull
        // markings rely on the caller passing non-null views.
        this.alleDorVideoTimeTxt = alleDorVideoTimeTxt;
        this.previewImg = previewImg;
        this.previewLayout = previewLayout;
        this.cameraLayout = cameraLayout;
        this.bottomDivider = bottomDivider;
        this.titleTxt = titleTxt;
        this.subViewMoveLayout = subViewMoveLayout;
        this.cameraView = cameraView;
        this.overlayView = overlayView;
        this.zoomView = zoomView;
        this.leftLayout = leftLayout;
        this.frameLayout = frameLayout;
        this.leftTxt = leftTxt;
        this.bottomTabView = bottomTabView;
        this.topBinding = topBinding;
        this.rightTxt = rightTxt;
        this.rightLayout = rightLayout;
        this.switchView = switchView;
        this.trafficTipsBinding = trafficTipsBinding;
        this.topDivider = topDivider;
        this.bottomBinding = bottomBinding;
        this.rightImg = rightImg;
        this.controlLayout = controlLayout;
        this.controlTxt = controlTxt;
        this.controlImg = controlImg;
        this.recordLayout = recordLayout;
        this.recordRoot = recordRoot;
        this.bottomTabViewTwo = bottomTabViewTwo;
        this.presetBinding = presetBinding;
        this.statusBinding = statusBinding;
        this.statusImg = statusImg;
        this.zoomBinding = zoomBinding;
        this.zoomRoot = zoomRoot;
        this.zoomInImg = zoomInImg;
        this.zoomOutImg = zoomOutImg;
        this.zoomTxt = zoomTxt;
        this.recyclerView = recyclerView;
        this.listBinding = listBinding;
        this.lightModeView = lightModeView;
        this.lightImg = lightImg;
        this.lightTxt = lightTxt;
        this.moreImg = moreImg;
        this.backImg = backImg;
        this.loadingBar = loadingBar;
        this.loadingLayout = loadingLayout;
        this.dogControlView = dogControlView;
        this.bottomTabViewThree = bottomTabViewThree;
        this.audioBinding = audioBinding;
        this.videoBinding = videoBinding;
        this.lightTimeView = lightTimeView;
        this.timeTxt = timeTxt;
        this.bottomTabViewFour = bottomTabViewFour;
        this.snapImg = snapImg;
        this.frameLayoutTwo = frameLayoutTwo;
        this.linearCompat = linearCompat;
        this.bottomTabViewFive = bottomTabViewFive;
        this.sdBinding = sdBinding;
        // layoutContent carries no nullness annotation but always holds the same object as
        // sdBinding, so work done through either name reaches one instance.
        this.layoutContent = sdBinding;
        this.sideLayout = sideLayout;
        this.hdBinding = hdBinding;
        this.hdImg = hdImg;
        this.hdLayout = hdLayout;
        this.hdTxt = hdTxt;
        this.fullLayout = fullLayout;
        this.bottomLayout = bottomLayout;
        this.bottomLoadingBar = bottomLoadingBar;
        this.bottomImg = bottomImg;
        this.bottomRoot = bottomRoot;
        this.pendingBinding = pendingBinding;
        this.pendingLayout = pendingLayout;
        this.pendingImg = pendingImg;
        this.pendingRoot = pendingRoot;
        // alarmBinding is the last argument; a subclass call must supply every argument, passing
        // null only where the matching field is marked Nullable.
        this.alarmBinding = alarmBinding;
    }

}
