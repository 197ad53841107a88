package com.ironsource.mediationsdk.events;

import androidx.annotation.NonNull;

@kotlin.Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u0003\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00f8\u0001\0\u0082\u0002\u0006\n\u0004\b!0\u0001\u00a8\u0006\u0007\u00c0\u0006\u0001", d2 = {"Lcom/ironsource/mediationsdk/events/ISErrorListener;", "", "", "throwable", "Lkotlin/v0;", "onError", "(Ljava/lang/Throwable;)V", "mediationsdk_release"}, mv = {1, 8, 0}, xi = 48)
public interface ISErrorListener {
    void onError(@NonNull Throwable throwable);
}
