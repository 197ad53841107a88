/*
 * Declares the RecyclerView and the EventAlertViewModel variable that a subclass binds, leaving
 * setViewModel to that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel;

public abstract class EventAlertBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Not final and not set by the constructor; it is assigned through setViewModel and read by
     * the subclass during binding.
     */
    public EventAlertViewModel viewModel;

    public EventAlertBindingBase(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(EventAlertViewModel viewModel);
}
