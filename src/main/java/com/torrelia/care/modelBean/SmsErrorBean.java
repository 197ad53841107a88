package com.torrelia.care.modelBean;

/** Error body of a failed SMS code request; status is the server's error code. */
public class SmsErrorBean {
    private String status;

    public String getStatus() { return status; }
}
