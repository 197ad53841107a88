/*
 * Checks that a generated data binding pushes its variable into the view. The row layout is
 * inflated on its own and then bound. A PresetModel is set, and executePendingBindings applies it
 * at once so the title text can be read straight away.
 */
package com.torrelia.care.viewer.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.binding.PresetEditItemBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A data-binding class writes its bound variable into the view on executePendingBindings.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetEditItemBindingTest {
    @Test
    public void executePendingBindingsShowsThePresetName() {
        Application app = RuntimeEnvironment.getApplication();
        // Inflated with no parent and unattached, because bind only needs the view tree.
        View row = LayoutInflater.from(app).inflate(R.layout.preset_edit_item_layout, null, false);
        // bind attaches the generated binding class to an already inflated view instead of
        // inflating again.
        PresetEditItemBinding binding = DataBindingUtil.bind(row);
        binding.setPresetModel(new PresetModel(null, "dev-1", "Front gate", 1, null));
        // Setting a variable only schedules the update; without this call the text would still be
        // empty when it is read on the next line.
        binding.executePendingBindings();
        assertEquals("Front gate", binding.tvTitle.getText().toString());
    }
}
