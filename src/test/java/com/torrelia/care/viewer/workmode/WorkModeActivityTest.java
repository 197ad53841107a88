package com.torrelia.care.viewer.workmode;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.await;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Work mode lives in the cloud (PaaS): from the program's start, a battery camera's mode and custom plans are saved there and read back. */
@RunWith(RobolectricTestRunner.class)
public class WorkModeActivityTest {
    @After
    public void tearDown() {
        SettingsTestSupport.endApp();
    }

    @Test
    public void customPlanIsSavedToTheCloudAndReadBack() throws Exception {
        String deviceId = "cam-wm-" + UUID.randomUUID();
        String email = SettingsTestSupport.accountWith(deviceId);
        NativeDevice.getInstance().getDeviceInfo(deviceId).setHasBattery(true); // a battery camera
        // From the launcher: login, where the client reaches the server and the app keeps its PaaS token.
        CareMainActivity main = SettingsTestSupport.signIn(email).get();
        SettingsTestSupport.awaitPaasToken();
        RecyclerView devices = SettingsTestSupport.deviceTab(main).mBinding.deviceListRv;
        await(() -> SettingsTestSupport.row(devices, deviceId) != null);
        ScreenTaps.tap(SettingsTestSupport.row(devices, deviceId));
        LiveVideoActivity live = follow(main, LiveVideoActivity.class);
        ScreenTaps.tap(live, R.id.double_screen_live_video_setting_iv);
        NewDeviceSettingActivity hub = follow(live, NewDeviceSettingActivity.class);
        View row = hub.findViewById(R.id.workModeRLayout);
        // Shown, with its current mode, once the cloud has answered.
        await(row::hasOnClickListeners);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(hub.getString(R.string.work_mode_low_title), ((TextView) hub.findViewById(R.id.worModeCurValueTv)).getText().toString());
        row.performClick();
        WorkModeActivity page = follow(hub, WorkModeActivity.class);
        View custom = page.findViewById(R.id.mode_custom);
        // The row shows before the cloud answers; the camera's own mode (low) marks the answer, which a tap must not precede.
        await(() -> page.findViewById(R.id.mode_low).isSelected() && custom.getVisibility() == View.VISIBLE);
        custom.performClick();
        String saved = page.getString(R.string.work_mode_save_success);
        await(() -> saved.equals(SettingsTestSupport.toast()));
        assertEquals(saved, SettingsTestSupport.toast());
        // Once the screen shows custom as active, a tap opens its list.
        await(() -> page.findViewById(R.id.mode_custom_status).getVisibility() == View.VISIBLE);
        custom.performClick();

        // The product's custom plan: ultra-low power from 00:00 to 06:00; a long press removes it, and that is saved.
        RecyclerView list = shownPlans(follow(page, WorkModeCustomListActivity.class));
        assertEquals(1, list.getAdapter().getItemCount());
        String text = ((TextView) list.getChildAt(0).findViewById(R.id.timeDurationTv)).getText().toString();
        assertTrue(text, text.endsWith("(00:00 - 06:00)"));
        ShadowToast.reset();
        list.getChildAt(0).performLongClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());

        WorkModeCustomListActivity again = Robolectric.buildActivity(WorkModeCustomListActivity.class,
                new Intent().putExtra("deviceId", deviceId)).setup().get();
        await(() -> again.getMViewModel().getState().getValue().getProductConfig().getSupportCustomModeConfig());
        assertTrue(again.getMViewModel().getState().getValue().getCustomModeConfig().getPlans().isEmpty());
    }

    /** The plan list after the cloud's answer, laid out. */
    private static RecyclerView shownPlans(WorkModeCustomListActivity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.custom_plan_list);
        await(() -> screen.getMViewModel().getState().getValue().getProductConfig().getSupportCustomModeConfig());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
