/*
 * Tests the launch screen, started as the launcher activity with the user logged out. On a first
 * start a privacy dialog appears; agreeing stores agree_privacy in file_common and opens
 * MainLoginActivity, while disagreeing finishes the screen and stores nothing. A stored consent
 * skips the dialog. A splash-ad request is detected through a timestamp that AdManager keeps in
 * the ad_local_file cache, where 0 means none was made; the last test checks that the ad-free flag
 * prevents it.
 */
package com.torrelia.care.viewer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.base.HmBaseApplication;
import com.hm.bean.model.AdData;
import com.hm.bean.model.AdListDataBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.prologin.MainLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.util2.CacheStore;
import app.util2.SharedPrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingActivityTest {

    @Before
    public void loggedOut() {
        // Each test starts logged out; the outcome of the logout is ignored.
        ZJViewerSdk.getInstance().getUserInstance().logout(new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errCode) {
            }
        });
        // Runs the logout's posted work before any activity is built.
        ShadowLooper.idleMainLooper();
    }

    private AdvertisingActivity launch() {
        // The MAIN/LAUNCHER intent matches how the system starts the app, and setup drives the
        // activity through create, start and resume.
        return Robolectric.buildActivity(AdvertisingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** When AdManager last asked for a splash ad (0 if never). */
    private static long lastSplashRequest() {
        // The 0L default is what lets the assertions tell "never requested" from any real request
        // time.
        return CacheStore.getInstance(RuntimeEnvironment.getApplication(), "ad_local_file").getLong("splash_last_request_time", 0L);
    }

    /**
     * After consent the Google Play build asks UMP whether ads may be requested; the UMP stand-in never allows
     * it, so no splash ad of the strategy's launch position is requested and the next screen opens.
     */
    @Test
    public void firstStartAsksConsentThenOpensLogin() {
        // Builds a strategy with one AdMob entry for the launch placement, so an ad would be
        // possible if consent allowed it.
        AdData launch = new AdData();
        launch.setAdPositionKey(AdManager.INSTANCE.getPlacementId("launch"));
        launch.setAdThirdPlatformId("AdMob");
        launch.setAdSourceId("launch-unit");
        launch.setDisplayStatus("1");
        AdListDataBean strategy = new AdListDataBean();
        strategy.setAdList(Collections.singletonList(launch));
        // Cached before launch so AdManager sees the strategy when the activity starts.
        AdManager.INSTANCE.cacheAdListData(strategy);
        try {
            firstStartOpensLoginWithoutASplashRequest();
        } finally {
            // The cached strategy is cleared even when an assertion fails, so it cannot leak into
            // other tests.
            AdManager.INSTANCE.cacheAdListData(null);
        }
    }

    private void firstStartOpensLoginWithoutASplashRequest() {
        AdvertisingActivity activity = launch();
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Nothing is started while the consent dialog is waiting for an answer.
        assertNull(shadowOf(activity).getNextStartedActivity());

        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the click posts to the main looper.
        ShadowLooper.idleMainLooper();

        // Agreeing stores the flag under the same key and file that storedConsentSkipsTheQuestion
        // writes.
        assertTrue(SharedPrefsHelper.getInstance(activity, "file_common").getBoolean("agree_privacy", false));
        assertEquals(0L, lastSplashRequest());
        // With no skip_view in the layout, no splash-ad view was added.
        assertNull(activity.findViewById(R.id.skip_view));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        // The screen finishes after handing over to login.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeClosesWithoutStoringConsent() {
        AdvertisingActivity activity = launch();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the negative button's posted work run before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Disagreeing leaves the consent flag at its false default.
        assertFalse(SharedPrefsHelper.getInstance(activity, "file_common").getBoolean("agree_privacy", false));
    }

    @Test
    public void storedConsentSkipsTheQuestion() {
        // Stores consent as if an earlier start had agreed.
        SharedPrefsHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication(), "file_common")
                .putBoolean("agree_privacy", true);
        AdvertisingActivity activity = launch();
        // With consent already stored, no dialog is created at all.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(MainLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adFreeUserGetsNoSplashRequest() {
        SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication(), "file_common").putBoolean("agree_privacy", true);
        // isAdBuyNoShow is a static field, so it is reset in the finally block to keep it from
        // affecting other tests.
        HmBaseApplication.isAdBuyNoShow = true;
        try {
            AdvertisingActivity activity = launch();
            // Even with consent stored, no request time was written for the ad-free user.
            assertEquals(0L, lastSplashRequest());
            assertEquals(MainLoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            HmBaseApplication.isAdBuyNoShow = false;
        }
    }
}
