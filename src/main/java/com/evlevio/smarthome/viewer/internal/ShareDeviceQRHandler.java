/*
 * Builds and redeems device-sharing QR links through two HTTP calls. createDeviceShareQR asks the
 * server for a "bring" share of a group, takes the first returned link whose rel is "self" and
 * tags it with flag=20 before passing it to the callback. shareDeviceByQR takes such a link,
 * strips the tag and asks the server to share the group to the current user. Both treat code 1000
 * as success, pass any other code to onError, and map unsuccessful, empty or failed responses to
 * ErrorEnum.ERR.
 */
package com.evlevio.smarthome.viewer.internal;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;
import com.evlevio.smarthome.viewer.api.purchase.impl.RetrofitManager;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.DeviceShareQRReq;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.DeviceShareQRResp;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.ShareToGroupReq;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.ShareToGroupResp;
import com.evlevio.smarthome.viewer.callback.IDeviceShareQRCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.internal.util.ZJConstants;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareDeviceQRHandler {

    private final String TAG = ShareDeviceQRHandler.class.getSimpleName();

    public void createDeviceShareQR(String gid, String gtoken, IDeviceShareQRCallback callback) {
        DeviceShareQRReq req = new DeviceShareQRReq();
        // BringBean is an inner class of DeviceShareQRReq, so it is created through an enclosing
        // req instance.
        DeviceShareQRReq.BringBean bringBean = req.new BringBean();
        bringBean.setGid(gid);
        bringBean.setGtoken(gtoken);
        req.setBring(bringBean);
        // Besides group id and token, the request carries the SDK company ID and the fixed type
        // "bring" and mode "term".
        req.setCompany_id(ZJViewerSdkImpl.getCompanyID());
        req.setType("bring");
        req.setMode("term");
        RetrofitManager.getInstance().getHttpService().createDeviceShareQR(ZJConstants.DEVICE_SHARE_QR_URL, req).enqueue(new Callback<DeviceShareQRResp>() {
            @Override
            public void onResponse(Call<DeviceShareQRResp> call, Response<DeviceShareQRResp> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    if (callback != null) {
                        callback.onError(ErrorEnum.ERR.intValue());
                    }
                    return;
                }

                DeviceShareQRResp resp = response.body();
                if (resp.getCode() == 1000) {
                    List<DeviceShareQRResp.DataBean.BringBean> bringBeans = resp.getData().getBring();
                    // Only the first item with rel "self" is used. If no item matches, onError is
                    // called with ErrorEnum.ERR.
                    for (DeviceShareQRResp.DataBean.BringBean item : bringBeans) {
                        if (item.getRel().equals("self")) {
                            String shareUrl = item.getHref();
                            // The separator depends on whether the link already has a query: a
                            // link ending in "?id=5" ends in "?id=5&flag=20", while one without
                            // "?" gets "?flag=20".
                            if (shareUrl.contains("?")) {
                                shareUrl = shareUrl + "&flag=20";
                            } else {
                                shareUrl = shareUrl + "?flag=20";
                            }

                            ZJLog.i(TAG, "shareUrl:" +shareUrl);
                            if (callback != null) {
                                callback.onSuccess(shareUrl);
                            }
                            // Returning here keeps the fallback onError below from also firing.
                            return;
                        }
                    }
                    if (callback != null) {
                        callback.onError(ErrorEnum.ERR.intValue());
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resp.getCode());
                    }
                }
            }

            @Override
            public void onFailure(Call<DeviceShareQRResp> call, Throwable t) {
                if (callback != null) {
                    callback.onError(ErrorEnum.ERR.intValue());
                }
            }
        });
    }

    public void shareDeviceByQR(String url, IResultCallback callback) {
        // Undoes the tag added by createDeviceShareQR; "?flag=20" is checked before "&flag=20",
        // only one form is removed, and a url with neither is sent as is.
        if (url.contains("?flag=20")) {
            url = url.replace("?flag=20", "");
        } else if (url.contains("&flag=20")) {
            url = url.replace("&flag=20", "");
        }

        // The request body carries only the user ID of the SDK's current user instance.
        RetrofitManager.getInstance().getHttpService().shareToGroup(url, new ShareToGroupReq(ZJViewerSdk.getInstance().getUserInstance().getUserId())).enqueue(new Callback<ShareToGroupResp>() {
            @Override
            public void onResponse(Call<ShareToGroupResp> call, Response<ShareToGroupResp> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    if (callback != null) {
                        callback.onError(ErrorEnum.ERR.intValue());
                    }
                    return;
                }

                ShareToGroupResp resp = response.body();
                // Unlike changeDeviceOwner, success is reported directly on code 1000, with no
                // wait for group changes.
                if (resp.getCode() == 1000) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resp.getCode());
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareToGroupResp> call, Throwable t) {
                if (callback != null) {
                    callback.onError(ErrorEnum.ERR.intValue());
                }
            }
        });
    }

}
