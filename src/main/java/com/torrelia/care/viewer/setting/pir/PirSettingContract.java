package com.torrelia.care.viewer.setting.pir;

@kotlin.Metadata(d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002\u00c0\u0006\u0003", d2 = {"Lcom/torrelia/care/viewer/setting/pir/d;", "", "app_foreignRelease"}, mv = {2, 2, 0}, xi = 48)
public interface PirSettingContract {
}
