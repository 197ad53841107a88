/*
 * Shows a night-light screen with two options, automatic or full colour, and returns the chosen
 * mode string as the "ir_mode" result. onCreate creates the handler and resets irAuto before
 * initView, which passes that handler to DeviceManager.checkDnSetPolicy. A later message 303
 * carries a Boolean that sets irAuto and the ticks. Tapping a row shows a progress dialog and
 * sends the request; on success, AutoModeCallback or FullColorModeCallback closes the screen two
 * seconds later through the shared mHandler.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;

import app.util2.TextStyleUtils;
import welnoto.LedTimerManager;
import welnoto.OldLedTimerManager;
import tracking.PageTrack;

import java.lang.ref.WeakReference;

@PageTrack
public class InfraredLightModeSetting extends BaseActivity {

    /**
     * Static, so it outlives the activity; onCreate resets it for each new screen. Only message 303
     * sets it; true means full colour is ticked. Until a 303 arrives, back reports "autoIR".
     */
    private static boolean irAuto = false;
    /**
     * Package-private, like mHandler, so the mode callbacks can read the device id and post their
     * delayed close.
     */
    String mDeviceId;
    Handler mHandler;
    private ImageView ir_auto_iv;
    private ImageView ir_close_10_iv;

    /**
     * Always sets RESULT_OK; callers pass "IRLed10" for full colour and "autoIR" for automatic.
     */
    final void backPressed(String ir) {
        Intent intent = new Intent();
        intent.putExtra("ir_mode", ir);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        ir_close_10_iv = (ImageView) findViewById(R.id.ir_close_10_iv);
        findViewById(R.id.ir_close_10).setOnClickListener(view2 -> {
            closeIRLed10();
        });
        findViewById(R.id.ir_auto).setOnClickListener(view2 -> {
            autoIRLed();
        });
        ir_auto_iv = (ImageView) findViewById(R.id.ir_auto_iv);
        TextView textView16 = (TextView)findViewById(R.id.textView16);
        TextView textView17 = (TextView)findViewById(R.id.textView17);
        TextStyleUtils.enableAutoSize(textView16,textView16.getTextSize());
        TextStyleUtils.enableAutoSize(textView17,textView17.getTextSize());
        DeviceManager.getInstance().checkDnSetPolicy(mDeviceId, mHandler);
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    public void autoIRLed() {
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(IRModeEnum.AUTO, new AutoModeCallback(this));
    }

    public void closeIRLed10() {
        progressDialogs();
        FullColorModeCallback fullColorModeCallback = new FullColorModeCallback(this);
        // Older devices go through OldLedTimerManager and the rest through LedTimerManager; both
        // report to the same callback.
        if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)) {
            new OldLedTimerManager(mDeviceId).setFullColorMode(fullColorModeCallback);
        } else {
            new LedTimerManager(mDeviceId).setFullColorMode(fullColorModeCallback);
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports the state last received in message 303, not the row last tapped, because a
        // successful tap closes the screen on its own.
        backPressed(irAuto ? "IRLed10" : "autoIR");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.back_layout) {
            backPressed(irAuto ? "IRLed10" : "autoIR");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.infrared_light_mode_setting);
        mHandler = new IrModeHandler(this);
        irAuto = false;
        setTitleContent(R.string.infrared_light_switch_label);
        mDeviceId = getIntent().getStringExtra("deviceId");
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks also cancels a callback's two-second delayed close. Nulling
        // activity makes any 303 that arrives later return early.
        mHandler.removeCallbacksAndMessages(null);
        ((IrModeHandler) mHandler).activity = null;
    }


    public static class IrModeHandler extends Handler {

        public InfraredLightModeSetting activity;

        public IrModeHandler(InfraredLightModeSetting activity) {
            // The weak reference is resolved at once, so activity holds the screen directly until
            // onDestroy clears it.
            this.activity = (InfraredLightModeSetting) new WeakReference(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 303) {
                if (activity == null) {
                    return;
                }
                // msg.obj must be a non-null Boolean, since the cast and unboxing throw otherwise.
                // true ticks full colour and clears automatic; false does the reverse.
                irAuto = (Boolean) msg.obj;
                if (irAuto) {
                    activity.ir_close_10_iv.setImageResource(R.mipmap.select);
                    activity.ir_auto_iv.setImageResource(R.drawable.unselect);
                    return;
                }
                activity.ir_close_10_iv.setImageResource(R.drawable.unselect);
                activity.ir_auto_iv.setImageResource(R.mipmap.select);
            }
        }
    }
}
