/*
 * Adapts the Google Mobile Ads query-info callback to a QueryInfoListener. Failures pass the error
 * string through unchanged. Successes forward the stored ad unit id together with the query string
 * and the QueryInfo object.
 */
package ads.signal;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import collector.QueryInfoListener;

public class QueryCallback extends QueryInfoGenerationCallback {
  public String adUnitId;
  public QueryInfoListener listener;

  public QueryCallback(String adUnitId, QueryInfoListener listener) {
    this.adUnitId = adUnitId;
    this.listener = listener;
  }

  @Override
  public void onFailure(String error) {
    listener.onFailure(error);
  }

  @Override
  public void onSuccess(QueryInfo queryInfo) {
    String query = queryInfo.getQuery();
    listener.onQueryInfo(adUnitId, query, queryInfo);
  }
}
