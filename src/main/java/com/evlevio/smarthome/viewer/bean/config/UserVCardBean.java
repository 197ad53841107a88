/*
 * Holds the account's profile card: nickname, mobile, e-mail, country, photo and registration
 * period, all public strings that are null until set. Unlike UserBean it has no user id and is not
 * Serializable.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * Profile card of the account.
 */
public class UserVCardBean {
    public String nickName;
    public String mobile;
    public String email;
    public String country;
    /**
     * Stored as a string with no check of its form.
     */
    public String photoProfile;
    /** How long ago the account was registered, as the service reports it. */
    public String regPeriod;

    public String getRegPeriod() {
        return regPeriod;
    }

    public void setRegPeriod(String regPeriod) {
        this.regPeriod = regPeriod;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhotoProfile() {
        return photoProfile;
    }

    public void setPhotoProfile(String photoProfile) {
        this.photoProfile = photoProfile;
    }

    @Override
    public String toString() {
        // Prints every field except regPeriod, including the mobile number and e-mail, so the
        // result carries personal contact data wherever it is logged.
        return "UserVCardBean{nickName=" + nickName + ", mobile=" + mobile + ", email=" + email + ", country=" + country + ", photoProfile=" + photoProfile + "}";
    }
}
