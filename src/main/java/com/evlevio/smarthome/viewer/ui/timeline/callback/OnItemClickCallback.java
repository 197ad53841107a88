package com.evlevio.smarthome.viewer.ui.timeline.callback;

/** Told which item of a list was clicked. */
public interface OnItemClickCallback<T> {
    void onItemClick(T bean);
}
