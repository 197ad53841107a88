package com.torrelia.care.viewer.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.msg.v3.MessageFragmentV3;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

/** Issues 13 and 21: the messages tab of the home screen, list version 3 or 2 as MessageDetailRouter.isV4Enabled chooses. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
    private static final String TODAY = LocalDate.now().toString();
    private ActivityController<CareMainActivity> main;

    @After
    public void tearDown() {
        MessageDetailRouter.v4Override = null;
        if (main != null) main.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    private <T extends Fragment> T openMessagesTab(Class<T> type, String did) throws Exception {
        SettingsTestSupport.startSdk();
        SettingsTestSupport.loginWithCamera(did);
        // Issue 21: the camera reports 22 events today, one more page than the list's page of 20.
        for (int i = 0; i < 22; i++) {
            NativeStandIn.cameraEvent(did, 100000, String.format("%s %02d:%02d:00", TODAY, i / 2, i % 2 * 30));
        }
        main = SettingsTestSupport.openMain();
        main.get().findViewById(R.id.message_layout).performClick();
        SettingsTestSupport.await(() -> main.get().getShowIndex() == 3);
        T tab = SettingsTestSupport.fragment(main.get(), type);
        assertNotNull("no " + type.getSimpleName() + " on the messages tab", tab);
        assertTrue(tab.isVisible());
        return tab;
    }

    /** The messages of today the list holds; a further page is asked for as the list's end asks for it. */
    private static int today(MessageViewModelV2 model) {
        List<EventBean> events = model.getEventsByDate().get(TODAY);
        return events == null ? 0 : events.size();
    }

    private static void pagesThrough(MessageViewModelV2 model) throws InterruptedException {
        SettingsTestSupport.await(() -> today(model) == 20);
        assertEquals(20, today(model));
        model.dispatchAction(MessageAction.LoadNextPage.INSTANCE);
        SettingsTestSupport.await(() -> today(model) == 22);
        assertEquals(22, today(model));
    }

    private static boolean lists(List<Device> devices, String did) {
        for (Device d : devices) if (did.equals(d.getDeviceId())) return true;
        return false;
    }

    @Test
    public void v3ListShowsTheAccountsCamera() throws Exception {
        String did = "cam-msg3-" + UUID.randomUUID();
        MessageFragmentV3 tab = openMessagesTab(MessageFragmentV3.class, did);
        SettingsTestSupport.await(() -> lists(tab.mViewModel.getDeviceList(), did));
        assertTrue(lists(tab.mViewModel.getDeviceList(), did));
        pagesThrough(tab.mViewModel);
    }

    @Test
    public void v2ListWhenV4IsOffShowsTheAccountsCamera() throws Exception {
        MessageDetailRouter.v4Override = false;
        String did = "cam-msg2-" + UUID.randomUUID();
        MessageFragmentV2 tab = openMessagesTab(MessageFragmentV2.class, did);
        SettingsTestSupport.await(() -> lists(tab.mViewModel.getDeviceList(), did));
        assertTrue(lists(tab.mViewModel.getDeviceList(), did));
        pagesThrough(tab.mViewModel);
    }
}
