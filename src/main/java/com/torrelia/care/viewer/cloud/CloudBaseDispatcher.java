/*
 * Makes CloudBase's methods run on the correct thread. Each UI-facing override (progress dialog,
 * toasts, PayPal and WeChat Pay launches) calls the inherited method inside a task queued on the
 * main thread with UiThreadExecutor. The two order calls, requestNewOrder and verifyOrder, run the
 * inherited logic on BackgroundExecutor. No override adds behaviour beyond the thread switch, and
 * CloudBuyActivity_ obtains its instance through create.
 */
package com.torrelia.care.viewer.cloud;

import android.content.Context;

import com.torrelia.care.network.bean.PayInfoBean;
import com.torrelia.care.pay.model.SuborderRespData;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class CloudBaseDispatcher
    extends CloudBase
{

    /**
     * Context and target are stored as passed, before initialize runs; CloudBuyActivity_ passes
     * itself as context and null as target.
     */
    public Context context;
    public Object target;

    public CloudBaseDispatcher(Context context, Object target) {
        this.context = context;
        this.target = target;
        initialize();
    }

    /**
     * Empty; the constructor calls it after both fields are assigned.
     */
    public final void initialize() {
    }

    public static CloudBaseDispatcher create(Context context, Object target) {
        return new CloudBaseDispatcher(context, target);
    }

    @Override
    public void dismissProgressDialog() {
        // Empty task id and zero delay: the superclass call is queued on the main thread with no
        // delay and no id to cancel it by.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CloudBaseDispatcher.super.dismissProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void requestNewOrder(final PayInfoBean bean, final boolean flag1, final boolean flag2) {
        // The order request runs on a background thread, with zero delay and empty id and serial
        // strings.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CloudBaseDispatcher.super.requestNewOrder(bean, flag1, flag2);
                } catch (Throwable e) {
                    // Errors from the superclass are passed to the default uncaught-exception
                    // handler, so they surface as if thrown on this thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showOrderToast(final boolean success, final int msgResId) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CloudBaseDispatcher.super.showOrderToast(success, msgResId);
            }

        }
        , 0);
    }

    @Override
    public void showProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CloudBaseDispatcher.super.showProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void showToast(final int idRes) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CloudBaseDispatcher.super.showToast(idRes);
            }

        }
        , 0);
    }

    @Override
    public void startPayPal(final SuborderRespData respData, final String paypalId) {
        // Payment screens are launched from the main thread, the same as dialogs and toasts.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CloudBaseDispatcher.super.startPayPal(respData, paypalId);
            }

        }
        , 0);
    }

    @Override
    public void startWeiXinPay(final SuborderRespData respData) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CloudBaseDispatcher.super.startWeiXinPay(respData);
            }

        }
        , 0);
    }

    @Override
    public void verifyOrder(final String order_no, final String package_name, final String product_id, final boolean purchase_time_millis, final String type, final String sub_id) {
        // Order verification goes through the same background path and the same error routing as
        // requestNewOrder.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CloudBaseDispatcher.super.verifyOrder(order_no, package_name, product_id, purchase_time_millis, type, sub_id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CloudBaseDispatcher.super.showToast(message);
            }

        }
        , 0);
    }

}
