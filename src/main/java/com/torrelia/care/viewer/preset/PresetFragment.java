/*
 * Hosts the live screen's preset panel. onCreateView reads the device id, binds the
 * activity-scoped PresetPositionViewModle and a horizontal PresetAdapter, and loads the device's
 * presets from the SDK preset manager into a local list. Every change to that list goes through
 * refresh, which posts a copy to the shared preset LiveData, sets the panel's visibility and feeds
 * the adapter. A tap turns the camera and notifies both listeners. addPreset saves a preset on the
 * device, and the caller adds the result through addPresetItem. Cruise state is read from
 * IntelligentCruiseViewModel's shared LiveData.
 */
package com.torrelia.care.viewer.preset;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.adapter.PresetAdapter;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

import java.util.ArrayList;
import java.util.List;

import app.binding.PresetPositionBinding;
import app.callbacks.CheckChangeListener;
import app.callbacks.ResultCallback;

/**
 * Preset panel of the live screen (argument "deviceId"): lists the device's preset positions, turns
 * the camera to a tapped preset and saves new ones; also answers whether an intelligent cruise runs.
 */
public class PresetFragment extends Fragment {
    /** Told which preset was chosen (its position, 1-based, and the preset). */
    public interface OnPresetSelectedListener {
        void onPresetSelected(int presetIndex, PresetModel model);
    }

    /**
     * This is null when no arguments were given, and then no presets are loaded.
     */
    private String deviceId;
    private PresetPositionViewModle viewModel;
    private PresetAdapter adapter;
    private PresetPositionBinding binding;
    /**
     * The list order is the order shown, and the 1-based indexes reported to listeners come from
     * it.
     */
    private final List<PresetModel> presets = new ArrayList<>();
    private OnPresetSelectedListener onPresetSelected;
    private CheckChangeListener presetCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        deviceId = getArguments() != null ? getArguments().getString("deviceId") : null;
        binding = DataBindingUtil.inflate(inflater, R.layout.preset_fragment, container, false);
        // The view model is scoped to the activity, so other fragments of the same activity share
        // it.
        viewModel = new ViewModelProvider(requireActivity()).get(PresetPositionViewModle.class);
        binding.setPresetData(this);
        binding.setViewModel(viewModel);
        adapter = new PresetAdapter(requireContext(), viewModel, false);
        adapter.setOnItemClickListener((view, obj) -> onViewClick(view, obj));
        binding.presetList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.presetList.setAdapter(adapter);
        loadPresets();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter cancels its pending preset picture downloads.
        binding.presetList.setAdapter(null);
        super.onDestroyView();
    }

    private PresetManager presetManager() {
        return ZJViewerSdk.getInstance().getPresetInstance(requireContext());
    }

    private void loadPresets() {
        presets.clear();
        // A null device id or a null list gives an empty panel, and null entries are skipped.
        List<PresetBean> beans = deviceId == null ? null : presetManager().getPresetList(deviceId);
        if (beans != null) {
            for (PresetBean bean : beans) {
                if (bean != null) presets.add(toModel(bean));
            }
        }
        refresh();
    }

    private PresetModel toModel(PresetBean bean) {
        // The zoom is the preset point's z as text, or null when the preset has no point.
        String zoom = bean.getPresetPoint() != null ? String.valueOf(bean.getPresetPoint().z) : null;
        return new PresetModel(bean.getPicId(), deviceId, bean.getName(), bean.getPresetId(), zoom);
    }

    private void refresh() {
        // A copy is posted, so later edits to presets do not change the published value.
        // LiveData.setValue must run on the main thread, which also applies to callers of
        // addPresetItem.
        PresetPositionViewModle.getPresetLiveData().setValue(new ArrayList<>(presets));
        if (viewModel != null) viewModel.getPresetVisible().set(!presets.isEmpty());
        if (adapter != null) adapter.setData(presets);
    }

    public void setPresetCallback(CheckChangeListener callback) { presetCallback = callback; }

    public void setOnPresetSelected(OnPresetSelectedListener listener) { onPresetSelected = listener; }

    public int getPresetCount() { return presets.size(); }

    /** Saves the current camera position as a new preset with the given picture and zoom. */
    public void addPreset(Context context, String focalLength, Bitmap bitmap, ResultCallback<PresetModel> callback, boolean apMode) {
        int presetId = 1;
        // The new id is one above the highest existing id and at least 1. Ids 1, 2 and 5 give 6,
        // and an empty list gives 1. The preset's name is its id as text.
        for (PresetModel m : presets) presetId = Math.max(presetId, m.getPresetID() + 1);
        double zoom = 0;
        try {
            // A focal length that is not a number leaves zoom at 0.
            zoom = Double.parseDouble(focalLength);
        } catch (NumberFormatException ignored) {
        }
        final int id = presetId;
        // This only saves the preset on the device. The callback gets it as a PresetModel, and
        // adding it to the list is left to addPresetItem.
        presetManager().addOnePreset(deviceId, id, String.valueOf(id), bitmap, zoom, false, 0, new PresetManager.IAddPresetCallback() {
            @Override
            public void onSuccess(PresetBean preset) {
                if (callback != null) callback.onSuccess(toModel(preset));
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) callback.onError(errorCode);
            }
        });
    }

    public void addPresetItem(Object result) {
        // Results that are not a PresetModel are ignored.
        if (result instanceof PresetModel) {
            presets.add((PresetModel) result);
            refresh();
        }
    }

    /** An intelligent cruise is switched on for this device. */
    public boolean isIntelligentCruiseOn() {
        List<IntelligentCruiseModel> cruises = IntelligentCruiseViewModel.Companion.getCruiseLiveData().getValue();
        // The value is null until cruises have been posted, which counts as none switched on.
        if (cruises == null) return false;
        for (IntelligentCruiseModel c : cruises) {
            if (c.isOpen()) return true;
        }
        return false;
    }

    /** A switched-on cruise is moving the camera right now. */
    public boolean isCruising() {
        List<IntelligentCruiseModel> cruises = IntelligentCruiseViewModel.Companion.getCruiseLiveData().getValue();
        // Without an activity there is no IntelligentCruiseViewModel to ask, so the answer is
        // false.
        if (cruises == null || getActivity() == null) return false;
        IntelligentCruiseViewModel cruiseViewModel = new ViewModelProvider(requireActivity()).get(IntelligentCruiseViewModel.class);
        for (IntelligentCruiseModel c : cruises) {
            if (c.isOpen() && cruiseViewModel.isCruiseActive(deviceId, c)) return true;
        }
        return false;
    }

    /** Forgets the chosen preset, so the next manual move is not tied to it. */
    public void recoverDirection() {
        // Index 0 with a null model means no preset is chosen.
        if (onPresetSelected != null) onPresetSelected.onPresetSelected(0, null);
    }

    public void onClick(View view) {
        // Each call flips the panel between shown and hidden.
        if (viewModel != null) viewModel.getPresetVisible().set(!viewModel.getPresetVisible().get());
    }

    /** A preset or cruise row was tapped. */
    public void onViewClick(View view, Object item) {
        if (item instanceof PresetModel) {
            PresetModel model = (PresetModel) item;
            presetManager().ctrlPtzToPresetPoint(deviceId, model.getPresetID(), null);
            // The index is 1-based, so tapping the second preset reports 2. A model not in the
            // list gives 0.
            if (onPresetSelected != null) onPresetSelected.onPresetSelected(presets.indexOf(model) + 1, model);
            if (presetCallback != null) presetCallback.onValueChanged(model);
        } else if (item instanceof IntelligentCruiseModel && presetCallback != null) {
            IntelligentCruiseModel cruise = (IntelligentCruiseModel) item;
            // A cruise row reports its current on/off state through onToggle.
            presetCallback.onToggle(cruise.isOpen(), cruise);
        }
    }
}
