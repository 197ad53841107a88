package com.torrelia.framwork.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class TimeZoneModel extends ArrayList<TimeZoneModelItem> {
    public boolean contains(TimeZoneModelItem obj) {
        return super.contains(obj);
    }

    /**
     * Any argument that is not a TimeZoneModelItem, including null, gives false without searching
     * the list. indexOf, lastIndexOf and remove follow the same rule and return -1 or false.
     */
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof TimeZoneModelItem)) {
            return false;
        }
        return contains((TimeZoneModelItem) obj);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(TimeZoneModelItem obj) {
        return super.indexOf(obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof TimeZoneModelItem)) {
            return -1;
        }
        return indexOf((TimeZoneModelItem) obj);
    }

    public int lastIndexOf(TimeZoneModelItem obj) {
        return super.lastIndexOf(obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof TimeZoneModelItem)) {
            return -1;
        }
        return lastIndexOf((TimeZoneModelItem) obj);
    }

    public boolean remove(TimeZoneModelItem obj) {
        return super.remove(obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof TimeZoneModelItem)) {
            return false;
        }
        return remove((TimeZoneModelItem) obj);
    }

    /**
     * Delegates to removeAt, which uses the position-based ArrayList remove. An out-of-range index
     * throws IndexOutOfBoundsException.
     */
    public final TimeZoneModelItem remove(int index) {
        return removeAt(index);
    }

    public TimeZoneModelItem removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
