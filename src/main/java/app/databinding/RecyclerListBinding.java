/*
 * Declares typed references for a list layout: a root LinearLayout, a RecyclerView, an empty-state
 * image, a title and a second image, with binding logic left to concrete subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivMore;

    public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llRoot, ImageView ivEmpty, RecyclerView rvList, TextView tvTitle,
        ImageView ivMore) {
        // Passes the observed-field count through to ViewDataBinding; the view arguments are only
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.ivEmpty = ivEmpty;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
        this.ivMore = ivMore;
    }
}
