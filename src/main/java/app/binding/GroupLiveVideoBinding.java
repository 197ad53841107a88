/*
 * Declares an abstract data-binding base that holds typed references to the views of a screen,
 * plus two binding variables: a GroupLiveVideoActivity1 and a LiveVideoViewModel. A subclass
 * passes every found view to the constructor. After super has received the component, root and
 * local field count, the constructor stores each view in its matching final field. toolbarBinding
 * holds a nested BatteryStatusBinding rather than a view. The activity and viewModel fields are
 * not set here and start null, and how setActivity and setViewModel store them is left to the
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import state.LiveVideoViewModel;
import app.databinding.BatteryStatusBinding;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.hubiotmodule.view.RockerView;

/**
 * The fields are public and final, so callers reach the views directly, and only the constructor
 * assigns them.
 */
public abstract class GroupLiveVideoBinding extends ViewDataBinding {


    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final TextView firstTitle;

    @NonNull
    public final TextView secondTitle;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView thirdTitle;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView fifthIcon;
    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final RockerView rockerView;

    @NonNull
    public final RelativeLayout rockerLayout;

    @NonNull
    public final ImageView controlIcon;

    @NonNull
    public final TextView controlTitle;

    @NonNull
    public final LinearLayout controlLayout;

    @NonNull
    public final RelativeLayout controlContainer;

    @NonNull
    public final AppCompatImageView controlImage;

    @NonNull
    public final ImageView controlStatus;

    @NonNull
    public final AppCompatTextView controlText;

    @NonNull
    public final AppCompatImageView controlBadge;

    /**
     * Holds a whole nested binding for part of the layout, so the views inside it are reached
     * through this object, not through fields of this class.
     */
    @NonNull
    public final BatteryStatusBinding toolbarBinding;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final ImageView firstStatusIcon;

    @NonNull
    public final ImageView secondStatusIcon;

    @NonNull
    public final ImageView thirdStatusIcon;

    @NonNull
    public final CheckBox firstSwitch;

    @NonNull
    public final CheckBox secondSwitch;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final LinearLayoutCompat toolbarLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final View bottomDivider;

    /**
     * A binding variable that is not final and not set by the constructor, so it is null until
     * something assigns it; setActivity is the declared way to supply it.
     */
    public GroupLiveVideoActivity1 activity;
    /**
     * Like activity, this starts null and is expected to arrive through setViewModel.
     */
    public LiveVideoViewModel viewModel;

    public GroupLiveVideoBinding(
            Object component,
            View root,
            int localFieldCount,
            CheckBox firstCheckBox,
            LinearLayout firstLayout,
            AppCompatImageView firstIcon,
            TextView firstTitle,
            TextView secondTitle,
            ImageView secondIcon,
            TextView thirdTitle,
            ImageView thirdIcon,
            ImageView fourthIcon,
            ImageView fifthIcon,
            ImageView sixthIcon,
            RockerView rockerView,
            RelativeLayout rockerLayout,
            ImageView controlIcon,
            TextView controlTitle,
            LinearLayout controlLayout,
            RelativeLayout controlContainer,
            AppCompatImageView controlImage,
            ImageView controlStatus,
            AppCompatTextView controlText,
            AppCompatImageView controlBadge,
            BatteryStatusBinding toolbarBinding,
            CheckBox secondCheckBox,
            LinearLayout thirdLayout,
            ImageView firstStatusIcon,
            ImageView secondStatusIcon,
            ImageView thirdStatusIcon,
            CheckBox firstSwitch,
            CheckBox secondSwitch,
            View firstDivider,
            View secondDivider,
            LinearLayoutCompat toolbarLayout,
            ConstraintLayout contentLayout,
            RelativeLayout bottomLayout,
            LinearLayout bottomBar,
            ImageView bottomIcon,
            View bottomDivider
    ) {
        // super runs first, as Java requires, and takes the component, the root and
        // localFieldCount, the number of observable fields the base class tracks.
        super(component, root, localFieldCount);

        this.firstCheckBox = firstCheckBox;
        this.firstLayout = firstLayout;
        this.firstIcon = firstIcon;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.secondIcon = secondIcon;
        this.thirdTitle = thirdTitle;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;

        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;

        this.rockerView = rockerView;
        this.rockerLayout = rockerLayout;
        this.controlIcon = controlIcon;
        this.controlTitle = controlTitle;
        this.controlLayout = controlLayout;
        this.controlContainer = controlContainer;
        this.controlImage = controlImage;
        this.controlStatus = controlStatus;
        this.controlText = controlText;
        this.controlBadge = controlBadge;

        this.toolbarBinding = toolbarBinding;
        this.secondCheckBox = secondCheckBox;
        this.thirdLayout = thirdLayout;
        this.firstStatusIcon = firstStatusIcon;
        this.secondStatusIcon = secondStatusIcon;
        this.thirdStatusIcon = thirdStatusIcon;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.toolbarLayout = toolbarLayout;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.bottomBar = bottomBar;
        this.bottomIcon = bottomIcon;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Abstract, so each subclass decides how the activity is stored and whether setting it
     * triggers a rebind.
     */
    public abstract void setActivity(GroupLiveVideoActivity1 activity);

    /**
     * Abstract, with the same contract as setActivity, but for the view model.
     */
    public abstract void setViewModel(LiveVideoViewModel viewModel);
}
