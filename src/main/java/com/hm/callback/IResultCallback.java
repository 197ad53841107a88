package com.hm.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.hm.bean.BaseRes;

import kotlin.Metadata;

import nullness.NonNull2;

@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002J\u001d\u0010\u0006\u001a\u00020\u00052\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00028\u00000\u0003H&\u00a2\u0006\u0004\b\u0006\u0010\u0007\u00a8\u0006\b\u00c0\u0006\u0003"}, d2 = {"Lcom/hm/callback/IResultCallback;", "T", "Lcom/evlevio/smarthome/viewer/callback/IBaseCallback;", "Lcom/hm/bean/BaseRes;", "result", "Lkotlin/v0;", "onSuccess", "(Lcom/hm/bean/BaseRes;)V", "app_CareRelease"}, mv = {2, 2, 0}, xi = 48)
public abstract interface IResultCallback<T extends java.lang.Object> extends IBaseCallback {
    
    public abstract void onSuccess(@NonNull2
    BaseRes<T> result);
}
