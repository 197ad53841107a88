/*
 * Robolectric test of the NVR local storage screen in two cases. With two empty storage nodes set
 * on a fresh NVR's storage, the screen shows the count 2, lists two rows and hides the empty hint.
 * Opened for another fresh NVR id with no nodes set, it shows the hint and hides the list. open
 * builds the screen with only the device id.
 */
package com.torrelia.hubiotmodule.nvrDevice.storage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageNodeBean;
import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** An NVR's local storage lists the disks it reports; an NVR without disks shows the empty hint. */
@RunWith(RobolectricTestRunner.class)
public class NvrLocalStorageTest {

    /**
     * setup runs the screen up to resumed, so it reads the SDK's storage while it is being built;
     * nodes must be set before this call.
     */
    private static NVRLocalStorageActivity open(String nvr) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NVRLocalStorageActivity.class).putExtra("deviceId", nvr);
        return Robolectric.buildActivity(NVRLocalStorageActivity.class, intent).setup().get();
    }

    @Test
    public void disksListedOrEmptyHintShown() {
        String nvr = "snvr-" + System.nanoTime();
        List<NvrStorageNodeBean> disks = new ArrayList<>();
        disks.add(new NvrStorageNodeBean());
        disks.add(new NvrStorageNodeBean());
        // Two default beans are enough, because only their number is checked.
        ZJViewerSdk.getInstance().newNVRDeviceInstance(nvr).getNvrStorage().setStorageNodes(disks);
        NVRLocalStorageActivity withDisks = open(nvr);
        // The count label shows the number of disks as plain digits.
        assertEquals("2", ((TextView) withDisks.findViewById(R.id.storage_info_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) withDisks.findViewById(R.id.storage_info_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, withDisks.findViewById(R.id.empty_store_layout).getVisibility());

        // A new id with no storage set for it stands for an NVR without disks.
        NVRLocalStorageActivity empty = open("snvr-empty-" + System.nanoTime());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_store_layout).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.storage_info_list).getVisibility());
    }
}
