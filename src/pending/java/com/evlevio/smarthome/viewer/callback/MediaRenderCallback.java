package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.business.impl.frame.RenderData;

import kotlin.Metadata;

import nullness.NonNull2;

@Metadata(d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007\u00c0\u0006\u0003"}, d2 = {"Lcom/evlevio/smarthome/viewer/callback/MediaRenderCallback;", "", "Lcom/evlevio/smarthome/viewer/business/impl/frame/RenderData;", "data", "Lkotlin/v0;", "onGetRenderData", "(Lcom/evlevio/smarthome/viewer/business/impl/frame/RenderData;)V", "app_CareRelease"}, mv = {2, 2, 0}, xi = 48)
public interface MediaRenderCallback {
    void onGetRenderData(@NonNull2 RenderData renderData);
}
