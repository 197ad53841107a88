package com.torrelia.care.viewer.cloud;

import paycallback.ProductListCallback;

import java.util.List;

/** Queries the store prices of the in-app and subscription products once billing is connected. */
public class PriceQueryCallback extends ProductQueryCallback {
    public PriceQueryCallback(CloudBase cloudBase, List<String> inappProducts, ProductListCallback listener, List<String> subsProducts) {
        super(cloudBase, inappProducts, listener, subsProducts);
    }
}
