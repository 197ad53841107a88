/*
 * Collects an ad signal by asking the Google Mobile Ads SDK to generate query info for an ad unit
 * and format. fetchQueryInfo builds a fresh AdRequest from the provider and wraps the dispatch
 * group and callback in a SignalListenerWrapper. It then hands a QueryCallback to
 * QueryInfo.generate, so results arrive later through that wrapper rather than as a return value.
 * fetchQueryInfoForFormat only looks up the ad unit id through the inherited getAdUnitId before
 * delegating.
 */
package ads.signal;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.DispatchGroup;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import collector.QueryInfoListener;
import collector.SignalCallback;
import collector.SignalCollector;
import collector.SignalCollectorBase;
import collector.SignalListenerWrapper;
import request.AdRequestProvider;

public class QueryInfoAdapter extends SignalCollectorBase implements SignalCollector {
  public AdRequestProvider factory;

  public QueryInfoAdapter(AdRequestProvider adRequestProvider) {
    this.factory = adRequestProvider;
  }

  @Override
  public void fetchQueryInfo(
          Context context,
          String adUnitId,
          UnityAdFormat format,
          DispatchGroup group,
          SignalCallback callback) {

    AdRequest adRequest = factory.createAdRequest();
    QueryInfoListener queryInfoListener =
            new SignalListenerWrapper(group, callback);
    QueryCallback queryCallback = new QueryCallback(adUnitId, queryInfoListener);
    // Any format other than the three mapped ones becomes AdFormat.UNKNOWN, which is still passed
    // on to generate.
    AdFormat adFormat = toAdFormat(format);
    QueryInfo.generate(context, adFormat, adRequest, queryCallback);
  }

  @Override
  public void fetchQueryInfoForFormat(Context context, UnityAdFormat fmt, DispatchGroup group, SignalCallback callback) {
    fetchQueryInfo(context, getAdUnitId(fmt), fmt, group, callback);
  }

  public AdFormat toAdFormat(UnityAdFormat format) {
    switch (format) {
      case BANNER:
        return AdFormat.BANNER;
      case INTERSTITIAL:
        return AdFormat.INTERSTITIAL;
      case REWARDED:
        return AdFormat.REWARDED;
    }
    // Reached for any UnityAdFormat without a case above; a null format throws
    // NullPointerException at the switch instead.
    return AdFormat.UNKNOWN;
  }
}
