/*
 * Checks that an AI picture search depends on the device's AI subscription state. The first test
 * never registers its device, so the resolver reports NotSubscribed; the view model then shows the
 * "open AI" guide, clears loading and raises one toast through the attached LoadingView. The
 * second test registers a device with an AI service and three camera events, then selects the
 * device and waits for its context. It searches and expects exactly the two events of the repeated
 * kind. The SDK is destroyed afterwards so this state does not leak into other tests.
 */
package com.torrelia.care.viewer.aisearch.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.aisearch.common.AgentServiceResolution;
import com.torrelia.care.viewer.aisearch.common.AgentServiceState;
import com.torrelia.care.viewer.aisearch.common.AgentServiceStateResolver;
import com.torrelia.care.viewer.aisearch.common.AiApiValues;
import com.torrelia.care.viewer.aisearch.common.AiSearchResultBean;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.framwork.baseflow.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A typed AI picture search is refused while the device has no AI subscription, and finds events with one. */
@RunWith(RobolectricTestRunner.class)
public class AiSearchSubscriptionTest {

    @Test
    public void typedSearchOnUnsubscribedDeviceAsksToOpenAi() {
        // A nanoTime suffix gives an id no other test has registered, so no service or context
        // exists for it.
        String did = "ai-dev-" + System.nanoTime();
        // Resolving before any UI is built checks the precondition on its own: an unknown device
        // has the NotSubscribed state and no context.
        AgentServiceResolution almighty = AgentServiceStateResolver.INSTANCE.resolveAlmighty(did);
        assertEquals(AgentServiceState.NotSubscribed.INSTANCE, almighty.getState());
        assertNull(almighty.getContext());

        // Toasts are collected in a list so the test can check both how many were raised and their
        // text.
        List<String> toasts = new ArrayList<>();
        AiSearchViewModel vm = new AiSearchViewModel();
        // Only showToast records anything; the loading dialog calls are no-ops because the test
        // reads loading from the state flow instead.
        vm.attachLoadingView(new LoadingView() {
            @Override public void showToast(String text) { toasts.add(text); }
            @Override public void showLoadingDialog() { }
            @Override public void dismissLoadingDialog() { }
        });
        vm.updateKeyword("cat on the sofa");
        // No device is selected here, so the search runs against the unsubscribed state resolved
        // above.
        vm.search(true);
        // Runs the work posted to the main looper so the refused search has reached the state flow
        // before it is read.
        ShadowLooper.idleMainLooper();
        AiSearchUiState state = vm.getStateFlow().getValue();
        assertEquals(AiApiValues.SearchContentMode.INACTIVE_GUIDE, state.getContentMode());
        assertFalse(state.isLoading());
        // Exactly one toast: a second one would mean the refusal was reported twice.
        assertEquals(1, toasts.size());
        assertEquals(HmBaseApplication.getInstance().getString(R.string.please_go_open_ai), toasts.get(0));
    }

    @Test
    public void typedSearchFindsTheCameraEventsOfThatKind() throws Exception {
        String did = SettingsTestSupport.addDevice();
        // Gives the new device an AI service with code 300051, the subscription the search needs.
        SettingsTestSupport.aiService(did, 300051);
        // Events are stamped with today's date so they fall inside the day the search looks at.
        String today = java.time.LocalDate.now().toString();
        // Two of the three events share kind 100001 and one has kind 102900; the assertions below
        // expect only the two shared-kind events to be found.
        NativeStandIn.cameraEvent(did, 100001, today + " 00:00:10");
        NativeStandIn.cameraEvent(did, 102900, today + " 00:00:20");
        NativeStandIn.cameraEvent(did, 100001, today + " 00:00:30");
        // The try/finally makes sure the SDK is torn down even when an assertion or await fails.
        try {
            AiSearchViewModel vm = new AiSearchViewModel();
            Device device = new Device();
            device.setDeviceId(did);
            vm.selectDevice(device);
            // Polls until the selected device's context is usable, so the search starts only after
            // the subscribed context is in place.
            SettingsTestSupport.await(() -> vm.getStateFlow().getValue().getContextUsable());
            vm.updateKeyword("a person at the door");
            vm.search(true);
            // The search finishes asynchronously; waiting for RESULT mode means the total and
            // pages are final when read.
            SettingsTestSupport.await(() -> vm.getStateFlow().getValue().getContentMode() == AiApiValues.SearchContentMode.RESULT);
            AiSearchUiState state = vm.getStateFlow().getValue();
            // A total of 2 shows that the event of the other kind was left out.
            assertEquals(2, state.getTotal());
            // Every page entry must be titled "person", which confirms that the two hits are the
            // events of the matching kind.
            for (Object found : state.getPages()) assertEquals("person", ((AiSearchResultBean) found).getTitle());
        } finally {
            ZJViewerSdk.getInstance().destroy();
        }
    }
}
