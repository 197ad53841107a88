/*
 * Screen with three outlet-type rows (base, light and fan) that returns the outletType field to
 * its caller when the user goes back. initView binds the toggles and rows and gives all three rows
 * this activity as their click listener, so taps reach onClick. Pressing back always returns
 * RESULT_OK with outletType in an intent extra.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

public class OutLetTypeSelectActivity extends BaseActivity{
    private ToggleButton base_type_toggle;
    private ToggleButton light_type_toggle;
    private ToggleButton fan_type_toggle;
    private RelativeLayout base_type_layout;
    private RelativeLayout light_type_layout;
    private RelativeLayout fan_type_layout;
    /**
     * The value sent back to the caller on back press.
     */
    private int outletType;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.outlet_type_select_layout);
        initView();
    }

    private void initView() {
        base_type_toggle = (ToggleButton) findViewById(R.id.base_type_toggle);
        light_type_toggle = (ToggleButton) findViewById(R.id.light_type_toggle);
        fan_type_toggle = (ToggleButton) findViewById(R.id.fan_type_toggle);

        base_type_layout = (RelativeLayout) findViewById(R.id.base_type_layout);
        light_type_layout = (RelativeLayout) findViewById(R.id.light_type_layout);
        fan_type_layout = (RelativeLayout) findViewById(R.id.fan_type_layout);

        // Passing this works because the base class provides the onClick that this activity
        // overrides.
        base_type_layout.setOnClickListener(this);
        light_type_layout.setOnClickListener(this);
        fan_type_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior so the result is set before the screen closes.
        backPressed();
    }

    private void backPressed() {
        Intent dataBack = new Intent();
        // The extra key includes a trailing space, so callers must read it with exactly the same
        // string.
        dataBack.putExtra("outlet_type ", outletType);
        setResult(RESULT_OK, dataBack);
        finish();
    }
}
