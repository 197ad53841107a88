package com.torrelia.care.viewer.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.PresetEditItemBinding;
import com.torrelia.care.viewer.DataBinderMapperImpl;
import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A data-binding class writes its bound variable into the view on executePendingBindings.
 * The binding is obtained from the app's mapper directly: DataBindingUtil cannot load in this app
 * (androidx.databinding.DataBinderMapperImpl, the merged mapper it instantiates, is missing).
 */
@RunWith(RobolectricTestRunner.class)
public class PresetEditItemBindingTest {
    @Test
    public void executePendingBindingsShowsThePresetName() {
        Application app = RuntimeEnvironment.getApplication();
        View row = LayoutInflater.from(app).inflate(R.layout.preset_edit_item_layout, null, false);
        PresetEditItemBinding binding = (PresetEditItemBinding) new DataBinderMapperImpl()
                .getDataBinder(null, row, R.layout.preset_edit_item_layout);
        binding.setPresetModel(new PresetModel(null, "dev-1", "Front gate", 1, null));
        binding.executePendingBindings();
        assertEquals("Front gate", binding.tvTitle.getText().toString());
    }
}
