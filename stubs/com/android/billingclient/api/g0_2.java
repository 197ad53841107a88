// Stand-in for Google Play Billing's ProductDetails (R8 name g0_2): a product the store offers.
package com.android.billingclient.api;

/**
 * Immutable product record holding id, type, formatted price and currency code.
 */
public class g0_2 {
    private final String productId;
    private final String productType;
    private final String formattedPrice;
    private final String priceCurrencyCode;

    public g0_2(String productId, String productType, String formattedPrice, String priceCurrencyCode) {
        this.productId = productId;
        this.productType = productType;
        this.formattedPrice = formattedPrice;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getProductId() { return productId; }
    public String getProductType() { return productType; }
    public String getFormattedPrice() { return formattedPrice; }
    public String getPriceCurrencyCode() { return priceCurrencyCode; }
}
