package com.torrelia.care.viewer.add.qrcode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import app.util2.ShareUtils;
import app.weburl.IntentKeys;

/**
 * Help screen listing the Wi-Fi requirements. An optional style changes the step list.
 */
public class WifiRequirementActivity extends BaseActivity {

    /**
     * Wifi requirements instructions
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in onSaveInstanceState(Bundle). <b><i>Note: Otherwise it is null.</i></b>
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent. Only style 2 changes the layout.
        int style = getIntent().getIntExtra(IntentKeys.STYLE, 0);
        setContentView(false, R.layout.wifi_requirement);
        setTitleContent(R.string.root_sidebar_help_btn);
        ShareUtils.setFullScreen(this,true);
        // style 2 hides the first step, so the following step numbers shift down by one
        if(style == 2){
            findViewById(R.id.textView21).setVisibility(View.GONE);
            TextView textView23 = findViewById(R.id.textView23);
            String string = textView23.getText().toString();
            // replace changes every occurrence of the digit in the text, not just the step number.
            // For example, "2. ..." becomes "1. ...".
            textView23.setText(string.replace("2","1"));
            TextView textView29 = findViewById(R.id.textView29);
            String string1 = textView29.getText().toString();
            textView29.setText(string1.replace("3","2"));
        }
    }
}
