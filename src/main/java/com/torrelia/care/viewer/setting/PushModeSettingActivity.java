/*
 * Shows one radio button per push type and returns the first one the user taps. Each button's id
 * is its PushTypeEnum int, so the checked id in the listener is itself the push type sent back.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

/**
 * Picks how alarm pushes look (extras "deviceId", "pushType"): text only or with a moving picture.
 * The choice goes back as "pushType" with RESULT_OK.
 */
public class PushModeSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "pushType" extra the text-only option starts checked.
        int pushType = getIntent().getIntExtra("pushType", PushTypeEnum.PUSH_TXT.intValue());
        RadioGroup group = new RadioGroup(this);
        addOption(group, PushTypeEnum.PUSH_TXT, R.string.notification_push_mode_word_tips, pushType);
        addOption(group, PushTypeEnum.PUSH_GIF, R.string.notification_push_mode_gif_tips, pushType);
        setContentView(false, group);
        // The listener is set after both options are added and checked, so only a user pick closes
        // the page.
        group.setOnCheckedChangeListener((g, checkedId) -> {
            setResult(RESULT_OK, new Intent().putExtra("pushType", checkedId));
            finish();
        });
    }

    private void addOption(RadioGroup group, PushTypeEnum type, int textRes, int current) {
        RadioButton button = new RadioButton(this);
        button.setId(type.intValue());
        button.setText(textRes);
        button.setChecked(type.intValue() == current);
        group.addView(button);
    }
}
