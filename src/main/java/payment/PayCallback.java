package payment;

import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.framwork.network.model.PayInfoBean;

/** The live screen's view of a package payment: paid, failed, or another way to pay wanted. */
public interface PayCallback extends paycallback.PayCallback {
    void onPaySuccess(SuborderRespData result);

    void onPayError(int errorCode);

    void onOtherPayRequested(PayInfoBean payInfo);

    @Override
    default void onSuccess(SuborderRespData data) {
        onPaySuccess(data);
    }

    @Override
    default void onError(int errorCode) {
        onPayError(errorCode);
    }

    @Override
    default void onOtherPayRequired(PayInfoBean payInfoBean) {
        onOtherPayRequested(payInfoBean);
    }
}
