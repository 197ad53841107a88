package com.torrelia.care.viewer.aisearch.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrelia.care.viewer.aisearch.common.AiApiValues;
import com.torrelia.framwork.baseflow.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Issue 14: the AI daily report of a device without an AI subscription stays inactive and generates nothing. */
@RunWith(RobolectricTestRunner.class)
public class TorveDexReportViewModelTest {

    @Test
    public void unsubscribedDeviceGeneratesNoReport() throws InterruptedException {
        List<String> toasts = new ArrayList<>();
        TorveDexReportViewModel vm = new TorveDexReportViewModel();
        vm.attachLoadingView(new LoadingView() {
            @Override public void showToast(String text) { toasts.add(text); }
            @Override public void showLoadingDialog() { }
            @Override public void dismissLoadingDialog() { }
        });
        vm.loadDevices("daily-dev-" + System.nanoTime(), null);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        TorveDexReportUiState state = vm.getUiState().getValue();
        assertFalse(state.isDeviceActivated());
        assertNull(state.getAgentContext());
        assertTrue(state.getAvailableAgents().isEmpty());
        assertFalse(state.isReportLoading());

        vm.generateReport();
        ShadowLooper.idleMainLooper();
        assertEquals(AiApiValues.DailyReportStatus.IDLE, vm.getUiState().getValue().getReportStatus());
        assertTrue(toasts.toString(), toasts.isEmpty());
    }
}
