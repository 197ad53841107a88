/*
 * ArrayList of TimeZoneModelItem that adds typed overloads for lookup and removal. Each
 * Object-typed override first returns false or -1 for a non-item and otherwise casts to the typed
 * version, which calls the ArrayList method. Keep prevents code shrinking from stripping the
 * class.
 */
package com.torrelia.framwork.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class TimeZoneModel extends ArrayList<TimeZoneModelItem> {
    public boolean contains(TimeZoneModelItem element) {
        return super.contains(element);
    }

    /**
     * null fails instanceof, so contains(null) is false even when the list holds a null element.
     */
    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof TimeZoneModelItem)) {
            return false;
        }
        return contains((TimeZoneModelItem) element);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(TimeZoneModelItem element) {
        return super.indexOf(element);
    }

    @Override
    public final int indexOf(Object element) {
        // A null or non-item argument gives -1 without searching the list.
        if (!(element instanceof TimeZoneModelItem)) {
            return -1;
        }
        return indexOf((TimeZoneModelItem) element);
    }

    public int lastIndexOf(TimeZoneModelItem element) {
        return super.lastIndexOf(element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof TimeZoneModelItem)) {
            return -1;
        }
        return lastIndexOf((TimeZoneModelItem) element);
    }

    public boolean remove(TimeZoneModelItem element) {
        return super.remove(element);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof TimeZoneModelItem)) {
            return false;
        }
        return remove((TimeZoneModelItem) element);
    }

    /**
     * Index removal goes through removeAt, so an out-of-range index throws from ArrayList.remove.
     */
    public final TimeZoneModelItem remove(int index) {
        return removeAt(index);
    }

    public TimeZoneModelItem removeAt(int index) {
        return super.remove(index);
    }

    /**
     * getSize calls super.size(), so this override does not recurse.
     */
    @Override
    public final int size() {
        return getSize();
    }
}
