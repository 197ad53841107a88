/*
 * Holds one label group: its id, its name and the ids of the labels it contains, exposed as public
 * fields with plain accessors.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * A group of face labels of the account.
 */
public class AIGroupBean {
    public String groupId;
    public String groupName;
    /**
     * Starts null and is stored without a copy, so callers share the list they pass in.
     */
    public List<String> subLabelIDList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getSubLabelIDList() {
        return subLabelIDList;
    }

    public void setSubLabelIDList(List<String> subLabelIDList) {
        this.subLabelIDList = subLabelIDList;
    }
}
