// Stand-in for Google Play Billing (com.android.billingclient:billing). No store is reachable here:
// every query and purchase answers UNPAID unless a test itself registers products or purchases.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_UNAVAILABLE = 4;

    private static final Map<String, g0_2> PRODUCTS = new ConcurrentHashMap<>();
    private static final List<i0_2> PURCHASES = new CopyOnWriteArrayList<>();

    /** Test hook: make a product known to the store. */
    public static void addTestProduct(g0_2 product) {
        PRODUCTS.put(product.getProductId(), product);
    }

    /** Test hook: a purchase the store reports as bought. */
    public static void addTestPurchase(i0_2 purchase) {
        PURCHASES.add(purchase);
    }

    public static void resetTestData() {
        PRODUCTS.clear();
        PURCHASES.clear();
    }

    public int startConnection() {
        return OK;
    }

    public List<g0_2> queryProductDetails(String productType, List<String> productIds) {
        List<g0_2> out = new ArrayList<>();
        for (String id : productIds) {
            g0_2 p = PRODUCTS.get(id);
            if (p != null && p.getProductType().equals(productType)) out.add(p);
        }
        return out;
    }

    /** The purchase for productId if a test registered one, else null (nothing bought). */
    public i0_2 launchBillingFlow(String productId) {
        for (i0_2 p : PURCHASES) if (p.getProducts().contains(productId)) return p;
        return null;
    }

    public List<i0_2> queryPurchases(String productType) {
        List<i0_2> out = new ArrayList<>();
        for (i0_2 p : PURCHASES) {
            for (String id : p.getProducts()) {
                g0_2 d = PRODUCTS.get(id);
                if (d == null || d.getProductType().equals(productType)) { out.add(p); break; }
            }
        }
        return out;
    }
}
