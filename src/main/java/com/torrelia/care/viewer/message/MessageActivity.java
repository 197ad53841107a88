/*
 * Message-center screen that hosts one MessageFragment for a device. onCreate reads the device id,
 * mode, type and preselected id from the intent and builds the device list, adding one entry per
 * NVR or AI box channel sorted by channel. It hands the list to the fragment and adds the fragment
 * to the content container. While alive, the screen listens on EventBus and turns specific event
 * codes into delete, reload or update calls on the fragment.
 */
package com.torrelia.care.viewer.message;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import app.device.NvrSubDeviceCache;
import app.util2.StatusBarUtil;

import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.eightbitlab.rxbus.Bus;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.base.BasicActivity;

import event.EventMessage;
import notice.MessageRefreshEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//消息中心
public class MessageActivity extends BasicActivity {
    /**
     * Device id from the "deviceId" extra; it is also the parent id that channel entries are built
     * from.
     */
    private String mDeviceId;
    private MessageFragment messageFragment;
    /**
     * Read from the "ap_mode" extra; it decides whether getDeviceList adds the main device and
     * which fragment setter receives the list.
     */
    private boolean apMode = false;
    private int deviceType = -1;
    /**
     * Channel id to preselect, compared with the built "deviceId_channel" ids; if the extra is
     * missing this becomes null and no entry matches.
     */
    private String selectDeviceId = "";

    /**
     * Builds the list the fragment shows. messageFragment must already exist, because a channel
     * whose id equals selectDeviceId is passed to setSelectedDevice while the list is being built.
     */
    public List<Device> getDeviceList(boolean isOne) {
        List<Device> deviceList = new ArrayList<>();
        // With isOne set, the list starts with a bare Device that carries only mDeviceId.
        if (isOne) {
            Device device = new Device();
            device.setDeviceId(mDeviceId);
            deviceList.add(device);
        }
        if (deviceType == DeviceTypeEnum.NVR.intValue()||deviceType==DeviceTypeEnum.AI_BOX.intValue()) {
            List<NvrSubDevInfoBean> nvrSubDevInfoBeanList = NvrSubDeviceCache.INSTANCE.getSubDevices(mDeviceId);
            // Sorts the sub-device list in place by ascending channel ID, so entries appear in
            // channel order however they were stored.
            Collections.sort(nvrSubDevInfoBeanList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareChannels((NvrSubDevInfoBean) o1, (NvrSubDevInfoBean) o2);
                }

                public int compareChannels(NvrSubDevInfoBean bean1, NvrSubDevInfoBean bean2) {
                    return bean1.getChannelID() > bean2.getChannelID() ? 1 : (bean1.getChannelID() < bean2.getChannelID() ? -1 : 0);
                }
            });
            for (NvrSubDevInfoBean nvrSubDevInfoBean : nvrSubDevInfoBeanList) {
                Device device = new Device();
                // Each channel entry gets a composite id made of the parent id, an underscore and
                // the channel ID; for example, parent "abc" with channel 3 gives "abc_3".
                String subDevId = mDeviceId + "_" + nvrSubDevInfoBean.getChannelID();
                // An empty sub-device name falls back to the default device-name string followed
                // by the channel number.
                device.setDeviceName(TextUtils.isEmpty(nvrSubDevInfoBean.getSubDevName()) ? getString(com.torrelia.care.viewer.R.string.title_device_name_smart) + nvrSubDevInfoBean.getChannelID() : nvrSubDevInfoBean.getSubDevName());
                device.setDeviceId(subDevId);
                if (subDevId.equals(selectDeviceId)) {
                    messageFragment.setSelectedDevice(device);
                }
                deviceList.add(device);
            }
        }
        return deviceList;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, com.torrelia.care.viewer.R.layout.ap_messagelist_main);
        StatusBarUtil.create(this)
                .setDarkMode(true)
                .apply();
        // Registered here and unregistered in onDestroy, so showStoreEvent only receives events
        // while the activity exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        mDeviceId = getIntent().getStringExtra("deviceId");
        apMode = getIntent().getBooleanExtra("ap_mode", false);
        deviceType = getIntent().getIntExtra("device_type", -1);
        selectDeviceId = getIntent().getStringExtra("intent_selected");
        setAlarmMarginTop(true);
        // The fragment is created before getDeviceList runs, because that method may call
        // setSelectedDevice on it.
        messageFragment = new MessageFragment();

        // apMode doubles as getDeviceList's isOne flag, so only AP mode lists the main device
        // itself.
        List<Device> deviceList = getDeviceList(apMode);
        // The fragment transaction is skipped when the activity is already finishing.
        if (!isFinishing()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // AP mode hands over only the list; otherwise the main device id is passed along with
            // the channel entries.
            if (apMode) {
                messageFragment.setWelroVoList(deviceList);
            } else {
                messageFragment.setDeviceList(mDeviceId, deviceList);
            }
            fragmentTransaction.add(com.torrelia.care.viewer.R.id.content, messageFragment);
            fragmentTransaction.show(messageFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Codes not checked below are ignored, and so is every event that
     * arrives while messageFragment is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showStoreEvent(EventMessage eventMessage) {
        if (eventMessage.getCode() == 1014 || eventMessage.getCode() == 1042) {
            // For these codes the sticky copy is removed first, so later sticky subscribers do not
            // receive it again; then the fragment handles the deletion.
            if (messageFragment != null) {
                org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(eventMessage);
                messageFragment.onDeleteEvent(eventMessage.getCode());
            }

        } else if (eventMessage.getCode() == 1015 || eventMessage.getCode() == 1049 || eventMessage.getCode() == 1041 || eventMessage.getCode() == 1047 || eventMessage.getCode() == 1046) {
            // These codes also clear the sticky copy, reload the fragment's events and send a
            // MessageRefreshEvent on the app-wide Bus for other listeners.
            if (messageFragment != null) {
                org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(eventMessage);
                messageFragment.onReloadEvents(eventMessage.getCode());
                Bus.INSTANCE.send(new MessageRefreshEvent());
            }
        } else if (eventMessage.getCode() == 1072) {
            // Code 1072 only updates the fragment and leaves any sticky copy in place.
            if (messageFragment != null) {
                messageFragment.onUpdateEvents(eventMessage.getCode());
            }
        }
    }
}
