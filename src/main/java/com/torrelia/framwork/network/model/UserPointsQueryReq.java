package com.torrelia.framwork.network.model;

/** Request of the user's points balance: a sequence id and the user id. */
public class UserPointsQueryReq {
    private String SEQID;
    private Body BODY;

    public void setSEQID(String seqId) { SEQID = seqId; }
    public void setBODY(Body body) { BODY = body; }

    public class Body {
        private String uid;

        public void setUid(String uid) { this.uid = uid; }

        @Override
        public String toString() { return "Body{uid=" + uid + "}"; }
    }

    @Override
    public String toString() { return "UserPointsQueryReq{SEQID=" + SEQID + ", BODY=" + BODY + "}"; }
}
