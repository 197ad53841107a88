/*
 * Holds the twenty views of the activity_recording_time_setting layout as final fields and
 * inflates that layout through ViewDataBinding. The class is abstract: the data binding runtime
 * builds a concrete subclass that passes the views into this constructor and supplies the binding
 * logic. Callers normally get an instance through one of the two inflate methods, and the
 * one-argument form delegates to the two-argument one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public abstract class RecordingTimeSettingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final android.widget.ImageView iconIv;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final ConstraintLayout timeRangeLayout;
    @NonNull
    public final android.widget.TextView startTimeText;
    @NonNull
    public final android.widget.ImageView startIconIv;
    @NonNull
    public final android.widget.TextView endTimeText;
    @NonNull
    public final ConstraintLayout dayPickerLayout;
    @NonNull
    public final ConstraintLayout repeatLayout;
    @NonNull
    public final android.widget.TextView repeatText;
    @NonNull
    public final View repeatDivider;
    @NonNull
    public final android.widget.ImageView repeatIconIv;
    @NonNull
    public final android.widget.TextView repeatValueText;
    @NonNull
    public final ConstraintLayout saveLayout;
    @NonNull
    public final android.widget.TextView saveText;
    @NonNull
    public final View saveDivider;
    @NonNull
    public final android.widget.ImageView saveIconIv;
    @NonNull
    public final android.widget.TextView saveValueText;
    /**
     * Each parameter is stored in the field of the same name. A caller must pass the views in
     * exactly this order, because swapping two arguments of the same type, such as startTimeText
     * and endTimeText, compiles but stores the wrong view.
     */
    public RecordingTimeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout contentLayout, android.widget.TextView titleText, View dividerView
            , android.widget.ImageView iconIv, android.widget.TextView subtitleText, ConstraintLayout timeRangeLayout
            , android.widget.TextView startTimeText, android.widget.ImageView startIconIv
            , android.widget.TextView endTimeText, ConstraintLayout dayPickerLayout
            , ConstraintLayout repeatLayout, android.widget.TextView repeatText
            , View repeatDivider, android.widget.ImageView repeatIconIv
            , android.widget.TextView repeatValueText, ConstraintLayout saveLayout
            , android.widget.TextView saveText, View saveDivider
            , android.widget.ImageView saveIconIv, android.widget.TextView saveValueText
    ) {
        // The superclass constructor runs first and receives only the component, root and field
        // count; none of the view fields are set yet at that point.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.iconIv = iconIv;
        this.subtitleText = subtitleText;
        this.timeRangeLayout = timeRangeLayout;
        this.startTimeText = startTimeText;
        this.startIconIv = startIconIv;
        this.endTimeText = endTimeText;
        this.dayPickerLayout = dayPickerLayout;
        this.repeatLayout = repeatLayout;
        this.repeatText = repeatText;
        this.repeatDivider = repeatDivider;
        this.repeatIconIv = repeatIconIv;
        this.repeatValueText = repeatValueText;
        this.saveLayout = saveLayout;
        this.saveText = saveText;
        this.saveDivider = saveDivider;
        this.saveIconIv = saveIconIv;
        this.saveValueText = saveValueText;
    }
    /**
     * Delegates with whatever default component DataBindingUtil currently holds, so both inflate
     * paths end in the same inflateInternal call.
     */
    @NonNull
    public static RecordingTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordingTimeSettingBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot to a
        // container. The cast relies on the runtime returning the binding class registered for
        // this layout.
        return (RecordingTimeSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_recording_time_setting, null, false, component);
    }

}
