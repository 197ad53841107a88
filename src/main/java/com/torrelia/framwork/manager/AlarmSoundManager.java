/*
 * Reads buzzer settings (sound name and loop count) from a device's motion alarm policy through
 * the viewer SDK and turns sound codes into display text. Instances come either from a lazily
 * created shared singleton or from a per-key map, and the keyed lookup also replaces the shared
 * one, so getInstance returns whichever keyed instance was fetched last. Each instance caches a
 * sound name and a loop count. getAlarmSoundText and getCachedLoopCount read that cache first and
 * walk the policy again only when the cached value is empty or zero.
 */
package com.torrelia.framwork.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.hm.base.HmBaseApplication;
import com.torrelia.framwork.R;
import com.torrelia.framwork.bean.output.BuzzerOutputParam;
import com.torrelia.framwork.network.JsonSerializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.AlarmPolicyCallback;

public class AlarmSoundManager {
    /**
     * Cached loop count, where zero means not yet known; getCachedLoopCount queries the policy
     * whenever it is zero, even when the device really reports zero.
     */
    public int loopCount;
    public static AlarmSoundManager instance;
    /**
     * Cached sound name, filled by setSoundName or by findSoundName when it reaches event 100000
     * or 100001; empty means nothing is cached.
     */
    public String soundName = "";
    /**
     * getInstanceForKey reads and fills this key-to-instance map under the class lock.
     */
    public static Map instances = new HashMap();

    /**
     * Creates the shared instance on the first call, checking again inside the class lock so that
     * concurrent first calls build only one.
     */
    public static AlarmSoundManager getInstance() {
        if (instance == null) {
            synchronized (AlarmSoundManager.class) {
                if (instance == null) {
                    instance = new AlarmSoundManager();
                }
            }
        }

        return instance;
    }
    public static AlarmSoundManager getInstanceForKey(Context context, String key) {
        synchronized (AlarmSoundManager.class) {
            AlarmSoundManager found = (AlarmSoundManager) instances.get(key);
            if (found == null) {
                found = new AlarmSoundManager();
                instances.put(key, found);
            }
            // Makes the keyed instance the shared one as well, so later getInstance calls return
            // it rather than the first singleton.
            instance = found;
            return found;
        }
    }

    /**
     * Drops only the map entry; if this instance is also the shared one, getInstance keeps
     * returning it.
     */
    public void removeInstance(String key) {
        instances.remove(key);
    }

    /**
     * Empty gives the default label, "b1" the siren label, "c1" the caveat label and "a1" the
     * alarm sound label; any other code is returned unchanged as a custom name.
     */
    public String getSoundDisplayName(String mSoundName) {
        if (TextUtils.isEmpty(mSoundName)) {
            return HmBaseApplication.getInstance().getString(R.string.default_text);
        } else if (!TextUtils.isEmpty(mSoundName) && "b1".equals(mSoundName)) {
            return HmBaseApplication.getInstance().getResources().getString(R.string.alarm_siren);
        } else if (!TextUtils.isEmpty(mSoundName) && "c1".equals(mSoundName)) {
            return HmBaseApplication.getInstance().getResources().getString(R.string.alarm_caveat);
        } else if (!TextUtils.isEmpty(mSoundName) && !mSoundName.equals("a1")) {
            return mSoundName;
        } else {
            return HmBaseApplication.getInstance().getString(R.string.alarm_sound);
        }
    }

    /**
     * Uses the same mapping as getSoundDisplayName, except that "a1" and every other non-empty
     * code fall through and come back unchanged.
     */
    public String getDisplayName(String mSoundName) {
        if (TextUtils.isEmpty(mSoundName)) {
            return HmBaseApplication.getInstance().getString(R.string.default_text);
        } else if (!TextUtils.isEmpty(mSoundName) && "b1".equals(mSoundName)) {
            return HmBaseApplication.getInstance().getResources().getString(R.string.alarm_siren);
        } else if (!TextUtils.isEmpty(mSoundName) && "c1".equals(mSoundName)) {
            return HmBaseApplication.getInstance().getResources().getString(R.string.alarm_caveat);
        } else if (!TextUtils.isEmpty(mSoundName) && !mSoundName.equals("a1")) {
        }
        return mSoundName;
    }

    /**
     * Zero counts as unset, so a cached zero triggers queryLoopCount, and that result is not
     * stored back into loopCount.
     */
    public int getCachedLoopCount(String deviceId, AlarmPolicyCallback callback) {
        return loopCount == 0 ? queryLoopCount(deviceId, callback) : loopCount;
    }

    /**
     * Event id 0 turns off the event filter, so this returns the first buzzer sound found and
     * never touches the soundName cache.
     */
    public String getSoundName(String deviceId) {
        return findSoundName(deviceId, 0);
    }

    // Buzzer sound name of the first motion alarm policy; eventId > 0 limits the search to that event.
    public String findSoundName(String deviceId, int eventId) {
        List<AlarmPolicyBean> list = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        if (list == null || list.size() == 0)
            return "";
        for (AlarmPolicyBean policyBean : list) {
            // Only the first policy with the motion alarm id is examined, and the search ends at
            // that policy whether or not a sound is found.
            if (policyBean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                List<PolicyEventBean> policyEventBeanList = policyBean.getPolicyEventList();
                if (policyEventBeanList == null || policyEventBeanList.size() == 0) {
                    return "";
                }
                for (PolicyEventBean eventBean : policyEventBeanList) {
                    List<OutputBean> outputBeanList = eventBean.getOutputList();
                    // An event with no outputs ends the whole search with "", even when later
                    // events have buzzer outputs.
                    if (outputBeanList == null || outputBeanList.size() == 0) {
                        return "";
                    }
                    for (OutputBean outputBean : outputBeanList) {
                        if (outputBean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                            BuzzerOutputParam param = JsonSerializer.fromJson(outputBean.getParam(), BuzzerOutputParam.class);
                            if (param == null) {
                                return "";
                            }
                            String tempSoundName = param.getSoundName();
                            // Events 100000 and 100001 match any positive eventId and also update
                            // the cached soundName. Example: eventId 5 with events [100000 → "x"]
                            // returns "x" and caches it.
                            if (eventId > 0 && (eventBean.getEventId() == 100000 || eventBean.getEventId() == 100001)) {
                                soundName = tempSoundName;
                                if (TextUtils.isEmpty(soundName)) {
                                    return "";
                                } else {
                                    return soundName;
                                }
                            }
                            // A mismatched event skips only this output; the loop goes on through
                            // further outputs and later events. Example: eventId 5 with events [3
                            // → "y", 5 → "z"] returns "z".
                            if (eventId > 0 && eventBean.getEventId() != eventId) {
                                continue;
                            }
                            // With no filter, the first buzzer output found decides the result.
                            if (TextUtils.isEmpty(tempSoundName)) {
                                return "";
                            } else {
                                return tempSoundName;
                            }
                        }
                    }

                }
                return "";
            }
        }
        return "";
    }

    /**
     * Walks the policy like findSoundName without an event filter and returns the loop count of
     * the first buzzer output found; a missing list or an unparsable param gives 0.
     */
    public int queryLoopCount(String deviceId, AlarmPolicyCallback callback) {
        List<AlarmPolicyBean> list = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        if (list == null || list.size() == 0)
            return 0;
        for (AlarmPolicyBean policyBean : list) {
            if (policyBean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                List<PolicyEventBean> policyEventBeanList = policyBean.getPolicyEventList();
                if (policyEventBeanList == null || policyEventBeanList.size() == 0) {
                    return 0;
                }
                for (PolicyEventBean eventBean : policyEventBeanList) {
                    List<OutputBean> outputBeanList = eventBean.getOutputList();
                    if (outputBeanList == null || outputBeanList.size() == 0) {
                        return 0;
                    }
                    for (OutputBean outputBean : outputBeanList) {
                        if (outputBean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                            BuzzerOutputParam param = JsonSerializer.fromJson(outputBean.getParam(), BuzzerOutputParam.class);
                            if (param == null) {
                                return 0;
                            }
                            return param.getLoopCnt();
                        }
                    }

                }
                return 0;
            }
        }
        return 0;
    }


    /**
     * A cached name wins; otherwise the policy is read with no event filter, which leaves the
     * cache empty, so every call queries again until a name is cached.
     */
    public String getAlarmSoundText(String deviceId) {
        if (!TextUtils.isEmpty(soundName)) {
            return getSoundDisplayName(soundName);
        }
        return getSoundDisplayName(getSoundName(deviceId));
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }
}
