/*
 * Holds final references to the icon, title, subtitle and container views of an alert event row.
 * It also has two bindable variables, a Context and an alert event model, which concrete
 * subclasses set through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AlertEventItemBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitle;
    // variables
    @Bindable
    public android.content.Context mContext;
    @Bindable
    public com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel mModel;

    /**
     * Each view reference is assigned once after the parent constructor runs and is never
     * reassigned.
     */
    public AlertEventItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.appcompat.widget.AppCompatTextView title
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.appcompat.widget.AppCompatTextView subtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
    }
    /**
     * The argument is nullable, so a subclass must handle a row that is bound without a context.
     */
    public abstract void setContext(@Nullable android.content.Context Context);

    /**
     * The argument is nullable, so a subclass must handle a row that has no model to show.
     */
    public abstract void setModel(@Nullable com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel Model);
}
