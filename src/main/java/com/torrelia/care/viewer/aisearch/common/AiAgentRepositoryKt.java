package com.torrelia.care.viewer.aisearch.common;

import kotlin.Metadata;

import annotations.NonNull2;

@Metadata(d1 = {
    "\0\b\n\0\n\u0002\u0010\u000e\n\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0002"}, d2 = {
    "TAG", "", "app_foreignRelease"}, mv = {2, 2, 0}, xi = 48)
public final class AiAgentRepositoryKt {
    @NonNull2
    private static final String TAG = "AiAgentRepository";
}
