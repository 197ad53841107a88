package com.hm.base.bean;

import kotlin.Metadata;
import kotlin.text.StringsKt;

import nullness.NonNull2;
import nullness.Nullable2;

/**
 * Supported recommend-popup template ids.
 */
@Metadata(d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0006\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003J\u0010\u0010\t\u001a\u00020\u00052\b\u0010\n\u001a\u0004\u0018\u00010\u0005R\u000e\u0010\u0004\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b"}, d2 = {"Lcom/hm/base/bean/RecommendPopupTemplate;", "", "<init>", "()V", "DEFAULT", "", "TEMPLATE_2", "TEMPLATE_3", "TEMPLATE_4", "normalize", "templateId", "baseModule_release"}, mv = {2, 2, 0}, xi = 48)
public final class RecommendPopupTemplate {
    @NonNull2
    public static final java.lang.String DEFAULT = "rec_popup_001";
    @NonNull2
    public static final java.lang.String TEMPLATE_2 = "rec_popup_002";
    @NonNull2
    public static final java.lang.String TEMPLATE_3 = "rec_popup_003";
    @NonNull2
    public static final java.lang.String TEMPLATE_4 = "rec_popup_004";
    @NonNull2
    public static final com.hm.base.bean.RecommendPopupTemplate INSTANCE = new com.hm.base.bean.RecommendPopupTemplate();
    
    private RecommendPopupTemplate() {
        super();
    }
    
    /**
     * Returns the trimmed template id if it is a known template, otherwise {@link #DEFAULT}.
     */
    @NonNull2
    public final java.lang.String normalize(@Nullable2
    java.lang.String templateId) {
        java.lang.String trimmed;
        if (templateId != null) {
            trimmed = StringsKt.trim((CharSequence) templateId).toString();
        } else {
            trimmed = null;
        }
        if (trimmed == null) {
            trimmed = "";
        }
        switch (trimmed) {
            case DEFAULT:
                return trimmed;
            case TEMPLATE_2:
                return trimmed;
            case TEMPLATE_3:
                return trimmed;
            case TEMPLATE_4:
                return trimmed;
            default:
                break;
        }
        return DEFAULT;
    }
}
