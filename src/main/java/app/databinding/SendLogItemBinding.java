/*
 * Abstract holder for a send-log list row: date, time and content labels, a selection checkbox,
 * item and root layouts, and two bindable variables for the row's model and the activity. setModel
 * and setActivity are left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity;

public abstract class SendLogItemBinding extends ViewDataBinding {

    @Bindable
    public SendLogActivity activity;
    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final RelativeLayout layoutItem;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvTime;
    @Bindable
    public SendLogListModel model;

    /**
     * Parameters are matched by position. tvDate, tvTime and tvContent are all TextViews, so
     * swapping them compiles but shows the wrong text in each place.
     */
    public SendLogItemBinding(Object bindingComponent, View root, int localFieldId, TextView tvDate,
        @NonNull ConstraintLayout layoutRoot,
        @NonNull TextView tvTime, @NonNull CheckBox cbSelect, @NonNull RelativeLayout layoutItem,
        @NonNull TextView tvContent) {
        // activity and model are not set by the constructor, so they stay null until the setters
        // run.
        super(bindingComponent, root, localFieldId);
        this.tvDate = tvDate;
        this.layoutRoot = layoutRoot;
        this.tvTime = tvTime;
        this.cbSelect = cbSelect;
        this.layoutItem = layoutItem;
        this.tvContent = tvContent;
    }

    public abstract void setModel(@Nullable SendLogListModel model);

    public abstract void setActivity(@Nullable SendLogActivity activity);
}
