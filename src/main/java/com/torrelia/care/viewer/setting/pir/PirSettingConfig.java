/*
 * Declares an empty public class that has no fields or methods of its own.
 */
package com.torrelia.care.viewer.setting.pir;

public class PirSettingConfig {
}
