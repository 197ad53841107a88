/*
 * Base RecyclerView holder that calls setupView from its constructor, before any subclass field
 * initializers run.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemHolder extends RecyclerView.ViewHolder {

    public BaseItemHolder(View itemView) {
        super(itemView);
        setupView(itemView);
    }

    public abstract void setupView(View itemView);

    public abstract void bindData(Object vo);

}
