/*
 * Fluent holder of settings. Each setter stores one field and returns this, so calls can be
 * chained, and the getters read the values back. No value is checked, so an unset context, groupId
 * or listener stays null.
 */
package com.evlevio.smarthome.viewer.api.activator.builder;

import android.content.Context;

import com.evlevio.smarthome.viewer.api.activator.callback.IAPDirectActivatorListener;

/** Settings of an AP direct activation: the group to add the camera to, the time out and the listener. */
public class APDirectActivatorBuilder {
    private Context context;
    private String groupId;
    /**
     * Defaults to 2 * 60 * 1000 = 120000, which is two minutes if read as milliseconds; it applies
     * whenever setTimeOut is not called.
     */
    private long timeOut = 2 * 60 * 1000;
    private IAPDirectActivatorListener listener;

    /**
     * Stores the reference as given; the builder holds the Context for as long as the builder
     * lives.
     */
    public APDirectActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public APDirectActivatorBuilder setGroupId(String groupId) { this.groupId = groupId; return this; }
    public APDirectActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public APDirectActivatorBuilder setListener(IAPDirectActivatorListener listener) { this.listener = listener; return this; }

    public Context getContext() { return context; }
    public String getGroupId() { return groupId; }
    public long getTimeOut() { return timeOut; }
    public IAPDirectActivatorListener getListener() { return listener; }
}
