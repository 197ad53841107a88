package com.torrelia.framwork.network.model;

/** One benefit line of a service package. */
public class Infolist {
    private String maintitle = "";

    public String getMaintitle() {
        return maintitle;
    }
}
