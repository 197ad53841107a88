package taldelia.callback;

import com.torrelia.framwork.network.model.PayInfoBean;

/** Outcome of the payment-failure dialog; onPayInfo gets the package to pay another way. */
public abstract class PayResultCallback2 implements paycallback.PayResultCallback2 {
    public abstract void onPayInfo(PayInfoBean payInfoBean);

    @Override
    public void onOtherPayRequired(PayInfoBean payInfoBean) {
        onPayInfo(payInfoBean);
    }
}
