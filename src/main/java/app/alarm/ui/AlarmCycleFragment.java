/*
 * Lets the user pick an alarm buzzer loop count from 1 to 5, and then either writes it into the
 * device's motion alarm policy or hands it back to the calling activity. The fragment arguments
 * set the device, the event, a fallback count and whether to save. Building the view reads the
 * current count before the five list items are made, so the matching item starts selected. A click
 * stores the chosen item in selectedItem and enables the title's right button, and onPageShow then
 * commits it. Committing either sends a policy through the SDK, updating the per-device state and
 * finishing the activity on success, or finishes with result code 9109 and the count.
 */
package app.alarm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.IMotionAlarmPolicy;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.bean.output.BuzzerOutputParam;
import com.torrelia.framwork.manager.AlarmSoundManager;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.calrevel.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.base.ui.BaseFragment;
import app.calrevel.ui.CycleNumAdapter;

import model.CycleItem;
import listener.CycleItemListener;

/**
 * Acts as the click listener for its own CycleNumAdapter, so item clicks come back to onItemClick.
 */
public class AlarmCycleFragment extends BaseFragment implements
        CycleItemListener<CycleItem> {
    public String deviceId;
    public int eventId;
    public CycleNumAdapter cycleAdapter;
    /**
     * Stays null until the first click, and onPageShow does nothing while it is null.
     */
    public CycleItem selectedItem;
    public RecyclerView cycleRecyclerView;
    /**
     * Raw list that holds only CycleItem objects built by createCycleItems, and onItemClick casts
     * it back to that type.
     */
    public List cycleItems;
    public int defaultLoopCount;
    public TextView rightTextView;
    /**
     * When true, the choice is returned to the caller instead of being written to the device
     * policy.
     */
    public boolean notSave;

    //Loop count
    public int selectedCycle;

    public int bussType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, eventId stays 0 and notSave stays false, so the count is read from
        // and saved to the device for event 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            eventId = bundle.getInt("eventID");
            // Used as the starting count only when notSave is true, and it defaults to 1.
            defaultLoopCount = bundle.getInt("loopCnt", 1);
            notSave = bundle.getBoolean("isNotSave", false);
            deviceId = bundle.getString("deviceID");
            bussType = bundle.getInt("buss_type", 0);
        }
    }

    @Override
    public View createContentView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.select_cycle_num_fragment, null);
        cycleRecyclerView = view.findViewById(R.id.recycler_view);
        // Must run after the RecyclerView is found, because setupRecycler sets its layout manager
        // and adapter.
        setupRecycler();
        return view;
    }

    @Override
    public void onTitleCreated(TextView rightView) {
        rightTextView = rightView;
        // Save stays disabled until onItemClick picks an item.
        rightTextView.setEnabled(false);
        rightTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.navigation_check_color));
    }


    @Override
    public TitleStatus getTitleStatus() {
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.setTitleVisible(true);
        titleStatus.setTitle(getResources().getString(R.string.alarm_settings_cycle));
        titleStatus.setRightText(getResources().getString(R.string.save_btn));
        titleStatus.setBackVisible(true);
        titleStatus.setNextStepVisible(true);
        return titleStatus;
    }

    @Override
    public void onPageShow() {
        // Committing needs a chosen item, because saveSelection(false) parses selectedItem's
        // number.
        if (selectedItem != null) {
            saveSelection(false);
        }
    }

    private void setupRecycler() {
        cycleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Reads selectedCycle before createCycleItems runs, because that method uses it to mark
        // the initially selected item.
        saveSelection(true);
        cycleItems = createCycleItems();
        cycleAdapter = new CycleNumAdapter(getActivity(), cycleItems);
        cycleAdapter.setListener(this);
        cycleRecyclerView.setAdapter(cycleAdapter);
    }

    /**
     * With read true it only loads selectedCycle. With read false it commits selectedItem, either
     * to the device policy or as the activity result, depending on notSave.
     */
    public final void saveSelection(boolean read) {
        if (!notSave) {
            if (read) {
                AlarmSoundManager instance = AlarmSoundManager.getInstanceForKey(getContext(), deviceId);
                // In save mode the starting count comes from AlarmSoundManager's per-device cache,
                // not from the loopCnt argument.
                selectedCycle = instance.getCachedLoopCount(deviceId, null);
            } else {
                applyLoopCount(Integer.parseInt(selectedItem.getCycleNum()));
            }
        } else {
            if (read) {
                selectedCycle = defaultLoopCount;
            } else {
                //return data
                Intent intent = new Intent();
                // The caller receives the count under "task_count" with result code 9109, and the
                // activity closes right away without any SDK call.
                intent.putExtra("task_count", Integer.parseInt(selectedItem.getCycleNum()));
                getActivity().setResult(9109, intent);
                getActivity().finish();
            }
        }
    }

    /**
     * Builds items numbered "1" to "5" and selects the one equal to selectedCycle. For example, a
     * cached 3 marks item "3", while 0 is first raised to 1 so item "1" is marked.
     */
    public final List createCycleItems() {
        List<CycleItem> cycleItems = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            CycleItem li = new CycleItem();
            // The list size before each add gives 1 on the first pass up to 5 on the last, which
            // always matches i.
            li.setCycleNum(String.valueOf(cycleItems.size() + 1));
            if (selectedCycle == 0) {
                selectedCycle = 1;
            }
            // A count outside 1 to 5, such as 7, leaves no item selected.
            if (selectedCycle == i) {
                li.setSelected(true);
            }
            cycleItems.add(li);
        }
        return cycleItems;
    }

    @Override
    public void onItemClick(CycleItem cycleItem) {
        // Exactly the clicked number is selected and every other item is cleared, so only one item
        // is ever selected.
        for (CycleItem li : (List<CycleItem>) cycleItems) {
            if (cycleItem.getCycleNum().equals(li.getCycleNum())) {//选中
                if (rightTextView != null) {
                    rightTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.navigation_check_color));
                    rightTextView.setEnabled(true);
                }
                selectedItem = li;
                li.setSelected(true);
            } else {
                li.setSelected(false);
            }
        }
        // Redraws every row, since two rows at most change state and the others stay as they were.
        cycleAdapter.notifyDataSetChanged();
    }

    /**
     * Prefers to edit the stored motion policy for eventId. If there is no stored motion policy,
     * or eventId is -1, it builds one from the buzzer outputs of events 100000 and 100001 instead.
     */
    public final void applyLoopCount(int finalSelectedCnt) {
        //set build in device alarm policy
        AlarmPolicyBean policyBean = null;
        if (eventId != -1) {
            policyBean = updateExistingPolicy(finalSelectedCnt);
        }
        // Reached when eventId is -1 or when updateExistingPolicy found no motion alarm policy.
        if (policyBean == null) {
            policyBean = buildMotionAlarmPolicy(finalSelectedCnt);
        }
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setAlarmPolicy(policyBean, new IResultCallback() {
            @Override
            public void onSuccess() {
                // Also writes the loop count into the cached event for eventId, so readers of
                // DeviceDetectEntity see the new count without a reload.
                PolicyEventBean policyEventBean = DeviceDetectEntity.getInstance(deviceId).getPolicyEventBean(deviceId, eventId);
                if (policyEventBean != null) {
                    List<OutputBean> list = policyEventBean.getOutputList();
                    for (OutputBean bean : list) {
                        if (bean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                            BuzzerOutputParam param = bean.getParamObj(BuzzerOutputParam.class);
                            param.setLoopCnt(String.valueOf(finalSelectedCnt));
                            bean.setParam(JsonSerializer.toJson(param));
                        }
                    }
                }
                // The count is stored for event 100000 no matter which eventId this page edits.
                DeviceDetectEntity.getInstance(deviceId).setSoundLoopCount(Integer.parseInt(selectedItem.getCycleNum()), 100000);
                AlarmSoundManager instance = AlarmSoundManager.getInstanceForKey(getContext(), deviceId);
                instance.setLoopCount(Integer.parseInt(selectedItem.getCycleNum()));
                // The activity may already be gone when the asynchronous callback arrives, so it
                // is finished only while it is still alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }

            @Override
            public void onError(int i) {

            }
        });
    }

    /**
     * Update existing device notification strategy
     */
    public final AlarmPolicyBean updateExistingPolicy(int selectedCount) {
        // Edits the SDK's policy beans in place and returns the first motion alarm policy, even
        // when none of its events match eventId. It returns null when there is no motion alarm
        // policy.
        List<AlarmPolicyBean> list = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        AlarmPolicyBean result = null;
        for (AlarmPolicyBean bean : list) {
            if (bean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                List<PolicyEventBean> evenList = bean.getPolicyEventList();
                for (PolicyEventBean policyEventBean : evenList) {
                    int event = policyEventBean.getEventId();
                    if (eventId == event) {
                        List<OutputBean> outputs = policyEventBean.getOutputList();
                        for (OutputBean outputBean : outputs) {
                            if (outputBean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {//Replace the audio configuration parameters at this time
                                BuzzerOutputParam param = outputBean.getParamObj(BuzzerOutputParam.class);
                                param.setLoopCnt(String.valueOf(selectedCount));
                                String paramJson = JsonSerializer.toJson(param);
                                outputBean.setParam(paramJson);
                            }
                        }
                    }
                }
                // Only the first motion alarm policy is used, so the loop stops here.
                result = bean;
                break;
            }
        }
        return result;
    }

    /**
     * Builds the motion alarm policy with the given buzzer loop count
     */
    public final AlarmPolicyBean buildMotionAlarmPolicy(int size) {
        // Searches the stored policies first, and creates a fresh motion alarm policy with the
        // same id only when none exists.
        List<AlarmPolicyBean> beanList = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        AlarmPolicyBean result = null;
        if (beanList != null && beanList.size() > 0) {
            Iterator<AlarmPolicyBean> iterator = beanList.iterator();
            while (iterator.hasNext()) {
                AlarmPolicyBean tmp = iterator.next();
                int policyId = tmp.getPolicyId();
                if (policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    result = tmp;
                    break;
                }
            }
        }
        if (result == null) {
            result = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(deviceId,
                            new IMotionAlarmPolicy.Builder().policyId(DefaultPolicyIDEnum.MOTION_ALARM.intValue()))
                    .getAlarmPolicyBean();
        }
        List<PolicyEventBean> policyEventBeans = result.getPolicyEventList();
        // A policy without events takes the event list of a default motion policy, so the buzzer
        // outputs below still have something to update.
        if (policyEventBeans == null || policyEventBeans.size() == 0) {
            AlarmPolicyBean alarmPolicyBean =
                    ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(deviceId)
                            .getAlarmPolicyBean();
            policyEventBeans = alarmPolicyBean.getPolicyEventList();
        }

        if (policyEventBeans != null && policyEventBeans.size() > 0) {
            Iterator<PolicyEventBean> it = policyEventBeans.iterator();
            while (it.hasNext()) {
                PolicyEventBean bean = it.next();
                int event = bean.getEventId();
                // only these two events carry the buzzer loop setting
                if (event == 100000 ||
                        event == 100001) {
                    List<OutputBean> outputs = bean.getOutputList();
                    if (outputs != null && outputs.size() > 0) {
                        Iterator<OutputBean> outputBeanIterator = outputs.iterator();
                        while (outputBeanIterator.hasNext()) {
                            OutputBean outputBean = outputBeanIterator.next();
                            if (outputBean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {//定义为蜂鸣器
                                BuzzerOutputParam param = JsonSerializer.fromJson(outputBean.getParam(), BuzzerOutputParam.class);
                                // A buzzer output with no stored parameters gets new ones, with
                                // ctrlType "0" and alarmType taken from the policy's IoT type.
                                if (param == null) {
                                    param = new BuzzerOutputParam();
                                    param.setCtrlType("0");
                                    param.setAlarmType(String.valueOf(result.getIoTType()));
                                }
                                // Only the loop count changes, and any other parameter already
                                // stored is kept.
                                param.setLoopCnt(String.valueOf(size));
                                String paramJson = JsonSerializer.toJson(param);
                                outputBean.setParam(paramJson);
                            }
                        }
                    }
                }
            }
        }
        // Sets the list back on the policy, because it may have come from the default policy and
        // not from the result itself.
        result.setPolicyEventList(policyEventBeans);
        return result;
    }

}
