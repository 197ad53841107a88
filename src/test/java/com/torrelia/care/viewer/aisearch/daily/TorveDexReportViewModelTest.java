/*
 * Robolectric tests of TorveDexReportViewModel, which is built directly without a screen. One test
 * loads a device with no AI service through the home screen's device list and checks that
 * generating a report does nothing. The other gives a device a service and three camera events
 * from today. It selects the device, generates a report, and polls until its status is DONE, then
 * checks the summary text, the first event summary and the remaining count. Each test destroys the
 * ZJViewerSdk singleton itself when done.
 */
package com.torrelia.care.viewer.aisearch.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.torrelia.care.viewer.aisearch.common.AiApiValues;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.framwork.baseflow.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The AI daily report: inactive without an AI subscription, made from the day's camera events with one. */
@RunWith(RobolectricTestRunner.class)
public class TorveDexReportViewModelTest {

    @Test
    public void unsubscribedDeviceGeneratesNoReport() throws Exception {
        // A camera without the AI service, listed by the home screen (no earlier account's AI camera is).
        String did = SettingsTestSupport.addDevice();
        // The controller is kept so the home screen can be destroyed at the end.
        ActivityController<CareMainActivity> home = SettingsTestSupport.openMain();
        // MainViewModel.getDevices is static. The test waits until the home screen's load has
        // added this device to it.
        SettingsTestSupport.await(() -> MainViewModel.getDevices().stream().anyMatch(d -> did.equals(d.getDeviceId())));
        List<String> toasts = new ArrayList<>();
        // The loading view collects toasts; an inactive device must cause none.
        TorveDexReportViewModel vm = new TorveDexReportViewModel();
        vm.attachLoadingView(new LoadingView() {
            @Override public void showToast(String text) { toasts.add(text); }
            @Override public void showLoadingDialog() { }
            @Override public void dismissLoadingDialog() { }
        });
        // The second argument is passed as null.
        vm.loadDevices(did, null);
        // There is nothing to wait for, so the loop runs a fixed 100 rounds of 20 ms, about 2
        // seconds, running the main looper each round.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        TorveDexReportUiState state = vm.getUiState().getValue();
        // Without the service there is no activation, no agent context and no agents, and nothing
        // is loading.
        assertFalse(state.isDeviceActivated());
        assertNull(state.getAgentContext());
        assertTrue(state.getAvailableAgents().isEmpty());
        assertFalse(state.isReportLoading());

        vm.generateReport();
        ShadowLooper.idleMainLooper();
        // generateReport leaves the status IDLE and shows no toast; the toast list is the assert
        // message if it fails.
        assertEquals(AiApiValues.DailyReportStatus.IDLE, vm.getUiState().getValue().getReportStatus());
        assertTrue(toasts.toString(), toasts.isEmpty());
        // The home screen is paused, stopped and destroyed before the SDK is torn down.
        home.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void generatedReportCountsTheDaysCameraEvents() throws Exception {
        String did = SettingsTestSupport.addDevice();
        SettingsTestSupport.aiService(did, 300051);
        // Events are dated today in the yyyy-MM-dd form that LocalDate.toString gives, with a time
        // added.
        String today = java.time.LocalDate.now().toString();
        // Two events share the code 100001 and one has 102900. They are sent out of time order.
        NativeStandIn.cameraEvent(did, 100001, today + " 00:00:10");
        NativeStandIn.cameraEvent(did, 100001, today + " 00:00:30");
        NativeStandIn.cameraEvent(did, 102900, today + " 00:00:20");
        // The finally block destroys the SDK even when an assert fails.
        try {
            TorveDexReportViewModel vm = new TorveDexReportViewModel();
            // The Device carries only its id.
            Device device = new Device();
            device.setDeviceId(did);
            vm.selectDevice(device);
            // The report is only requested once the device is activated and the report load has
            // ended.
            SettingsTestSupport.await(() -> vm.getUiState().getValue().isDeviceActivated() && !vm.getUiState().getValue().isReportLoading());
            vm.generateReport();
            // The app polls the report 10 s after asking for it.
            for (int i = 0; i < 300 && vm.getUiState().getValue().getReportStatus() != AiApiValues.DailyReportStatus.DONE; i++) {
                // At most 300 rounds of 50 ms, about 15 seconds, which covers the 10 s wait with
                // room to spare. The loop stops once the status is DONE.
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            TorveDexReportUiState state = vm.getUiState().getValue();
            assertEquals(AiApiValues.DailyReportStatus.DONE, state.getReportStatus());
            // The summary counts all three events: two person, one pet.
            assertEquals("3 events: 2 person, 1 pet.", state.getAiSummary());
            // The first event summary is "human", with a total of 2.
            assertEquals(2, state.getEventSummaries().get(0).getTotalCount());
            assertEquals("human", state.getEventSummaries().get(0).getEventId());
            assertEquals(2, state.getRemainCount());
        } finally {
            ZJViewerSdk.getInstance().destroy();
        }
    }
}
