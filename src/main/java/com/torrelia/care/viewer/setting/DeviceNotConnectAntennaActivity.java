/*
 * Prompts the user to add an external sensor. The add button first asks for camera permission and
 * then, only if the device's IoT hub reports a connection, opens the QR scanner for this device
 * with type 2 and closes itself. If the hub is not connected, a toast asks the user to check the
 * antenna. The back layout just closes the screen.
 */
package com.torrelia.care.viewer.setting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CaptureOneActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;

import tracking.PageTrack;

/**
 * 外置探测器
 */
@PageTrack
public class DeviceNotConnectAntennaActivity extends BaseActivity {
    private Button add_sensor_btn;
    private LinearLayout back_linlayout;
    private String deviceId;
    public static final int DEFAULT_FLAG = 0;

    private void addDAC() {
        // The hub connection is checked at the moment of the click, through a fresh IoT instance
        // for this deviceId.
        if (ZJViewerSdk.getInstance().newIoTInstance(deviceId).getIoTHubInfo().isHubConnect()){
            Intent scanIntent = new Intent(DeviceNotConnectAntennaActivity.this, CaptureOneActivity.class);
            scanIntent.putExtra("deviceId", deviceId);
            scanIntent.putExtra("qrcode_type", 2);
            startActivityForResult(scanIntent,8016);
            // The screen finishes right after launching the scanner, so it does not wait for
            // request 8016's result.
            finish();
            return;
        } else {
            showToast(R.string.check_antenna_tips);
        }
    }

    private void applyCameraPermission(){
        // addDAC is handed to the base class's requestPermission as its callback, so the hub check
        // and the scan start there rather than directly on click.
        requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera), () -> addDAC());
    }


    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before any content is added, which is why it comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_external_sensor_layout);
        // deviceId is read before the button listeners exist, so addDAC always sees it.
        deviceId = getIntent().getStringExtra("deviceId");
        add_sensor_btn = (Button) findViewById(R.id.add_sensor_btn);
        back_linlayout = (LinearLayout) findViewById(R.id.back_layout);
        add_sensor_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCameraPermission();
            }
        });
        back_linlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceNotConnectAntennaActivity.this.finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
