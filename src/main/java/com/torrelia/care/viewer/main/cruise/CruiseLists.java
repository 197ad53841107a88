/*
 * View model that holds two mutable lists, presets and tours, reachable both as public fields and
 * through getters.
 */
package com.torrelia.care.viewer.main.cruise;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.BaseViewModel;

public final class CruiseLists extends BaseViewModel {
    public final List presets = new ArrayList<>();

    public final List tours = new ArrayList<>();

    public final List getPresets() {
        return presets;
    }

    public final List getTours() {
        return tours;
    }

}
