package holder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the alarm tone list, holding its binding.
 */
public class ToneViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public ToneViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
