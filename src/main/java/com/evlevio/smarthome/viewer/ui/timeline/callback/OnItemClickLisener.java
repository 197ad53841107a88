package com.evlevio.smarthome.viewer.ui.timeline.callback;

/** Told which item of a list was picked, and when the list's window closes. */
public interface OnItemClickLisener<T> {
    void onItemClick(T item, int position);

    default void onFinishWindow() {
    }
}
