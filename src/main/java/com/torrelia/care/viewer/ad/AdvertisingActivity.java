package com.torrelia.care.viewer.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.hm.adforeign.ConsentManager;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.HmSdkHelper;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.carepro.model.ImageTitleBean;

import java.util.HashMap;

import app.util2.SharedPrefsHelper;
import l5.SplashAdListener;

/**
 * Launcher. Until the privacy terms ("file_common"/"agree_privacy") are agreed it asks for
 * consent; then the ads consent (Google Play build) and the splash ad of the "launch" position,
 * unless the user bought ad-free use or the last splash request was under a minute ago. When the
 * ad closes or fails, or there is none, it opens CareMainActivity for a logged-in user, else
 * MainLoginActivity. Extras (e.g. "intent_launch_content" from a push) are passed on to the home
 * screen.
 */
public class AdvertisingActivity extends Activity implements SplashAdListener {

    private ImageTitleBean splashBean;
    private boolean splashShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedPrefsHelper.getInstance(this, "file_common").getBoolean("agree_privacy", false)) {
            startAds();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_label)
                .setMessage(R.string.privacy_policy_content)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (d, w) -> {
                    SharedPrefsHelper.getInstance(this, "file_common").putBoolean("agree_privacy", true);
                    startAds();
                })
                .setNegativeButton(R.string.disagree, (d, w) -> finish())
                .show();
    }

    private void startAds() {
        // The SDK starts only after consent; the Application skipped it while consent was missing.
        HmSdkHelper.getInstance(getApplicationContext());
        if (HmBaseApplication.isGooglePlayVersion()) {
            ConsentManager.Companion.getInstance(this).gatherConsent(this, error -> {
                if (ConsentManager.Companion.getInstance(this).canShowAds()) showSplash();
                else goNext();
            });
        } else {
            showSplash();
        }
    }

    /** The splash ad for the user's strategy, shown in the container with its skip view. */
    private void showSplash() {
        AdManager ads = AdManager.INSTANCE;
        if (ads.isSplashRequestTooOften(60000L)) {
            goNext();
            return;
        }
        ads.markSplashRequestTime();
        splashBean = ads.getAdBean(ads.getPlacementId("launch"));
        if (TextUtils.isEmpty(ads.getRoutePath(splashBean.getAdsource())) || TextUtils.isEmpty(splashBean.getAdsourcecode())) {
            goNext();
            return;
        }
        setContentView(R.layout.advertising_activity);
        ads.loadOpenAd2(this, splashBean, findViewById(R.id.splash_container), findViewById(R.id.skip_view), this);
    }

    @Override
    public void onAdLoaded(boolean islast) {
        // The loaded ad is shown once; the show reports to this listener too.
        if (splashShown) return;
        splashShown = true;
        AdManager.INSTANCE.showOpenAd(this, splashBean, findViewById(R.id.splash_container), findViewById(R.id.skip_view), this);
    }

    @Override
    public void onAdClose() {
        goNext();
    }

    @Override
    public void onAdError(String code, String message) {
        goNext();
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdInfo(HashMap<?, ?> params) {
    }

    @Override
    public void onAdClick() {
    }

    private void goNext() {
        if (isFinishing()) return;
        boolean loggedIn = ZJViewerSdk.getInstance().getUserInstance().isLogin();
        Intent intent = new Intent(this, loggedIn ? CareMainActivity.class : MainLoginActivity.class);
        if (loggedIn && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
