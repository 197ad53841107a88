package com.hm.base.bean;

import kotlin.Metadata;

import nullness.NonNull2;

@Metadata(d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003R\u000e\u0010\u0004\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007"}, d2 = {"Lcom/hm/base/bean/MethodId;", "", "<init>", "()V", "REPORT_ADDRESS_ID", "", "REPORT_DATA_ID", "baseModule_release"}, mv = {2, 2, 0}, xi = 48)
public final class MethodId {
    
    @NonNull2
    public static final java.lang.String REPORT_ADDRESS_ID = "3820";
    
    @NonNull2
    public static final java.lang.String REPORT_DATA_ID = "3822";
    
    @NonNull2
    public static final com.hm.base.bean.MethodId INSTANCE = new com.hm.base.bean.MethodId();
    
    private MethodId() {
        super();
    }
}
