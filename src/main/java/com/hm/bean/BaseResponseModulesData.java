package com.hm.bean;

/** Reply of a PaaS module (V3) request: the server code and the Base64 JSON payload. */
public class BaseResponseModulesData<T> {
    private String code = "";
    private String msg = "";
    private String respData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getRespData() { return respData; }

    /** Code "1000" is success. */
    public boolean isSuccess() { return "1000".equals(code); }
}
