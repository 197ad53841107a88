// Stand-in for the cloud's view of the signed-in account: the user and the devices of the groups the native client
// stand-in holds for it, so that the stand-in cloud answers from the same accounts and devices.
package cloud;

import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Account {
    private Account() {
    }

    public static String userId() {
        return NativeUser.getInstance().getUsrId();
    }

    /** The ids of the devices in the account's groups, in group order. */
    public static Set<String> devices() {
        Set<String> ids = new LinkedHashSet<>();
        for (GroupBean g : NativeDevice.getInstance().getGroupList()) {
            for (GroupDeviceBean d : g.deviceList) ids.add(d.getDeviceId());
        }
        return ids;
    }

    public static boolean holds(String deviceId) {
        return deviceId != null && devices().contains(deviceId);
    }
}
