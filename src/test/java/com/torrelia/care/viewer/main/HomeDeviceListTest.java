/*
 * Checks the device tab of the main screen against devices set up for the logged-in account. setUp
 * starts the SDK. Each test logs in with chosen device ids, switches some off or changes their
 * type, opens the main screen and waits until rows appear before checking rows, the banner header,
 * the empty state, snapshots or ordering. The controller field is shared with tearDown, which
 * takes the activity through pause, stop and destroy before destroying the SDK, so a test that
 * opens the screen must keep its controller there. Device ids carry a random UUID so no state left
 * by another test matches them.
 */
package com.torrelia.care.viewer.main;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.await;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.call;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.deviceTab;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.loginWithDevices;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.openMain;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.row;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.settle;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.startSdk;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.switchOff;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;
import com.torrelia.care.viewer.main.deviceList.DeviceListAdapter;
import com.torrelia.care.viewer.main.deviceList.DeviceListFragmentV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.UUID;

/** Home tab 0: the devices the SDK holds for the logged-in account, each row with its online/offline state. */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceListTest {
    /**
     * The application returned by startSdk, used to look up expected strings.
     */
    private Application app;
    /**
     * Set only when a test opens the main screen; while null, tearDown destroys only the SDK.
     */
    private ActivityController<CareMainActivity> controller;

    @Before
    public void setUp() {
        app = startSdk();
    }

    @After
    public void tearDown() {
        // The null check covers camerasAreListedByTheTimeTheyJoined, which never opens the screen.
        if (controller != null) controller.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    /**
     * Returns the first attached row holding a view with viewId, so that NVR and gateway rows can
     * be found by their type-specific views; returns null when no attached child has it.
     */
    static View rowWith(RecyclerView rv, int viewId) {
        row(rv, "");
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(viewId) != null) return rv.getChildAt(i);
        }
        return null;
    }

    /**
     * Opens the main screen, keeps its controller for tearDown, fails if the screen finished
     * during launch and returns the device-list fragment.
     */
    DeviceListFragmentV2 launchDeviceTab() {
        controller = openMain();
        assertFalse(controller.get().isFinishing());
        return deviceTab(controller.get());
    }

    @Test
    public void listsTheAccountsDevicesWithOnlineAndOfflineState() throws Exception {
        String online = "cam-on-" + UUID.randomUUID();
        String offline = "cam-off-" + UUID.randomUUID();
        loginWithDevices(online, offline);
        // Switching one device off after login gives one offline row beside one online row.
        switchOff(offline);

        controller = openMain();
        CareMainActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.getShowIndex());
        DeviceListFragmentV2 tab = deviceTab(activity);
        assertTrue(tab.isVisible());
        RecyclerView rv = tab.getView().findViewById(R.id.device_list_rv);
        // Rows load asynchronously, so both rows must be present before their views are inspected.
        await(() -> row(rv, online) != null && row(rv, offline) != null);

        View onRow = row(rv, online);
        View offRow = row(rv, offline);
        assertNotNull(onRow);
        assertNotNull(offRow);
        // With devices listed the none-device group is gone; an online row shows the live mask and
        // hides the offline text, an offline row does the reverse and shows device_offline.
        assertEquals(View.GONE, tab.mBinding.noneDeviceGroup.getVisibility());
        assertEquals(View.VISIBLE, onRow.findViewById(R.id.liveMaskView).getVisibility());
        assertEquals(View.GONE, onRow.findViewById(R.id.offlineTv).getVisibility());
        assertEquals(View.GONE, offRow.findViewById(R.id.liveMaskView).getVisibility());
        TextView offText = offRow.findViewById(R.id.offlineTv);
        assertEquals(View.VISIBLE, offText.getVisibility());
        assertEquals(app.getString(R.string.device_offline), offText.getText().toString());
    }

    @Test
    public void eachDeviceTypeHasItsRow() throws Exception {
        String camera = "cam-" + UUID.randomUUID();
        String nvr = "nvr-" + UUID.randomUUID();
        String gateway = "gw-" + UUID.randomUUID();
        loginWithDevices(camera, nvr, gateway);
        switchOff(nvr);
        switchOff(gateway);
        // The NVR and gateway types are set on the SDK's device info after login and before the
        // screen opens.
        ZJViewerSdk.getInstance().newDeviceInstance(nvr).getDeviceInfo().setDeviceType(DeviceTypeEnum.NVR);
        ZJViewerSdk.getInstance().newDeviceInstance(gateway).getDeviceInfo().setDeviceType(DeviceTypeEnum.GATEWAY);

        RecyclerView rv = launchDeviceTab().mBinding.deviceListRv;
        // The camera is found by its id, while the NVR and gateway rows are found through rowWith
        // on nvrNameTv and gateNameTv.
        await(() -> row(rv, camera) != null && rowWith(rv, R.id.nvrNameTv) != null && rowWith(rv, R.id.gateNameTv) != null);

        assertNotNull(row(rv, camera));
        TextView nvrSub = rowWith(rv, R.id.nvrNameTv).findViewById(R.id.nvrSubNumTv);
        TextView gwSub = rowWith(rv, R.id.gateNameTv).findViewById(R.id.gateSubNumTv);
        // Both switched-off hubs show offline_label in their sub-count text.
        assertEquals(app.getString(R.string.offline_label), nvrSub.getText().toString());
        assertEquals(app.getString(R.string.offline_label), gwSub.getText().toString());
    }

    @Test
    public void deviceStatusNoticeRefreshesTheRow() throws Exception {
        String id = "cam-" + UUID.randomUUID();
        loginWithDevices(id);
        RecyclerView rv = launchDeviceTab().mBinding.deviceListRv;
        await(() -> row(rv, id) != null);
        assertEquals(View.GONE, row(rv, id).findViewById(R.id.offlineTv).getVisibility());

        // There is no relaunch: the switch-off must reach the row already shown, turning the
        // offline text on and the live mask off.
        switchOff(id);
        await(() -> row(rv, id).findViewById(R.id.offlineTv).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, row(rv, id).findViewById(R.id.offlineTv).getVisibility());
        assertEquals(View.GONE, row(rv, id).findViewById(R.id.liveMaskView).getVisibility());
    }

    @Test
    public void pullToRefreshShowsANewDevice() throws Exception {
        String first = "cam-" + UUID.randomUUID();
        String added = "cam-" + UUID.randomUUID();
        String groupId = loginWithDevices(first);
        DeviceListFragmentV2 tab = launchDeviceTab();
        RecyclerView rv = tab.mBinding.deviceListRv;
        // The resume's device search refreshes once more; it must end before the camera is added.
        await(() -> row(rv, first) != null && tab.getSearchNum() > 0);
        settle();
        NativeStandIn.cameraPower(added, false); // switched off, it sends no notice on joining that would refresh the list
        // The add must report 0 through its callback, into the group whose id loginWithDevices
        // returned.
        assertEquals(0, call(cb -> ZJViewerSdk.getInstance().newGroupInstance(groupId).addDevice(added, cb)));
        settle();
        // Neither the add nor its settle brings the new camera into the list; it should appear
        // only after the pull below.
        assertNull("listed before the pull", row(rv, added));

        // autoRefresh starts the layout's refresh the way a pull would.
        tab.mBinding.smartRefreshLayout.autoRefresh();
        // Runs up to 150 rounds, each advancing the main looper by 50 ms and sleeping 20 ms so
        // background work can post results; that is at most 3 s of sleep, and it stops as soon as
        // the row appears.
        for (int i = 0; i < 150 && row(rv, added) == null; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertNotNull(row(rv, added));
    }

    /** The list asks the app's own cloud for its banner slot: the camera without a cloud package gets the offer above the devices. */
    @Test
    public void headerBannerOffersTheCloudPackage() throws Exception {
        String camera = "cam-banner-" + UUID.randomUUID();
        loginWithDevices(camera);
        DeviceListFragmentV2 tab = launchDeviceTab();
        // The header banner is awaited before its image view is looked up, since the adapter may
        // have no header yet.
        await(() -> tab.getMAdapter().hasHeaderLayout());

        ImageView banner = tab.getMAdapter().getHeaderLayout().findViewById(com.torrelia.framwork.R.id.banner_image);
        // The drawable is awaited separately, because the header can exist before its image is
        // set.
        await(() -> banner.getDrawable() != null);
        assertNotNull(banner.getDrawable());
        assertTrue(banner.isShown());
        assertNotNull(row(tab.mBinding.deviceListRv, camera));
        // The first header banner in the page view model's state is the offer; its click URL must
        // end with deviceId= and this camera's id.
        ImageTitleBean offer = (ImageTitleBean) tab.getMPageVM().getState().getValue().getHeaderBanner().get(0);
        assertTrue(offer.getClickUrl().endsWith("deviceId=" + camera));
    }

    @Test
    public void emptyListPromptsToAddADeviceAndHidesTheUnpaidTrial() throws Exception {
        // Logging in with no ids gives an account without devices.
        loginWithDevices();
        DeviceListFragmentV2 tab = launchDeviceTab();
        await(() -> tab.mBinding.noneDeviceGroup.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, tab.mBinding.noneAddDeviceBtn.getVisibility());
        assertEquals(0, tab.getMAdapter().getData().size());
        // The cloud trial card stays hidden when no device is listed, and the add button starts
        // the device-type picker.
        assertEquals(View.GONE, tab.mBinding.cloudTrialCard.getRoot().getVisibility());
        ScreenTaps.tap(tab.mBinding.noneAddDeviceBtn);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AddSelectDeviceTypeActivity1.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlineRowShowsTheCachedSnapshot() throws Exception {
        String cached = "cam-snap-" + UUID.randomUUID();
        String plain = "cam-plain-" + UUID.randomUUID();
        loginWithDevices(cached, plain);
        // Storage is marked mounted before saving, and the file is checked, so a failed save
        // cannot be mistaken for a missing snapshot later.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // A 64 by 36 bitmap saved under the camera id is expected at imageDir/<id>.jpg.
        LiveImageManager.getInstance().saveBitmap(cached, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        File snapshot = new File(LiveImageManager.getInstance().imageDir, cached + ".jpg");
        assertTrue(snapshot.exists());

        RecyclerView rv = launchDeviceTab().mBinding.deviceListRv;
        await(() -> row(rv, cached) != null && row(rv, plain) != null);

        // A new target over the same ImageView reads the Glide request kept on it; its string form
        // names the model: the snapshot path for the cached camera, default_live_mask for the
        // other.
        String shown = String.valueOf(new DrawableImageViewTarget(row(rv, cached).findViewById(R.id.liveIv)).getRequest());
        String fallback = String.valueOf(new DrawableImageViewTarget(row(rv, plain).findViewById(R.id.liveIv)).getRequest());
        assertTrue(shown, shown.contains("model=" + snapshot.getPath()));
        assertTrue(fallback, fallback.contains("model=" + R.mipmap.default_live_mask));
    }

    @Test
    public void camerasAreListedByTheTimeTheyJoined() throws Exception {
        String later = "cam-later-" + UUID.randomUUID();
        String earlier = "cam-earlier-" + UUID.randomUUID();
        loginWithDevices(later, earlier);
        // Join times are set on the SDK's group beans after login, and the camera passed first
        // gets the later time.
        for (GroupBean g : ZJViewerSdk.getInstance().getGroupManagerInstance().getGroupList()) {
            for (GroupDeviceBean d : g.getDeviceList()) {
                if (later.equals(d.getDeviceId())) d.setJoinTime("2026-03-02 10:00:00");
                if (earlier.equals(d.getDeviceId())) d.setJoinTime("2026-03-01 10:00:00");
            }
        }

        // The list is read straight from the SDK without opening the screen; the cameras must come
        // back oldest join time first.
        List<Device> cameras = ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(app, true);

        assertEquals(2, cameras.size());
        assertEquals(earlier, cameras.get(0).getDeviceId());
        assertEquals(later, cameras.get(1).getDeviceId());
    }
}
