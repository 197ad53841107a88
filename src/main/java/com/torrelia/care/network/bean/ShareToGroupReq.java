package com.torrelia.care.network.bean;

/** Body of joining a shared device group from its share link: the joining user's id. */
public class ShareToGroupReq {
    private final String uid;

    public ShareToGroupReq(String uid) {
        this.uid = uid;
    }

    public String getUid() { return uid; }
}
