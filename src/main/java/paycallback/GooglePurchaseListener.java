/*
 * Receives a purchase flow's outcomes: a raw response code, a confirmed purchase, a paid-order
 * result, user cancellation, or an error with a message.
 */
package paycallback;

import com.android.billingclient.api.i0_2;

/** Results of a Google Play purchase flow. */
public interface GooglePurchaseListener {
    void onResponseCode(int responseCode);

    void onPurchaseConfirmed(i0_2 purchase, String orderNo, String googleKey);

    void onPaidOrderSuccess(int errorCode, String functionId, i0_2 purchase, String orderNo, String googleKey);

    void onUserCanceled();

    void onError(int resp, String errorMessage);
}
