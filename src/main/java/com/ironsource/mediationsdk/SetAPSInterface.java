package com.ironsource.mediationsdk;

import org.json.JSONObject;

import androidx.annotation.NonNull;

@kotlin.Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\b\u00f8\u0001\0\u0082\u0002\u0006\n\u0004\b!0\u0001\u00a8\u0006\t\u00c0\u0006\u0001", d2 = {"Lcom/ironsource/mediationsdk/SetAPSInterface;", "", "Lcom/ironsource/mediationsdk/IronSource$AD_UNIT;", "adUnit", "Lorg/json/JSONObject;", "apsData", "Lkotlin/v0;", "setAPSData", "(Lcom/ironsource/mediationsdk/IronSource$AD_UNIT;Lorg/json/JSONObject;)V", "mediationsdk_release"}, mv = {1, 8, 0}, xi = 48)
public interface SetAPSInterface {
    void setAPSData(@NonNull IronSource.AD_UNIT adUnit, @NonNull JSONObject apsData);
}
