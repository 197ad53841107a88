/*
 * Entry screen for direct hotspot setup. Its button checks for Wi-Fi state and both location
 * permissions, asks for the location ones in a dialog if any is missing, and then opens
 * ApDirectConnectActivity marked as adding a device in direct-connection mode. The flag set there
 * routes ApDirectConnectActivity's jump to its device page once the phone is on a "-AP" hotspot.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.dialog.PermissionTopRemarkDialog;

import app.callbacks.ConfirmCallback;
import app.permission.PermissionListenerAdapter;
import app.permission.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

public class ApDirectConnectDevice extends BaseActivity {

    private ConfirmCallback callBack;

    private Button goto_ap_direct_connect;

    PermissionTopRemarkDialog mPermissionTopRemarkDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this call precedes
        // super.onCreate and setContentView.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.not_ap_direct_connect_layout);
        setTitleContent(R.string.connect_ap_mode);
        initView();

    }

    private void initView() {
        goto_ap_direct_connect =  findViewById(R.id.goto_ap_direct_connect);
        goto_ap_direct_connect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn || id == R.id.back_img) {
            finish();
        } else if (id == R.id.goto_ap_direct_connect) {
            // If any of the three grants is missing, the request dialog is shown; with all of them
            // granted, the next screen opens directly.
            if(!isRequestPermission()){
                addDevice2Faild();
            } else {
                startApDirectActivity();
            }
        }
    }
    private Boolean isRequestPermission() {
        // True only when Wi-Fi state, fine location and coarse location are all granted.
        return !(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED);
    }
    private void startApDirectActivity() {
        Intent intent = new Intent(this, com.torrelia.care.viewer.add.ap.direct.ApDirectConnectActivity.class);
        // intent_add_device_status true makes ApDirectConnectActivity take its add-device route to
        // ApDirectDeviceActivityEx; this screen is not finished, so back returns here.
        intent.putExtra("add_device_type", "ap_direct_connection_mode");
        intent.putExtra("intent_add_device_status", true);
        startActivity(intent);
    }

    /**
     * 申请定位权限后进入AP直连页面
     */
    private void addDevice2Faild() {
        // Only fine and coarse location are requested, because getWifiPermissions leaves out
        // ACCESS_WIFI_STATE. On grant the next screen opens. Each callback first dismisses the
        // remark dialog if one is held; onDenied and canHandleDenied then defer to the adapter's
        // default handling.
        PermissionRequester.INSTANCE.requestPermissionsWithDialog(this, String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro))
                , getString(R.string.check_network_permission), getWifiPermissions(), new PermissionListenerAdapter() {
                    @Override
                    public void onGranted() {
                        if (null != mPermissionTopRemarkDialog) {
                            mPermissionTopRemarkDialog.dismiss();
                        }

                        startApDirectActivity();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean always) {
                        if (null != mPermissionTopRemarkDialog) {
                            mPermissionTopRemarkDialog.dismiss();
                        }
                        super.onDenied(permissions, always);
                    }

                    @Override
                    public boolean canHandleDenied() {
                        if (null != mPermissionTopRemarkDialog) {
                            mPermissionTopRemarkDialog.dismiss();
                        }
                        return super.canHandleDenied();
                    }
                });
    }
    private String[] getWifiPermissions() {
        // Built as a list and converted, returning a two-element array for the dialog request.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        return permissionList.toArray(new String[permissionList.size()]);
    }

}
