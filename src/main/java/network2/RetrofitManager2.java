/*
 * Keeps one manager and one PayApi proxy, which the first getApi call creates from
 * RetrofitHelper's Retrofit for the "BaseUrl" key. getApi is synchronized, so concurrent first
 * calls create it once.
 */
package network2;

import com.torrelia.framwork.manager.RetrofitHelper;

/** Holds the order API, built once on the web host. */
public final class RetrofitManager2 {
    private static volatile RetrofitManager2 instance;
    private PayApi api;

    private RetrofitManager2() {
    }

    public static RetrofitManager2 getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager2.class) {
                if (instance == null) instance = new RetrofitManager2();
            }
        }
        return instance;
    }

    public synchronized PayApi getApi() {
        if (api == null) {
            api = RetrofitHelper.getInstance().createRetrofitForKey("BaseUrl").create(PayApi.class);
        }
        return api;
    }
}
