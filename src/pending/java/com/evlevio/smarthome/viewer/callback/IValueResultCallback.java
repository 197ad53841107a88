package com.evlevio.smarthome.viewer.callback;

import kotlin.Metadata;

import nullness.Nullable2;

/**
 * 有返回 类型的回调接口
 */
@Metadata(d1 = {"\0\u0014\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002J\u0019\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00018\0H&\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007\u00c0\u0006\u0003"}, d2 = {"Lcom/evlevio/smarthome/viewer/callback/IValueResultCallback;", "T", "Lcom/evlevio/smarthome/viewer/callback/IBaseCallback;", "t", "Lkotlin/v0;", "onSuccess", "(Ljava/lang/Object;)V", "app_CareRelease"}, mv = {2, 2, 0}, xi = 48)
public interface IValueResultCallback<T> extends IBaseCallback {
    void onSuccess(@Nullable2 T t);
}
