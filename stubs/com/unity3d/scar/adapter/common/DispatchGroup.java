// Stand-in for the Unity SCAR adapter's DispatchGroup, the group a signals request runs in; here it
// also collects the query results per ad unit and the error (the adapter keeps those in a SignalsResult).
package com.unity3d.scar.adapter.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class DispatchGroup {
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
