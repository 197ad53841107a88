/*
 * Builds one GooglePlayInfo from a product's details: it copies the id and formatted price, then
 * adds a currency symbol and a type value taken from GooglePayManagerV2.
 */
package com.torrelia.pay.modle;

import com.android.billingclient.api.g0_2;
import com.torrelia.care.viewer.JsBridge.bean.GooglePlayInfo;

import java.util.Currency;

public final class GooglePlayInfoConverter {
    private GooglePlayInfoConverter() {
    }

    /** The store's price for a product, as the web page expects it; subscription "1" for subscriptions. */
    public static GooglePlayInfo fromProductDetails(g0_2 details) {
        GooglePlayInfo info = new GooglePlayInfo();
        info.setGoogle_key(details.getProductId());
        info.setPrice(details.getFormattedPrice());
        // Starts as the currency code, so a code that Currency.getInstance rejects still leaves a
        // value, because the empty catch keeps the code.
        String symbol = details.getPriceCurrencyCode();
        try {
            // The symbol follows the default locale, so "USD" gives "$" in a US locale.
            symbol = Currency.getInstance(details.getPriceCurrencyCode()).getSymbol();
        } catch (Exception ignored) {
        }
        info.setCurrency_symbol(symbol);
        info.setSubscription("subs".equals(details.getProductType()) ? GooglePayManagerV2.getSubsType() : GooglePayManagerV2.getInAppType());
        return info;
    }
}
