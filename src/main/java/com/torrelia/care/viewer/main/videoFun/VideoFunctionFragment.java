/*
 * Shows a four-column grid of the device's function tiles, built from what FunctionListViewModel
 * loads for deviceId, and routes each tap by its function id. The alarm tile switches the device's
 * one-click alarm and drives a local ten-second countdown. The camera tile toggles the device
 * camera, the voice tile applies the chosen sound type to the render view, and the AI dog tile is
 * handed to its listener. The host sets the render view and listeners through the setters before
 * taps need them. Tiles appear only once deviceId is known, either from the arguments or from
 * checkFunctionAvailable.
 */
package com.torrelia.care.viewer.main.videoFun;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.care.modelBean.VideoFunctionBean;

import java.util.function.Consumer;

import alledor.VideoFunctionAdapter;
import app.callbacks.SwitchStateListener;
import app.viewer.function.FunctionListViewModel;
import callbacks.AiDogControlListener;

/**
 * The live screen's function panel: a grid of the device's function tiles (alarm, camera switch,
 * cruise, voice change, robot dog, ...). Taps run the function or hand it to the screen through
 * the listeners it set.
 */
public class VideoFunctionFragment extends Fragment {

    /** Told the seconds left of the one-click alarm, or -1 when it stops. */
    public interface OnBuzzerCountdownListener {
        void onCountdown(int buzzerCountdownTime);
    }

    /**
     * These are compared with VideoFunctionBean.getFunctionId. Any other id falls through
     * onFunctionClick and does nothing.
     */
    private static final int FUNCTION_ALARM = 1;
    private static final int FUNCTION_VOICE = 4;
    private static final int FUNCTION_CAMERA = 7;
    private static final int FUNCTION_AI_DOG = 9;
    /**
     * This is the countdown length; ticks come one second apart.
     */
    private static final int ALARM_SECONDS = 10;

    /**
     * It is created with new, so each fragment instance has its own, and getViewModel hands out
     * that same object.
     */
    private final FunctionListViewModel viewModel = new FunctionListViewModel();
    private String deviceId = "";
    private ZJMediaRenderView mediaRenderView;
    private VideoFunctionAdapter adapter;
    private SwitchStateListener switchStateListener;
    private AiDogControlListener aiDogControlListener;
    private OnBuzzerCountdownListener buzzerCountdownListener;
    private CountDownTimer buzzerTimer;
    private boolean deviceOpenFlag;
    private boolean autoPtzState;
    /** The device's answer to switching the one-click alarm: a failure is shown. */
    private final IResultCallback alarmResult = new IResultCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int errorCode) {
            KdToast.showFaildToast(com.torrelia.care.viewer.R.string.warnning_request_failed);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, deviceId stays empty and refreshData loads nothing until
        // checkFunctionAvailable sets it.
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        adapter = new VideoFunctionAdapter(deviceId);
        adapter.setListener((bean, position) -> onFunctionClick((VideoFunctionBean) bean));
        list.setAdapter(adapter);
        // The adapter exists at this point, so this fills it. With an empty deviceId it returns
        // without loading.
        refreshData();
        return list;
    }

    public FunctionListViewModel getViewModel() {
        return viewModel;
    }

    public VideoFunctionAdapter getAdapter() {
        return adapter;
    }

    public SwitchStateListener getSwitchStateListener() {
        return switchStateListener;
    }

    public void setMediaRenderView(ZJMediaRenderView mediaRenderView) {
        this.mediaRenderView = mediaRenderView;
    }

    public void setOnFunctionResultCallback(SwitchStateListener listener) {
        this.switchStateListener = listener;
    }

    public void setOnAiDogControlListener(AiDogControlListener listener) {
        this.aiDogControlListener = listener;
    }

    public void setOnBuzzerCountdownListener(OnBuzzerCountdownListener listener) {
        this.buzzerCountdownListener = listener;
    }

    public void setDeviceOpenFlag(boolean deviceOpenFlag) {
        this.deviceOpenFlag = deviceOpenFlag;
    }

    public void setAutoPtzState(boolean autoPtzState) {
        this.autoPtzState = autoPtzState;
    }

    /** Reports whether the device has any function tile. */
    public void checkFunctionAvailable(String deviceId, Consumer<Boolean> callback) {
        // The id is stored as well, so later refreshData calls load this device.
        this.deviceId = deviceId;
        viewModel.loadDeviceFunctions(deviceId);
        // The list is read right after loading, so the answer is whatever loadDeviceFunctions left
        // in it. The adapter is not updated here.
        callback.accept(!viewModel.getFunctionList().isEmpty());
    }

    /** Reloads the tiles from the device's abilities and states. */
    public void refreshData() {
        if (deviceId == null || deviceId.isEmpty()) {
            return;
        }
        viewModel.loadDeviceFunctions(deviceId);
        // Before onCreateView there is no adapter. The loaded list is handed over by the refresh
        // in onCreateView.
        if (adapter != null) {
            adapter.setFunctionList(viewModel.getFunctionList());
        }
    }

    /** A call ended with an error: the call tiles go back to idle. */
    public void resetCallState() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the one-click alarm's countdown, or stops it when it runs; the countdown is shown on
     * the alarm tile and reported to the buzzer listener (-1 at the end).
     */
    public void toggleBuzzer(Context context) {
        VideoFunctionBean alarm = findFunction(FUNCTION_ALARM);
        // A live timer means the alarm is on. This stops the countdown, resets the tile, reports
        // -1 and asks the device to switch off.
        if (buzzerTimer != null) {
            buzzerTimer.cancel();
            buzzerTimer = null;
            updateAlarm(alarm, false, 0);
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setOneKeyAlarmStatus(false, alarmResult);
            return;
        }
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setOneKeyAlarmStatus(true, alarmResult);
        // The countdown runs 10000 ms with a tick every 1000 ms.
        buzzerTimer = new CountDownTimer(ALARM_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The value is rounded up so the first tick shows 10. For example, 9990 ms left
                // gives ceil(9.99) = 10 and 8990 ms gives 9.
                updateAlarm(alarm, true, (int) Math.ceil(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                // Clearing it here makes the next toggle start a new countdown instead of stopping
                // one.
                buzzerTimer = null;
                updateAlarm(alarm, false, 0);
            }
        }.start();
    }

    private void updateAlarm(VideoFunctionBean alarm, boolean running, int seconds) {
        // A device without an alarm tile still reports to the buzzer listener.
        if (alarm != null) {
            alarm.setStartCountdown(running);
            alarm.setCountdown(seconds);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (buzzerCountdownListener != null) {
            buzzerCountdownListener.onCountdown(running ? seconds : -1);
        }
    }

    private VideoFunctionBean findFunction(int functionId) {
        // The probe bean sets only the function id, so the lookup depends on
        // VideoFunctionBean.equals. It gives null when no element in the list is equal.
        int index = viewModel.getFunctionList().indexOf(new VideoFunctionBean(0, 0, 0, false, functionId));
        return index >= 0 ? viewModel.getFunctionList().get(index) : null;
    }

    private void onFunctionClick(VideoFunctionBean bean) {
        switch (bean.getFunctionId()) {
            case FUNCTION_ALARM:
                toggleBuzzer(requireContext());
                break;
            case FUNCTION_CAMERA:
                // This requests the opposite of the camera state in the device's cam info.
                // StateChangeCallback gets that requested value.
                boolean open = !ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().isCameraOpenFlag();
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setCameraOpenFlag(open, new StateChangeCallback(this, open));
                break;
            case FUNCTION_VOICE:
                if (mediaRenderView != null) {
                    // Index 0 is passed as the clicked position. Only an Integer result becomes
                    // the sound type; anything else is ignored.
                    viewModel.onItemClick(requireActivity(), 0, result -> {
                        if (result instanceof Integer) {
                            mediaRenderView.setSoundType((Integer) result);
                        }
                    });
                }
                break;
            case FUNCTION_AI_DOG:
                if (aiDogControlListener != null) {
                    aiDogControlListener.onAiDogControl();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // This stops further ticks from touching the tile or the listener after destruction.
        if (buzzerTimer != null) {
            buzzerTimer.cancel();
        }
        super.onDestroy();
    }
}
