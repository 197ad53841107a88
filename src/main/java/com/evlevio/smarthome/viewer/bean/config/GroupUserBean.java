package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;

/**
 * A user the group is shared with.
 */
public class GroupUserBean implements Serializable {
    public String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
