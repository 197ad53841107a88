/*
 * Lets the user pick an alarm tone for one device, preview it, and save it either back to the
 * calling screen or into the device's motion-alarm policy. onAttach reads the arguments,
 * createContentView builds the presenter and fills the list, and row clicks set currentItem, which
 * later save, back, delete and audition steps read. The heartbeat started in onPageShow drives
 * LoadSoundListTask, SoundListCallback and SaveSoundCallback, which fetch the device's sound list,
 * push the tone when needed and end in saveSoundSetting. The more-menu acts on menuItem, and
 * deleting it hands off to DeleteConfirmListener and DeleteSoundCallback, which reach back into
 * the public fields here.
 */
package app.alarm.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseFragment;
import app.dialog.DialogConfig;
import app.log.Logger;
import app.calrevel.CalreVelViewModel;
import app.calrevel.ui.ToneSettingAdapter;
import app.util2.InputDialog;
import app.util2.ToastUtil;
import app.callbacks.TextActionCallback;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.IMotionAlarmPolicy;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.hm.base.HmBaseApplication;
import com.torrelia.framwork.bean.DialogContentBean;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.bean.output.BuzzerOutputParam;
import com.torrelia.framwork.manager.AlarmSoundManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.calrevel.R;
import com.torrelia.calrevel.bean.CalreVelBean;

import pribevex.binding.ItemCalreVelBaseBinding;
import pribevex.binding.RecyclerBaseBinding;

import model.ToneItem;

import listener.PlayCompletionListener;
import listener.ToneActionCallback;
import listener.ToneViewCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Registered as the adapter's listener and as the presenter's view callback and play-completion
 * listener, so list rows, the menu dialog and playback all call back into this fragment.
 */
public class CalreVelSettingFragment extends BaseFragment implements ToneActionCallback, ToneViewCallback, PlayCompletionListener {

    /**
     * 1 means pick mode, where the chosen name is returned to the calling activity; any other
     * value writes it into the device's motion-alarm policy instead.
     */
    public int businessType = 0;
    /**
     * Passed to RecordingFragment as "number"; LoadSoundListTask abandons a save with a failure
     * toast when it is 0.
     */
    public int maxNumber = 100;
    /**
     * Rows shown by the adapter; rebuilt by refreshSoundList and shrunk by removeSoundItem.
     */
    public List<ToneItem> soundItems;
    /**
     * Non-empty file names reported by the device, set by SoundListCallback; its first entry
     * decides which delete warning onClick shows.
     */
    public List soundList;
    public RecordingFragment childFragment;
    /**
     * Row the more-menu was opened for; rename and delete act on it, and removeSoundItem clears
     * it.
     */
    public ToneItem menuItem;
    public AlertDialog moreDialog;
    /**
     * Lets showNoSettingDialog appear only once per attach.
     */
    public boolean needCheckSetting;
    public Bundle arguments;
    public CalreVelViewModel presenter;
    /**
     * The pending getSoundList request, kept so onLoadingCancel can cancel it.
     */
    public ITask requestTask;
    public RecyclerBaseBinding binding;
    public ToneSettingAdapter adapter;
    public String deviceId;
    /**
     * Last accepted row click; it must be non-null before a save, a pick-mode back or an audition
     * runs.
     */
    public ToneItem currentItem;
    public IZJViewerDevice device;
    /**
     * Current device sound name from the arguments, handed to the presenter when the list is built
     * outside pick mode.
     */
    public String alarmSoundName = "";
    /**
     * Motion-alarm event to edit; -1, the default when the argument is missing, makes
     * applyAlarmPolicy build the policy instead of editing one event.
     */
    public int eventId;
    /**
     * Toggled on each preview of a non-custom tone and cleared when playback completes.
     */
    public boolean playing;
    /**
     * Key of the last previewed non-custom tone; once set, finishRecording follows each later
     * startRecord.
     */
    public String lastSelectedKey;
    /**
     * Guard for the save chain: LoadSoundListTask sets it before fetching, and saveSoundSetting or
     * either error path clears it; a heartbeat success while it is set opens the audition dialog
     * instead of a new fetch.
     */
    public boolean loadingSoundList = false;
    /**
     * Title-bar save action; disabled in onTitleCreated and enabled by the first accepted row
     * click.
     */
    public TextView saveButton;
    /**
     * Time of the last non-disabled row click, used for the 500 ms debounce.
     */
    public long lastClickTime = 0;

    /**
     * 初始化声音设置页面 UI
     */
    private void initSettingUi() {
        // The loading shown here is dismissed again inside refreshSoundList, which takes the rows
        // straight from the presenter's return value.
        showLoading(false);
        refreshSoundList();
    }

    /**
     * 刷新声音列表
     */
    public final void refreshSoundList() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        dismissLoading();
        if (businessType == 1) {
            soundItems = presenter.buildCalreVelList(deviceId);
        } else {
            soundItems = presenter.buildDeviceToneList(deviceId, alarmSoundName);
        }
        adapter.setData(soundItems);
        recyclerView.setAdapter(adapter);

        Logger.INSTANCE.trace("DevTest", "refrenceUI currentSelectBean is null " + (currentItem == null));
    }

    /**
     * 显示更多菜单（重命名/删除）
     */
    @Override
    public void showMoreMenu(ToneItem item) {
        this.menuItem = item;
        // Inflated without a parent because the dialog window takes it as content after show().
        View view = LayoutInflater.from(getContext()).inflate(R.layout.prompt_tont_list_more_setting, null);

        moreDialog = new AlertDialog.Builder(getContext(), R.style.dialogNoBg).create();
        ItemCalreVelBaseBinding itemBinding = DataBindingUtil.bind(view);
        itemBinding.setHandler(this);

        String name = menuItem.getFileName();
        // The menu shows only the part of the file name before the first underscore, e.g.
        // "door_1700" shows "door"; a name without an underscore is shown whole.
        int startIndex = name.indexOf("_");
        itemBinding.setName(startIndex != -1 ? name.substring(0, startIndex) : name);

        // The window's content, width and gravity are set after show(), turning the dialog into a
        // full-width sheet at the bottom.
        moreDialog.show();
        Window window = moreDialog.getWindow();
        window.setContentView(itemBinding.getRoot());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onSoundItemClick(ToneItem item) {
        // Disabled rows are ignored entirely, so they change neither currentItem nor the debounce
        // timer.
        if (item.isDisabled()) return;

        currentItem = item;

        if (!item.isRecordItem() || item.isCustom()) {
            // 提示音、系统自定义录音、点击播放
            if (System.currentTimeMillis() - lastClickTime > 500) {
                // saveButton is null until the title bar has been created.
                if (saveButton != null) {
                    saveButton.setEnabled(true);
                    saveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                }
                // Any running preview is stopped before the next one starts.
                presenter.stopPlayback();
                // The "default" row is only selected, with no preview.
                if ("default".equals(item.getKey())) {
                    // indexOf then get swaps in the list's own equal instance; the clicked item
                    // must be in soundItems or get(-1) throws.
                    int selectedIndex = soundItems.indexOf(item);
                    currentItem = soundItems.get(selectedIndex);
                } else {
                    if (!item.isCustom()) {
                        int selectedIndex = soundItems.indexOf(item);
                        currentItem = soundItems.get(selectedIndex);
                        presenter.startRecord(item.getKey(), false);
                        if (!TextUtils.isEmpty(lastSelectedKey)) {
                            presenter.finishRecording();
                        }
                        lastSelectedKey = item.getKey();
                        playing = !playing;
                    } else {
                        // Custom keys map to bundled raw clips: a1, b1 and c1 each have one, while
                        // d1 and any other key leave resId at 0, which playResource then receives.
                        int resId = 0;
                        if ("a1".equals(item.getKey())) {
                            resId = R.raw.a_video;
                        } else if ("b1".equals(item.getKey())) {
                            resId = R.raw.b_video;
                        } else if ("c1".equals(item.getKey())) {
                            resId = R.raw.c_video;
                        } else if ("d1".equals(item.getKey())) {
                        }
                        presenter.playResource(resId);
                    }
                }
                // Selection is redrawn for every accepted preview click, "default" included.
                updateItemSelection(item);
                adapter.notifyDataSetChanged();
            }
        } else {
            // 添加提示音、点击跳转字地录音页面
            presenter.stopPlayback();
            // The recording page gets the device id and maxNumber under the keys "deviceID" and
            // "number".
            Bundle bundle = new Bundle();
            bundle.putString("deviceID", deviceId);
            bundle.putInt("number", maxNumber);
            childFragment = new RecordingFragment();
            childFragment.setArguments(bundle);
            childFragment.setHostActivity(getHostActivity());
            replaceFragment(R.id.content_layout, childFragment);
        }
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * 保存提示音设置
     */
    public final void saveSoundSetting() {
        // Custom rows are named by their key, other rows by their file name.
        String s;
        if (currentItem.isCustom()) {
            s = currentItem.getKey();
        } else {
            s = currentItem.getFileName();
        }
        if (businessType == 1) { // 选择提示音模式，返回选中的文件名
            // An empty name falls back to the key, so a row with no file name still returns
            // something.
            if (TextUtils.isEmpty(s)) {
                s = currentItem.getKey();
            }
            Intent intent = new Intent();
            intent.putExtra("soundFileName", s);
            // Result code 9110 and the "soundFileName" extra match what handleBack sends in pick
            // mode.
            getActivity().setResult(9110, intent);
        } else {
            // The detection entity takes the name before the policy call; the stored sound name
            // and the audition offer wait for the device to take the policy.
            DeviceDetectEntity.getInstance(deviceId).setSoundName(s, 100000);
            applyAlarmPolicy(s);
            // The pushed .pcm copy is removed right after the policy request is issued, before its
            // callback reports.
            deleteTempPcmFile();
        }
        // Reached on both branches; clearing loadingSoundList lets the next heartbeat success
        // start a new save instead of opening the audition dialog.
        ZJLog.i("CMD_PUSH_SOUND_FILE", "成功");
        dismissLoading();
        loadingSoundList = false;
    }

    /**
     * 删除临时pcm文件
     */
    public final void deleteTempPcmFile() {
        // The path is presenter.sendAudioDir plus the current file name plus ".pcm", e.g. file
        // name "bell" gives sendAudioDir + "bell.pcm"; a missing file is skipped without a
        // message.
        String file = presenter.sendAudioDir.concat(currentItem.getFileName().concat(".pcm"));
        File file1 = new File(file);
        if (file1.exists()) {
            file1.delete();
            Log.e("CMD_PUSH_SOUND_FILE", "删除临时文件成功");
        }
    }

    /**
     * 设置报警策略
     */
    public final void applyAlarmPolicy(String s) {
        AlarmPolicyBean alarmPolicyBean;
        // eventId -1 means no event was passed, so a whole motion policy is assembled; any other
        // value edits only that event in the stored policy.
        if (eventId != -1) {
            alarmPolicyBean = updateExistingPolicy(s);
        } else {
            alarmPolicyBean = createAlarmPolicy(s);
        }
        // Only a policy the device took changes the stored sound name and offers the audition; a
        // failed one is told as a failed save.
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setAlarmPolicy(alarmPolicyBean, new IResultCallback() {

            @Override
            public void onSuccess() {
                AlarmSoundManager.getInstanceForKey(getContext(), deviceId).setSoundName(s);
                // The callback can arrive after the screen has gone, so the UI is touched only
                // while the activity is alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showAuditionSaveDialog();
                }
            }

            @Override
            public void onError(int errorCode) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ToastUtil.showLong(getResources().getString(R.string.save_faild));
                }
            }
        });
    }

    /**
     * Finds the first motion-alarm policy and sets the sound name on each buzzer output of the
     * events whose id equals eventId, leaving other events alone; returns null when the device has
     * no motion-alarm policy, and that null is what setAlarmPolicy then gets.
     */
    public final AlarmPolicyBean updateExistingPolicy(String s) {
        AlarmPolicyBean resultBean = null;
        List<AlarmPolicyBean> alarmPolicyBeans = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        for (AlarmPolicyBean bean : alarmPolicyBeans) {
            if (bean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                resultBean = bean;
                List<PolicyEventBean> policyEventList = bean.getPolicyEventList();
                for (PolicyEventBean policyEventBean : policyEventList) {
                    if (policyEventBean.getEventId() == eventId) {
                        List<OutputBean> outputList = policyEventBean.getOutputList();
                        for (OutputBean outputBean1 : outputList) {
                            if (outputBean1.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                                BuzzerOutputParam param = outputBean1.getParamObj(BuzzerOutputParam.class);
                                // The "a1" check leaves name equal to s in both branches.
                                String name = "a1";
                                if (!s.equals("a1")) {
                                    name = s;
                                }
                                param.setSoundName(name);
                                // The edited param is serialized back into the output with
                                // JsonSerializer.toJson.
                                outputBean1.setParam(JsonSerializer.toJson(param));
                            }
                        }
                    }
                }
                // Returns after the first motion-alarm policy even when no event matched, so later
                // policies are not searched.
                return resultBean;
            }
        }
        return null;
    }

    /**
     * Takes the device's motion-alarm policy, or a factory-made one, and sets the sound on every
     * buzzer output of every event in it.
     */
    public final AlarmPolicyBean createAlarmPolicy(String s) {
        AlarmPolicyBean defaultPolicyBean = null, alarmPolicyBean = null, resultPolicyBean = null;
        List<AlarmPolicyBean> alarmPolicyBeans = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        if (alarmPolicyBeans != null && alarmPolicyBeans.size() > 0) {
            for (AlarmPolicyBean bean : alarmPolicyBeans) {
                if (bean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    defaultPolicyBean = bean;
                    break;
                }
            }
        }
        // With no stored motion-alarm policy, the factory builds one with the motion-alarm policy
        // id.
        if (defaultPolicyBean == null) {
            defaultPolicyBean = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(deviceId, new IMotionAlarmPolicy.Builder().policyId(DefaultPolicyIDEnum.MOTION_ALARM.intValue())).getAlarmPolicyBean();
        }
        alarmPolicyBean = defaultPolicyBean;
        resultPolicyBean = alarmPolicyBean;
        List<PolicyEventBean> policyEventList = alarmPolicyBean.getPolicyEventList();
        // A missing or empty event list is replaced by the events of a fresh factory motion
        // policy, so there are buzzer outputs to edit.
        if (policyEventList == null || policyEventList.size() == 0) {
            policyEventList = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(deviceId).getAlarmPolicyBean().getPolicyEventList();
        }
        if (policyEventList != null && policyEventList.size() > 0) {
            for (PolicyEventBean fPolicyEventBean : policyEventList) {
                List<OutputBean> fOutputBeanList = fPolicyEventBean.getOutputList();
                if (fOutputBeanList != null && fOutputBeanList.size() > 0) {
                    for (OutputBean fOutputBean : fOutputBeanList) {
                        if (fOutputBean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                            BuzzerOutputParam param = JsonSerializer.fromJson(fOutputBean.getParam(), BuzzerOutputParam.class);
                            // Output params that do not parse get a new buzzer param with control
                            // type "0" and the policy's IoT type as alarm type.
                            if (param == null) {
                                param = new BuzzerOutputParam();
                                param.setCtrlType("0");
                                param.setAlarmType(String.valueOf(alarmPolicyBean.getIoTType()));
                            }
                            String name = "a1";
                            if (!s.equals("a1")) {
                                name = s;
                            }
                            param.setSoundName(name);
                            fOutputBean.setParam(JsonSerializer.toJson(param));
                        }
                    }
                }
            }
        }
        // The possibly replaced event list is written back onto the returned policy.
        resultPolicyBean.setPolicyEventList(policyEventList);
        return resultPolicyBean;
    }

    /**
     * 更新选中状态
     */
    public final void updateItemSelection(ToneItem item) {
        // A non-custom item selects rows by key, a custom item selects rows by file name, and null
        // selects the row whose key equals the stored sound name.
        if (soundItems != null) {
            String s = AlarmSoundManager.getInstanceForKey(HmBaseApplication.getInstance(), deviceId).getSoundName(deviceId);
            for (ToneItem fSoundItem : soundItems) {
                if (item != null) {
                    if (!item.isCustom()) {
                        // A null key becomes "", so only rows whose key is exactly "" then match.
                        String key = TextUtils.isEmpty(item.getKey()) ? "" : item.getKey();
                        if (key.equals(fSoundItem.getKey())) {
                            fSoundItem.setSelected(true);
                            continue;
                        } else {
                            fSoundItem.setSelected(false);
                        }
                    } else {
                        String fileName = TextUtils.isEmpty(item.getFileName()) ? "" : item.getFileName();
                        if (!fileName.equals(fSoundItem.getFileName())) {
                            fSoundItem.setSelected(false);
                            continue;
                        } else {
                            fSoundItem.setSelected(true);
                            continue;
                        }
                    }
                } else {
                    // On the first match the loop breaks and rows after it keep their old state;
                    // with no stored name every row is cleared.
                    if (!TextUtils.isEmpty(s) && s.equals(fSoundItem.getKey())) {
                        fSoundItem.setSelected(true);
                        break;
                    } else {
                        fSoundItem.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * 删除提示音项并更新列表
     */
    public final void removeSoundItem(File file, ToneItem toneItem, InputDialog inputDialog) {
        // Removes the recording from disk, from the LitePal table by uuid = item key, and from the
        // list.
        if (file.exists()) {
            file.delete();
        }
        LitePal.deleteAll(CalreVelBean.class, "uuid = ?", toneItem.getKey());
        // The list loses menuItem, not the toneItem argument, so menuItem must still be the row
        // being deleted.
        soundItems.remove(menuItem);
        // When six rows remain, the row at index 4 has its file name cleared in place, e.g.
        // deleting one of seven rows leaves six and blanks index 4.
        if (soundItems.size() == 6) {
            ToneItem disabledItem = soundItems.get(4);
            disabledItem.setFileName("");
            soundItems.set(4, disabledItem);
        }
        // menuItem is cleared and the confirm dialog closed; callers refresh the adapter
        // afterwards.
        menuItem = null;
        inputDialog.dismiss();
    }

    /**
     * 显示试听后保存提示
     */
    public final void showAuditionSaveDialog() {
        // Opened after a successful policy save and by a heartbeat success during a running save.
        InputDialog dialog = new InputDialog(getActivity());
        DialogContentBean params = new DialogContentBean();
        params.setRightBtnText(getResources().getString(R.string.alarm_record_audition));
        params.setRightBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        params.setLeftBtnText(getResources().getString(R.string.cancel_btn));
        params.setLeftBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        params.setTitleImageVisible(true);
        params.setContent(getResources().getString(R.string.alarm_record_save));
        dialog.show(getContext(), params, new TextActionCallback() {

            @Override
            public void onStart() {
                dialog.dismiss();
            }

            @Override
            public void onTextInput(String text) {
                // The dialog is in its busy mode while the device plays and leaves it on either
                // result.
                dialog.switchMode(true);
                // Key a1 plays as the empty name, b1 and c1 play by key, and any other or null key
                // plays by file name; e.g. key "c1" sends "c1" and key "a1" sends "".
                String name = currentItem.getKey();
                if (name != null) {
                    if (name.equals("b1") || name.equals("c1") || name.equals("a1")) {
                        if (name.equals("a1")) {
                            name = "";
                        }
                    } else {
                        name = currentItem.getFileName();
                    }
                } else {
                    name = currentItem.getFileName();
                }
                ZJLog.i("CalreVel", "playDeviceSound = " + name);
                device.playSound(name, new IResultCallback() {

                    @Override
                    public void onSuccess() {
                        ZJLog.i("playDeviceSound", "设备提示音试听成功");
                        dialog.switchMode(false);
                    }

                    @Override
                    public void onError(int errorCode) {
                        ZJLog.i("playDeviceSound", "设备提示音试听失败 Error = " + errorCode);
                        dialog.switchMode(false);
                    }
                });
            }
        });
    }

    /**
     * 从 SDK 过滤声音列表，仅保留有效文件名
     */
    public final List filterSoundNames(List list) {
        // Casts the raw list to RingFileBn and keeps only non-empty names in order; e.g. names
        // "a", "", "b" give ["a", "b"].
        List<String> fileNames = new ArrayList<>();
        for (RingFileBn bean : (List<RingFileBn>) list) {
            if (TextUtils.isEmpty(bean.getFileName())) continue;
            fileNames.add(bean.getFileName());
        }
        return fileNames;
    }

    /**
     * 页面初始化
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        arguments = getArguments();
        if (arguments != null) {
            // eventId defaults to -1 when absent; the reads below need arguments to be non-null.
            eventId = arguments.getInt("eventID", -1);
        }
        deviceId = arguments.getString("deviceID");
        businessType = arguments.getInt("buss_type", 0);
        alarmSoundName = arguments.getString("soundAlarmName");
        // The adapter must exist before createContentView, whose refreshSoundList fills it.
        adapter = new ToneSettingAdapter(this);
        adapter.setListener(this);
        // Re-arms the one-time no-setting dialog on each attach.
        needCheckSetting = true;
        device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
    }

    /**
     * 重命名成功回调
     */
    @Override
    public void renameConfirm(String newName) {
        // Renaming writes the new name to the LitePal row matched by uuid = key and to the
        // in-memory item.
        ToneItem item = menuItem;
        String oldName = item.getFileName();
        ContentValues values = new ContentValues();
        values.put("filename", newName);
        LitePal.updateAll(CalreVelBean.class, values, "uuid = ?", item.getKey());
        item.setFileName(newName);
        // The stored alarm sound becomes the new name only when the renamed item was the stored
        // one.
        if (oldName != null && oldName.equals(AlarmSoundManager.getInstanceForKey(getContext(), deviceId).getSoundName(deviceId))) {
            AlarmSoundManager.getInstanceForKey(getContext(), deviceId).setSoundName(newName);
        }
        adapter.notifyDataSetChanged();
    }

    // 未设置提示音
    @Override
    public void showNoSettingDialog() {
        // Shown at most once between attaches; the flag is cleared before the dialog is built.
        if (!needCheckSetting) {
            return;
        }
        needCheckSetting = false;
        DialogConfig config = new DialogConfig();
        config.setCancelable(true);
        config.setTitle(getResources().getString(R.string.prompt));
        config.setMessage(getResources().getString(R.string.list_no_setting));
        config.setCancelText(getResources().getString(R.string.confirm_know_btn));
        config.setShowDivider(true);
        config.setCancelColor(ContextCompat.getColor(getContext(), R.color.color_007AFF));
        config.setClickListener(v -> {
            // Only an ok_btn click dismisses it here; the dialog can also be cancelled.
            if (v.getId() == R.id.ok_btn) {
                dismissDialog();
            }
        });
        showDialog(getActivity(), config);
    }

    @Override
    public View createContentView(ViewGroup container) {
        // 加载布局
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.prompt_tone_setting_layout, null, false);

        // 初始化 ViewModel
        presenter = new CalreVelViewModel(getContext(), deviceId);
        // Both listeners are registered before initSettingUi, which already calls into the
        // presenter.
        presenter.setPlayCompletionListener(this);
        presenter.setViewCallback(this);

        // 初始化声音设置UI
        initSettingUi();

        // A RecordingFragment reference left from an earlier view is dropped when the view is
        // rebuilt.
        if (childFragment != null) {
            childFragment = null;
        }
        return binding.getRoot();
    }

    public void onClick(View view) {
        int id = view.getId();
        // The rename button hands menuItem to the presenter.
        if (id == R.id.chege_name) {
            presenter.renameTone(getActivity(), menuItem);
        } else if (id == R.id.delete_item) {
            // menuItem is captured now so the confirm listener deletes this row.
            ToneItem toneItem = menuItem;
            InputDialog inputDialog = new InputDialog(getActivity());
            DialogContentBean params = new DialogContentBean();
            params.setTitle(getResources().getString(R.string.prompt));
            params.setRightBtnText(getResources().getString(R.string.delete));
            params.setRightBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
            params.setLeftBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
            params.setLeftBtnText(getResources().getString(R.string.cancel_btn));
            String filename = menuItem.getFileName();
            // The stronger warning is shown when the file name equals the first name the device
            // reported; with no device list the comparison is against "".
            if (filename.equals(soundList != null && soundList.size() > 0 ? soundList.get(0) : "")) {
                params.setContent(getResources().getString(R.string.alarm_confirm_delete1));
            } else {
                params.setContent(getResources().getString(R.string.alarm_confirm_delete));
            }
            inputDialog.show(getContext(), params, new DeleteConfirmListener(this, inputDialog, toneItem));
        }
        // The more-menu closes after any click, including one on neither button.
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Outstanding presenter requests, pushes and playback are stopped when the fragment is
        // destroyed.
        presenter.cancelRequest();
        presenter.cancelPushTask();
        presenter.stopPlayback();
        if (childFragment != null) {
            childFragment = null;
        }
    }

    public RecordingFragment getChildFragment() {
        return childFragment;
    }

    public void refreshChildFragment() {
        if (childFragment != null) {
            // Forwards a back press to the open recording page, if there is one.
            childFragment.onBackPressed();
        }
    }

    @Override
    public void handleBack() {
        // In pick mode, leaving with a selected row returns it just as saveSoundSetting does, with
        // the same fallback from an empty name to the key.
        if (businessType == 1 && currentItem != null) {
            String s;
            if (currentItem.isCustom()) {
                s = currentItem.getKey();
            } else {
                s = currentItem.getFileName();
            }
            if (TextUtils.isEmpty(s)) {
                s = currentItem.getKey();
            }
            Intent intent = new Intent();
            intent.putExtra("soundFileName", s);
            getActivity().setResult(9110, intent);
        }
        super.handleBack();
    }

    @Override
    public void onTitleCreated(TextView titleView) {
        // The title's right text view is the save action; it stays disabled until a row click is
        // accepted.
        this.saveButton = titleView;
        this.saveButton.setEnabled(false);
        this.saveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.navigation_check_color));
    }

    @Override
    public TitleStatus getTitleStatus() {
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.setRightText(getString(R.string.save_btn));
        titleStatus.setNextStepVisible(true);
        titleStatus.setRightTextColor(getResources().getColor(R.color.navigation_check_color));
        titleStatus.setBackVisible(true);
        titleStatus.setTitle(getString(R.string.alarm_settings_voice_tips));
        return titleStatus;
    }

    @Override
    public void videoPlayCompleted() {
        // Called by the presenter when a preview finishes.
        playing = false;
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // Each time the page shows, the device heartbeat is started, and its success drives
        // LoadSoundListTask.
        showLoading(false);
        DeviceManager.getInstance().startHeartbeat(deviceId, true, new LoadSoundListTask(this));
    }

    @Override
    public void onLoadingCancel() {
        super.onLoadingCancel();
        // Cancelling the loading abandons the whole screen: presenter tasks, the sound-list
        // request and the activity.
        presenter.cancelAllTasks();
        if (requestTask != null) {
            requestTask.cancelRequest();
        }
        getActivity().finish();
    }
}
