package collector;

import com.google.android.gms.ads.query.QueryInfo;

/** Result of one ad-signal query. */
public interface QueryInfoListener {
    void onQueryInfo(String adUnitId, String query, QueryInfo queryInfo);

    void onFailure(String error);
}
