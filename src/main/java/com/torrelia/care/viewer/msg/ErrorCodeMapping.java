/*
 * Holds a fixed lookup from four error codes to four other codes, built once when the class loads;
 * getCodeMap returns that same shared map, not a copy.
 */
package com.torrelia.care.viewer.msg;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class ErrorCodeMapping {
   public static final Map<Integer, Integer> CODE_MAP =
            MapsKt.mapOf(
                    TuplesKt.to(300027, 100000),
                    TuplesKt.to(300026, 100001),
                    TuplesKt.to(300024, 102900),
                    TuplesKt.to(300017, 108300)
            );

    public static Map<Integer, Integer> getCodeMap() {
        return CODE_MAP;
    }
}
