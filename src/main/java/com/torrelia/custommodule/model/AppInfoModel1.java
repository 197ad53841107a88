package com.torrelia.custommodule.model;

/** The app's company id and, per store variant, its app ids; read from the app's config file. */
public class AppInfoModel1 {
    public String TORRELIA_COMPANYID;
    public Android android;

    public String getTORRELIA_COMPANYID() { return TORRELIA_COMPANYID; }
    public Android getAndroid() { return android; }
}
