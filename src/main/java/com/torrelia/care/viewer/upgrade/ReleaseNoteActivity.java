/*
 * Shows the device's current firmware version, the new version and the release note text, each
 * taken from the intent extras that CheckVersionActivity.viewReleaseNote sets, and closes itself
 * when appBackgroudFinish is called.
 */
package com.torrelia.care.viewer.upgrade;

import android.os.Bundle;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import tracking.PageTrack;

@PageTrack
public class ReleaseNoteActivity extends BaseActivity {
    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.release_note_main);
        setTitleContent(R.string.release_note_label);
        initView();
    }

    private void initView() {
        TextView curVersionTv = (TextView) findViewById(R.id.cur_version_tv);
        TextView newVersionTv = (TextView) findViewById(R.id.new_version_tv);
        TextView releaseNoteTv = (TextView) findViewById(R.id.release_note_tv);
        // Extras are read as strings under the same keys viewReleaseNote writes; a missing one
        // passes null to setText.
        curVersionTv.setText(getIntent().getStringExtra("old_version"));
        newVersionTv.setText(getIntent().getStringExtra("new_version"));
        releaseNoteTv.setText(getIntent().getStringExtra("release_note"));
    }
}
