/*
 * Serializable record of one advertisement: image address, title, image id, click target, source
 * codes, skip settings and display length. No constructor is declared, so every field starts at
 * its Java default (null, 0 or false) until a setter runs. WrapRecyclerView reads this bean from
 * an ad view's tag. There, skip decides whether a close button appears, and skip_type decides
 * whether closing the ad stores the current date in shared preferences.
 */
package com.torrelia.framwork.bean;

import java.io.Serializable;

public class ImageTitleBean implements Serializable {

    private String jumpType;
    private String imageUrl;//广告图片地址
    private String title;
    private int imageId;
    private String clickUrl;
    private String adsource;
    private String adsourcecode;
    /**
     * WrapRecyclerView shows the close button only when this is 1 and the ad view is a
     * MyBannerView.
     */
    private int skip;//跳过按钮 0 无 1 有
    private int click;
    /**
     * Only stored and printed here; no unit is set by this class.
     */
    private int show_time_length;//广告显示时长
    private String adcode;
    private boolean isDowload;
    /**
     * When the ad is closed in WrapRecyclerView, 1 also saves the current date to shared
     * preferences. Any other value only removes the header.
     */
    private int skip_type;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public boolean isDowload() {
        return isDowload;
    }

    public void setDowload(boolean dowload) {
        isDowload = dowload;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAdsourcecode() {
        return adsourcecode;
    }

    public void setAdsourcecode(String adsourcecode) {
        this.adsourcecode = adsourcecode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageId() {
        return imageId;
    }
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getAdsource() {
        return adsource;
    }

    public void setAdsource(String adsource) {
        this.adsource = adsource;
    }

    public int getSkip() {
        return skip;
    }

    /**
     * Must be set before the view carrying this bean is passed to WrapRecyclerView.addHeaderView,
     * because the close button is decided once, at that call.
     */
    public void setSkip(int skip) {
        this.skip = skip;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getShow_time_length() {
        return show_time_length;
    }

    public void setShow_time_length(int show_time_length) {
        this.show_time_length = show_time_length;
    }

    public int getSkip_type() {
        return skip_type;
    }

    /**
     * Read when the close button is clicked, not when the header is built, so a change made after
     * addHeaderView still takes effect.
     */
    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    /**
     * jumpType and skip_type are not included in the printed text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ImageTitleBean{");
        sb.append("imageUrl='").append(imageUrl).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", imageId=").append(imageId);
        sb.append(", clickUrl='").append(clickUrl).append('\'');
        sb.append(", adsource='").append(adsource).append('\'');
        sb.append(", adsourcecode='").append(adsourcecode).append('\'');
        sb.append(", skip=").append(skip);
        sb.append(", click=").append(click);
        sb.append(", show_time_length=").append(show_time_length);
        sb.append(", adcode='").append(adcode).append('\'');
        sb.append(", isDowload=").append(isDowload);
        sb.append('}');
        return sb.toString();
    }
}
