package com.hm.bean.model;

import kotlin.Metadata;

import nullness.NonNull2;

@Metadata(d1 = {"\0\u0012\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\b\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\t\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\n\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u000b\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\f"}, d2 = {"AD_LAUNCH_SCREEN", "", "AD_INTERSTITIAL", "AD_INTERSTITIAL_1", "AD_NATIVE", "AD_JILI", "AD_UNKNOW", "", "AD_LAUNCH_SCREEN_V", "AD_INTERSTITIAL_V", "AD_NATIVE_V", "AD_JILI_V", "app_CareRelease"}, mv = {2, 2, 0}, xi = 48)
public final class AdRuleModleKt {
    @NonNull2
    public static final java.lang.String AD_LAUNCH_SCREEN = "launch_screen";
    @NonNull2
    public static final java.lang.String AD_INTERSTITIAL = "Interstitial";
    @NonNull2
    public static final java.lang.String AD_INTERSTITIAL_1 = "interstitial";
    @NonNull2
    public static final java.lang.String AD_NATIVE = "Native";
    @NonNull2
    public static final java.lang.String AD_JILI = "jili";
    public static final int AD_UNKNOW = -1;
    public static final int AD_LAUNCH_SCREEN_V = 1;
    public static final int AD_INTERSTITIAL_V = 2;
    public static final int AD_NATIVE_V = 3;
    public static final int AD_JILI_V = 4;
}
