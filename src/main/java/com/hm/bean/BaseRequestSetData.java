package com.hm.bean;

import kotlin.Metadata;

import nullness.NonNull2;

@Metadata(d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\b\u0016\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003J\b\u0010\u0004\u001a\u00020\u0005H\u0016\u00a8\u0006\u0006"}, d2 = {"Lcom/hm/bean/BaseRequestSetData;", "", "<init>", "()V", "toString", "", "app_CareRelease"}, mv = {2, 2, 0}, xi = 48)
public class BaseRequestSetData {
    
    public BaseRequestSetData() {
        super();
    }
    
    @java.lang.Override()
    @NonNull2
    public java.lang.String toString() {
        return "BaseRequestSetCommandData:{keyCode:,keyValue}";
    }
}
