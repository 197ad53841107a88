/*
 * Serializable data holder that pairs an integer error code and its description with several
 * string fields for keys, price, currency symbol, subscription and edition. Every member is a
 * plain getter or setter with no checks or derived values, so each String stays null until it is
 * set.
 */
package com.torrelia.care.viewer.JsBridge.bean;

import java.io.Serializable;

public class GooglePlayInfo implements Serializable {

    /**
     * This is a primitive int, so it reads 0 when it was never set, and callers cannot tell that
     * apart from an explicit 0.
     */
    private int err_code;
    private String err_code_des;
    private String poid;
    private String google_key;
    private String subscription;
    /**
     * The price is kept as a String, so any number parsing or formatting is left to whoever reads
     * it.
     */
    private String price;
    private String ios_key;
    private String currency_symbol;
    private String edition;

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public String getEdition() {
        return edition;
    }

    public int getErr_code() {
        return err_code;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    public String getGoogle_key() {
        return google_key;
    }

    public String getIos_key() {
        return ios_key;
    }

    public String getPoid() {
        return poid;
    }

    public String getPrice() {
        return price;
    }

    public String getSubscription() {
        return subscription;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public void setErr_code_des(String err_code_des) {
        this.err_code_des = err_code_des;
    }

    public void setGoogle_key(String google_key) {
        this.google_key = google_key;
    }

    public void setIos_key(String ios_key) {
        this.ios_key = ios_key;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }
}
