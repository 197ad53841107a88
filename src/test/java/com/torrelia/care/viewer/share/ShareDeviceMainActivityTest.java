/*
 * Exercises device sharing against the SDK in three ways: by typing another account's email, by a
 * QR code scanned under a second login, and by revoking a share that was already removed
 * elsewhere. Each flow is reached by tapping through the screens from the settings hub, and the
 * follow helper returns the next screen as a live activity. The outcome is then checked through
 * the SDK's group and user data rather than through the UI alone. Users and devices get random
 * ids, so runs do not collide.
 */
package com.torrelia.care.viewer.share;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CaptureOneActivity;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Sharing a device with another account, from the settings hub's share row. */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceMainActivityTest {
    /**
     * The SDK singleton is destroyed so the next test's session and group start empty.
     */
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void deviceIsSharedWithAFoundAccount() throws Exception {
        String deviceId = addDevice();
        String friend = UUID.randomUUID() + "@example.com";
        // A new account with a random email is registered first, so the lookup on the share screen
        // has someone to find.
        SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().getUserInstance().registerByEmail(friend, "pw", cb));

        NewDeviceSettingActivity hub = Robolectric.buildActivity(NewDeviceSettingActivity.class, device(deviceId)).setup().get();
        ScreenTaps.tap(hub.findViewById(R.id.setting_device_share_layout));
        ShareDeviceMainActivity main = SettingsTestSupport.follow(hub, ShareDeviceMainActivity.class);
        ScreenTaps.tap(main.findViewById(R.id.share_device_rl));
        ShareWaysActivity ways = SettingsTestSupport.follow(main, ShareWaysActivity.class);
        ScreenTaps.tap(ways.findViewById(R.id.share_by_account_ll));
        ShareByAccountActivity byAccount = SettingsTestSupport.follow(ways, ShareByAccountActivity.class);

        ((EditText) byAccount.findViewById(R.id.account_et)).setText(friend);
        ScreenTaps.tap(byAccount.findViewById(R.id.get_accountInfo_btn));
        // The share button only counts once the confirm area is shown, which needs the account
        // lookup to answer.
        SettingsTestSupport.await(() -> byAccount.findViewById(R.id.share_confirm_layout).getVisibility() == View.VISIBLE);
        ScreenTaps.tap(byAccount.findViewById(R.id.share_btn));
        SettingsTestSupport.await(byAccount::isFinishing);

        assertEquals(byAccount.getString(R.string.share_device_success_tips), SettingsTestSupport.toast());
        // The owner's group is read after the share, so its user list should now include the
        // invited account.
        GroupBean group = ZJViewerSdk.getInstance().newGroupInstance(SettingsTestSupport.groupId).getGroupBean();
        AtomicReference<String> friendId = new AtomicReference<>();
        ZJViewerSdk.getInstance().getUserInstance().getUserIdByEmail(friend, new IGetUserIdCallback() {
            @Override public void onSuccess(String userId) { friendId.set(userId); }

            // An error still sets a value, so the wait ends, and because that text matches no user
            // id the assert below fails.
            @Override public void onError(int errorCode) { friendId.set("error " + errorCode); }
        });
        SettingsTestSupport.await(() -> friendId.get() != null);
        boolean shared = false;
        // The share passes if any member of the group has the friend's user id.
        for (GroupUserBean user : group.getUserList()) shared |= friendId.get().equals(user.getUserId());
        assertTrue("the account was not invited", shared);
    }

    @Test
    public void deviceSharedByQrCodeIsTakenBySecondAccount() throws Exception {
        String deviceId = addDevice();
        String group = SettingsTestSupport.groupId;
        NewDeviceSettingActivity hub = Robolectric.buildActivity(NewDeviceSettingActivity.class, device(deviceId)).setup().get();
        // These screens are opened with plain performClick calls, not through ScreenTaps.
        hub.findViewById(R.id.setting_device_share_layout).performClick();
        ShareDeviceMainActivity main = SettingsTestSupport.follow(hub, ShareDeviceMainActivity.class);
        main.findViewById(R.id.share_device_rl).performClick();
        ShareWaysActivity ways = SettingsTestSupport.follow(main, ShareWaysActivity.class);
        ways.findViewById(R.id.share_by_qrcode_ll).performClick();
        ShareByQrCodeActivity byQr = SettingsTestSupport.follow(ways, ShareByQrCodeActivity.class);
        // The QR image is read back to text, and the assert message carries that text, so a
        // failure shows the code.
        String code = SettingsTestSupport.qrText(byQr.findViewById(R.id.qrcode_iv));
        assertTrue(code, code.endsWith("?flag=20"));

        // A second account scans the code on its phone and joins the group; it then sees the camera.
        SettingsTestSupport.login();
        CaptureOneActivity scanner = SettingsTestSupport.scan(code);
        // Each poll runs one second of main-looper time, so delayed work in the scanner runs
        // before its finishing state is read.
        SettingsTestSupport.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return scanner.isFinishing();
        });
        assertEquals(scanner.getString(R.string.share_device_success_tips), SettingsTestSupport.toast());
        boolean seen = false;
        // The second account must hold the owner's group id, and that group's device list must
        // contain the camera.
        for (GroupBean g : ZJViewerSdk.getInstance().getGroupManagerInstance().getGroupList()) {
            seen |= g.getGroupId().equals(group) && g.getDeviceList().stream().anyMatch(d -> deviceId.equals(d.getDeviceId()));
        }
        assertTrue("the second account does not hold the camera", seen);
    }

    /** The share was removed from the owner's other phone while the row's sheet was open; the list is read again on return and revoking then leaves the screen up. */
    @Test
    public void revokeAfterTheShareWasRemovedElsewhereKeepsTheScreen() throws Exception {
        String deviceId = addDevice();
        String group = SettingsTestSupport.groupId;
        String friend = UUID.randomUUID() + "@example.com";
        SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().getUserInstance().registerByEmail(friend, "pw", cb));
        AtomicReference<String> friendId = new AtomicReference<>();
        ZJViewerSdk.getInstance().getUserInstance().getUserIdByEmail(friend, new IGetUserIdCallback() {
            @Override public void onSuccess(String userId) { friendId.set(userId); }

            @Override public void onError(int errorCode) { friendId.set("error " + errorCode); }
        });
        SettingsTestSupport.await(() -> friendId.get() != null);
        // The friend is invited directly through the SDK, and the call must yield 0, so exactly
        // one share exists before the screen opens.
        assertEquals(0, SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().newGroupInstance(group).inviteUserByUserId(friendId.get(), "", cb)));

        // The controller is kept so the screen's lifecycle can be driven after the share is
        // removed.
        ActivityController<ShareDeviceMainActivity> screen = Robolectric.buildActivity(ShareDeviceMainActivity.class, device(deviceId)).setup();
        ShareDeviceMainActivity main = screen.get();
        ListView users = main.findViewById(R.id.share_user_listview);
        // Laying out the screen makes the list build its row views; without it the child count
        // would not reflect the share.
        ScreenTaps.layout(main);
        assertEquals(1, users.getChildCount());
        users.performItemClick(users.getChildAt(0), 0, 0);
        // The row's sheet is kept so it can still be tapped after the screen has been stopped and
        // restarted.
        Dialog sheet = ShadowDialog.getLatestDialog();

        assertEquals(0, SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().newGroupInstance(group).removeUser(friendId.get(), cb)));
        // Stopping and restarting the screen makes it read the share list again, which now shows
        // the empty view.
        screen.pause().stop();
        screen.restart().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.none_share_rl).getVisibility());

        ScreenTaps.layout(sheet);
        View revoke = null;
        // The revoke button is found by its text among the sheet's touchables; if more than one
        // matches, the last one wins.
        for (View v : sheet.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && main.getString(R.string.share_cancel_authorize_btn).contentEquals(((TextView) v).getText())) revoke = v;
        }
        ScreenTaps.tap(revoke);
        ShadowLooper.idleMainLooper();
        // Revoking a share that is already gone must leave the screen open and still showing the
        // empty state.
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.none_share_rl).getVisibility());
    }
}
