/*
 * Value holder for a message list's state: the selected filter row, the total event count and
 * whether today has events. Equality and hashing cover all three fields.
 */
package com.torrelia.care.viewer.msg;

public final class MessageRvData {
    public int allEventCount;
    public int filterIndex;
    public boolean todayHasData;

    /**
     * Arguments run filterIndex first and then allEventCount, unlike the order the fields are
     * declared in.
     */
    public MessageRvData(int filterIndex, int allEventCount, boolean todayHasData) {
        this.filterIndex = filterIndex;
        this.allEventCount = allEventCount;
        this.todayHasData = todayHasData;
    }

    public final int getAllEventCount() {
        return this.allEventCount;
    }

    /** Row of the event to scroll to; the same as filterIndex. */
    public final int getCloudIndex() {
        return this.filterIndex;
    }

    /** Events shown; the same as allEventCount. */
    public final int getEventCount() {
        return this.allEventCount;
    }

    public final int getFilterIndex() {
        return this.filterIndex;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31; for example filterIndex 2, allEventCount 5 and
        // todayHasData true give (2*31+5)*31+1231 = 3308.
        return (((Integer.hashCode(this.filterIndex) * 31) + Integer.hashCode(this.allEventCount)) * 31) + Boolean.hashCode(this.todayHasData);
    }

    public String toString() {
        return "MessageRVData(filterIndex=" + this.filterIndex + ", allEventCount=" + this.allEventCount + ", todayHasData=" + this.todayHasData + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageRvData)) {
            return false;
        }
        MessageRvData data = (MessageRvData) other;
        // Compares the same three fields that hashCode uses, so equal objects hash equally.
        if (this.filterIndex != data.filterIndex || this.allEventCount != data.allEventCount || this.todayHasData != data.todayHasData) {
            return false;
        }
        return true;
    }
}
