/*
 * Maps a package record with Gson (SerializedName comes from Gson). Plain fields default to empty
 * strings, zero or empty lists, so a missing key leaves a usable value, while the four raw flag
 * fields stay null when absent. getSubscription and getNoSubscription each read the first flag of
 * their pair that is present and fall back to 0. The copy constructor duplicates a package so the
 * copy's setters and list changes leave the original as it was.
 */
package com.torrelia.framwork.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One service package on sale, as the package list request returns it: ids, shown name and
 * prices, service period, the pay ways offered, store keys and its labels and benefits.
 * Whether it can be bought as a subscription or one-off comes from the server's flags
 * (subscription / is_subscription, is_no_subscription / support_no_subscription; 1 = yes).
 */
public class PayInfoBean {
    private String poid = "";
    private String packageid = "";
    private String name = "";
    /**
     * Two currency symbol fields are kept side by side; only currency_symbol has a setter, and
     * curSymbol is only read.
     */
    private String currency_symbol = "";
    private String curSymbol = "";
    /**
     * Prices stay as the received text; nothing here parses or compares price, show_price or
     * noSubscriptionPrice.
     */
    private String price = "";
    private String show_price = "";
    private String noSubscriptionPrice = "";
    private String unit = "";
    /**
     * number, showServiceCycle and deviceNum are 0 when the server leaves them out.
     */
    private int number;
    private int showServiceCycle;
    private String serviceCycleName = "";
    private int deviceNum;
    private String google_key = "";
    private String googleKeyNoSub = "";
    private List<String> pay = new ArrayList<>();
    private List<Infolist> infolist = new ArrayList<>();
    /**
     * tag has no initializer, so it is null until it is set or parsed, and callers of getTag must
     * allow for null.
     */
    private Tag tag;
    private List<DescLabel> descLabel = new ArrayList<>();
    private String ios_key = "";
    private int order_type_id;
    private String landingPage = "";
    /**
     * The flags are boxed Integer so a missing key stays null and the getters can tell it apart
     * from an explicit 0.
     */
    @SerializedName("subscription")
    private Integer rawSubscription;
    @SerializedName("is_subscription")
    private Integer rawIsSubscription;
    @SerializedName("is_no_subscription")
    private Integer rawIsNoSubscription;
    @SerializedName("support_no_subscription")
    private Integer rawSupportNoSubscription;

    public PayInfoBean() {
    }

    /**
     * Strings, numbers and flags are assigned directly, while pay, infolist and descLabel go into
     * new ArrayLists, so adding to or removing from the copy's lists does not change the
     * original's lists. A null list stays null.
     */
    public PayInfoBean(PayInfoBean other) {
        poid = other.poid;
        packageid = other.packageid;
        name = other.name;
        currency_symbol = other.currency_symbol;
        curSymbol = other.curSymbol;
        price = other.price;
        show_price = other.show_price;
        noSubscriptionPrice = other.noSubscriptionPrice;
        unit = other.unit;
        number = other.number;
        showServiceCycle = other.showServiceCycle;
        serviceCycleName = other.serviceCycleName;
        deviceNum = other.deviceNum;
        google_key = other.google_key;
        googleKeyNoSub = other.googleKeyNoSub;
        pay = other.pay == null ? null : new ArrayList<>(other.pay);
        infolist = other.infolist == null ? null : new ArrayList<>(other.infolist);
        // The same Tag object is shared by both instances.
        tag = other.tag;
        descLabel = other.descLabel == null ? null : new ArrayList<>(other.descLabel);
        ios_key = other.ios_key;
        order_type_id = other.order_type_id;
        landingPage = other.landingPage;
        rawSubscription = other.rawSubscription;
        rawIsSubscription = other.rawIsSubscription;
        rawIsNoSubscription = other.rawIsNoSubscription;
        rawSupportNoSubscription = other.rawSupportNoSubscription;
    }

    /** 1 when the package can be bought as a subscription. */
    public int getSubscription() {
        // subscription wins over is_subscription: with subscription 0 and is_subscription 1 the
        // result is 0, because an explicit 0 is not null. With neither key the result is 0.
        if (rawSubscription != null) {
            return rawSubscription;
        }
        return rawIsSubscription != null ? rawIsSubscription : 0;
    }

    /** 1 when the package can be bought once, without subscribing. */
    public int getNoSubscription() {
        // is_no_subscription is read before support_no_subscription; with only
        // support_no_subscription = 1 the result is 1, with neither it is 0.
        if (rawIsNoSubscription != null) {
            return rawIsNoSubscription;
        }
        return rawSupportNoSubscription != null ? rawSupportNoSubscription : 0;
    }

    /**
     * The raw getters return null for an absent key, unlike the combined getters above.
     */
    public Integer getRawSubscription() { return rawSubscription; }
    public Integer getRawIsSubscription() { return rawIsSubscription; }
    public Integer getRawIsNoSubscription() { return rawIsNoSubscription; }
    public Integer getRawSupportNoSubscription() { return rawSupportNoSubscription; }
    public String getPoid() { return poid; }
    public void setPoid(String poid) { this.poid = poid; }
    public String getPackageid() { return packageid; }
    public void setPackageid(String packageid) { this.packageid = packageid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCurrency_symbol() { return currency_symbol; }
    public void setCurrency_symbol(String currency_symbol) { this.currency_symbol = currency_symbol; }
    public String getCurSymbol() { return curSymbol; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getShow_price() { return show_price; }
    public void setShow_price(String show_price) { this.show_price = show_price; }
    public String getNoSubscriptionPrice() { return noSubscriptionPrice; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public int getShowServiceCycle() { return showServiceCycle; }
    public String getServiceCycleName() { return serviceCycleName; }
    public int getDeviceNum() { return deviceNum; }
    public void setDeviceNum(int deviceNum) { this.deviceNum = deviceNum; }
    public String getGoogle_key() { return google_key; }
    public String getGoogleKeyNoSub() { return googleKeyNoSub; }
    public List<String> getPay() { return pay; }
    public void setPay(List<String> pay) { this.pay = pay; }
    /**
     * Only infolist is guarded: when it is null a new empty list is returned but not stored, so
     * adding to it is lost. getPay and getDescLabel can still return null.
     */
    public List<Infolist> getInfolist() { return infolist == null ? new ArrayList<>() : infolist; }
    public Tag getTag() { return tag; }
    public List<DescLabel> getDescLabel() { return descLabel; }
    public String getLandingPage() { return landingPage; }
    /**
     * Writes only the subscription flag, which getSubscription reads first, so it overrides any
     * is_subscription value.
     */
    public void setSubscription(int subscription) { this.rawSubscription = subscription; }
    public void setShowServiceCycle(int showServiceCycle) { this.showServiceCycle = showServiceCycle; }
    public void setServiceCycleName(String serviceCycleName) { this.serviceCycleName = serviceCycleName; }
    public void setGoogle_key(String google_key) { this.google_key = google_key; }
    public String getIos_key() { return ios_key; }
    public void setIos_key(String ios_key) { this.ios_key = ios_key; }
    public int getOrder_type_id() { return order_type_id; }
    public void setOrder_type_id(int order_type_id) { this.order_type_id = order_type_id; }
    public void setTag(Tag tag) { this.tag = tag; }

    /** The package's labels: corner text, activity label and the per-month / per-day prices. */
    public static class Tag {
        private String leftSubscript = "";
        private String type1 = "";
        private String type2 = "";
        private String type3 = "";

        public String getLeftSubscript() { return leftSubscript; }
        public String getType1() { return type1; }
        public String getType2() { return type2; }
        public String getType3() { return type3; }
    }
}
