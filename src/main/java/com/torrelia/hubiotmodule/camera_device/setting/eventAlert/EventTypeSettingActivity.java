/*
 * The event id picks the shown name from the view model. The switch is wired to this activity's
 * onClick, which passes the device id, event id and new checked state to setEventOpen. It then
 * marks the result RESULT_OK.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel;

import app.databinding.EventTypeSettingBinding;

/**
 * Settings of one alarm event type (extras "deviceId", "eventID"): the event's name and its on/off
 * switch; switching it stores the event's open flag and returns RESULT_OK.
 */
public class EventTypeSettingActivity extends BaseActivity {

    public EventTypeSettingBinding binding;
    public EventAlertViewModel viewModel;
    public String deviceId;
    public int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_type_setting);
        binding.setActivity(this);
        viewModel = new ViewModelProvider(this).get(EventAlertViewModel.class);
        deviceId = getIntent().getStringExtra("deviceId");
        // A missing extra gives event id 0, which still goes to the view model for the name.
        eventId = getIntent().getIntExtra("eventID", 0);
        TextView name = findViewById(R.id.event_type_name);
        name.setText(viewModel.getEventNameResId(eventId));
        findViewById(R.id.event_type_switch).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.event_type_switch) {
            // The switch has already toggled when onClick runs, so isChecked is the state the user
            // chose.
            viewModel.setEventOpen(deviceId, eventId, ((SwitchCompat) v).isChecked());
            // RESULT_OK is set on every switch click, whatever setEventOpen does with the value.
            setResult(RESULT_OK);
        } else {
            super.onClick(v);
        }
    }
}
