/*
 * Typed list of country picker items. Each Object overload first checks that the argument is a
 * CountryPickerBeanItem and answers false or -1 otherwise, without consulting the list. The typed
 * overloads and size() pass through to ArrayList.
 */
package com.torrelia.login.countryView;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class CountryPickerBean extends ArrayList<CountryPickerBeanItem> {
    public boolean contains(CountryPickerBeanItem element) {
        return super.contains((Object)element);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(CountryPickerBeanItem element) {
        return super.indexOf((Object)element);
    }

    public int lastIndexOf(CountryPickerBeanItem element) {
        return super.lastIndexOf((Object)element);
    }

    public final CountryPickerBeanItem remove(int index) {
        // Index removal goes through removeAt to ArrayList.remove(int), which throws
        // IndexOutOfBoundsException for an index outside 0 to size-1.
        return this.removeAt(index);
    }

    public CountryPickerBeanItem removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    @Override
    public final boolean contains(Object element) {
        // null fails the instanceof test, so contains(null) is false even if the list holds a null
        // entry.
        return !(element instanceof CountryPickerBeanItem) ? false : this.contains((CountryPickerBeanItem)element);
    }

    @Override
    public final int indexOf(Object element) {
        // As with contains, null and any non-item give -1 without searching.
        return !(element instanceof CountryPickerBeanItem) ? -1 : this.indexOf((CountryPickerBeanItem)element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return !(element instanceof CountryPickerBeanItem) ? -1 : this.lastIndexOf((CountryPickerBeanItem)element);
    }

    public boolean remove(CountryPickerBeanItem element) {
        return super.remove((Object)element);
    }

    @Override
    public final boolean remove(Object element) {
        // A non-item or null argument returns false and leaves the list unchanged.
        return !(element instanceof CountryPickerBeanItem) ? false : this.remove((CountryPickerBeanItem)element);
    }
}
