/*
 * Caches one Retrofit per base URL and hands out proxies for the web host's account and order
 * endpoints (Api) and its media and share endpoints (Service). getRetrofit rebuilds
 * RetrofitHelper's Retrofit for a base URL so that callbacks run on the main looper, then reuses
 * it for that same string. getApi and getService both pass WebUrls.webHost() to getRetrofit, so
 * they share one Retrofit but create a new proxy on each call.
 */
package network;

import com.torrelia.care.network.bean.GenerateUrlReq;
import com.torrelia.care.network.bean.GenerateUrlResp;
import com.torrelia.care.network.bean.PayforCardReq;
import com.torrelia.care.network.bean.PayforCardResp;
import com.torrelia.care.network.bean.QRLoginReq;
import com.torrelia.care.network.bean.QRLoginResp;
import com.torrelia.care.network.bean.ShareToGroupReq;
import com.torrelia.care.network.bean.ShareToGroupResp;
import com.torrelia.care.viewer.push.mediapush.MediaGIFBean;
import com.torrelia.care.viewer.push.mediapush.old.OldMediaGIFBean;
import com.torrelia.framwork.bean.cloud.SuborderReqBean;
import com.torrelia.framwork.bean.cloud.SuborderRespBean;
import com.torrelia.framwork.manager.RetrofitHelper;
import com.torrelia.framwork.network.bean.HumanOwnerReq;
import com.torrelia.framwork.network.bean.HumanOwnerResp;
import com.torrelia.framwork.network.model.SubOrderV3ReqBean;

import java.util.HashMap;
import java.util.Map;

import app.weburl.WebUrls;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Retrofit clients of the web host: the account/order API and the media/share service. */
public class RetrofitManager2 {
    /**
     * volatile so that a thread reading outside the lock sees a fully built manager once another
     * thread has stored it.
     */
    private static volatile RetrofitManager2 instance;
    /**
     * Keyed by the exact base URL string; HashMap is not thread-safe, so only the synchronized
     * getRetrofit touches it.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static RetrofitManager2 getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager2.class) {
                if (instance == null) instance = new RetrofitManager2();
            }
        }
        return instance;
    }

    /**
     * synchronized so two threads asking for the same new base URL build and store just one
     * Retrofit.
     */
    public synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            // Callbacks on the main thread, as Retrofit gives them on Android (it does not see Robolectric's JVM as Android).
            retrofit = RetrofitHelper.getInstance().createRetrofit(baseUrl).newBuilder()
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post).build();
            // Later calls with an equal string reuse this entry; strings that differ at all, even
            // by a trailing slash, get separate entries.
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public Api getApi() {
        return getRetrofit(WebUrls.webHost()).create(Api.class);
    }

    public Service getService() {
        return getRetrofit(WebUrls.webHost()).create(Service.class);
    }

    public interface Api {
        @POST
        Call<QRLoginResp> qrLogin(@Url String url, @Body QRLoginReq req);

        @POST
        Call<PayforCardResp> payForCard(@Url String url, @Body PayforCardReq req);

        @POST
        Call<SuborderRespBean> createSubOrder(@Url String url, @Body SuborderReqBean req);

        @POST
        Call<SuborderRespBean> createSubOrderV3(@Url String url, @Body SubOrderV3ReqBean req);

        @POST
        Call<HumanOwnerResp> postRequest(@Url String url, @Body HumanOwnerReq req);
    }

    public interface Service {
        @Streaming
        @GET
        Call<ResponseBody> fetchGifStream(@Url String url);

        @GET
        Call<OldMediaGIFBean> fetchOldGifInfo(@Url String url);

        @GET
        Call<MediaGIFBean> fetchGifInfo(@Url String url);

        @POST
        Call<GenerateUrlResp> generateUrl(@Url String url, @Body GenerateUrlReq req);

        @POST
        Call<ShareToGroupResp> shareToGroup(@Url String url, @Body ShareToGroupReq req);
    }
}
