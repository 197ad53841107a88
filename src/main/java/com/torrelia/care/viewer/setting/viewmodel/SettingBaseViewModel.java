/*
 * Declares an abstract class with no members, so subclasses inherit no behaviour from it.
 */
package com.torrelia.care.viewer.setting.viewmodel;

public abstract class SettingBaseViewModel {
}
