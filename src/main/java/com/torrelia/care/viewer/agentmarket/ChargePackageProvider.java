package com.torrelia.care.viewer.agentmarket;

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;

import java.util.List;

import kotlin.Metadata;

@Metadata(
        d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u001d\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0006\u0010\u0007\u00a8\u0006\b\u00c0\u0006\u0003"},
        d2 = {"Lcom/torrelia/care/viewer/agentmarket/r;", "", "", "deviceId", "", "Lcom/evlevio/smarthome/viewer/bean/config/ChargePackageBean;", "a", "(Ljava/lang/String;)Ljava/util/List;", "app_foreignRelease"}, mv = {2, 2, 0}, xi = 48
)
public interface ChargePackageProvider {
    List<ChargePackageBean> getChargePackages(String deviceId);
}
