package com.torrelia.hubiotmodule.camera_device.viewModel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/** Camera screen state observed by the preset bindings: whether the preset page is open and whether presets can be tapped. */
public class CameraViewModel extends ViewModel {
    private final ObservableField<Boolean> isShowPresetPage = new ObservableField<>(false);
    private final ObservableField<Boolean> clickable = new ObservableField<>(true);

    public ObservableField<Boolean> getIsShowPresetPage() { return isShowPresetPage; }

    public ObservableField<Boolean> getClickable() { return clickable; }
}
