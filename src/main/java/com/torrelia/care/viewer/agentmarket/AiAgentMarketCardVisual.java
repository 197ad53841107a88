package com.torrelia.care.viewer.agentmarket;

/**
 * Immutable holder for five Android resource ids that describe the look of one market card. Value
 * equality, the hash and the string form all cover the same five fields, so two instances built
 * with equal ids are interchangeable as map keys or in list diffing.
 */
public final class AiAgentMarketCardVisual {
    public final int imageRes;
    public final int subtitleRes;
    public final int titleRes;
    public final int cardBackgroundRes;
    public final int tagBackgroundRes;

    public final int getImageRes() {
        return this.imageRes;
    }

    public final int getSubtitleRes() {
        return this.subtitleRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    /**
     * The parameter order (title, subtitle, card background, tag background, image) differs from
     * the field declaration order, so callers must follow this signature.
     */
    public AiAgentMarketCardVisual(int titleRes, int subtitleRes, int cardBackgroundRes, int tagBackgroundRes, int imageRes) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.cardBackgroundRes = cardBackgroundRes;
        this.tagBackgroundRes = tagBackgroundRes;
        this.imageRes = imageRes;
    }

    public boolean equals(Object other) {
        // Same instance is equal at once. Otherwise the other object must be this type and match
        // all five ids, and the first differing field returns false.
        if (this != other) {
            if (other instanceof AiAgentMarketCardVisual) {
                AiAgentMarketCardVisual visual = (AiAgentMarketCardVisual) other;
                if (this.titleRes != visual.titleRes) {
                    return false;
                } else if (this.subtitleRes != visual.subtitleRes) {
                    return false;
                } else if (this.cardBackgroundRes != visual.cardBackgroundRes) {
                    return false;
                } else if (this.tagBackgroundRes != visual.tagBackgroundRes) {
                    return false;
                } else {
                    return this.imageRes == visual.imageRes;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Folds the ids in constructor order with multiplier 31. Integer.hashCode returns the
        // value itself, so five ids all equal to 1 give 1, 32, 993, 30784 and finally 954305.
        int result = Integer.hashCode(this.titleRes);
        result = result * 31 + Integer.hashCode(this.subtitleRes);
        result = result * 31 + Integer.hashCode(this.cardBackgroundRes);
        result = result * 31 + Integer.hashCode(this.tagBackgroundRes);
        return result * 31 + Integer.hashCode(this.imageRes);
    }

    public String toString() {
        // Lists the fields in constructor order, not declaration order.
        return "AiAgentMarketCardVisual(titleRes=" + this.titleRes + ", subtitleRes=" + this.subtitleRes + ", cardBackgroundRes=" + this.cardBackgroundRes + ", tagBackgroundRes=" + this.tagBackgroundRes + ", imageRes=" + this.imageRes + ')';
    }
}
