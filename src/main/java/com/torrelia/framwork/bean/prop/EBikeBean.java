/*
 * Holds e-bike detection settings as strings, exposing sensitivity as a Sensitivity value and
 * status as a boolean.
 */
package com.torrelia.framwork.bean.prop;

import com.evlevio.smarthome.viewer.constant.Sensitivity;

public class EBikeBean {

    private String Sensitive = String.valueOf(Sensitivity.LOW.intValue());
    private String Status = "0";

    public EBikeBean() {
    }

    public Sensitivity getSensitive() {
        try {
            return Sensitivity.valueOfInt(Integer.parseInt(Sensitive));
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback is HIGH although the field starts at LOW, so text that cannot be parsed
            // reads differently from the default.
            return Sensitivity.HIGH;
        }
    }

    public boolean getStatus() {
        return Status.equals("1");
    }

    public void setSensitive(String sensitive) {
        Sensitive = sensitive;
    }

    public void setStatus(boolean status) {
        Status = status ? "1" : "0";
    }


}
