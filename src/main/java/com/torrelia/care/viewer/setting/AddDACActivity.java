/*
 * Screen for naming a newly added peripheral of a hub device. The intent supplies the device ID,
 * peripheral ID and type, and the type picks the title, icon, tracking label and a grid of preset
 * names that fill the text field when tapped. Confirming a non-empty name saves it through the
 * viewer SDK. Its callback, on success and on error alike, posts event 1008, records the
 * device–peripheral pairing in shared preferences and finishes. The next-step button also opens
 * AssociatedCameraActivity with the icon and device ID, and the back key is consumed so it does
 * not close the screen.
 */
package com.torrelia.care.viewer.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.bean.PairInfo;
import com.torrelia.framwork.manager.EventLogger;

import listener.OnItemSelectListener;
import app.model.TextHolder;
import app.util2.SharedPrefsHelper;
import alledor.NameListAdapter;
import ui.customperiod.BaseListAdapter;
import event.EventMessage;
import annotation.NonNull2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddDACActivity extends BaseActivity {
    private EditText iot_name_et;
    private Button mNextStep;
    private ImageView dac_type_iv;
    /**
     * Peripheral ID from the iot_id extra, -1 when missing; it is also stored as the ring ID of
     * the saved PairInfo.
     */
    private long IoTId;
    private String IoTName;
    /**
     * mPairDeviceId is set equal to mDeviceId in initData, so pairing entries get the same device
     * ID they are keyed under.
     */
    private String mDeviceId, mPairDeviceId;
    private AIIoTTypeEnum IoTType;
    /**
     * Icon handed to AssociatedCameraActivity; stays 0 when the type matches no case in initView.
     */
    private int imgResID;
    private InputMethodManager inputMethodManager;
    private TextView title_tv;
    /**
     * Preset names for the current type; stays null for unmatched types, which skips building the
     * grid.
     */
    private String[] mDefaultNameArray;
    private RecyclerView mRecyclerView;

    /**
     * Wraps each preset name in a TextHolder in array order. initRecyclerView calls it twice, so
     * the adapter and the click handler hold separate lists with equal content.
     */
    private List<TextHolder> getData() {
        List<TextHolder> items = new ArrayList<>();

        for (int i = 0; i < mDefaultNameArray.length; i++) {
            TextHolder textHolder = new TextHolder();
            textHolder.setValue(mDefaultNameArray[i]);
            items.add(textHolder);
        }

        return items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.add_dac_layout);
        initData();
        initView();
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("deviceId");
        mPairDeviceId = mDeviceId;
        IoTId = getIntent().getLongExtra("iot_id", -1);
        // A missing iot_type extra is passed to valueOfInt as -1.
        IoTType = AIIoTTypeEnum.valueOfInt(getIntent().getIntExtra("iot_type", -1));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initView() {
        setBackBtnVisible(false);
        setRightBtnVisible(false);
        title_tv = getTitleContentView();
        iot_name_et = (EditText) findViewById(R.id.dac_name_et);
        dac_type_iv = (ImageView) findViewById(R.id.dac_type_iv);
        mNextStep = (Button) findViewById(R.id.reset_next_btn);
        mNextStep.setOnClickListener(this);
        iot_name_et.setFocusable(true);
        iot_name_et.setFocusableInTouchMode(true);
        iot_name_et.requestFocus();
        mRecyclerView = findViewById(R.id.recycler_view);
        // Focus is requested first so the forced soft keyboard opens on the name field.
        inputMethodManager.showSoftInput(iot_name_et, InputMethodManager.SHOW_FORCED);
        // Each listed type loads its preset-name array, sets the title if the title view exists,
        // sets the icon, stores imgResID and logs the add event with a type label. Other types
        // change none of these.
        switch (IoTType) {
            case PIR:// 红外
                getResourcesArray(R.array.infraredName);
                if (title_tv != null) {
                    title_tv.setText(R.string.setting_body_sensor_label);
                }
                dac_type_iv.setImageResource(R.drawable.edit_body_sensor_name);
                imgResID = R.drawable.edit_body_sensor_name;
                EventLogger.logAddDac(this, "人体感应器");
                break;
            case DOOR_SWITCH: // 门磁
                getResourcesArray(R.array.magnetismName);
                if (title_tv != null) {
                    title_tv.setText(R.string.setting_gate_sensor_label);
                }
                dac_type_iv.setImageResource(R.drawable.edit_gate_sensor_name);
                imgResID = R.drawable.edit_gate_sensor_name;
                EventLogger.logAddDac(this, "门磁");
                break;
            case SMOKE_TRANSDUCER:// 烟雾
                getResourcesArray(R.array.smokeName);
                if (title_tv != null) {
                    title_tv.setText(R.string.setting_smoke_sensor_label);
                }
                dac_type_iv.setImageResource(R.drawable.edit_smoke_sensor_name);
                imgResID = R.drawable.edit_smoke_sensor_name;
                EventLogger.logAddDac(this, "烟感");
                break;
            case JACK:// 插座
                getResourcesArray(R.array.socketName);
                if (title_tv != null) {
                    title_tv.setText(R.string.outlet_base_type_label);
                }
                dac_type_iv.setImageResource(R.drawable.edit_outlet_type_1);
                imgResID = R.drawable.edit_outlet_type_1;
                EventLogger.logAddDac(this, "插座");
                break;
            case GAS_SENSOR:// 燃气报警器
                getResourcesArray(R.array.gasName);
                if (title_tv != null) {
                    title_tv.setText(R.string.setting_gas_sensor_label);
                }
                dac_type_iv.setImageResource(R.drawable.edit_gas_sensor_name);
                imgResID = R.drawable.edit_gas_sensor_name;
                EventLogger.logAddDac(this, "燃气报警器");
                break;

            case DOORBELL://门铃
                imgResID = R.drawable.doorbell;
                getResourcesArray(R.array.doorbellName);
                if (title_tv != null) {
                    title_tv.setText(R.string.doorbell_label);
                }
                dac_type_iv.setImageResource(R.drawable.doorbell);
                EventLogger.logAddDac(this, "门铃");
                break;
            default:
                break;
        }


        // The grid is built only when a type case has loaded a name array.
        if (null != mDefaultNameArray) {
            initRecyclerView();
        }
    }

    private void getResourcesArray(int resID) {
        mDefaultNameArray = getResources().getStringArray(resID);
    }

    private void initRecyclerView() {
        // Three presets per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(AddDACActivity.this, 3));
        final List<TextHolder> items = getData();
        final BaseListAdapter adapter = new NameListAdapter(this, getData(), R.layout.scene_name_item_layout);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The position indexes the handler's own list, which matches the adapter's because
                // both come from getData over the same array.
                TextHolder textHolder = items.get(position);
                iot_name_et.setText(textHolder.getValue());
                // Moves the cursor to the end of the inserted name; any failure is only logged.
                try {
                    if (!TextUtils.isEmpty(textHolder.getValue())) {
                        iot_name_et.setSelection(textHolder.getValue().length());
                    }
                } catch (Exception e) {
                    Log.e("addDacActivity", "setSelection" + e);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.reset_next_btn:
                // Trimmed, so a name of only spaces counts as empty and shows the hint toast.
                IoTName = iot_name_et.getText().toString().trim();
                if (TextUtils.isEmpty(IoTName)) {
                    showToast(R.string.periphera_add_sensor_name_tips);
                } else {
                    // AssociatedCameraActivity is started in this same click whatever the save
                    // outcome, while the save callback finishes this screen.
                    saveIoTName();
                    Intent associatedCameraIntent = new Intent(this, AssociatedCameraActivity.class);
                    associatedCameraIntent.putExtra("ICON", imgResID);
                    associatedCameraIntent.putExtra("DEVICE_ID", mPairDeviceId);
                    startActivity(associatedCameraIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存外设名称
     */
    private void saveIoTName() {
        // Both outcomes do the same work: post EventMessage 1008, save the pairing and close. The
        // error code is not shown to the user.
        ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).setAIIoTNameInHub(IoTType, IoTId, IoTName, new IResultCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new EventMessage(1008));
                savePairInfo();
                finish();
            }

            @Override
            public void onError(int code) {
                EventBus.getDefault().post(new EventMessage(1008));
                savePairInfo();
                finish();
            }
        });
    }

    /**
     * Appends a pairing for IoTId and rewrites the whole list under the mDeviceId key.
     */
    private void newPairInfo(List<PairInfo> list) {
        PairInfo pairInfo = new PairInfo();
        pairInfo.setRingId(IoTId);
        pairInfo.setDeviceId(mDeviceId);
        list.add(pairInfo);
        SharedPrefsHelper.getInstance(this, "sp_pair_info")
                .putList(mDeviceId, list);
    }

    /**
     * Updates the entry whose ring ID equals IoTId, or appends one if none matches. For stored
     * ring IDs [3, 5], IoTId 5 rewrites that entry's device ID and saves, while IoTId 7 adds a
     * third entry. An empty list goes straight to appending.
     */
    private void savePairInfo() {
        List<PairInfo> list = SharedPrefsHelper.getInstance(this, "sp_pair_info").getList(mDeviceId, PairInfo.class);
        if (list.size() == 0) {
            newPairInfo(list);
        } else {
            for (PairInfo pairInfo : list) {
                if (pairInfo.getRingId() == IoTId) {
                    pairInfo.setDeviceId(mPairDeviceId);
                    SharedPrefsHelper.getInstance(this, "sp_pair_info").putList(mDeviceId, list);
                    return;
                }
            }
            newPairInfo(list);
        }
    }

    @Override
    public void rightClick(@NonNull2 View view) {
        IoTName = iot_name_et.getText().toString().trim();
        if (TextUtils.isEmpty(IoTName)) {
            showToast(R.string.periphera_add_sensor_name_tips);
        } else {
            saveIoTName();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen stays open until a save callback
        // finishes it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics bookkeeping: on resume the user property is set to this screen's label and the
        // logger session is ended.
        EventLogger.setUserProperty("添加外设");
        EventLogger.endSession(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause the same label is set as user ID and a logger session is started.
        EventLogger.setUserId("添加外设");
        EventLogger.startSession(this);
    }
}
