/*
 * Abstract no-op base for ObservableList.OnListChangedCallback. All four change callbacks have
 * empty bodies, so a subclass overrides only the notifications it needs.
 */
package app.binding.observable;

import androidx.databinding.ObservableList;

public abstract class ListChangedAdapter extends
        ObservableList.OnListChangedCallback {
    @Override
    public void onChanged(
            ObservableList
                    OnListChangedCallback) {

    }

    @Override
    public void onItemRangeInserted(
            ObservableList
                    OnListChangedCallback, final int positionStart, final int itemCount) {

    }

    /**
     * A move also reports itemCount. Unless a subclass overrides this method, moves are ignored.
     */
    @Override
    public void onItemRangeMoved(
            ObservableList
                    OnListChangedCallback, final int fromPosition, final int toPosition, int itemCount) {

    }

    @Override
    public void onItemRangeRemoved(
            ObservableList
                    OnListChangedCallback, final int positionStart, final int itemCount) {

    }
}
