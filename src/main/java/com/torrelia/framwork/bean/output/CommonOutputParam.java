package com.torrelia.framwork.bean.output;

import com.google.gson.annotations.SerializedName;

/** Output property of a device switch: "1" on, "0" off. */
public class CommonOutputParam {
    @SerializedName("OpenFlag")
    private String openFlag;

    public CommonOutputParam(String openFlag) {
        this.openFlag = openFlag;
    }

    public String getOpenFlag() { return openFlag; }
}
