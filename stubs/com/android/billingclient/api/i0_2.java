// Stand-in for Google Play Billing's Purchase (R8 name i0_2): a() is the order id, b() the purchase token.
package com.android.billingclient.api;

import java.util.List;

public class i0_2 {
    private final String orderId;
    private final String purchaseToken;
    private final List<String> products;

    public i0_2(String orderId, String purchaseToken, List<String> products) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.products = products;
    }

    public String a() { return orderId; }
    public String b() { return purchaseToken; }
    public List<String> getProducts() { return products; }
}
