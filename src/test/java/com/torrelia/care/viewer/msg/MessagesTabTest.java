/*
 * Checks the home screen's messages tab in both list versions and the selection screen for marking
 * messages read and deleting them. openMessagesTab signs in with one camera and raises a number of
 * camera events today before the home screen opens. It then switches to the messages tab and
 * returns the visible tab fragment of the expected type. The list tests wait for the camera in the
 * tab's device list, then page through 22 events in pages of 20. The selection tests force list
 * version 2, open ChooseMessageActivity from the intent the tab records, and compare the screen
 * against NativeEvents' stored events. tearDown clears MessageDetailRouter.v4Override and destroys
 * both activities, then the SDK.
 */
package com.torrelia.care.viewer.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.business.impl.NativeEvents;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.msg.v3.MessageFragmentV3;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

/** The messages tab of the home screen, list version 3 or 2 as MessageDetailRouter.isV4Enabled chooses. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
    /**
     * Computed once when the class loads; event times, read counts and list lookups all use this
     * same day key.
     */
    private static final String TODAY = LocalDate.now().toString();
    private ActivityController<CareMainActivity> main;
    /**
     * Held so tearDown can destroy the selection screen when a test leaves it open.
     */
    private ActivityController<ChooseMessageActivity> choose;

    @After
    public void tearDown() {
        MessageDetailRouter.v4Override = null;
        if (choose != null) choose.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    private <T extends Fragment> T openMessagesTab(Class<T> type, String did, int events) throws Exception {
        SettingsTestSupport.startSdk();
        SettingsTestSupport.loginWithDevices(did);
        for (int i = 0; i < events; i++) {
            // Event i is at hour i/2, minute (i%2)*30: i=0 gives 00:00, i=1 gives 00:30, i=2 gives
            // 01:00, and i=21 gives 10:30, so no two events share a time.
            NativeStandIn.cameraEvent(did, 100000, String.format("%s %02d:%02d:00", TODAY, i / 2, i % 2 * 30));
        }
        main = SettingsTestSupport.openMain();
        // Tapping the tab's layout switches the home screen; getShowIndex reaching 3 is what the
        // wait treats as the messages tab being shown.
        ScreenTaps.tap(main.get().findViewById(R.id.message_layout));
        SettingsTestSupport.await(() -> main.get().getShowIndex() == 3);
        // Returns the fragment of the requested type, or null, which the next assertion reports
        // with the type's name.
        T tab = SettingsTestSupport.fragment(main.get(), type);
        assertNotNull("no " + type.getSimpleName() + " on the messages tab", tab);
        assertTrue(tab.isVisible());
        return tab;
    }

    /** The messages of today the list holds; a further page is asked for as the list's end asks for it. */
    /** Today's message rows of the selection screen, opened from the old tab's choose button on the camera's events. */
    private RecyclerView openChooseScreen(String did, int events) throws Exception {
        // The selection screen opens from the version 2 tab's choose button, so the override
        // selects that tab.
        MessageDetailRouter.v4Override = false;
        MessageFragmentV2 tab = openMessagesTab(MessageFragmentV2.class, did, events);
        // The tab must hold every event before the choose button is tapped, so the selection
        // screen starts from the full day.
        SettingsTestSupport.await(() -> today(tab.mViewModel) == events);
        ScreenTaps.tap(tab.mBinding.selectMsgTv);
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChooseMessageActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started intent, so the selection screen is built here from
        // that same intent.
        choose = Robolectric.buildActivity(ChooseMessageActivity.class, started).setup();
        RecyclerView rows = choose.get().findViewById(R.id.eventMsgRv);
        SettingsTestSupport.await(() -> rows.getAdapter().getItemCount() == events);
        assertEquals(events, rows.getAdapter().getItemCount());
        // Laying out the screen gives the RecyclerView child rows, which the tests then tap by
        // index.
        ScreenTaps.layout(choose.get());
        return rows;
    }

    private static long read(String did) {
        // Counts today's stored events with handled flag 1, the state the read actions are checked
        // against.
        return NativeEvents.list(did, TODAY).stream().filter(e -> e.getHandledFlag() == 1).count();
    }

    private static int today(MessageViewModelV2 model) {
        List<EventBean> events = model.getEventsByDate().get(TODAY);
        // A day with no entry in the map counts as 0 rather than throwing.
        return events == null ? 0 : events.size();
    }

    private static void pagesThrough(MessageViewModelV2 model) throws InterruptedException {
        // The first page holds 20 of the 22 events.
        SettingsTestSupport.await(() -> today(model) == 20);
        assertEquals(20, today(model));
        // Asked again while a reload of the day (the tab's own, on the device's selection) holds the page, as a user scrolls again.
        SettingsTestSupport.await(() -> {
            // The next page is asked for again on each poll while the list still holds 20, because
            // a reload of the day can bring the list back to the first page; once 22 appear the
            // requests stop.
            if (today(model) == 20) model.dispatchAction(MessageAction.LoadNextPage.INSTANCE);
            return today(model) == 22;
        });
        assertEquals(22, today(model));
    }

    private static boolean lists(List<Device> devices, String did) {
        // Returns true on the first device whose id matches; an empty list gives false.
        for (Device d : devices) if (did.equals(d.getDeviceId())) return true;
        return false;
    }

    @Test
    public void v3ListShowsTheAccountsCamera() throws Exception {
        String did = "cam-msg3-" + UUID.randomUUID();
        MessageFragmentV3 tab = openMessagesTab(MessageFragmentV3.class, did, 22);
        SettingsTestSupport.await(() -> lists(tab.mViewModel.getDeviceList(), did));
        assertTrue(lists(tab.mViewModel.getDeviceList(), did));
        // With no override the router's own choice applies, and the tab is expected to be version
        // 3.
        pagesThrough(tab.mViewModel);
    }

    @Test
    public void v2ListWhenV4IsOffShowsTheAccountsCamera() throws Exception {
        MessageDetailRouter.v4Override = false;
        String did = "cam-msg2-" + UUID.randomUUID();
        MessageFragmentV2 tab = openMessagesTab(MessageFragmentV2.class, did, 22);
        SettingsTestSupport.await(() -> lists(tab.mViewModel.getDeviceList(), did));
        assertTrue(lists(tab.mViewModel.getDeviceList(), did));
        pagesThrough(tab.mViewModel);
    }

    /** Two messages chosen are marked read and one deleted on the camera's store and the cloud's list; the tab's read-all marks the rest. */
    @Test
    public void chosenMessagesAreMarkedReadAndDeleted() throws Exception {
        String did = "cam-choose-" + UUID.randomUUID();
        // The three events are at 00:00, 00:30 and 01:00.
        RecyclerView rows = openChooseScreen(did, 3);
        ChooseMessageActivity screen = choose.get();
        ScreenTaps.tap(rows.getChildAt(0));
        ScreenTaps.tap(rows.getChildAt(1));
        // Two tapped rows make the chosen count read 2.
        assertEquals("2", screen.mBinding.eventCountTv.getText().toString());
        ScreenTaps.tap(screen.mBinding.oneClickReadBtn);
        SettingsTestSupport.await(() -> read(did) == 2);
        // Exactly the two chosen events carry the handled flag in the store.
        assertEquals(2, read(did));

        // The newest (01:00) goes; the list is asked again of the cloud and holds the two left.
        ScreenTaps.tap(rows.getChildAt(0));
        ScreenTaps.tap(screen.mBinding.deleteBtn);
        SettingsTestSupport.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The store and the reloaded list both drop from 3 to 2 after the deletion.
        assertEquals(2, NativeEvents.list(did, TODAY).size());
        assertTrue(NativeEvents.list(did, TODAY).stream().noneMatch(e -> e.getCreateTime().endsWith(" 01:00:00")));

        // One read event remains, so the deleted event was one of the two marked read.
        assertEquals(1, read(did));

        choose.pause().stop().destroy();
        // Cleared so tearDown does not destroy the already-destroyed screen a second time.
        choose = null;
        // The tab's read-all marks the one remaining unread event, bringing the handled count to
        // 2.
        ScreenTaps.tap(SettingsTestSupport.fragment(main.get(), MessageFragmentV2.class).mBinding.readMsgTv);
        SettingsTestSupport.await(() -> read(did) == 2);
        assertEquals(2, read(did));
    }

    /** Delete and read with no message chosen change nothing: an empty choice would mean every message to the SDK. */
    @Test
    public void deleteAndReadWithNothingChosenChangeNothing() throws Exception {
        String did = "cam-choose-none-" + UUID.randomUUID();
        RecyclerView rows = openChooseScreen(did, 2);
        ScreenTaps.tap(choose.get().mBinding.deleteBtn);
        ScreenTaps.tap(choose.get().mBinding.oneClickReadBtn);
        // settle gives any queued work time to run, so an unwanted delete or read would show in
        // the checks below.
        SettingsTestSupport.settle();
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, NativeEvents.list(did, TODAY).size());
        // Nothing chosen leaves both rows, both stored events and no read events.
        assertEquals(0, read(did));
    }
}
