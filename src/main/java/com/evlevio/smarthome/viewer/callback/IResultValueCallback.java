/*
 * Single-method callback that hands back one result of the type parameter T.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IResultValueCallback<T> {
    void onResult(T t);
}
