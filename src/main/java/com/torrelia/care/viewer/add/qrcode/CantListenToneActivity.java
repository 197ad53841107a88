/*
 * Shows help tips for users who did not hear the prompt tone. onCreate reads the "device_type"
 * extra before initView, which changes the tips by type. "4g_device" replaces the last two tips.
 * "Visual_doorbell_device" replaces the title and first three tips and hides the fourth. Both
 * types hide the link that otherwise opens the device-type selection screen.
 */
package com.torrelia.care.viewer.add.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;
import com.torrelia.care.viewer.main.base.BaseActivity;

public class CantListenToneActivity extends BaseActivity {

    private String mDeviceType;

    private void initView() {
        TextView mTitle = (TextView) findViewById(R.id.textView18);
        TextView mTips1 = (TextView) findViewById(R.id.textView21);
        TextView mTips2 = (TextView) findViewById(R.id.textView23);
        TextView mTips3 = (TextView) findViewById(R.id.textView29);
        TextView mTips4 = (TextView) findViewById(R.id.textView37);
        TextView select_other_tv = (TextView) findViewById(R.id.select_other_tv);
        select_other_tv.setOnClickListener(this::selectOtherWay);
        if ("4g_device".equals(mDeviceType)) {
            mTips3.setText(getResources().getString(R.string.camera_connected_failed_tips3));
            mTips4.setText(getResources().getString(R.string.camera_connected_failed_tips4));
            select_other_tv.setVisibility(View.GONE);
        } else if ("Visual_doorbell_device".equals(mDeviceType)) {
            mTitle.setText(R.string.hlep_no_prompts);
            mTips1.setText(R.string.not_hear_ok_detail_tips1);
            mTips2.setText(R.string.not_hear_ok_detail_tips2);
            mTips3.setText(R.string.not_hear_ok_detail_tips3);
            mTips4.setVisibility(View.GONE);
            select_other_tv.setVisibility(View.GONE);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initView, which branches on this value. A missing extra leaves it
        // null; the literal-first equals calls then match nothing, so the layout's default tips
        // stay.
        mDeviceType = getIntent().getStringExtra("device_type");
        setContentView(false, R.layout.cant_liten_prompt_tone);
        setTitleContent(R.string.root_sidebar_help_btn);
        initView();
    }

    // 选择其他添加方式
    public void selectOtherWay(View view) {
        // This is a fresh Intent, so none of this screen's extras reach the selection screen.
        Intent intent = new Intent(this, AddSelectDeviceTypeActivity1.class);
        startActivity(intent);
    }
}
