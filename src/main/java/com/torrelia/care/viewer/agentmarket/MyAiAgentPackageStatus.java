package com.torrelia.care.viewer.agentmarket;

import annotation.ColorResource;
import annotation.DrawableResource;
import annotation.PtzZoomListener;

import com.torrelia.care.viewer.R;

import kotlin.Metadata;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import nullability.NonNullValue;

@Metadata(
        d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\u000b\b\u0086\u0081\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B!\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0003\u00a2\u0006\u0004\b\u0006\u0010\u0007R\u0013\u0010\u0002\u001a\u00020\u00038\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0013\u0010\u0004\u001a\u00020\u00038\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\tR\u0013\u0010\u0005\u001a\u00020\u00038\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\tj\u0002\b\fj\u0002\b\r\u00a8\u0006\u000e"},
        d2 = {"Lcom/torrelia/care/viewer/agentmarket/MyAiAgentPackageStatus;", "", "labelRes", "", "backgroundRes", "textColorRes", "<init>", "(Ljava/lang/String;IIII)V", "getLabelRes", "()I", "getBackgroundRes", "getTextColorRes", "ACTIVE", "EXPIRED", "app_foreignRelease"}, mv = {2, 2, 0}, xi = 48
)
public enum MyAiAgentPackageStatus {
    ACTIVE(R.string.my_ai_agent_status_active, R.drawable.my_ai_agent_status_active_bg, R.color.my_ai_agent_status_active),
    EXPIRED(R.string.my_ai_agent_status_expired, R.drawable.my_ai_agent_status_expired_bg, R.color.my_ai_agent_status_expired);

    private static final EnumEntries<MyAiAgentPackageStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int labelRes;

    private final int backgroundRes;

    private final int textColorRes;

    @PtzZoomListener
    public final int getLabelRes() {
        return this.labelRes;
    }

    @DrawableResource
    public final int getBackgroundRes() {
        return this.backgroundRes;
    }

    @ColorResource
    public final int getTextColorRes() {
        return this.textColorRes;
    }

    MyAiAgentPackageStatus(int labelRes, int backgroundRes, int textColorRes) {
        this.labelRes = labelRes;
        this.backgroundRes = backgroundRes;
        this.textColorRes = textColorRes;
    }

    @NonNullValue
    public static EnumEntries<MyAiAgentPackageStatus> getEntries() {
        return $ENTRIES;
    }
}
