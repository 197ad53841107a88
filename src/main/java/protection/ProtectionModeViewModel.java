/*
 * Holds a ProtectionModeParam for one device and mode and turns it into a flat observable list of
 * AiSettingsModel rows, which are told apart by the flags the code sets. selected marks section
 * headers, expanded marks the peripheral footer, online marks the final footer, recording marks
 * peripheral rows, and count tags the detection, push and buzzer rows. rebuildItems runs at
 * construction and after the init button, and it also writes into param's hub list through
 * addHubDevices. Edits from the hub editor flow back through applyModelChanges, which updates both
 * the rows and param. setCallbacks should be called before clicks arrive, since the init-button
 * path calls refresher directly.
 */
package protection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModel;

import app.callbacks.CheckChangeListener;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.bean.prop.MotionProp;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.scene_mode.EditHubIotActivity;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.manager.ProtectionDialogs;
import com.torrelia.scene_mode.manager.ProtectionHandler;
import com.torrelia.scene_mode.model.EditHubIotModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import scenemode.aisettings.AiSettingsModel;
import viewer.devicecache.DeviceConfigCache;
import refresh.ProtectionRefreshListener;

public class ProtectionModeViewModel extends ViewModel {
    public Activity activity;
    public String deviceId;
    public ProtectionModeEnum mode;
    public ProtectionModeParam param;
    public CheckChangeListener listener;
    public ProtectionRefreshListener refresher;
    /**
     * Rebuilt from scratch by rebuildItems; applyModelChanges and hasItem patch it in place
     * instead.
     */
    public ObservableArrayList<AiSettingsModel> items = new ObservableArrayList();
    /**
     * Created lazily on the first init-button click and reused afterwards.
     */
    public ProtectionHandler protectionHandler;

    public ProtectionModeViewModel(Activity activity, String deviceId, ProtectionModeEnum mode, ProtectionModeParam param) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.mode = mode;
        this.param = param;
        rebuildItems();
    }

    /**
     * For HOME and AWAY, rows come out in this order: the detection row, then the peripheral
     * header, rows and footer (only when hubs are supported), then the notification header, push
     * row and buzzer row. REMOVAL adds no rows of its own but still syncs param's removal hub
     * list. Every mode ends with the online footer.
     */
    private void rebuildItems() {
        this.items.clear();
        if (this.mode == ProtectionModeEnum.HOME) {
            AiSettingsModel aiSettingsModel = new AiSettingsModel();
            aiSettingsModel.setName(this.activity.getString(R.string.detection_alarm));
            aiSettingsModel.setCount(5);
            aiSettingsModel.setVisible(true);
            // The detection row is on when motion is on, or when human or face is on and the
            // device has that capability. For example, motion 0 and human 1 on a device without
            // human detection gives a disabled row. Checking the capability first also skips
            // getHuman and getFace when they are absent.
            int motionOn = this.param.getHome().getMotion().getStatus() == 1 ? 1 : 0;
            boolean hasHuman = hasHumanDetection(this.deviceId);
            int humanOn = (hasHuman && this.param.getHome().getHuman().getStatus() == 1) ? 1 : 0;
            boolean hasFace = hasFaceDetection(this.deviceId);
            int faceOn = (hasFace && this.param.getHome().getFace().getStatus() == 1) ? 1 : 0;
            boolean detectOn = motionOn != 0 || humanOn != 0 || faceOn != 0;
            aiSettingsModel.setEnabled(detectOn);
            aiSettingsModel.setType(AIIoTTypeEnum.MOTION);
            this.items.add(aiSettingsModel);
            // addHubDevices must run before addPeripheralItems, so that devices it appends to the
            // bean list already get rows in this pass; swapping the two would hide them until the
            // next rebuild.
            List<ProtectionModeParam.HubBean> hubBeans = this.param.getHome().getHubList();
            addHubDevices(ProtectionModeEnum.HOME, hubBeans);
            addPeripheralItems(hubBeans);
            AiSettingsModel header = new AiSettingsModel();
            header.setName(this.activity.getString(R.string.home_away_notification));
            header.setSelected(true);
            this.items.add(header);
            AiSettingsModel pushItem = new AiSettingsModel();
            pushItem.setName(this.activity.getString(R.string.scene_alarm_push));
            // Only a flag value of exactly 1 counts as on; any other value shows the switch off.
            boolean push = this.param.getHome().getPushFlag() == 1;
            pushItem.setEnabled(push);
            pushItem.setType(AIIoTTypeEnum.MOTION);
            pushItem.setCount(3);
            this.items.add(pushItem);
            AiSettingsModel buzzerItem = new AiSettingsModel();
            buzzerItem.setName(this.activity.getString(R.string.motion_detection_buzzer_label));
            boolean buzzer = this.param.getHome().getBuzzerFlag() == 1;
            buzzerItem.setEnabled(buzzer);
            buzzerItem.setType(AIIoTTypeEnum.MOTION);
            buzzerItem.setCount(4);
            this.items.add(buzzerItem);
        } else if (this.mode == ProtectionModeEnum.AWAY) {
            AiSettingsModel aiSettingsModel2 = new AiSettingsModel();
            aiSettingsModel2.setName(this.activity.getString(R.string.detection_alarm));
            aiSettingsModel2.setCount(5);
            aiSettingsModel2.setVisible(true);
            int motionOn2 = this.param.getAway().getMotion().getStatus() == 1 ? 1 : 0;
            boolean hasHuman2 = hasHumanDetection(this.deviceId);
            int humanOn2 = (hasHuman2 && this.param.getAway().getHuman().getStatus() == 1) ? 1 : 0;
            boolean hasFace2 = hasFaceDetection(this.deviceId);
            int faceOn2 = (hasFace2 && this.param.getAway().getFace().getStatus() == 1) ? 1 : 0;
            boolean detectOn2 = motionOn2 != 0 || humanOn2 != 0 || faceOn2 != 0;
            aiSettingsModel2.setEnabled(detectOn2);
            aiSettingsModel2.setType(AIIoTTypeEnum.MOTION);
            this.items.add(aiSettingsModel2);
            List<ProtectionModeParam.HubBean> hubBeans2 = this.param.getAway().getHubList();
            addHubDevices(ProtectionModeEnum.AWAY, hubBeans2);
            addPeripheralItems(hubBeans2);
            AiSettingsModel header2 = new AiSettingsModel();
            header2.setName(this.activity.getString(R.string.home_away_notification));
            header2.setSelected(true);
            this.items.add(header2);
            AiSettingsModel pushItem2 = new AiSettingsModel();
            pushItem2.setName(this.activity.getString(R.string.scene_alarm_push));
            boolean push2 = this.param.getAway().getPushFlag() == 1;
            pushItem2.setEnabled(push2);
            pushItem2.setType(AIIoTTypeEnum.MOTION);
            pushItem2.setCount(3);
            this.items.add(pushItem2);
            AiSettingsModel buzzerItem2 = new AiSettingsModel();
            buzzerItem2.setName(this.activity.getString(R.string.motion_detection_buzzer_label));
            boolean buzzer2 = this.param.getAway().getBuzzerFlag() == 1;
            buzzerItem2.setEnabled(buzzer2);
            buzzerItem2.setType(AIIoTTypeEnum.MOTION);
            buzzerItem2.setCount(4);
            this.items.add(buzzerItem2);
        } else if (this.mode == ProtectionModeEnum.REMOVAL) {
            List<ProtectionModeParam.HubBean> hubBeans3 = this.param.getRemoval().getHubList();
            addHubDevices(ProtectionModeEnum.REMOVAL, hubBeans3);
        }
        // Added for every mode value, including ones matched by none of the branches above, so the
        // list is never empty.
        AiSettingsModel foot = new AiSettingsModel();
        foot.setOnline(true);
        this.items.add(foot);
    }

    /**
     * On the first bean with the same numeric type and id, copies the device's current name into
     * that bean (mutating param) and returns true. A null or empty list returns false.
     */
    private boolean matchAndRenameHub(HubIoTBean iot, List<ProtectionModeParam.HubBean> hubBeans) {
        if (hubBeans == null || hubBeans.size() == 0) {
            return false;
        }
        Iterator<ProtectionModeParam.HubBean> iterator = hubBeans.iterator();
        while (iterator.hasNext()) {
            ProtectionModeParam.HubBean hubBean = iterator.next();
            if (iot.getIoTType().intValue() == hubBean.getType() && iot.getIoTId() == hubBean.getId()) {
                hubBean.setName(iot.getIoTName());
                return true;
            }
        }
        return false;
    }

    /**
     * Appends a bean for each cached hub device, except JACK and DOORBELL, that has no bean yet.
     * Default status is 1 in HOME except 0 for PIR, 1 in AWAY, and 0 in any other mode. For
     * example, in HOME a missing PIR with id 7 is appended with status 0 and a missing DOOR_SWITCH
     * with status 1. Whenever such a device exists, hubBeans must be non-null and modifiable,
     * because new beans are added to it directly.
     */
    public final void addHubDevices(ProtectionModeEnum mode, List<ProtectionModeParam.HubBean> hubBeans) {
        List<HubIoTBean> hubIoTList = DeviceConfigCache.getInstance().getConfig(this.deviceId).getHubIoTList();
        if (hubIoTList == null || hubIoTList.size() == 0) {
            return;
        }
        for (HubIoTBean hubIoTBean : hubIoTList) {
            AIIoTTypeEnum iotType = hubIoTBean.getIoTType();
            if (iotType != AIIoTTypeEnum.JACK && iotType != AIIoTTypeEnum.DOORBELL && !matchAndRenameHub(hubIoTBean, hubBeans)) {
                if (mode == ProtectionModeEnum.HOME) {
                    ProtectionModeParam.HubBean hubBean = toHubBean(hubIoTBean);
                    hubBean.setStatus(iotType != AIIoTTypeEnum.PIR ? 1 : 0);
                    hubBeans.add(hubBean);
                } else if (mode == ProtectionModeEnum.AWAY) {
                    ProtectionModeParam.HubBean hubBean2 = toHubBean(hubIoTBean);
                    hubBean2.setStatus(1);
                    hubBeans.add(hubBean2);
                } else {
                    ProtectionModeParam.HubBean hubBean3 = toHubBean(hubIoTBean);
                    hubBean3.setStatus(0);
                    hubBeans.add(hubBean3);
                }
            }
        }
    }

    /**
     * Merges the editor's selections into beans and returns whether anything was added or removed.
     * A matching bean is removed when its model is deselected and kept when selected. A selected
     * model with no bean gets a new one, with status 0 in REMOVAL and 1 otherwise. For example, a
     * selected model already present changes nothing. The inner scan does not stop at the first
     * match, so duplicate beans are all removed.
     */
    public final boolean applyHubChanges(ProtectionModeEnum mode, List<EditHubIotModel> subList, List<ProtectionModeParam.HubBean> beans) {
        if (subList == null || subList.size() == 0) {
            return false;
        }
        if (beans == null) {
            return false;
        }
        boolean changed = false;
        for (EditHubIotModel iotModel : subList) {
            boolean handled = false;
            Iterator<ProtectionModeParam.HubBean> iterator = beans.iterator();
            while (iterator.hasNext()) {
                ProtectionModeParam.HubBean hubBean = iterator.next();
                if (hubBean.getType() == iotModel.getIoTType().intValue() && hubBean.getId() == iotModel.getIoTId()) {
                    if (!iotModel.isStatus()) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // from the enclosing scan.
                        iterator.remove();
                        changed = true;
                    }
                    handled = true;
                }
            }
            if (!handled && iotModel.isStatus()) {
                ProtectionModeParam.HubBean added = new ProtectionModeParam.HubBean();
                added.setStatus(mode == ProtectionModeEnum.REMOVAL ? 0 : 1);
                added.setType(iotModel.getIoTType().intValue());
                added.setId(iotModel.getIoTId());
                added.setName(iotModel.getIoTName());
                beans.add(added);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Syncs the rows first, then param. hasItem, called in the condition, already removes rows for
     * deselected models as a side effect. Returns applyHubChanges' result, which reflects the
     * param changes only.
     */
    public boolean applyModelChanges(List<EditHubIotModel> subList) {
        if (subList == null || subList.size() == 0) {
            return false;
        }
        ArrayList<AiSettingsModel> insertList = new ArrayList<>();
        for (EditHubIotModel hubIotModel : subList) {
            if (!hasItem(hubIotModel) && hubIotModel.isStatus()) {
                AiSettingsModel newItem = new AiSettingsModel();
                newItem.setName(hubIotModel.getName());
                // Peripheral rows keep the IoT id in timestamp and the IoT name in deviceId, the
                // same layout addPeripheralItems uses, so hasItem can match them later.
                newItem.setTimestamp(hubIotModel.getIoTId());
                newItem.setType(hubIotModel.getIoTType());
                newItem.setDeviceId(hubIotModel.getIoTName());
                // Kept in step with applyHubChanges, which gives REMOVAL beans status 0.
                newItem.setEnabled(this.mode != ProtectionModeEnum.REMOVAL);
                newItem.setRecording(true);
                insertList.add(newItem);
            }
        }
        // New peripherals go in front of the peripheral list footer
        for (AiSettingsModel item : this.items) {
            // The first expanded row is the peripheral footer. Inserting each new row at the same
            // index reverses their order: inserting [A, B] leaves B before A. Without a footer
            // (hub not supported) the new rows are dropped, while param is still updated below.
            if (item.isExpanded()) {
                int position = this.items.indexOf(item);
                if (position == -1) {
                    continue;
                } else {
                    for (AiSettingsModel insertItem : insertList) {
                        this.items.add(position, insertItem);
                    }
                    // Stopping here is required: the for-each is iterating the list that was just
                    // modified, so another step would throw ConcurrentModificationException.
                    break;
                }
            }
        }
        // Any mode other than HOME and AWAY uses the removal list.
        List<ProtectionModeParam.HubBean> beans = this.mode == ProtectionModeEnum.HOME ? this.param.getHome().getHubList() : this.mode == ProtectionModeEnum.AWAY ? this.param.getAway().getHubList() : this.param.getRemoval().getHubList();
        return applyHubChanges(this.mode, subList, beans);
    }

    /**
     * Adds nothing unless the device supports hub IoT. Otherwise it adds a selected header, one
     * row per bean with enabled set from status 1, and an expanded footer that marks where
     * applyModelChanges inserts rows.
     */
    public final void addPeripheralItems(List<ProtectionModeParam.HubBean> hubIotBeans) {
        if (!DeviceAbilityTools.INSTANCE.isSupportHubIot(this.deviceId)) {
            return;
        }
        AiSettingsModel iotHeader = new AiSettingsModel();
        iotHeader.setSelected(true);
        iotHeader.setName(this.activity.getString(R.string.scene_peripherals_alarm));
        this.items.add(iotHeader);
        if (hubIotBeans != null && hubIotBeans.size() > 0) {
            for (ProtectionModeParam.HubBean hubBean : hubIotBeans) {
                AiSettingsModel iotItem = new AiSettingsModel();
                iotItem.setEnabled(hubBean.getStatus() == 1);
                setHubItemName(hubBean, iotItem);
                iotItem.setDeviceId(hubBean.getName());
                iotItem.setType(AIIoTTypeEnum.valueOfInt(hubBean.getType()));
                iotItem.setTimestamp(hubBean.getId());
                iotItem.setRecording(true);
                this.items.add(iotItem);
            }
        }
        AiSettingsModel iotFooter = new AiSettingsModel();
        iotFooter.setExpanded(true);
        this.items.add(iotFooter);
    }

    /**
     * Picks a label from the bean's numeric type. The gas array must hold at least 5 entries, and
     * the infrared and magnetism arrays at least 6, or indexing throws. Types matched by no branch
     * leave the row's name unset.
     */
    public final void setHubItemName(ProtectionModeParam.HubBean hubBean, AiSettingsModel iotItem) {
        int iotType = hubBean.getType();
        if (iotType == AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue()) {
            iotItem.setName(this.activity.getString(R.string.setting_smoke_sensor_label));
            return;
        }
        if (iotType == AIIoTTypeEnum.GAS_SENSOR.intValue()) {
            String[] stringArray = this.activity.getResources().getStringArray(R.array.gasName);
            if (stringArray != null) {
                iotItem.setName(stringArray[4]);
                return;
            }
            return;
        }
        if (iotType == AIIoTTypeEnum.PIR.intValue()) {
            String[] stringArray2 = this.activity.getResources().getStringArray(R.array.infraredName);
            if (stringArray2 != null) {
                iotItem.setName(stringArray2[5]);
                return;
            }
            return;
        }
        if (iotType == AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
            String[] stringArray3 = this.activity.getResources().getStringArray(R.array.magnetismName);
            if (stringArray3 != null) {
                iotItem.setName(stringArray3[5]);
                return;
            }
            return;
        }
        if (iotType == AIIoTTypeEnum.DOORBELL.intValue()) {
            iotItem.setName(this.activity.getString(R.string.doorbell_label));
        } else if (iotType == AIIoTTypeEnum.JACK.intValue()) {
            iotItem.setName(this.activity.getString(R.string.outlet_base_type_label));
        }
    }

    public ProtectionModeParam getParam() {
        return this.param;
    }

    /**
     * Finds the row with the same type and whose timestamp equals the IoT id, and returns true for
     * it even when it removes that row because the model is deselected. Returning right after the
     * removal keeps the for-each from continuing over the changed list.
     */
    public final boolean hasItem(EditHubIotModel hubIotModel) {
        for (AiSettingsModel item : this.items) {
            if (item.getType() == hubIotModel.getIoTType() && item.getTimestamp() == hubIotModel.getIoTId()) {
                if (!hubIotModel.isStatus()) {
                    this.items.remove(item);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves status at the bean's default; each caller in addHubDevices sets it afterwards.
     */
    public final ProtectionModeParam.HubBean toHubBean(HubIoTBean hubIoTBean) {
        ProtectionModeParam.HubBean hubBean = new ProtectionModeParam.HubBean();
        hubBean.setId(hubIoTBean.getIoTId());
        hubBean.setName(hubIoTBean.getIoTName());
        hubBean.setType(hubIoTBean.getIoTType().intValue());
        return hubBean;
    }

    /**
     * Flips the row's enabled flag and hands the row to listener if one is set. This method itself
     * writes nothing into param.
     */
    public void toggleItem(AiSettingsModel item, boolean defValue) {
        item.setEnabled(!item.isEnabled());
        if (this.listener != null) {
            this.listener.onValueChanged(item);
        }
    }

    /**
     * Dispatches by the clicked view's id. The init button resets param's home values in HOME and
     * its away values in every other mode, then rebuilds the rows and asks refresher to refresh.
     * The peripheral dialog's callback forwards the originally clicked item to listener, not the
     * object the dialog passes back. The add-hub button opens the editor with the device id, the
     * mode's int value and param, under request code 1000.
     */
    public void onItemClick(View view, final AiSettingsModel item) {
        int id = view.getId();
        if (id == R.id.init_button) {
            if (this.protectionHandler == null) {
                this.protectionHandler = new ProtectionHandler(this.activity, this.deviceId);
            }
            if (this.mode == ProtectionModeEnum.HOME) {
                this.protectionHandler.initHomeParam(this.param);
            } else {
                this.protectionHandler.initAwayParam(this.param);
            }
            rebuildItems();
            this.refresher.onRefresh(true);
            return;
        }
        if (id == R.id.protection_item) {
            ProtectionDialogs.showIotDialog(this.activity, item, new CheckChangeListener() {
                @Override
                public void onValueChanged(Object o) {
                    handleItem((AiSettingsModel) o);
                }

                public void handleItem(AiSettingsModel model) {
                    if (ProtectionModeViewModel.this.listener != null) {
                        ProtectionModeViewModel.this.listener.onValueChanged(item);
                    }
                }
            });
            return;
        }
        if (id == R.id.open_type) {
            return;
        }
        if (id == R.id.added_hubiot) {
            Intent intent = new Intent(this.activity, EditHubIotActivity.class);
            intent.putExtra("deviceId", this.deviceId);
            intent.putExtra("intent_protection_mode", this.mode.intValue());
            intent.putExtra("intent_protection_param", this.param);
            this.activity.startActivityForResult(intent, 1000);
        }
    }

    public void setCallbacks(ProtectionRefreshListener refreshListener, CheckChangeListener listener) {
        this.refresher = refreshListener;
        this.listener = listener;
    }

    /**
     * Looks only at the first MOTION entry in the device's inner IoT list and parses its JSON
     * prop. Returns true when that prop has a face part; returns false when no MOTION entry
     * exists.
     */
    public final boolean hasFaceDetection(String deviceId) {
        List<InnerIoTBean> ioTList = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().getIoTList();
        for (InnerIoTBean bean : ioTList) {
            if (bean.getIoTType() == AIIoTTypeEnum.MOTION) {
                MotionProp motionProp = JsonSerializer.fromJson(bean.getProp(), MotionProp.class);
                return motionProp.getFace() != null;
            }
        }
        return false;
    }

    /**
     * Same lookup as hasFaceDetection, but tests the prop's human part instead.
     */
    public final boolean hasHumanDetection(String deviceId) {
        List<InnerIoTBean> ioTList = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().getIoTList();
        for (InnerIoTBean bean : ioTList) {
            if (bean.getIoTType() == AIIoTTypeEnum.MOTION) {
                MotionProp motionProp = JsonSerializer.fromJson(bean.getProp(), MotionProp.class);
                return motionProp.getHuman() != null;
            }
        }
        return false;
    }
}
