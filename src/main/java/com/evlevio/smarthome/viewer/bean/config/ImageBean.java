/*
 * Holds one snapshot's name and two time strings, imageTime and createTime, with getters and
 * setters. None of these values is parsed or checked here.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A snapshot stored on a device card.
 */
public class ImageBean {
    public String imageName;
    public String imageTime;
    public String createTime;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageTime() {
        return imageTime;
    }

    public void setImageTime(String imageTime) {
        this.imageTime = imageTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
