/*
 * Lets the user rename a camera, either by typing a name or by tapping a preset in a three-column
 * grid. Pressing save shows a progress dialog and asks DeviceManager to prepare the device.
 * NameSubmitTask then reads the trimmed input and calls checkNameNick, which either refocuses an
 * empty field or sends the name through the SDK. On success an EventMessage with code 1020
 * carrying the new name is posted on EventBus and the screen finishes.
 */
package com.torrelia.care.viewer.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;

import org.greenrobot.eventbus.EventBus;

import app.util2.CommonUtils;
import app.util2.EmojiLengthFilter;
import app.util2.ShareUtils;
import app.util2.TextStyleUtils;
import app.model.TextHolder;
import listener.OnItemClickListener;
import alledor.NameListAdapter;
import ui.customperiod.BaseListAdapter;
import event.EventMessage;
import tracking.PageTrack;
import task.NickNameThread;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class EditDeviceNameActivity extends BaseActivity {
    /**
     * Package-private because NameSubmitTask reads its text directly.
     */
    EditText camera_input;
    private String devicesName;
    private String mDeviceId;
    private NickNameThread mNickNameThread;
    private RecyclerView mRecyclerView;
    /**
     * Set when a preset is tapped and passed to EventLogger.logCameraName on submit; it stays null
     * if the name was only typed.
     */
    private String sceneName;
    private String[] umengName;
    private Button update_camera;
    private InputMethodManager imm;


    /**
     * Sends the name to the device through the SDK. Only on success does the callback broadcast
     * code 1020 with the name and close the screen; on error it shows a toast and the screen stays
     * open for another try.
     */
    private void changeDeviceName(final String edittext) {
        final int stringLength = edittext.length();
        String deviceName = edittext;
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setDeviceName(HmBaseApplication.getInstance(), deviceName,
                new IResultCallback() {
                    @Override
                    public void onError(int code) {
                        showToast(R.string.warnning_request_failed);
                    }

                    @Override
                    public void onSuccess() {
                        showToast(R.string.warnning_save_successfully);
                       EventMessage eventMessage=new EventMessage(1020,edittext);
                        EventBus.getDefault().post(eventMessage);
                        finish();
                    }
                });
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * Reached from NameSubmitTask with a progress dialog already up. An empty name leaves the
     * dialog as it is and brings up the keyboard on the field. Otherwise the dialog is first made
     * to finish the screen if cancelled, then dismissed before the rename request goes out.
     */
    final void checkNameNick(final String name) {
        if (CommonUtils.isEmptyText(name)) {
            camera_input.setFocusableInTouchMode(true);
            camera_input.requestFocus();
            imm.showSoftInput(camera_input, 0);
        } else {
            if (null != dialog) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
            }
            // With no device id the method returns here with the progress dialog still showing;
            // cancelling that dialog finishes the screen through the listener set above.
            if (TextUtils.isEmpty(mDeviceId)) {
                return;
            }
            dismissDialog();
            changeDeviceName(name);
            EventLogger.logCameraName(this,sceneName);
        }
    }

    /**
     * Also fills umengName as a side effect; entry i of that array is the logging label for preset
     * i of resetSceneName.
     */
    private List<TextHolder> getData() {
        String[] names = getResources().getStringArray(
                R.array.resetSceneName);
        umengName = getResources().getStringArray(
                R.array.umengName);
        List<TextHolder> textHolders = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            TextHolder holder = new TextHolder();
            holder.setValue(names[i]);
            textHolders.add(holder);
        }
        return textHolders;
    }

    private void initEvent() {
        update_camera.setOnClickListener(v -> {
            progressDialogs();
            DeviceManager.getInstance().prepareDeviceAndRun(mDeviceId, new NameSubmitTask(this));
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        List<TextHolder> holders = getData();
        // The adapter gets its own list from a second getData call, while clicks look items up in
        // holders; both lists come from the same array, so their positions match.
        BaseListAdapter adapter = new NameListAdapter(this,getData(),R.layout.scene_name_item_layout);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TextHolder holder = holders.get(position);
                // Uses the same position to index umengName, so that array needs at least as many
                // entries as resetSceneName.
                sceneName = umengName[position];
                camera_input.setText(holder.getValue());
                try {
                    camera_input.setSelection(holder.getValue().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * camera_input must be found before initRecyclerView, whose click handler writes to it. imm is
     * looked up last and is only used on submit.
     */
    private void initView() {
        ImageView clearButton = (ImageView)findViewById(R.id.clear_text);
        clearButton.setVisibility(View.INVISIBLE);
        camera_input = findViewById(R.id.camera_input);
        // 应用输入限制
        EmojiLengthFilter.applyLimitedInputFilter(camera_input);
        // 添加文本变化监听器
        camera_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 限制长度
                EmojiLengthFilter.applyLimitedInputFilter(camera_input);

                // The field is replaced only when TextStyleUtils reports a count of 30 or more and
                // truncation actually changed the text. The setText call runs this watcher again
                // with the shortened text.
                String newText = TextStyleUtils.truncateByWidth(s.toString(), 30);
                if (TextStyleUtils.getCharCount() >= 30 && !s.toString().equals(newText)) {
                    // 判断输入内容是否超过限制
                    // 如果超过30字符，更新输入框内容
                    camera_input.setText(newText);
                    // 设置光标位置
                    camera_input.setSelection(newText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        TextStyleUtils.bindClearButton(camera_input,clearButton);
        // A non-blank incoming name fills the field, shows the clear button and puts the cursor at
        // the end; otherwise the field starts empty with the button hidden.
        devicesName = getIntent().getStringExtra("device_name");
        if (CommonUtils.isNotBlankText(devicesName)) {
            camera_input.setText(devicesName);
            clearButton.setVisibility(View.VISIBLE);
            camera_input.setSelection(camera_input.getText().toString().length());
        }
        mRecyclerView = findViewById(R.id.recycler_view);
        initRecyclerView();
        ShareUtils.limitInput(camera_input, 30);
        update_camera = (Button) findViewById(R.id.update_camera);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    /**
     * Uses the decor view's window token, and does nothing if the decor view does not exist yet.
     */
    public void hideInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);// 隐藏软键盘
        View v = getWindow().peekDecorView();
        if (null != v) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.edit_device_name);
        setTitleContent(R.string.setting_page_camera_name);
        // Read before initEvent, whose save handler passes it to DeviceManager. initEvent also
        // needs update_camera from initView, so the order of these calls matters.
        mDeviceId = getIntent().getStringExtra("deviceId");
        initView();
        initEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserId("摄像机名称");
        EventLogger.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserProperty("摄像机名称");
        EventLogger.endSession(this);
    }

}
