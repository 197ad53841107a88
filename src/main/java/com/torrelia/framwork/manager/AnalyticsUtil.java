/*
 * Builds analytics events as string-keyed maps and sends each of them through logEvent to
 * EventTracker.trackEvent. Each helper fixes the event name and the parameter keys, and some turn
 * booleans into Chinese labels before sending. logSingleParam covers events with a single
 * parameter. The user id, user property and session start and end calls go straight to
 * EventTracker without a map.
 */
package com.torrelia.framwork.manager;

import android.content.Context;

import java.util.HashMap;

public abstract class AnalyticsUtil {
    public interface EventCallback {
    }

    public interface EventListener {
    }

    public static void logRegister(Context context, String resultCode, String registerType) {
        HashMap param = new HashMap();
        param.put("resultCode", resultCode);
        param.put("registerType", registerType);
        logEvent(context, "register", param);
    }

    /**
     * Completion is sent as the Chinese text for success or failure, not as a boolean.
     */
    public static void logAccountLogin(Context context, String accountType, boolean value) {
        HashMap param = new HashMap();
        param.put("account_type", accountType);
        param.put("completion", value ? "成功" : "失败");
        logEvent(context, "account_login", param);
    }

    /**
     * Online state goes out as the Chinese text for yes or no; the view duration is passed on as
     * given.
     */
    public static void logEnterCloudPage(Context context, String cloudpageSource, boolean deviceOnlineNot, String cloudpageViewDur) {
        HashMap param = new HashMap();
        param.put("cloudpage_source", cloudpageSource);
        param.put("device_online_not", deviceOnlineNot ? "是" : "否");
        param.put("cloudpage_view_dur", cloudpageViewDur);
        logEvent(context, "enter_cloudpage", param);
    }

    /**
     * failedReason is put on every call, so the key is present with whatever value, null included,
     * the caller passes.
     */
    public static void logDeviceShare(Context context, String result, String failedReason, String shareMethod) {
        HashMap param = new HashMap();
        param.put("result", result);
        param.put("failedReason", failedReason);
        param.put("share_method", shareMethod);
        logEvent(context, "device_share", param);
    }

    /**
     * Only the payment result and the purchase count go into the map under cloud_pay.
     */
    public static void logTaldeLia(Context context, String paymentResult, String purchas_times, String payment_method) {
        HashMap param = new HashMap();
        param.put("payment_result", paymentResult);
        param.put("purchas_times", purchas_times);
        logEvent(context, "cloud_pay", param);
    }

    public static void logAppLaunch(Context context, String appLaunchTime, String appLaunchMode) {
        HashMap param = new HashMap();
        param.put("app_launch_time", appLaunchTime);
        param.put("app_launch_mode", appLaunchMode);
        // The capital L in app_Launch is part of the event name that is sent.
        logEvent(context, "app_Launch", param);
    }

    public static void logBottomButton(Context context, String botButtonName) {
        HashMap param = new HashMap();
        param.put("bot_button_name", botButtonName);
        logEvent(context, "bottom_button", param);
    }

    public static void logHpTopButton(Context context, String hpButtonName) {
        HashMap param = new HashMap();
        param.put("hp_button_name", hpButtonName);
        logEvent(context, "hp_top_button", param);
    }


    /**
     * The caller chooses both the event name and the parameter name; the flag becomes the Chinese
     * text for on or off.
     */
    public static void logSettingToggle(Context context, String eventName, String paramName, boolean paramValue) {
        logSingleParam(context, eventName, paramName, paramValue ? "开" : "关");
    }

    /**
     * setting_edit_map carries a string built by the caller, not a map.
     */
    public static void logSettingInfo(Context context, String settingEdit) {
        logSingleParam(context, "setting_info", "setting_edit_map", settingEdit);
    }

    public static void logAddDevice(Context context, String addMode, String addResult) {
        HashMap param = new HashMap();
        param.put("add_mode", addMode);
        // The key is sent as Add_result with a capital A, unlike the other keys in this method.
        param.put("Add_result", addResult);
        logEvent(context, "add_device", param);
    }

    public static void logAddDac(Context context, String dacKind) {
        logSingleParam(context, "add_dac", "dac_kind", dacKind);
    }

    public static void logPersonalUserInfo(Context context, String personal_info_map) {
        logSingleParam(context, "personal_user_info", "personal_info_map", personal_info_map);
    }

    public static void logCameraName(Context context, String cameraName) {
        logSingleParam(context, "camera_name", "camera_name", cameraName);
    }

    public static void logTaldeLiaMethod(Context context, String paymentMethod) {
        HashMap param = new HashMap();
        param.put("payment_method", paymentMethod);
        logEvent(context, "cloud_pay_method", param);
    }

    public static void logOwnershipTransfer(Context context, String ownershipMethod) {
        logSingleParam(context, "ownership_on_off", "ownership_transfer_method", ownershipMethod);
    }

    /**
     * Wraps one key/value pair in a fresh map, so no two events share a map.
     */
    public static void logSingleParam(Context context, String eventName, String paramName, String paramValue) {
        HashMap param = new HashMap();
        param.put(paramName, paramValue);
        logEvent(context, eventName, param);
    }

    /**
     * Every event in this class leaves through here; the context is passed on to
     * EventTracker.trackEvent.
     */
    public static void logEvent(Context context, String eventName, HashMap param) {
        EventTracker.trackEvent(context, eventName, param);
    }

    public static void setUserId(String userId) {
        EventTracker.setUserId(userId);
    }

    public static void setUserProperty(String properties) {
        EventTracker.setUserProperty(properties);
    }

    public static void startSession(android.content.Context context) {
        EventTracker.startSession(context);
    }

    public static void endSession(android.content.Context context) {
        EventTracker.endSession(context);
    }

}
