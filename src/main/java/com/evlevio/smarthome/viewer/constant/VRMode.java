package com.evlevio.smarthome.viewer.constant;

/**
 * How a fish-eye picture is shown: flat (None) or unwarped as a hemisphere.
 */
public enum VRMode {
    None,
    SideHemisphereCamber,
    SideHemisphereEx
}
