/*
 * Request body that Gson serialises, using the field names, underscores included, as the JSON
 * keys. BringBean is an inner, non-static class, so it is created through an instance as req.new
 * BringBean().
 */
package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/** Request for a share link of a group ("bring" type). */
public class DeviceShareQRReq {
    private String company_id;
    private String type;
    private String mode;
    private BringBean bring;

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setBring(BringBean bring) {
        this.bring = bring;
    }

    /** The group to share. */
    public class BringBean {
        private String gid;
        private String gtoken;

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setGtoken(String gtoken) {
            this.gtoken = gtoken;
        }
    }
}
