/*
 * Builds Retrofit clients for the app's web hosts on a common OkHttp setup of safe DNS, a
 * gateway-block interceptor, retry, logging and 20-second connect and read timeouts. Each build
 * method makes a new OkHttp client and stores the last Retrofit it built in the retrofit field.
 * getInstance returns a fresh helper on every call, so that field and baseUrl are never shared
 * between callers.
 */
package com.torrelia.framwork.manager;

import app.log.Logger;

import app.url.GatewayBlockInterceptor;
import app.url.SmartCloudSafeDns;
import app.weburl.WebUrls;

import retry.RetryInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    public Retrofit retrofit;
    public String baseUrl;
    /**
     * Sends each HTTP log line to the app logger under the RetrofitLog tag; no level is set here,
     * so the interceptor's default applies.
     */
    public HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Logger.INSTANCE.trace("RetrofitLog","retrofitBack = " + message);
        }
    });

    public static RetrofitHelper getInstance(){
        return new RetrofitHelper();
    }

    public final OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SmartCloudSafeDns.installSafeDns(builder);
        // Application interceptors run in the order they are added: gateway block first, then
        // retry, then logging nearest the network, so logging sees each request the retry step
        // passes on.
        builder.addInterceptor(new GatewayBlockInterceptor());
        return builder
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new RetryInterceptor())
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * Uses the web host, as the "BaseUrl" key does, but keeps Retrofit's default callback
     * executor.
     */
    public Retrofit buildRetrofit(){
        retrofit = new Retrofit.Builder()
                .baseUrl(WebUrls.webHost())
                .client(createOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    public Retrofit createRetrofitForKey(final String key) {
        // An unknown key leaves baseUrl unchanged, which on a fresh helper is null and makes
        // Retrofit's baseUrl call throw.
        if("AdVertice".equals(key)){
            baseUrl = WebUrls.consoleUrl();
        }else if("BaseUrl".equals(key)){
            baseUrl = WebUrls.webHost();
        }else if("NewConsole".equals(key)){
            baseUrl = WebUrls.consoleHost();
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                // Call callbacks on the main thread, as Retrofit gives them on Android (it does not see Robolectric's JVM as Android).
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .client(createOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * Retrofit requires the base URL's path to end in "/" and throws otherwise.
     */
    public Retrofit createRetrofit(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

}
