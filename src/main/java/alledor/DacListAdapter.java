/*
 * Shows a device's hub-attached sensors and outlets, one HubIoTBean per row, with each row's icon,
 * colour and text worked out from the bean's enable and open flags plus the latest polled status.
 * startPolling makes a timer ask iotViewer for all statuses every 3 seconds. statusCallback stores
 * each non-empty answer in statusList and redraws the list, and bindItem reads that snapshot
 * through findStatus. Tapping a row first notifies ItemClickListener; then, only for outlet (JACK)
 * rows that pass the hub capability and availability checks, changeJACKFlag sends an on/off
 * command and updates openFlag when it succeeds. destroy cancels the timer and closes the progress
 * dialog.
 */
package alledor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.IoTStatusType;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.hm.base.R;
import com.torrelia.framwork.bean.output.CommonOutputParam;
import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DacListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to HubIoTBean wherever they are read; null gives an empty
     * list, and the caller's list object is the one that moveItem reorders.
     */
    private List dataList;
    private String uid;
    private Context context;
    private final String tag = DacListAdapter.class.getSimpleName();
    /**
     * Layout position of the last tapped row; the success callback in changeJACKFlag redraws this
     * position.
     */
    private int selectedPosition;
    private ItemClickListener itemClickListener;
    private ProgressDialog progressDialog;
    private Timer pollTimer;
    /**
     * Latest status snapshot from polling; it starts empty, so findStatus returns 0 for every row
     * until the first non-empty answer arrives.
     */
    private List<IoTStatusBean> statusList = new ArrayList<>();
    /**
     * Row last tapped; changeJACKFlag and its result callback both read this field rather than a
     * copy.
     */
    private HubIoTBean selectedBean;
    /**
     * Time in milliseconds of the last accepted outlet toggle; it starts at 0, so the first toggle
     * always passes the one-second check.
     */
    private long lastOperateTime;
    private long currentTime;

    /**
     * Created once for uid in the constructor and used both for status polling and for outlet
     * commands.
     */
    private IZJViewerIoT iotViewer;

    private IAIIoTStatusCallback statusCallback = new IAIIoTStatusCallback() {
        @Override
        public void onError(int error) {

        }

        @Override
        public void onGetIoTStatus(List<IoTStatusBean> arrayList) {
            // A null or empty answer is ignored, so the previous snapshot stays on screen instead
            // of every row falling back to status 0.
            if (arrayList == null || arrayList.size() == 0) {
                return;
            }
            // The whole snapshot is replaced rather than merged, so a device missing from this
            // answer reads as status 0 on the next bind.
            statusList = arrayList;
            notifyDataSetChanged();
        }
    };

    /**
     * One shared task instance; every scheduled run just forwards to requestStatus.
     */
    private TimerTask pollTask = new TimerTask() {
        @Override
        public void run() {
            requestStatus();
        }
    };

    /**
     * deviceId is kept as uid and used for the IoT instance, the hub capability check and a hub
     * info request.
     */
    public DacListAdapter(Context context, String deviceId, List dataList) {
        this.context = context;
        this.uid = deviceId;
        this.dataList = dataList;
        iotViewer = ZJViewerSdk.getInstance().newIoTInstance(uid);
    }

    /**
     * onItemClick runs before the adapter's own tap handling, and long clicks are only forwarded.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    @Override
    public DacViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(com.torrelia.care.viewer.R.layout.dac_recycler_item2, viewGroup, false);
        return new DacViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DacViewHolder holder = (DacViewHolder) viewHolder;
        bindItem(holder, i);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    // poll the IoT status every 3 seconds
    public void startPolling() {
        // A new Timer is made on each call; the 0 delay sends the first status request at once,
        // then one every 3000 ms.
        pollTimer = new Timer();
        pollTimer.schedule(pollTask, 0, 3000);
    }

    /**
     * Cancels the shared task and the timer; any exception is printed rather than thrown, so
     * callers can call this during teardown.
     */
    public void stopPolling() {
        try {
            pollTask.cancel();
            if(pollTimer !=null)
                pollTimer.cancel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Stops polling and closes the progress dialog; call it when the screen goes away so the timer
     * stops calling the SDK.
     */
    public void destroy() {
        try {
            stopPolling();
            dismissProgress();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * "to" is the final position of the item, as in notifyItemMoved, e.g.
     * [A,B,C,D] with from 0 and to 2 removes A and inserts it at index 2, giving [B,C,A,D].
     */
    public void moveItem(int from, int to) {
        // 更新数据源
        HubIoTBean item = (HubIoTBean) dataList.remove(from);
        // The item is removed before it is inserted, so indexes after from shift down by one
        // first; to must lie between 0 and the size after removal.
        dataList.add(to, item);
        // 更新UI
        notifyItemMoved(from, to);
    }

    /**
     * tvId is the adapter position. For each known type there are three states: disabled or
     * UNAVAILABLE gives the off icon, the triggered colour and the unavailable text; otherwise
     * openFlag true gives the on icon plus a triggered or not-triggered text chosen by the polled
     * status; openFlag false gives the off icon and the off text. For a type that matches no
     * branch only the name is set.
     */
    public void bindItem(DacViewHolder holder, int tvId) {
        bindClickListeners(holder);
        if (dataList != null && dataList.size() > 0) {
            HubIoTBean hubIoTBean = (HubIoTBean) dataList.get(tvId);
            int ioTType = hubIoTBean.getIoTType().intValue();
            boolean openFlag = hubIoTBean.getOpenFlag();
            // Status comes from the polled snapshot, not from the bean; with no matching entry it
            // is 0.
            int dacStatus = findStatus(hubIoTBean.getIoTId(), ioTType);
            boolean enableFlag = hubIoTBean.getEnableFlag();
            holder.nameText.setText(hubIoTBean.getIoTName());
            // Motion sensor branch; the sensor, smoke, door, gas and doorbell branches differ only
            // in icons, type label and which alarm constant counts as triggered.
            if (ioTType == AIIoTTypeEnum.PIR.intValue()) {
                if (!enableFlag || dacStatus == IoTStatusType.UNAVAILABLE.intValue()) {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.motion_off);
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_triggered_color));
                    holder.statusText.setText(context.getString(R.string.sensor_status_unavaliable));
                } else if (openFlag) {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.motion_on);
                    // For example, an enabled, open motion sensor whose polled status equals the
                    // PIR ALARM value shows the triggered text in the triggered colour; any other
                    // status shows the not-triggered text.
                    if (dacStatus == IoTStatusType.PIR_STATUS.ALARM.intValue()) {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_triggered_color));
                        holder.statusText.setText(context.getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                    } else {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_color));
                        holder.statusText.setText(context.getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                    }
                } else {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.motion_off);
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_color));
                    holder.statusText.setText(context.getString(R.string.off_label));
                }
                holder.typeText.setText(context.getString(R.string.setting_body_sensor_label));
            } else if (ioTType == AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue()) {
                if (!enableFlag || dacStatus == IoTStatusType.UNAVAILABLE.intValue()) {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.smoke_off);
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_triggered_color));
                    holder.statusText.setText(context.getString(R.string.sensor_status_unavaliable));
                } else if (openFlag) {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.smoke_on);
                    if (dacStatus == IoTStatusType.SMOKE_TRANSDUCER_STATUS.ALARM.intValue()) {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_triggered_color));
                        holder.statusText.setText(context.getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                    } else {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_color));
                        holder.statusText.setText(context.getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                    }
                } else {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.smoke_off);
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_color));
                    holder.statusText.setText(context.getString(R.string.off_label));
                }
                holder.typeText.setText(context.getString(R.string.setting_smoke_sensor_label));
            } else if (ioTType == AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
                if (!enableFlag || dacStatus == IoTStatusType.UNAVAILABLE.intValue()) {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.entry_off);
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_triggered_color));
                    holder.statusText.setText(context.getString(R.string.sensor_status_unavaliable));
                } else if (openFlag) {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.entry_on);
                    if (dacStatus == IoTStatusType.DOOR_SWITCH_STATUS.ALARM.intValue()) {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_triggered_color));
                        holder.statusText.setText(context.getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                    } else {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_color));
                        holder.statusText.setText(context.getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                    }
                } else {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.entry_off);
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_color));
                    holder.statusText.setText(context.getString(R.string.off_label));
                }
                holder.typeText.setText(context.getString(R.string.setting_gate_sensor_label));
            } else if (ioTType == AIIoTTypeEnum.GAS_SENSOR.intValue()) {
                if (!enableFlag || dacStatus == IoTStatusType.UNAVAILABLE.intValue()) {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.gas_off);
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_triggered_color));
                    holder.statusText.setText(context.getString(R.string.sensor_status_unavaliable));
                } else if (openFlag) {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.gas_on);
                    if (dacStatus == IoTStatusType.GAS_SENSOR_STATUS.ALARM.intValue()) {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_triggered_color));
                        holder.statusText.setText(context.getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                    } else {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_color));
                        holder.statusText.setText(context.getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                    }
                } else {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.gas_off);
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_color));
                    holder.statusText.setText(context.getString(R.string.off_label));
                }
                holder.typeText.setText(context.getString(R.string.setting_gas_sensor_label));
            } else if (ioTType == AIIoTTypeEnum.DOORBELL.intValue()) {
                if (!enableFlag || dacStatus == IoTStatusType.UNAVAILABLE.intValue()) {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.doorbell_off);
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_triggered_color));
                    holder.statusText.setText(context.getString(R.string.sensor_status_unavaliable));
                } else if (openFlag) {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.doorbell_on);
                    // The doorbell counts as triggered when its status equals the DOORBELL_STATUS
                    // OPEN value rather than an alarm value.
                    if (dacStatus == IoTStatusType.DOORBELL_STATUS.OPEN.intValue()) {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_triggered_color));
                        holder.statusText.setText(context.getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                    } else {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_color));
                        holder.statusText.setText(context.getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                    }
                } else {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.doorbell_off);
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_color));
                    holder.statusText.setText(context.getString(R.string.off_label));
                }
                holder.typeText.setText(R.string.doorbell_label);
            } else if (ioTType == AIIoTTypeEnum.JACK.intValue()) {
                // Outlet rows set the type label in every branch and show on or off text instead
                // of triggered text.
                if (!enableFlag || dacStatus == IoTStatusType.UNAVAILABLE.intValue()) {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.outlet_off);
                    holder.typeText.setText(context.getResources().getString(R.string.outlet_base_type_label));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_triggered_color));
                    holder.statusText.setText(context.getString(R.string.sensor_status_unavaliable));
                } else if (openFlag) {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.outlet_on);
                    holder.typeText.setText(context.getResources().getString(R.string.outlet_base_type_label));
                    // An open outlet shows on only when the polled status is the JACK ON value;
                    // with status 0 from an empty snapshot it shows off even though openFlag is
                    // true.
                    if (dacStatus == IoTStatusType.JACK_STATUS.ON.intValue()) {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_triggered_color));
                        holder.statusText.setText(context.getString(R.string.on_label));
                    } else {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_color));
                        holder.statusText.setText(context.getString(R.string.off_label));
                    }
                } else {
                    holder.icon.setImageResource(com.torrelia.care.viewer.R.drawable.outlet_off);
                    holder.typeText.setText(context.getResources().getString(R.string.outlet_base_type_label));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.live_dacStatus_color));
                    holder.statusText.setText(context.getString(R.string.off_label));
                }
            }
        }
    }

    /**
     * Scans the snapshot in order and returns the status of the first entry matching both id and
     * type; 0 is returned when the list is null, empty or has no match.
     */
    private int findStatus(long IoTId, int ioTType) {
        int status = 0;
        if (statusList != null && statusList.size() > 0) {
            for (IoTStatusBean ioTStatusBean : statusList) {
                if (ioTStatusBean.getIoTId() == IoTId && ioTStatusBean.getIoTType() == ioTType) {
                    status = ioTStatusBean.getStatus();
                    break;
                }
            }
        }
        return status;
    }

    /**
     * Listeners are set again on every bind; they read the position when clicked, not when bound,
     * so a row moved by moveItem still maps to its current item.
     */
    private void bindClickListeners(DacViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedPosition = holder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, selectedPosition);
                }
                // The bean is read by the click-time position and kept in selectedBean for
                // changeJACKFlag.
                selectedBean = (HubIoTBean) dataList.get(selectedPosition);
                // Only outlets can be switched from this list; every other type just shows a tip
                // and stops.
                if (selectedBean.getIoTType().intValue() != AIIoTTypeEnum.JACK.intValue()) {
                    Toast.makeText(context, R.string.sensor_not_change_need_go_to_settings_tips, Toast.LENGTH_SHORT).show();
                    return;
                }
                ZJViewerSdk.getInstance().newIoTInstance(uid).getIoTHubInfo();
                // Without hub IoT support for this device an error dialog is shown and no command
                // is sent.
                boolean isSupport = DeviceAbilityTools.INSTANCE.isSupportHubIot(uid);
                if (!isSupport) {
                    showAntennaErrorDialog();
                    return;
                }
                int dacStatus = findStatus(selectedBean.getIoTId(), selectedBean.getIoTType().intValue());
                // Same unavailable rule as bindItem, so a row drawn as unavailable can't be
                // toggled.
                if (!selectedBean.getEnableFlag() || dacStatus == IoTStatusType.UNAVAILABLE.intValue()) {
                    Toast.makeText(context, R.string.outlet_not_work_tips, Toast.LENGTH_SHORT).show();
                    return;
                }
                changeJACKFlag();
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(holder.itemView, pos);
                }
                return true;
            }
        });
    }

    /**
     * The dialog is created once, reused, and can't be dismissed by touching outside it; context
     * must be an Activity because of the cast, and nothing is shown while that Activity is
     * finishing.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!((Activity) context).isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Dismisses only a showing dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog is dismissed and cleared even while the activity is finishing.
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Toggles the selected outlet. For example, with the last accepted toggle at 10000 ms, a tap
     * at 10600 ms is rejected (600 < 1000) and lastOperateTime stays 10000, while a tap at 11000
     * ms is accepted (1000 is not below 1000).
     */
    private void changeJACKFlag() {
        // ignore taps less than one second after the last accepted one
        currentTime = System.currentTimeMillis();
        if (currentTime - lastOperateTime < 1000) {
            Toast.makeText(context, R.string.client_operation_is_too_frequent_tips, Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The progress dialog is shown and the time recorded before the command is sent; the
            // result callback closes the dialog.
            showProgress();
            lastOperateTime = currentTime;
        }
        boolean openFlag;
        int dacStatus = findStatus(selectedBean.getIoTId(), selectedBean.getIoTType().intValue());
        ZJLog.i(tag, "changeJACKFlag cur dacStatus:" + dacStatus);
        // The target state is the inverse of the polled status, not of openFlag: status ON sends
        // off, and any other status, including 0 from an empty snapshot, sends on.
        if (dacStatus == IoTStatusType.JACK_STATUS.ON.intValue()) {
            openFlag = false;
        } else {
            openFlag = true;
        }
        // The command payload is a CommonOutputParam holding "1" for on or "0" for off, serialised
        // to JSON.
        CommonOutputParam arMsgParam = new CommonOutputParam(openFlag ? "1" : "0");
        iotViewer.ctrlAIIotDevice(selectedBean.getIoTType(), selectedBean.getIoTId(), JsonUtils.toJson(arMsgParam), new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissProgress();
                // On success the new flag is written to the selected bean and to every list entry
                // with the same type and id, then only the tapped row is redrawn; its status text
                // still follows statusList until the next poll replaces it.
                selectedBean.setOpenFlag(openFlag);
                for (HubIoTBean hubIoTBean : (List<HubIoTBean>) dataList) {
                    if (hubIoTBean.getIoTType() == selectedBean.getIoTType() && hubIoTBean.getIoTId() == selectedBean.getIoTId()) {
                        hubIoTBean.setOpenFlag(openFlag);
                    }
                }
                notifyItemChanged(selectedPosition);
            }

            @Override
            public void onError(int err) {
                // On failure the flags stay unchanged and only a toast is shown.
                dismissProgress();
                Toast.makeText(context, R.string.operate_dac_failed_tips, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called from the timer's thread every 3 seconds; the answer arrives through statusCallback.
     */
    private void requestStatus() {
        iotViewer.getAIIoTStatus(statusCallback);
    }

    /**
     * Shown when the device lacks hub IoT support; the OK button only closes the dialog.
     */
    private void showAntennaErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.alert_title);
        builder.setMessage(R.string.check_anntena_not_work_tips);
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.show();
    }

    /**
     * Holds the four views of a row layout, looked up once so bindItem can set them directly.
     */
    public class DacViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView typeText;
        public TextView statusText;

        public DacViewHolder(View view) {
            super(view);
            icon = view.findViewById(com.torrelia.care.viewer.R.id.dacType_iv);
            nameText = view.findViewById(com.torrelia.care.viewer.R.id.dacName_tv);
            typeText = view.findViewById(com.torrelia.care.viewer.R.id.dacType_tv);
            statusText = view.findViewById(com.torrelia.care.viewer.R.id.dacStatus_tv);
        }
    }
}
