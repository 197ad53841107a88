// Stand-in for WeChat Pay (the app's wrapper around the WeChat open SDK, not served): WeChat cannot
// be reached here, so start() never opens a payment and the order stays UNPAID.
package wxpay;

import android.content.Context;

import com.torrelia.care.pay.model.SuborderRespData;

public class WeixinPay {
    private final Context context;

    public WeixinPay(Context context) {
        this.context = context;
    }

    /** Returns false: the WeChat client is not available to take the payment. */
    public boolean start(SuborderRespData data) {
        return false;
    }
}
