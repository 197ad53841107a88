/*
 * Confirms a login started by scanning a code on another device. The button click posts the
 * signed-in user's id and token to the URL passed in the "qr_login_url" intent extra, with a
 * progress dialog shown while the request runs. On a successful reply the screen shows a toast and
 * closes. Any failure only dismisses the dialog, so the user can press the button again.
 */
package com.torrelia.care.viewer.login;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.network.bean.QRLoginReq;
import com.torrelia.care.network.bean.QRLoginResp;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import network.RetrofitManager2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//扫一扫在Windows登录
public class QRLoginActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.qr_login_main);
        setTitleContent(R.string.login_windows_label);
        findViewById(R.id.button).setOnClickListener(view -> {
            login();
        });
    }

    /**
     * The URL is read from the intent on every call. The user id and token come from the viewer
     * SDK's current user object. Retrofit on Android delivers both callbacks on the main thread,
     * so they can touch the UI directly.
     */
    public void login() {
        progressDialogs();
        String qr_login_url = getIntent().getStringExtra("qr_login_url");
        IZJViewerUser user = ZJViewerSdk.getInstance().getUserInstance();
        String userId = user.getUserId();
        String userToken = user.getUserToken();
        RetrofitManager2.getInstance().getApi().qrLogin(qr_login_url, new QRLoginReq(userId, userToken)).enqueue(new Callback<QRLoginResp>() {
            @Override
            public void onFailure(@NonNull Call<QRLoginResp> call, @NonNull Throwable t) {
                dismissDialog();
            }

            @Override
            public void onResponse(@NonNull Call<QRLoginResp> call, @NonNull Response<QRLoginResp> response) {
                dismissDialog();
                // Success needs an HTTP 2xx status, a non-null body and an empty error field. Any
                // other outcome returns silently and leaves the screen open.
                if (response.isSuccessful()) {
                    QRLoginResp qrLoginResp = response.body();
                    if (qrLoginResp == null || !TextUtils.isEmpty(qrLoginResp.getError())) {
                        return;
                    }
                    showToast(R.string.login_success_tips);
                    finish();

                }

            }
        });
    }

}
