/*
 * Supplies a layout id and builds a BaseItemHolder for a given view.
 */
package app.recycler;

import android.view.View;

public interface ItemHolderFactory {


    int getLayoutId();

    BaseItemHolder createViewHolder(View view);
}
