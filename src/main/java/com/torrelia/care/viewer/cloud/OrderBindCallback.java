package com.torrelia.care.viewer.cloud;

import com.torrelia.pay.modle.GooglePayRequest;

/** Binds the store's purchases to an order once billing is connected. */
public class OrderBindCallback extends GooglePayCallback {
    public OrderBindCallback(CloudBase cloudBase, GooglePayRequest request) {
        super(cloudBase, request);
    }
}
