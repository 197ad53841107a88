/*
 * Inflates the bound layout and hands it this fragment. onClick tells the clicked view apart by
 * comparing it by identity with the binding's back, infrared and toggle rows. The device id read
 * from the arguments is only forwarded to the infrared mode screen.
 */
package com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting;

import app.databinding.DoorbellSettingBinding;

/**
 * Doorbell settings page (argument "deviceId"): the back row leaves, the infrared row opens the
 * infrared mode screen, the other row flips its switch.
 */
public class DoorbellSettingFragment extends Fragment {

    public DoorbellSettingBinding binding;
    public String deviceId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doorbell_setting_fragment, container, false);
        binding.setFragment(this);
        // Without arguments deviceId stays null, and the infrared screen then gets a null extra.
        deviceId = getArguments() == null ? null : getArguments().getString("deviceId");
        return binding.getRoot();
    }

    public void onClick(View v) {
        if (v == binding.backRow) {
            // Going through the dispatcher lets the activity's back handling and any registered
            // callbacks run, instead of finishing the activity directly.
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        } else if (v == binding.row2) {
            Intent intent = new Intent(requireContext(), ActivityInfraredModeSetting.class);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        } else if (v == binding.row3) {
            // Flips the switch's checked state in the view.
            binding.toggleSwitch.setChecked(!binding.toggleSwitch.isChecked());
        }
    }
}
