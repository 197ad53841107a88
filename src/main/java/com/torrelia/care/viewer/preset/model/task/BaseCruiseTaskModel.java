package com.torrelia.care.viewer.preset.model.task;

/**
 * The task a camera performs at each stop of a cruise, parsed from the cruise action's param.
 */
public class BaseCruiseTaskModel {
}
