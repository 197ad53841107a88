package com.hm.contrarywind.adapter;

/** The items a {@link com.hm.contrarywind.view.WheelView} shows. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
