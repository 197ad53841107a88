package com.hm.bean;

/** Body of a PaaS module (V3) request: the product keys and the Base64 JSON payload. */
public class BaseRequestModuleRootData {
    private final String productKey;
    private final String resourceKey;
    private String reqData = "";

    public BaseRequestModuleRootData(String productKey, String resourceKey) {
        this.productKey = productKey;
        this.resourceKey = resourceKey;
    }

    public String getProductKey() { return productKey; }
    public String getResourceKey() { return resourceKey; }
    public String getReqData() { return reqData; }
    public void setReqData(String reqData) { this.reqData = reqData; }
}
