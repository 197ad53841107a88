/*
 * Robolectric tests of the AI event config screen and its view model. The view model is taken from
 * a ViewModelProvider on the activity, so the tests drive the same instance the screen uses. Each
 * test waits with SettingsTestSupport.await until the agent context is set and loading has ended.
 * It then changes events or smart push, calls settle between cloud calls, and opens a second
 * screen with the same intent to read the saved state back. tearDown destroys the ZJViewerSdk
 * singleton after each test.
 */
package com.torrelia.care.viewer.aisearch.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.aisearch.common.AgentDisplayKind;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.aisearch.common.IxteTixEventBean;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.framwork.baseflow.LoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The AI event config of a device: without an AI subscription expired and not editable, with one kept by the cloud. */
@RunWith(RobolectricTestRunner.class)
public class AiEventConfigActivityTest {
    @After
    public void tearDown() {
        // Destroys the singleton SDK so devices and services do not leak between tests.
        ZJViewerSdk.getInstance().destroy();
    }


    @Test
    public void unsubscribedDeviceShowsExpiredConfig() throws InterruptedException {
        // The device id is unique and never added or given a service, so the screen finds no
        // subscription.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiEventConfigActivity.class)
                .putExtra("deviceId", "cfg-dev-" + System.nanoTime())
                .putExtra("agent_kind", AgentDisplayKind.PET_CARE);
        AiEventConfigActivity screen = Robolectric.buildActivity(AiEventConfigActivity.class, intent).setup().get();
        View loading = screen.findViewById(R.id.loadingContainer);
        // Waiting only for "not VISIBLE" is enough to end the wait, but the next line requires
        // GONE in particular.
        SettingsTestSupport.await(() -> loading.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, loading.getVisibility());
        // Expired shows the expired text and hides both the pet tab and Add event.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.expiredDescTv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.petTab).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.addEventBtn).getVisibility());

        // Backward finishes the screen.
        ScreenTaps.tap(screen, R.id.button_backward);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void customEventsAreKeptByTheCloud() throws Exception {
        String did = SettingsTestSupport.addDevice();
        // Service 300051 lets the ALMIGHTY screen edit events.
        SettingsTestSupport.aiService(did, 300051);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiEventConfigActivity.class)
                .putExtra("deviceId", did).putExtra("agent_kind", AgentDisplayKind.ALMIGHTY);
        AiEventConfigActivity screen = Robolectric.buildActivity(AiEventConfigActivity.class, intent).setup().get();
        // ViewModelProvider with the same owner and class returns the instance the screen already
        // created, so the actions below reach what the screen shows.
        AiEventConfigViewModel vm = new ViewModelProvider(screen).get(AiEventConfigViewModel.class);
        List<String> toasts = new ArrayList<>();
        // This loading view records every toast. Loading dialogs are ignored.
        vm.attachLoadingView(new LoadingView() {
            @Override public void showToast(String text) { toasts.add(text); }
            @Override public void showLoadingDialog() { }
            @Override public void dismissLoadingDialog() { }
        });
        // Actions are only sent once the agent context has loaded and loading is over.
        SettingsTestSupport.await(() -> vm.getUiState().getValue().getAgentContext() != null && !vm.getUiState().getValue().getLoading());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addEventBtn).getVisibility());

        // A name left empty is refused before anything is sent.
        vm.addEvent(" ", "a cat on the sofa");
        // The blank name gives exactly one toast, the name-empty tip.
        assertEquals(List.of(screen.getString(R.string.ai_config_name_empty_tip)), toasts);
        // The first is added through the screen's Add event button and its dialog.
        ScreenTaps.tap(screen, R.id.addEventBtn);
        // The newest dialog is the Add event dialog opened by the tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nameEt)).setText("Cat");
        ((EditText) dialog.findViewById(R.id.descEt)).setText("a cat on the sofa");
        ScreenTaps.tap(dialog, R.id.saveBtn);
        // Events are added asynchronously, so the count is awaited.
        SettingsTestSupport.await(() -> vm.getUiState().getValue().getEvents().size() == 1);
        vm.addEvent("Door", "someone at the door");
        SettingsTestSupport.await(() -> vm.getUiState().getValue().getEvents().size() == 2);
        // Events keep the order they were added in: Cat first, Door second.
        String cat = vm.getUiState().getValue().getEvents().get(0).getId();
        String door = vm.getUiState().getValue().getEvents().get(1).getId();
        // settle after each call lets that request finish before the next one is sent.
        vm.editEvent(cat, "Cats", "any cat indoors");
        SettingsTestSupport.settle();
        // Toggling the new event turns it from enabled to disabled; it is read back as false
        // below.
        vm.toggleEvent(cat);
        SettingsTestSupport.settle();
        vm.deleteEvent(door);
        // The delete and the smart-push change are sent together and settled once.
        vm.setSmartPush(false);
        SettingsTestSupport.settle();

        // Read back from the cloud by a new screen.
        AiEventConfigActivity again = Robolectric.buildActivity(AiEventConfigActivity.class, intent).setup().get();
        AiEventConfigViewModel read = new ViewModelProvider(again).get(AiEventConfigViewModel.class);
        SettingsTestSupport.await(() -> read.getUiState().getValue().getAgentContext() != null && !read.getUiState().getValue().getLoading());
        List<IxteTixEventBean> events = read.getUiState().getValue().getEvents();
        // Cloud result: Door deleted, Cat renamed "Cats" with its new description and disabled,
        // and smart push off.
        assertEquals(1, events.size());
        assertEquals("Cats", events.get(0).getName());
        assertEquals("any cat indoors", events.get(0).getDescription());
        assertFalse(events.get(0).getEnabled());
        assertFalse(read.getUiState().getValue().getSmartPush());
        // Every success toast is ignored, and exactly one other toast is allowed: the name-empty
        // tip from the blank name.
        assertEquals(1, toasts.stream().filter(t -> !t.equals(screen.getString(R.string.setting_successfully))).count());
    }

    @Test
    public void agentNoticeSettingIsKeptByTheCloud() throws Exception {
        String did = SettingsTestSupport.addDevice();
        // Service 400003 goes with DOOR_CARE. The device counts as activated, and smart push
        // starts off.
        SettingsTestSupport.aiService(did, 400003);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiEventConfigActivity.class)
                .putExtra("deviceId", did).putExtra("agent_kind", AgentDisplayKind.DOOR_CARE);
        AiEventConfigActivity screen = Robolectric.buildActivity(AiEventConfigActivity.class, intent).setup().get();
        AiEventConfigViewModel vm = new ViewModelProvider(screen).get(AiEventConfigViewModel.class);
        SettingsTestSupport.await(() -> vm.getUiState().getValue().getAgentContext() != null && !vm.getUiState().getValue().getLoading());
        assertTrue(vm.getUiState().getValue().getActivated());
        assertFalse(vm.getUiState().getValue().getSmartPush());
        // Turning smart push on is settled before the screen is reopened.
        vm.setSmartPush(true);
        SettingsTestSupport.settle();

        AiEventConfigActivity again = Robolectric.buildActivity(AiEventConfigActivity.class, intent).setup().get();
        AiEventConfigViewModel read = new ViewModelProvider(again).get(AiEventConfigViewModel.class);
        SettingsTestSupport.await(() -> read.getUiState().getValue().getAgentContext() != null && !read.getUiState().getValue().getLoading());
        // The second screen must keep the DOOR_CARE kind from the intent and see smart push on.
        assertEquals(AgentDisplayKind.DOOR_CARE, read.getUiState().getValue().getAgentKind());
        assertTrue(read.getUiState().getValue().getSmartPush());
    }

    @Test
    public void eventsAddedOneAfterAnotherAllShow() throws Exception {
        String did = SettingsTestSupport.addDevice();
        SettingsTestSupport.aiService(did, 300051);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiEventConfigActivity.class)
                .putExtra("deviceId", did).putExtra("agent_kind", AgentDisplayKind.ALMIGHTY);
        AiEventConfigActivity screen = Robolectric.buildActivity(AiEventConfigActivity.class, intent).setup().get();
        AiEventConfigViewModel vm = new ViewModelProvider(screen).get(AiEventConfigViewModel.class);
        SettingsTestSupport.await(() -> vm.getUiState().getValue().getAgentContext() != null && !vm.getUiState().getValue().getLoading());

        // The second is added before the first request has answered.
        vm.addEvent("Cat", "a cat on the sofa");
        // Both adds are sent with no settle between them.
        vm.addEvent("Door", "someone at the door");
        SettingsTestSupport.await(() -> vm.getUiState().getValue().getEvents().size() == 2);
        // After settling, the count must still be 2, so a late answer to the first add may not
        // drop the second.
        SettingsTestSupport.settle();
        assertEquals(2, vm.getUiState().getValue().getEvents().size());
    }
}
