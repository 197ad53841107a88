package paycallback;

import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.framwork.network.model.PayInfoBean;

/** Outcome of the payment-failure dialog, which offers the other ways to pay. */
public interface PayResultCallback2 {
    void onSuccess(SuborderRespData data);

    void onError(int errorCode);

    void onOtherPayRequired(PayInfoBean payInfoBean);

    default void onOrderCreated(SuborderRespData data) {
        onSuccess(data);
    }

    default void onClose(PayInfoBean payInfoBean) {
    }
}
