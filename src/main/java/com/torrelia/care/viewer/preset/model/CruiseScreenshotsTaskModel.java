package com.torrelia.care.viewer.preset.model;

import com.torrelia.care.viewer.preset.model.task.BaseCruiseTaskModel;

/**
 * Capture task: the camera takes a picture at each stop.
 */
public class CruiseScreenshotsTaskModel extends BaseCruiseTaskModel {
}
