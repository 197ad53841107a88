// Stand-in for the Unity SCAR adapter's R8-renamed signals group (a_2): collects query results per ad unit.
package com.unity3d.scar.adapter.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private final Map<String, String> signals = new LinkedHashMap<>();
    private String error;

    public synchronized void put(String adUnitId, String signal) {
        signals.put(adUnitId, signal);
    }

    public synchronized void setError(String error) {
        this.error = error;
    }

    public synchronized Map<String, String> getSignals() {
        return new LinkedHashMap<>(signals);
    }

    public synchronized String getError() {
        return error;
    }
}
