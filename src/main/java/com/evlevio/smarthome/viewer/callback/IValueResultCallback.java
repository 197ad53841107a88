/*
 * Callback that receives a typed result, which may be null, on success.
 */
package com.evlevio.smarthome.viewer.callback;


import nullness.Nullable2;

/**
 * 有返回 类型的回调接口
 */
public interface IValueResultCallback<T> extends IBaseCallback {
    void onSuccess(@Nullable2 T t);
}
