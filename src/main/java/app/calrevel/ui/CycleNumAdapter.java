/*
 * RecyclerView adapter that shows each CycleItem of a list in a data-bound row. Each bound row
 * gets its item as state and this adapter as its handler, which gives the row's bindings access to
 * dispatchItemClick. That method passes the item on to the registered listener.
 */
package app.calrevel.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.calrevel.R;

import java.util.List;

import model.CycleItem;

import callback.CycleItemListener;

import pribevex.binding.PlayerBaseBinding;

import holder.CycleViewHolder;

public class CycleNumAdapter extends RecyclerView.Adapter{
    public CycleItemListener listener;
    /**
     * Raw list in which every element must be a CycleItem, since bindViewHolder casts it.
     */
    public List items;
    public Activity activity;
    public CycleNumAdapter(Activity activity, List items){
        this.items=items;
        this.activity = activity;
    }
    public void bindViewHolder(CycleViewHolder viewHolder, int position) {
        PlayerBaseBinding binding = viewHolder.getBinding();
        binding.setState((CycleItem) this.items.get(position));
        binding.setHandler(this);
        // Applies the new state at once, so a recycled row does not briefly show its old item.
        binding.executePendingBindings();
    }

    @Override
    public CycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlayerBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.select_cycle_num_item, parent, false);
        CycleViewHolder cardView = new CycleViewHolder(binding);
        binding.notifyChange();
        return cardView;
    }
    public void dispatchItemClick(CycleItem item) {
        // setListener must have been called first; a null listener throws here.
        this.listener.onItemClick(item);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setListener(CycleItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CycleViewHolder instances.
        bindViewHolder((CycleViewHolder) holder, position);
    }
}
