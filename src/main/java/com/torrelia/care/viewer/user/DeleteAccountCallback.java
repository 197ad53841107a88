/*
 * Receives the result of the SDK's account deletion request for a DeleteAccountActivity. On
 * success it clears the local state tied to the account and opens the login screen in a new task.
 * On error it logs the code and shows a failure toast. Both paths first close the progress dialog
 * that the activity opened before the request.
 */
package com.torrelia.care.viewer.user;

import android.content.Intent;
import android.util.Log;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.push.mediapush.PushHandler;

import app.util2.ToastUtil;
import app.util2.SharedPrefsHelper;

import viewer.devicecache.DeviceConfigCache;

import app.core.SecureMmkv;

import app.user.UserManager;

import service.ServiceManager;

public class DeleteAccountCallback implements IResultCallback {

    /**
     * The activity is used for context, for dismissing its dialog and for starting the next
     * screen.
     */
    public final DeleteAccountActivity activity;

    public DeleteAccountCallback(DeleteAccountActivity deleteAccountActivity) {
        this.activity = deleteAccountActivity;
    }

    @Override
    public void onSuccess() {
        ZJLog.d("login", "deleteAccount");
        activity.dismissDialog();
        // All caches, services, login state, push registration, preferences, the stored token and
        // the view model cache are cleared before the login screen starts, so that screen finds no
        // data left from the deleted account.
        DeviceConfigCache.getInstance().clearConfigs();
        DeviceConfigCache.getInstance().clearRawConfigs();
        ServiceManager.getInstance().reset();
        UserManager.getInstance(activity).logout();
        PushHandler.getInstance().unregisterPush(activity);
        SharedPrefsHelper.getInstance(activity).clear();
        SecureMmkv.remove("user_paas_token");
        MainViewModel.Companion.getCache().clear();
        Intent intent = new Intent(activity, MainLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back on the login
        // screen cannot return to screens of the deleted account.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(int errorCode) {
        Log.e("CancelAccount", "onFail==" + errorCode);
        activity.dismissDialog();
        ToastUtil.showLong(activity.getString(R.string.delete_account_faild));
    }

}
