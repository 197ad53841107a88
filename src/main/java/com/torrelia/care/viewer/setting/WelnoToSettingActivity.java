/*
 * Lets the user pick one of three light modes (infrared, full colour or automatic) and returns it
 * to the caller. onCreate converts the integer "ir_mode" extra to an IRModeEnum, defaulting to
 * AUTO, and initView ticks the matching row. Each row tap updates irMode and all three ticks. A
 * tap on option_layout returns irMode under result code 1000 and finishes.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import tracking.PageTrack;

@PageTrack
public class WelnoToSettingActivity extends BaseActivity {
    private RelativeLayout auto_mode_rl;
    private ImageView auto_tick_iv;
    private RelativeLayout full_color_mode_rl;
    private ImageView full_color_tick_iv;
    private RelativeLayout infra_red_mode_rl;
    private ImageView infra_red_tick_iv;
    /**
     * Holds the selection the ticks show; only option_layout sends it back.
     */
    private IRModeEnum irMode = IRModeEnum.AUTO;

    private void initView() {
        infra_red_mode_rl = (RelativeLayout) findViewById(R.id.infra_red_mode_rl);
        full_color_mode_rl = (RelativeLayout) findViewById(R.id.full_color_mode_rl);
        auto_mode_rl = (RelativeLayout) findViewById(R.id.auto_mode_rl);
        infra_red_tick_iv = (ImageView) findViewById(R.id.infra_red_tick_iv);
        full_color_tick_iv = (ImageView) findViewById(R.id.full_color_tick_iv);
        auto_tick_iv = (ImageView) findViewById(R.id.auto_tick_iv);
        infra_red_mode_rl.setOnClickListener(this);
        full_color_mode_rl.setOnClickListener(this);
        auto_mode_rl.setOnClickListener(this);
        // AUTO_NOLAMP ticks infrared and FULLCOLOR ticks full colour; AUTO and any other value
        // tick automatic.
        if (irMode == IRModeEnum.AUTO_NOLAMP) {
            infra_red_tick_iv.setImageResource(R.mipmap.select);
            full_color_tick_iv.setImageResource(R.drawable.unselect);
            auto_tick_iv.setImageResource(R.drawable.unselect);
        } else if (irMode == IRModeEnum.FULLCOLOR) {
            infra_red_tick_iv.setImageResource(R.drawable.unselect);
            full_color_tick_iv.setImageResource(R.mipmap.select);
            auto_tick_iv.setImageResource(R.drawable.unselect);
        } else {
            infra_red_tick_iv.setImageResource(R.drawable.unselect);
            full_color_tick_iv.setImageResource(R.drawable.unselect);
            auto_tick_iv.setImageResource(R.mipmap.select);
        }
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.auto_mode_rl:
                irMode = IRModeEnum.AUTO;
                infra_red_tick_iv.setImageResource(R.drawable.unselect);
                full_color_tick_iv.setImageResource(R.drawable.unselect);
                auto_tick_iv.setImageResource(R.mipmap.select);
                return;
            case R.id.full_color_mode_rl:
                irMode = IRModeEnum.FULLCOLOR;
                infra_red_tick_iv.setImageResource(R.drawable.unselect);
                full_color_tick_iv.setImageResource(R.mipmap.select);
                auto_tick_iv.setImageResource(R.drawable.unselect);
                return;
            case R.id.infra_red_mode_rl:
                irMode = IRModeEnum.AUTO_NOLAMP;
                infra_red_tick_iv.setImageResource(R.mipmap.select);
                full_color_tick_iv.setImageResource(R.drawable.unselect);
                auto_tick_iv.setImageResource(R.drawable.unselect);
                return;
            case R.id.option_layout:
                Intent intent = new Intent();
                // The mode goes back as the enum object, a Serializable extra, though it arrived
                // as an int, so the caller reads it with getSerializableExtra.
                intent.putExtra("ir_mode", irMode);
                // The result code is 1000 rather than RESULT_OK, so the caller has to check for
                // this value.
                setResult(1000, intent);
                finish();
                return;
            // Any other view, including those handled in super.onClick, leaves the selection
            // unchanged.
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.multi_light_mode_main);
        setTitleContent(R.string.double_light_mode);
        // A missing extra falls back to AUTO's integer value, and vauleOfInt turns the int back
        // into the enum before initView reads irMode.
        irMode = IRModeEnum.vauleOfInt(getIntent().getIntExtra("ir_mode", IRModeEnum.AUTO.intValue()));
        initView();
    }

}
