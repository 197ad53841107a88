package app.sendlog;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SendLogItemBinding;

/**
 *
 * 简 述: 持有条目绑定的ViewHolder<br>
 */
public class DataBindingViewHolder extends RecyclerView.ViewHolder {
    public SendLogItemBinding binding;

    /**
     * Instantiates a new View holder.
     *
     * @param binding the item binding
     */
    public DataBindingViewHolder(SendLogItemBinding binding) {
        // The binding's root becomes itemView, and the binding is kept so callers can reach the
        // row's bound views.
        super(binding.getRoot());
        this.binding = binding;

    }

    public SendLogItemBinding getBinding() {
        return binding;
    }


}
