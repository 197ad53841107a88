/*
 * Returns a token, its expiry in days and the PaaS address.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetPaasAccessTokenCallback extends IBaseCallback {
    void onTokenReturn(String token, int daysExpiration, String paasAddress);

}
