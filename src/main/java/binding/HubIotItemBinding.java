/*
 * Holds typed references to the views of one hub IoT list item, so callers reach them without
 * looking views up by id. The generated subclass casts each view out of the mapped bindings array
 * and passes it to this constructor, which stores it in a final field.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class HubIotItemBinding extends ViewDataBinding {

    public final AppCompatTextView addHubiotItem;

    public final AppCompatTextView hubIotName;

    public final AppCompatTextView hubIotStatus;

    public final AppCompatTextView hubIotTypeName;

    public final AppCompatImageView hubiotItemArrow;

    public final Group itemGroup;

    /**
     * localFieldCount is passed through to ViewDataBinding as the number of observable slots this
     * binding can watch.
     */
    public HubIotItemBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView addHubiotItem, AppCompatTextView hubIotName, AppCompatTextView hubIotStatus, AppCompatTextView hubIotTypeName, AppCompatImageView hubiotItemArrow, Group itemGroup) {
        super(bindingComponent, view, localFieldCount);
        this.addHubiotItem = addHubiotItem;
        this.hubIotName = hubIotName;
        this.hubIotStatus = hubIotStatus;
        this.hubIotTypeName = hubIotTypeName;
        this.hubiotItemArrow = hubiotItemArrow;
        this.itemGroup = itemGroup;
    }
}
