package com.torrelia.care.viewer.preset.model;

import com.google.gson.annotations.SerializedName;
import com.torrelia.care.viewer.preset.model.task.BaseCruiseTaskModel;

/**
 * Garrison task: the camera stays at each stop for dwell seconds.
 */
public class CruiseGarrisonTaskModel extends BaseCruiseTaskModel {
    @SerializedName("DWell")
    private int dwell;

    public int getDwell() {
        return dwell;
    }
}
