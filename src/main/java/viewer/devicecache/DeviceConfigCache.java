/*
 * Process-wide cache of per-device configuration, keyed by device id and reached through
 * getInstance. getConfig returns a cached DeviceConfig or has createConfig build one from the
 * viewer SDK's device, camera, IoT and policy data and store it. The load methods later refresh
 * one part of an already cached config from the SDK and do nothing when no config is cached. Side
 * maps hold a per-device boolean flag and a light time, and removeConfig drops a device from all
 * of them. It also keeps the last server status and can find an empty group owned by the current
 * user.
 */
package viewer.devicecache;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.torrelia.framwork.bean.DeviceConfig;
import com.torrelia.framwork.bean.WelnoToDeviceDateTime;
import com.torrelia.framwork.manager.DeployFaceHandler;
import com.torrelia.framwork.manager.DeviceManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceConfigCache {
   public final String TAG = "DeviceConfigCache";
   /**
    * The casts and puts below store DeviceConfig values in configs, WelnoToDeviceDateTime in
    * lightTimes and Boolean in flags.
    */
   public Map configs = new ConcurrentHashMap();
   public Map rawConfigs = new ConcurrentHashMap();
   public final Map lightTimes = new ConcurrentHashMap();
   public Map flags = new ConcurrentHashMap();
   /**
    * null until setServerStatus is called.
    */
   public ServerStatusEnum serverStatus;
   public static volatile DeviceConfigCache instance = null;

   public DeviceConfigCache() {
   }

   /**
    * volatile lets the double-checked locking publish a fully built instance. The second null
    * check, inside the lock, stops two threads that both saw null from each creating one.
    */
   public static DeviceConfigCache getInstance() {
      if (instance == null) {
         synchronized(DeviceConfigCache.class) {
            if (instance == null) {
               instance = new DeviceConfigCache();
            }
         }
      }

      return instance;
   }

   /**
    * Clears only the built configs; raw configs, flags and light times stay, unlike removeConfig,
    * which drops one device from all four maps.
    */
   public void clearConfigs() {
      this.configs.clear();
   }

   public void clearRawConfigs() {
      this.rawConfigs.clear();
   }

   public DeviceConfig getConfig(String deviceId) {
      DeviceConfig config;
      // A null or empty id skips the lookup, and createConfig then returns a new empty
      // DeviceConfig that is not stored, so each such call gives a fresh object.
      if (TextUtils.isEmpty(deviceId)) {
         config = null;
      } else {
         config = (DeviceConfig)this.configs.get(deviceId);
      }

      // On a miss for a real id the config is built from the SDK and stored, so the next call is
      // served from the map.
      return config == null ? this.createConfig(deviceId) : config;
   }

   public WelnoToDeviceDateTime getLightTime(String deviceId) {
      return this.lightTimes.containsKey(deviceId) ? (WelnoToDeviceDateTime)this.lightTimes.get(deviceId) : null;
   }

   // Returns the id of a group owned by the current user that has no devices and no users, or "" if none
   public String findEmptyOwnedGroupId() {
      // A group qualifies only with no devices and no users (null lists count as empty), an owner
      // equal to the current user and a non-empty id under 20 characters. An id of 19 characters
      // passes and one of 20 is skipped; the first match in list order wins.
      for (GroupBean group : ZJViewerSdk.getInstance().getGroupManagerInstance().getGroupList()) {
         List<GroupDeviceBean> deviceList = group.getDeviceList();
         List<GroupUserBean> userList = group.getUserList();
         if ((deviceList == null || deviceList.size() == 0) && (userList == null || userList.size() == 0)) {
            if (group.getOwnerId().equals(ZJViewerSdk.getInstance().getUserInstance().getUserId()) && !TextUtils.isEmpty(group.getGroupId()) && group.getGroupId().length() < 20) {
               return group.getGroupId();
            }
         }
      }

      return "";
   }

   public ServerStatusEnum getServerStatus() {
      return this.serverStatus;
   }

   public boolean getFlag(String deviceId) {
      if (!TextUtils.isEmpty(deviceId) && this.flags != null) {
         // A device with no entry reads as false.
         return this.flags.get(deviceId) == null ? false : (Boolean)this.flags.get(deviceId);
      } else {
         return false;
      }
   }

   public void putLightTime(WelnoToDeviceDateTime lightTime) {
      // Keyed by the device id carried in the value, so a later time for the same device replaces
      // the earlier one.
      this.lightTimes.put(lightTime.getDeviceId(), lightTime);
   }

   public void putFlag(String deviceId, boolean flag) {
      if (this.flags != null) {
         this.flags.put(deviceId, flag);
      }

   }

   public void loadAIInfo(String deviceId) {
      DeviceConfig config = (DeviceConfig)this.configs.get(deviceId);
      AIInfoBean aiInfo;
      // AI info is fetched only for a device already cached. When the SDK returns some, it is set
      // on the config and a new DeployFaceHandler is started with the same device id and data.
      if (config != null) {
         aiInfo = ZJViewerSdk.getInstance().newAIInstance(deviceId).getAIInfo();
         if (aiInfo != null) {
            aiInfo.toString();
            config.setAIInfo(aiInfo);
            DeployFaceHandler deploy = new DeployFaceHandler();
            deploy.start(deviceId, aiInfo);
         }
      }

   }

   public DeviceConfig createConfig(String deviceId) {
      DeviceConfig config = new DeviceConfig();
      if (!TextUtils.isEmpty(deviceId)) {
         IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
         // Rebuilt from what the SDK holds for the device.
         config.setDeviceInfo(device.getDeviceInfo());
         config.setCameraInfo(device.getCamInfo());
         IZJViewerIoT ioT = ZJViewerSdk.getInstance().newIoTInstance(deviceId);
         config.setInnerIoTInfo(ioT.getInnerIoTInfo());
         config.setIoTHubInfo(ioT.getIoTHubInfo());
         IZJViewerPolicy policy = ZJViewerSdk.getInstance().newPolicyInstance(deviceId);
         config.setAlarmPolicyInfo(policy.getAlarmPolicyInfo());
         config.setTimePolicyInfo(policy.getTimePolicyInfo());
         // TF card details are cached through DeviceManager only for devices the ability check
         // says support a card.
         if (DeviceAbilityTools.INSTANCE.isSupportTFCard(deviceId)) {
            DeviceManager.getInstance().cacheTfCardInfo(deviceId);
         }

         // The config goes into the map only after all its parts are set.
         this.configs.put(deviceId, config);
      }

      return config;
   }

   /**
    * loadDeviceInfo, loadInnerIoTInfo and loadIoTHubInfo share one shape: fetch the part from the
    * SDK, log it with the device id under the class tag, then overwrite that part on the cached
    * config.
    */
   public void loadDeviceInfo(String deviceId) {
      DeviceConfig config = (DeviceConfig)this.configs.get(deviceId);
      if (config != null) {
         DeviceBean deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
         StringBuilder sb = new StringBuilder();
         sb.append("deviceId:");
         sb.append(deviceId);
         sb.append(",deviceInfo:[");
         sb.append(deviceInfo.toString());
         sb.append("]");
         ZJLog.i("DeviceConfigCache", sb.toString());
         config.setDeviceInfo(deviceInfo);
      }

   }

   public void loadInnerIoTInfo(String deviceId) {
      DeviceConfig config = (DeviceConfig)this.configs.get(deviceId);
      if (config != null) {
         InnerIoTInfo innerIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo();
         StringBuilder sb = new StringBuilder();
         sb.append("deviceId:");
         sb.append(deviceId);
         sb.append(",innerIoTInfo:[");
         sb.append(innerIoTInfo.toString());
         sb.append("]");
         ZJLog.i("DeviceConfigCache", sb.toString());
         config.setInnerIoTInfo(innerIoTInfo);
      }

   }

   public void loadIoTHubInfo(String deviceId) {
      DeviceConfig config = (DeviceConfig)this.configs.get(deviceId);
      if (config != null) {
         IoTHubInfo ioTHubInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getIoTHubInfo();
         StringBuilder sb = new StringBuilder();
         sb.append("deviceId:");
         sb.append(deviceId);
         sb.append(",ioTHubInfo:[");
         sb.append(ioTHubInfo.toString());
         sb.append("]");
         ZJLog.i("DeviceConfigCache", sb.toString());
         config.setIoTHubInfo(ioTHubInfo);
      }

   }

   /**
    * Refills a cached config's alarm policies from the SDK (after a save, the SDK holds what the
    * device accepted); like the other loads it never creates a config.
    */
   public void loadAlarmPolicy(String deviceId) {
      DeviceConfig config = (DeviceConfig)this.configs.get(deviceId);
      if (config != null) {
         config.setAlarmPolicyInfo(ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo());
      }

   }

   /**
    * Same pattern as loadAlarmPolicy, applied to the time policies.
    */
   public void loadTimePolicy(String deviceId) {
      DeviceConfig config = (DeviceConfig)this.configs.get(deviceId);
      if (config != null) {
         config.setTimePolicyInfo(ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getTimePolicyInfo());
      }

   }

   public void removeConfig(String deviceId) {
      // ConcurrentHashMap rejects null keys, so the null check keeps the four removes from
      // throwing; an unknown id removes nothing.
      if (deviceId != null) {
         this.configs.remove(deviceId);
         this.rawConfigs.remove(deviceId);
         this.flags.remove(deviceId);
         this.lightTimes.remove(deviceId);
      }

   }

   public void setServerStatus(ServerStatusEnum serverStatus) {
      this.serverStatus = serverStatus;
   }
}
