package holder;

import androidx.recyclerview.widget.RecyclerView;

import pribevex.binding.PlayerBaseBinding;

/**
 * Row of the alarm repeat-count list, holding its binding.
 */
public class CycleViewHolder extends RecyclerView.ViewHolder {
    private final PlayerBaseBinding binding;

    public CycleViewHolder(PlayerBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public PlayerBaseBinding getBinding() {
        return binding;
    }
}
