/*
 * Builds, once at construction, an observable list of rows for the hub editor. The list starts
 * with a title row, followed by one row per DOORBELL or JACK entry in the device's cached hub IoT
 * list. Each row is marked selected when the hub list in param for the current mode holds a bean
 * with the same numeric type and id. The activity only supplies localized labels. Any mode other
 * than HOME reads the away hub list.
 */
package protection;

import android.app.Activity;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModel;

import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.model.EditHubIotModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import viewer.devicecache.DeviceConfigCache;

public class EditHubIotViewModel extends ViewModel {
    public final String deviceId;
    /**
     * The first element is always the title row, so device rows start at position 1.
     */
    public ObservableArrayList<EditHubIotModel> items = new ObservableArrayList();
    public final Activity activity;
    public ProtectionModeEnum mode;
    public ProtectionModeParam param;

    public EditHubIotViewModel(Activity activity, String deviceId, ProtectionModeEnum mode, ProtectionModeParam param) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.mode = mode;
        this.param = param;
        loadItems();
    }

    private void loadItems() {
        EditHubIotModel editHubIotModel = new EditHubIotModel();
        editHubIotModel.setTitle(true);
        this.items.add(editHubIotModel);
        List<HubIoTBean> hubIoTList = DeviceConfigCache.getInstance().getConfig(this.deviceId).getHubIoTList();
        // This empty default means every row starts unselected when param is null.
        List<ProtectionModeParam.HubBean> hubList = new ArrayList<>();
        ProtectionModeParam protectionModeParam = this.param;
        if (protectionModeParam != null) {
            // Only HOME reads the home list; every other mode value falls through to the away
            // list.
            hubList = this.mode == ProtectionModeEnum.HOME ? protectionModeParam.getHome().getHubList() : protectionModeParam.getAway().getHubList();
        }
        // Only doorbells and sockets can be edited here
        for (int index = 0; index < hubIoTList.size(); index++) {
            HubIoTBean hubIoTBean = hubIoTList.get(index);
            if (hubIoTBean.getIoTType() == AIIoTTypeEnum.DOORBELL || hubIoTBean.getIoTType() == AIIoTTypeEnum.JACK) {
                EditHubIotModel editHubIotModel2 = new EditHubIotModel();
                if (hubIoTBean.getIoTType() == AIIoTTypeEnum.DOORBELL) {
                    editHubIotModel2.setName(this.activity.getString(R.string.doorbell_label));
                    // The id is the index in the full cached hub list, not among the shown rows: a
                    // JACK at position 3 behind two other device types gets id 3.
                    editHubIotModel2.setId(index);
                }
                if (hubIoTBean.getIoTType() == AIIoTTypeEnum.JACK) {
                    editHubIotModel2.setName(this.activity.getString(R.string.outlet_base_type_label));
                    editHubIotModel2.setId(index);
                }
                editHubIotModel2.setIoTName(hubIoTBean.getIoTName());
                editHubIotModel2.setIoTType(hubIoTBean.getIoTType());
                editHubIotModel2.setIoTId(hubIoTBean.getIoTId());
                editHubIotModel2.setStatus(isHubSelected(hubIoTBean, hubList));
                this.items.add(editHubIotModel2);
            }
        }
    }

    /**
     * Returns true on the first bean whose numeric type and id both equal the device's. A null or
     * empty list gives false without touching the device.
     */
    public final boolean isHubSelected(HubIoTBean hubIoTBean, List<ProtectionModeParam.HubBean> hubList) {
        if (hubList == null || hubList.size() == 0) {
            return false;
        }
        Iterator<ProtectionModeParam.HubBean> iterator = hubList.iterator();
        while (iterator.hasNext()) {
            ProtectionModeParam.HubBean hubBean = iterator.next();
            if (hubIoTBean.getIoTType().intValue() == hubBean.getType() && hubIoTBean.getIoTId() == hubBean.getId()) {
                return true;
            }
        }
        return false;
    }
}
