/*
 * Abstract data-binding base holding one RecyclerView reference; subclasses pass it with the root
 * view and observed-field count, which go straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerItemBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
