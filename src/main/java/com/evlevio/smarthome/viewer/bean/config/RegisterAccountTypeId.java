package com.evlevio.smarthome.viewer.bean.config;

/**
 * An account type that can register in a country.
 */
public class RegisterAccountTypeId {
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
