package com.torrelia.care.modelBean;

import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;

/** Cached account data of one user: own account and vCard, or the vCard of a sharing user. */
public class UserConfig {
    private UserBean ownerAccountInfo;
    private UserVCardBean ownerVCardInfo;
    private UserVCardBean shareVCardInfo;

    public UserBean getOwnerAccountInfo() { return ownerAccountInfo; }
    public void setOwnerAccountInfo(UserBean info) { ownerAccountInfo = info; }
    public UserVCardBean getOwnerVCardInfo() { return ownerVCardInfo; }
    public void setOwnerVCardInfo(UserVCardBean info) { ownerVCardInfo = info; }
    public UserVCardBean getShareVCardInfo() { return shareVCardInfo; }
    public void setShareVCardInfo(UserVCardBean info) { shareVCardInfo = info; }
}
