/*
 * Lets the user choose between sharing by QR code and sharing by account. Each choice opens its
 * screen for a result with this screen's extras copied over, and a RESULT_OK from either one
 * closes this picker too.
 */
package com.torrelia.care.viewer.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

public class ShareWaysActivity extends BaseActivity {
    private LinearLayout share_by_qrcode_ll;
    private LinearLayout share_by_account_ll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, com.torrelia.care.viewer.R.layout.share_ways_layout);
        setTitleContent(R.string.share_select_options_title);
        initView();
    }

    private void initView() {
        share_by_qrcode_ll = (LinearLayout) findViewById(R.id.share_by_qrcode_ll);
        share_by_account_ll = (LinearLayout) findViewById(R.id.share_by_account_ll);
        share_by_qrcode_ll.setOnClickListener(this);
        share_by_account_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.share_by_qrcode_ll:
                intent = new Intent(this, ShareByQrCodeActivity.class);
                // Forwarding the extras passes on the device and group ids received from the share
                // list.
                intent.putExtras(getIntent());
                // Request code 1000 marks the QR-code screen in onActivityResult, and 2000 below
                // marks the account screen.
                startActivityForResult(intent, 1000);
                break;
            case R.id.share_by_account_ll:
                intent = new Intent(this, ShareByAccountActivity.class);
                intent.putExtras(getIntent());
                startActivityForResult(intent, 2000);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out, keeps the picker open so another method
        // can be chosen.
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
            case 2000:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
        }
    }

}
