package com.torrelia.care.viewer.prologin.bean;

/** Result of a third-party sign-in reported by the web page as JSON; handed back as login extras. */
public class ThirdLoginResult {
    /** Account type, as the "account_type" extra (int) readers expect. */
    private int type;
    private int status;
    private String thirdUid;
    private String thirdToken;
    private String displayName;
    private String photoURL;

    public int getType() { return type; }
    public int getStatus() { return status; }
    public String getThirdUid() { return thirdUid; }
    public String getThirdToken() { return thirdToken; }
    public String getDisplayName() { return displayName; }
    public String getPhotoURL() { return photoURL; }
}
