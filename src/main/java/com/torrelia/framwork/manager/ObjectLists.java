/*
 * Builds a three-element list that throws on any attempt to change it.
 */
package com.torrelia.framwork.manager;

import java.util.List;

public abstract class ObjectLists {

    public static <T> List<T> listOf(T element1, T element2, T element3) {
        return java.util.Collections.unmodifiableList(java.util.Arrays.asList(element1, element2, element3));
    }
}
