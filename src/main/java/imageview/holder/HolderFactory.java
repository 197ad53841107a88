/*
 * Creates holders by view type, then binds items knowing their position and the total count.
 */
package imageview.holder;

import android.view.ViewGroup;

public interface HolderFactory<T, VH> {

    VH onCreateHolder(ViewGroup parent, int viewType);

    void onBindView(VH holder, T item, int position, int itemCount);
}
