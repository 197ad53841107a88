/*
 * A static helper gives a RecyclerView a vertical list layout if it has none, plus a fresh adapter
 * over the given events. When the list is an ObservableList, the adapter listens to it and turns
 * each list change into the matching RecyclerView notification. Each row binds its event model and
 * context through the item layout.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel;

import java.util.List;

import app.databinding.AlertEventItemBinding;

/** Binding adapter of the event alert screen: shows the alert events of a device as a list of rows. */
public final class EventAlertSettingActivity {
    private EventAlertSettingActivity() {}

    public static void setAdapter(RecyclerView recyclerView, List<AlertEventModel> events) {
        // An existing layout manager is kept, so a repeated call only swaps the adapter.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        // A new adapter is built on every call, and each registers its own list callback.
        recyclerView.setAdapter(new EventAdapter(events));
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final AlertEventItemBinding binding;

        Holder(AlertEventItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static final class EventAdapter extends RecyclerView.Adapter<Holder> {
        private final List<AlertEventModel> events;

        EventAdapter(List<AlertEventModel> events) {
            this.events = events;
            // Changes to a plain list are not noticed by this adapter; they reach the screen only
            // when notified from elsewhere or when a new adapter is set.
            if (events instanceof ObservableList) {
                ((ObservableList<AlertEventModel>) events).addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<AlertEventModel>>() {
                    @Override public void onChanged(ObservableList<AlertEventModel> sender) { notifyDataSetChanged(); }
                    @Override public void onItemRangeChanged(ObservableList<AlertEventModel> sender, int start, int count) { notifyItemRangeChanged(start, count); }
                    @Override public void onItemRangeInserted(ObservableList<AlertEventModel> sender, int start, int count) { notifyItemRangeInserted(start, count); }
                    // A move is reported as a full refresh rather than as item moves; for example,
                    // moving 3 items from 0 to 5 rebinds every visible row.
                    @Override public void onItemRangeMoved(ObservableList<AlertEventModel> sender, int from, int to, int count) { notifyDataSetChanged(); }
                    @Override public void onItemRangeRemoved(ObservableList<AlertEventModel> sender, int start, int count) { notifyItemRangeRemoved(start, count); }
                });
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated with attachToParent false, because RecyclerView adds the view
            // itself.
            AlertEventItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.event_alert_setting_item, parent, false);
            return new Holder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.binding.setContext(holder.itemView.getContext());
            holder.binding.setModel(events.get(position));
            // Binding at once keeps a recycled row from showing the previous model's values until
            // the next frame.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            // A null list shows as empty, so onBindViewHolder is never reached for it.
            return events == null ? 0 : events.size();
        }
    }
}
