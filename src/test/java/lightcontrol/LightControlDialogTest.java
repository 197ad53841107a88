/*
 * Tests LightControlDialog by writing a lamp's state through the viewer SDK's IoT instance,
 * opening the dialog on a bare FragmentActivity and tapping its controls with ScreenTaps. Every
 * test first writes the lamp's current values (the prop) and, when scenes matter, its scene state
 * (the buss: CurModeId plus ModeList). It then shows the dialog, idles the main looper so the
 * dialog is actually on screen, takes it from ShadowDialog and lays it out before tapping. Results
 * are checked by reading the buss back from the SDK. Each test uses a device id made from
 * System.nanoTime(), so no test starts from a lamp another test wrote.
 */
package lightcontrol;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.await;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The light control shows the lamp's saved scenes; tapping a scene switches the lamp to it on the device. */
@RunWith(RobolectricTestRunner.class)
public class LightControlDialogTest {

    @Test
    public void tappingSceneSwitchesLamp() throws InterruptedException {
        String did = "lamp-dev-" + System.nanoTime();
        IZJViewerIoT iot = ZJViewerSdk.getInstance().newIoTInstance(did);
        call(cb -> iot.setInIoTProp(AIIoTTypeEnum.INNER_LAMP, 0, "{\"Brightness\":100,\"ColorTemperature\":50}", cb));
        // Manual values are mode "0" at 60/40; the one saved scene is mode "1", "Read", at 90/30.
        call(cb -> iot.setInIoTBuss(AIIoTTypeEnum.INNER_LAMP, 0, "{\"CurModeId\":\"0\",\"Brightness\":\"60\",\"ColorTemperature\":\"40\","
                + "\"ModeList\":[{\"ModeId\":\"1\",\"Name\":\"Read\",\"Brightness\":\"90\",\"ColorTemperature\":\"30\"}]}", cb));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new LightControlDialog(host, did).show();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView scenes = dialog.findViewById(R.id.lightSceneRv);
        ScreenTaps.layout(dialog);
        // One saved scene gives two rows, so the list has one more row than ModeList; row 0 must
        // be the "Read" scene, since tapping it below sets CurModeId "1".
        assertEquals(2, scenes.getAdapter().getItemCount());

        ScreenTaps.tap(scenes.findViewHolderForAdapterPosition(0).itemView);
        // The switch is written through the SDK and is not done when the tap returns, so the test
        // waits until the stored buss names mode "1" before reading it.
        await(() -> ZJViewerSdk.getInstance().newIoTInstance(did).getInnerIoTBean(AIIoTTypeEnum.INNER_LAMP).getBuss().contains("\"CurModeId\":\"1\""));
        String buss = ZJViewerSdk.getInstance().newIoTInstance(did).getInnerIoTBean(AIIoTTypeEnum.INNER_LAMP).getBuss();
        // The buss is the failure message, so a failed run prints the JSON the lamp ended with;
        // Brightness "90" shows the scene's values were applied, not just its id.
        assertTrue(buss, buss.contains("\"CurModeId\":\"1\"") && buss.contains("\"Brightness\":\"90\""));
    }

    @Test
    public void reopenedAfterLampWentManualSavesManualValues() throws InterruptedException {
        String did = "lamp-dev-" + System.nanoTime();
        IZJViewerIoT iot = ZJViewerSdk.getInstance().newIoTInstance(did);
        String modes = "\"ModeList\":[{\"ModeId\":\"1\",\"Name\":\"Read\",\"Brightness\":\"90\",\"ColorTemperature\":\"30\"}]}";
        call(cb -> iot.setInIoTProp(AIIoTTypeEnum.INNER_LAMP, 0, "{\"Brightness\":100,\"ColorTemperature\":50}", cb));
        call(cb -> iot.setInIoTBuss(AIIoTTypeEnum.INNER_LAMP, 0, "{\"CurModeId\":\"0\",\"Brightness\":\"60\",\"ColorTemperature\":\"40\"," + modes, cb));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LightControlDialog control = new LightControlDialog(host, did);
        control.show();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView scenes = dialog.findViewById(R.id.lightSceneRv);
        ScreenTaps.layout(dialog);
        // Same start as the first test: switch to "Read", confirm with OK and wait for the dialog
        // to close.
        ScreenTaps.tap(scenes.findViewHolderForAdapterPosition(0).itemView);
        await(() -> iot.getInnerIoTBean(AIIoTTypeEnum.INNER_LAMP).getBuss().contains("\"CurModeId\":\"1\""));
        ScreenTaps.tap(dialog.findViewById(R.id.ok_btn));
        await(() -> !dialog.isShowing());

        // The lamp is back on manual values when the light control is opened again and confirmed.
        call(cb -> iot.setInIoTBuss(AIIoTTypeEnum.INNER_LAMP, 0, "{\"CurModeId\":\"0\",\"Brightness\":\"60\",\"ColorTemperature\":\"40\"," + modes, cb));
        // The same LightControlDialog is shown again, so the dialog captured above is still the
        // one being tapped.
        control.show();
        ShadowLooper.idleMainLooper();
        ScreenTaps.layout(dialog);
        ScreenTaps.tap(dialog.findViewById(R.id.ok_btn));
        await(() -> !dialog.isShowing());
        String buss = iot.getInnerIoTBean(AIIoTTypeEnum.INNER_LAMP).getBuss();
        // OK must save mode "0" with brightness 60, the values from the reopened state, and not
        // the "Read" scene picked in the first showing.
        assertTrue(buss, buss.contains("\"CurModeId\":\"0\"") && buss.contains("\"Brightness\":\"60\""));
    }

    /** A lamp that has no scene state yet: cancel closes the light control. */
    @Test
    public void cancelClosesWhenLampHasNoSceneState() throws InterruptedException {
        String did = "lamp-dev-" + System.nanoTime();
        IZJViewerIoT iot = ZJViewerSdk.getInstance().newIoTInstance(did);
        // Only the prop is written, so the lamp has current values but no buss at all.
        call(cb -> iot.setInIoTProp(AIIoTTypeEnum.INNER_LAMP, 0, "{\"Brightness\":100,\"ColorTemperature\":50}", cb));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new LightControlDialog(host, did).show();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ScreenTaps.layout(dialog);
        ScreenTaps.tap(dialog.findViewById(R.id.cancel_btn));
        // Idling lets the dismissal run before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    /** A device with no lamp: OK closes the light control, as it does after a save. */
    @Test
    public void okClosesWhenDeviceHasNoLamp() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This id never had a prop or buss written, so the device has no lamp; nothing is saved,
        // so the test needs no await.
        new LightControlDialog(host, "lampless-dev-" + System.nanoTime()).show();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ScreenTaps.layout(dialog);
        ScreenTaps.tap(dialog.findViewById(R.id.ok_btn));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
