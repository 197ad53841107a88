/*
 * Lazily builds one HttpService and rebuilds it whenever the SDK's base web URL changes. When no
 * URL is set, it falls back to a localhost address. getHttpService is synchronized, so concurrent
 * callers never build two clients at once.
 */
package com.evlevio.smarthome.viewer.api.purchase.impl;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the SDK's web service, on the base URL the SDK was initialised with.
 */
public final class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();
    private HttpService httpService;
    private String baseUrl;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public synchronized HttpService getHttpService() {
        String url = ZJViewerSdkImpl.getBaseWebUrl();
        if (TextUtils.isEmpty(url)) {
            // Retrofit's baseUrl rejects an empty or null string, so this fallback keeps the
            // client buildable; requests then go to localhost.
            url = "http://localhost/";
        }
        // The client is rebuilt when the configured URL differs from the cached one, so a base URL
        // changed later takes effect on the next call.
        if (httpService == null || !url.equals(baseUrl)) {
            baseUrl = url;
            httpService = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
                    .create(HttpService.class);
        }
        return httpService;
    }
}
