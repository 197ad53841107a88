/*
 * PayParams plus one flag, queryOnly, which is false unless set and has a plain getter and setter.
 */
package com.torrelia.pay.modle;

public class GooglePayRequestV2 extends PayParams {
    private boolean queryOnly;

    public boolean isQueryOnly() { return queryOnly; }
    public void setQueryOnly(boolean queryOnly) { this.queryOnly = queryOnly; }
}
