package com.torrelia.framwork.bean;

import java.util.List;

/** Reply to the data-plan page's device query: code "1000" and the 4G cameras. */
public class GPRSQuerydata {
    private final String code;
    private final List<Data> data;

    public GPRSQuerydata(String code, List<Data> data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() { return code; }
    public List<Data> getData() { return data; }
}
