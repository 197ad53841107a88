/*
 * Holds an account's user id and its bound mobile number and e-mail as public strings, null until
 * set; Serializable, so it can ride inside other serialized objects.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;

/**
 * Account identity: user id and bound mobile/e-mail.
 */
public class UserBean implements Serializable {
    public String userId;
    public String mobile;
    public String email;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
