/*
 * Retrofit interface of the web requests; each method returns an unexecuted Call. The three POST
 * calls take their whole target through @Url and send the request object as the body, serialised
 * by the Gson converter of RetrofitManager. getGoodsName resolves the relative path v1/goods/name
 * against the client's base URL, so that URL must end with a slash, and sends each map entry as a
 * query parameter.
 */
package com.evlevio.smarthome.viewer.api.purchase.impl;

import com.evlevio.smarthome.viewer.api.purchase.impl.bean.ChangeOwnerReq;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.ChangeOwnerResp;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.DeviceShareQRReq;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.DeviceShareQRResp;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.GetGoodsNameResp;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.ShareToGroupReq;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.ShareToGroupResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** Requests of the SDK's web service. */
public interface HttpService {
    @POST
    Call<DeviceShareQRResp> createDeviceShareQR(@Url String url, @Body DeviceShareQRReq req);

    @POST
    Call<ShareToGroupResp> shareToGroup(@Url String url, @Body ShareToGroupReq req);

    @POST
    Call<ChangeOwnerResp> changeDeviceOwner(@Url String url, @Body ChangeOwnerReq req);

    @GET("v1/goods/name")
    Call<GetGoodsNameResp> getGoodsName(@QueryMap Map<String, String> params);
}
