/*
 * Plain holder that pairs an image-title bean with a payment info bean, with getters, setters and
 * a toString that prints both.
 */
package com.torrelia.framwork.bean;

import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.network.model.PayInfoBean;

public class MarketingInfoBean {

    @Override
    public String toString() {
        // The output embeds each bean's own toString, or "null" for an unset field.
        return "MarketingInfoBean{" +
                "imageTitleBean=" + imageTitleBean +
                ", payInfoBeans=" + payInfoBean +
                '}';
    }

    private ImageTitleBean imageTitleBean;
    private PayInfoBean payInfoBean;

    public ImageTitleBean getImageTitleBean() {
        return imageTitleBean;
    }

    public PayInfoBean getPayInfoBean() {
        return payInfoBean;
    }

    public void setImageTitleBean(ImageTitleBean imageTitleBean) {
        this.imageTitleBean = imageTitleBean;
    }

    public void setPayInfoBean(PayInfoBean payInfoBean) {
        this.payInfoBean = payInfoBean;
    }
}
