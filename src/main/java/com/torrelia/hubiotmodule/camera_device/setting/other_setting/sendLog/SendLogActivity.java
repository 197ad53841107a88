/*
 * The rows come from the view model's log list through SendLogAdapter, and a row click flips that
 * model's selection flag and redraws the list. Sending goes through SendLogViewModel, which
 * reports back through this activity as its RequestCallback, once per device id. showResult then
 * finds that device's row, hides its download indicator and shows the success or failure text.
 */
package com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;

import app.sendlog.SendLogAdapter;
import download.RequestCallback;
import viewmodel.SendLogViewModel;

/**
 * Send-log page: one row per device of the account; rows are picked by a click and the title's
 * right button sends the picked devices' logs. Each device's result is shown on its row.
 */
public class SendLogActivity extends BaseActivity implements RequestCallback {

    public SendLogViewModel viewModel;
    public SendLogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.send_log_fragment);
        setTitleContent(R.string.send_log);
        setRightText(R.string.send);
        // The provider keeps one view model across configuration changes, and the callback is set
        // again on each create so results reach the current activity.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(SendLogViewModel.class);
        viewModel.setRequestCallback(this);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SendLogAdapter(this, viewModel.getLogList());
        list.setAdapter(adapter);
    }

    /** A row's views: flips the row's selection. */
    public void onClick(View view, SendLogListModel model) {
        model.setSelectStatus(!model.isSelectStatus());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void rightClick(View view) {
        // With nothing picked, no request is sent and a prompt is shown instead.
        if (adapter.hasSelection()) {
            viewModel.sendLogs(false);
        } else {
            showToast(R.string.log_select_prompt);
        }
    }

    private void showResult(String deviceId, int text) {
        // The row update is posted to the UI thread, so the callbacks can be called from any
        // thread. A null id is looked up as an empty string, and an id with no matching row is
        // ignored.
        runOnUiThread(() -> {
            SendLogListModel model = adapter.findModelByDeviceId(deviceId == null ? "" : deviceId);
            if (model == null) return;
            model.setDownloadVisible(false);
            model.setDownloadStatus(getString(text));
            model.setDownloadStatusVisible(true);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void requestFail(String requestId) {
        showResult(requestId, R.string.failed);
    }

    @Override
    public void requestSuccess(String requestId) {
        showResult(requestId, R.string.success);
    }
}
