package paycallback;

import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.framwork.network.model.PayInfoBean;

/** Outcome of a package payment dialog: paid, failed, or closed (the user may want another way to pay). */
public interface PayCallback {
    void onSuccess(SuborderRespData data);

    void onError(int errorCode);

    void onOtherPayRequired(PayInfoBean payInfoBean);

    default void onOrderCreated(SuborderRespData data) {
        onSuccess(data);
    }

    default void onOrderFailed(int errorCode) {
        onError(errorCode);
    }

    default void onClose(PayInfoBean payInfoBean) {
        if (payInfoBean != null) onOtherPayRequired(payInfoBean);
    }
}
