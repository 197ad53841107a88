/*
 * Response that Gson fills from the share-link answer: a code, then a data object whose bring list
 * holds rel and href pairs. Any of these stays null when the answer lacks it, so callers check
 * data and the list before reading.
 */
package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

import java.util.List;

/** Answer to a share link request: links by relation ("self" is the share link). */
public class DeviceShareQRResp {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BringBean> bring;

        public List<BringBean> getBring() {
            return bring;
        }

        public static class BringBean {
            private String rel;
            private String href;

            public String getRel() {
                return rel;
            }

            public String getHref() {
                return href;
            }
        }
    }
}
