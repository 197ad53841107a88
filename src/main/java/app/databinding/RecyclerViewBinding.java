/*
 * Abstract holder for a layout whose only bound view is a RecyclerView, exposed as a final field
 * with no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Passes the common binding arguments up before storing the list view.
     */
    public RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
