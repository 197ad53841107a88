/*
 * Turns a layout resource id and its inflated root view into the matching ViewDataBinding object
 * for this module's layouts, and turns a layout tag string back into a layout id. A lookup goes
 * from the resource id, through the layoutIds table, to a local number from 1 to 56. getDataBinder
 * then checks that the view has a tag and, using a block of 50, picks one of two switch methods.
 * Each case in those switches compares the view's tag with one exact string before it builds a
 * binding. getLayoutId uses a second table, keyed by tag string, held in InnerDataBinderMapper.
 * Both tables are static, filled once when their class is initialised, and only read after that.
 */
package com.torrelia.hubiotmodule;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AddSubDeviceRadarBinding;
import app.databinding.VideoLoadingBinding;
import app.databinding.NotApDirectBinding;
import app.databinding.AddSubDeviceNetworkBinding;
import app.databinding.EventTypeSettingBinding2;
import app.databinding.ImageViewPagerBinding;
import app.databinding.DoorbellSettingBinding2;
import app.databinding.SelectItemBinding;
import app.databinding.AddedDeviceConfigBinding2;
import app.databinding.InfraredModeSettingBinding2;
import app.databinding.DoorbellAlarmBinding;
import app.databinding.AlertEventItemBinding2;
import app.databinding.ListBinding;
import app.databinding.ApDirectDeviceBinding;
import app.databinding.PtzControlBinding;
import app.databinding.MotionDetectBinding;
import app.databinding.DeviceItemBinding;
import app.databinding.SendLogItemBinding2;
import app.databinding.ApSsidBinding;
import app.databinding.LandscapePlaybackBinding;
import app.databinding.WelroVoBinding;
import app.databinding.EmptyLinearBinding;
import app.databinding.ServiceBannerBinding;
import app.databinding.PtzRockerBinding;
import app.databinding.MultiScreenBinding;
import app.databinding.AlbumSelectBinding;
import app.databinding.DeviceStatusBinding;
import app.databinding.DeviceSettingBinding;
import app.databinding.AddedDeviceConfigBinding3;
import app.databinding.DeleteDeviceBinding;
import app.databinding.QrCodeTransferBinding;
import app.databinding.DeviceInfoBindingImpl;
import app.databinding.CameraAlertSettingBindingImpl;
import app.databinding.AddedDeviceConfigBindingImpl;
import app.databinding.LandRecordCaptureBinding;
import app.databinding.CheckFirmwareUpdateBinding;
import app.databinding.TimeSelectBinding;
import app.databinding.ChannelDialogBinding;
import app.databinding.LandRecordPromptBinding;
import app.databinding.BatteryTipsBindingImpl;
import app.databinding.AddedDeviceConfigBinding7;
import app.databinding.NvrLocalStorageBinding2;
import app.databinding.CameraAlertSettingBinding3;
import app.databinding.AddedDeviceConfigBinding8;
import app.databinding.NvrSubdeviceBinding;
import app.databinding.DeviceSettingCloudBinding;
import app.databinding.RecordCapturePromptBinding;
import app.databinding.CameraNameBinding;
import app.databinding.AddedOemDeviceConfigBinding2;
import app.databinding.CameraVideoViewBinding;
import app.databinding.EventAlertBinding;
import app.databinding.SimpleLinearLayoutBinding;
import app.databinding.WarningItemBinding;
import app.databinding.LandscapeCameraBinding;
import app.databinding.FaceResultBinding;
import app.databinding.TimerSettingBinding;

/**
 * One mapper for the module, with two lookup tables and two switch methods. For every one of the
 * 56 layouts, the R.layout id, the local number, the tag string and the binding class must agree
 * across layoutIds, tagToLayoutId, the LAYOUT_ constants and the switch cases. A mismatch in any
 * one of these makes a lookup return null or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {


    /**
     * Builds the binding for local numbers 1 through 50, which getDataBinder sends here when (i -
     * 1) / 50 is 0. Each case checks that the view's tag equals the exact string for that layout,
     * then constructs the binding class with the component and the root view. The binding class is
     * chosen by the case and does not follow the layout's name: activity_area_setting, for
     * example, is bound by PtzRockerBinding. Trace a layout by its tag or its constant, not by a
     * class name.
     */
    private final ViewDataBinding createBindingInFirstRange(DataBindingComponent dataBindingComponent, View view, int i, Object tag) {
        switch (i) {
            // Worked case: local number 1 with the tag "layout/activity_add_subdevice_0" returns a
            // new AddSubDeviceNetworkBinding. Any other tag throws here, including a correct tag
            // that belongs to another layout.
            case LAYOUT_ACTIVITYADDSUBDEVICE: {
                // equals is called on the string literal, so a tag that is not a String simply
                // compares false and ends in the IllegalArgumentException below rather than a
                // ClassCastException. A null tag never reaches this point, because getDataBinder
                // rejects it first.
                if ("layout/activity_add_subdevice_0".equals(tag)) {
                    return new AddSubDeviceNetworkBinding(dataBindingComponent, view);
                }
                // The message includes the tag that was received, so a view inflated from the
                // wrong layout, or one whose tag was changed, can be identified from the exception
                // alone.
                throw new IllegalArgumentException("The tag for activity_add_subdevice is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYADDEDDEVICECONFIG: {
                if ("layout/activity_added_device_config_0".equals(tag)) {
                    return new AddedDeviceConfigBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_added_device_config is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYAPDIRECTCONNECT: {
                if ("layout/activity_ap_direct_connect_0".equals(tag)) {
                    return new ApDirectDeviceBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ap_direct_connect is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYAPRECONNECTLAYOUT: {
                if ("layout/activity_ap_reconnect_layout_0".equals(tag)) {
                    return new ApSsidBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ap_reconnect_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYAREASETTING: {
                if ("layout/activity_area_setting_0".equals(tag)) {
                    return new PtzRockerBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_area_setting is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYBROADCASTTASKEDITLAYOUT: {
                if ("layout/activity_broadcast_task_edit_layout_0".equals(tag)) {
                    return new TimerSettingBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_broadcast_task_edit_layout is invalid. Received: " + tag);
            }
            // Some layouts here are bound by classes whose names end in Impl and others by plain
            // names; the switch makes no distinction and constructs each one the same way, with
            // the component and the view.
            case LAYOUT_ACTIVITYCAMERAALERTSETTING: {
                if ("layout/activity_camera_alert_setting_0".equals(tag)) {
                    return new CameraAlertSettingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_camera_alert_setting is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCHECKFIRMWAREUPDATA: {
                if ("layout/activity_check_firmware_updata_0".equals(tag)) {
                    return new CheckFirmwareUpdateBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_check_firmware_updata is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCLOUDNOTSUPPORTEDCONFIG: {
                if ("layout/activity_cloud_not_supported_config_0".equals(tag)) {
                    return new AddedDeviceConfigBinding7(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cloud_not_supported_config is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCLOUDSUPPORTEDCONFIG: {
                if ("layout/activity_cloud_supported_config_0".equals(tag)) {
                    return new AddedDeviceConfigBinding8(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cloud_supported_config is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYDEVICEADDNAMINGLAYOUT: {
                if ("layout/activity_device_add_naming_layout_0".equals(tag)) {
                    return new CameraNameBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_device_add_naming_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYEVENTALERTSETTING: {
                if ("layout/activity_event_alert_setting_0".equals(tag)) {
                    return new EventAlertBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_event_alert_setting is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYEVENTMESSAGEDETAILS: {
                if ("layout/activity_event_message_details_0".equals(tag)) {
                    return new FaceResultBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_event_message_details is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYEVENTTYPESETTING: {
                if ("layout/activity_event_type_setting_0".equals(tag)) {
                    return new EventTypeSettingBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_event_type_setting is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYINFRAREDMODESETTING: {
                if ("layout/activity_infrared_mode_setting_0".equals(tag)) {
                    return new InfraredModeSettingBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_infrared_mode_setting is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMULTAREASETTING: {
                if ("layout/activity_mult_area_setting_0".equals(tag)) {
                    return new PtzControlBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_mult_area_setting is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMULTIPLEPLAYBACK: {
                if ("layout/activity_multiple_play_back_0".equals(tag)) {
                    return new LandscapePlaybackBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_multiple_play_back is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMULTISCREENPREVIEWLAYOUT: {
                if ("layout/activity_multiscreen_preview_layout_0".equals(tag)) {
                    return new MultiScreenBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_multiscreen_preview_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYNEWADDEDDEVICECONFIG: {
                if ("layout/activity_new_added_device_config_0".equals(tag)) {
                    return new AddedDeviceConfigBinding3(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_added_device_config is invalid. Received: " + tag);
            }
            // Local number 20 maps to AddedDeviceConfigBindingImpl. Numbers 2, 9, 10, 19 and 20
            // all go to differently suffixed AddedDeviceConfigBinding classes, so check the case,
            // not the class name prefix, when editing one of these.
            case LAYOUT_ACTIVITYNOTSUPPORTMOTIONSUPPORTEDCONFIG: {
                if ("layout/activity_not_support_motion_supported_config_0".equals(tag)) {
                    return new AddedDeviceConfigBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_not_support_motion_supported_config is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYNOTICETIMELAYOUT: {
                if ("layout/activity_notice_time_layout_0".equals(tag)) {
                    return new TimeSelectBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_notice_time_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYNVRLOCALSTORAGE: {
                if ("layout/activity_nvr_local_storage_0".equals(tag)) {
                    return new NvrLocalStorageBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_nvr_local_storage is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYNVRSUBDEVICELIST: {
                if ("layout/activity_nvr_subdevice_list_0".equals(tag)) {
                    return new NvrSubdeviceBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_nvr_subdevice_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYOEMADDEDDEVICECONFIG: {
                if ("layout/activity_oem_added_device_config_0".equals(tag)) {
                    return new AddedOemDeviceConfigBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_oem_added_device_config is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYPHOTOALBUM: {
                if ("layout/activity_photo_album_0".equals(tag)) {
                    return new SimpleLinearLayoutBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_photo_album is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSEARCHDEVICE: {
                if ("layout/activity_search_device_0".equals(tag)) {
                    return new AddSubDeviceRadarBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_device is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSENDPHOTO: {
                if ("layout/activity_send_photo_0".equals(tag)) {
                    return new ImageViewPagerBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_send_photo is invalid. Received: " + tag);
            }
            case LAYOUT_ALARMSTRONGACTIVITY: {
                if ("layout/alarm_strong_activity_0".equals(tag)) {
                    return new DoorbellAlarmBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for alarm_strong_activity is invalid. Received: " + tag);
            }
            case LAYOUT_ALERTSETTINGACTIVITY: {
                if ("layout/alert_setting_activity_0".equals(tag)) {
                    return new MotionDetectBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for alert_setting_activity is invalid. Received: " + tag);
            }
            case LAYOUT_APDEVICELISTITEMLAYOUT: {
                if ("layout/ap_device_list_item_layout_0".equals(tag)) {
                    return new WelroVoBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for ap_device_list_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_BASEDEVICESETTINGACTIVITY: {
                if ("layout/base_device_setting_activity_0".equals(tag)) {
                    return new DeviceSettingBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for base_device_setting_activity is invalid. Received: " + tag);
            }
            case LAYOUT_BASEDEVICESETTINGINFOLAYOUT: {
                if ("layout/base_device_setting_info_layout_0".equals(tag)) {
                    return new DeviceInfoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for base_device_setting_info_layout is invalid. Received: " + tag);
            }
            case LAYOUT_CHANNELSELECTDIALOGLAYOUT: {
                if ("layout/channel_select_dialog_layout_0".equals(tag)) {
                    return new ChannelDialogBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for channel_select_dialog_layout is invalid. Received: " + tag);
            }
            // Local number 34 (detection_alarm_layout) is bound by CameraAlertSettingBinding3,
            // while number 7 (activity_camera_alert_setting) is bound by
            // CameraAlertSettingBindingImpl. These are two separate classes for two separate
            // layouts.
            case LAYOUT_DETECTIONALARMLAYOUT: {
                if ("layout/detection_alarm_layout_0".equals(tag)) {
                    return new CameraAlertSettingBinding3(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for detection_alarm_layout is invalid. Received: " + tag);
            }
            case LAYOUT_DEVICECLOUDCARDVIEWLAYOUT: {
                if ("layout/device_cloud_card_view_layout_0".equals(tag)) {
                    return new DeviceSettingCloudBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for device_cloud_card_view_layout is invalid. Received: " + tag);
            }
            case LAYOUT_DIRDDETAILSITEMLAYOUT: {
                if ("layout/dird_details_item_layout_0".equals(tag)) {
                    return new WarningItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dird_details_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_DOORBELLALARMVIDEOPLAYSTATUSLAYOUT: {
                if ("layout/doorbell_alarm_video_play_status_layout_0".equals(tag)) {
                    return new VideoLoadingBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for doorbell_alarm_video_play_status_layout is invalid. Received: " + tag);
            }
            case LAYOUT_DOORBELLSETTINGFRAGMENT: {
                if ("layout/doorbell_setting_fragment_0".equals(tag)) {
                    return new DoorbellSettingBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for doorbell_setting_fragment is invalid. Received: " + tag);
            }
            case LAYOUT_EVENTALERTSETTINGITEM: {
                if ("layout/event_alert_setting_item_0".equals(tag)) {
                    return new AlertEventItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for event_alert_setting_item is invalid. Received: " + tag);
            }
            case LAYOUT_EVENTMESSAGEFACEITEMLAYOUT: {
                if ("layout/event_message_face_item_layout_0".equals(tag)) {
                    return new DeviceItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for event_message_face_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHISTORICALRECORD: {
                if ("layout/fragment_historical_record_0".equals(tag)) {
                    return new EmptyLinearBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_historical_record is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMYPHOTOALBUM: {
                if ("layout/fragment_my_photo_album_0".equals(tag)) {
                    return new AlbumSelectBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_photo_album is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPHOTOALBUMSETTING: {
                if ("layout/fragment_photo_album_setting_0".equals(tag)) {
                    return new DeleteDeviceBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_photo_album_setting is invalid. Received: " + tag);
            }
            case LAYOUT_LOWBATTERYSETTINGACTIVITY: {
                if ("layout/low_battery_setting_activity_0".equals(tag)) {
                    return new BatteryTipsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for low_battery_setting_activity is invalid. Received: " + tag);
            }
            case LAYOUT_MULTISCREENRECORDORCAPTUREPROMPTLAYOUT: {
                if ("layout/multi_screen_record_or_capture_prompt_layout_0".equals(tag)) {
                    return new RecordCapturePromptBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for multi_screen_record_or_capture_prompt_layout is invalid. Received: " + tag);
            }
            case LAYOUT_MULTIPLEXEDLIVEVIDEOLAYOUT: {
                if ("layout/multiplexed_live_video_layout_0".equals(tag)) {
                    return new CameraVideoViewBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for multiplexed_live_video_layout is invalid. Received: " + tag);
            }
            case LAYOUT_MULTISCREENLANDVIDEOCONTROL: {
                if ("layout/multiscreen_land_video_control_0".equals(tag)) {
                    return new LandscapeCameraBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for multiscreen_land_video_control is invalid. Received: " + tag);
            }
            case LAYOUT_NOTAPDIRECTCONNECTLAYOUT: {
                if ("layout/not_ap_direct_connect_layout_0".equals(tag)) {
                    return new NotApDirectBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for not_ap_direct_connect_layout is invalid. Received: " + tag);
            }
            case LAYOUT_RENAMEANDREMOVE: {
                if ("layout/rename_and_remove_0".equals(tag)) {
                    return new SelectItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for rename_and_remove is invalid. Received: " + tag);
            }
            // Local number 50 is the last one this method handles: (50 - 1) / 50 = 0 sends it
            // here, while 51 gives 50 / 50 = 1 and goes to the second range. A new case added in
            // this method must have a number from 1 to 50.
            case LAYOUT_SENDLOGFRAGMENT: {
                if ("layout/send_log_fragment_0".equals(tag)) {
                    return new ListBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for send_log_fragment is invalid. Received: " + tag);
            }
        }
        // Reached only when i matches no case. getDataBinder passes only numbers 1 to 50 to this
        // method, and every one of them has a case, so from that caller this line returns nothing.
        return null;
    }
    /**
     * Builds the binding for local numbers 51 through 56, which getDataBinder sends here when (i -
     * 1) / 50 is 1. Each case uses the same tag check and the same IllegalArgumentException as the
     * first range.
     */
    private final ViewDataBinding createBindingInSecondRange(DataBindingComponent dataBindingComponent, View view, int i, Object tag) {
        switch (i) {
            // Worked case: send_log_item_layout has local number 51, and (51 - 1) / 50 = 1, so it
            // lands in this method. With the tag "layout/send_log_item_layout_0" it returns a new
            // SendLogItemBinding2.
            case LAYOUT_SENDLOGITEMLAYOUT: {
                if ("layout/send_log_item_layout_0".equals(tag)) {
                    return new SendLogItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for send_log_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGINTELLIGENTSERVICELAYOUT: {
                if ("layout/setting_intelligent_service_layout_0".equals(tag)) {
                    return new ServiceBannerBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for setting_intelligent_service_layout is invalid. Received: " + tag);
            }
            case LAYOUT_SUBDEVICEITEMLAYOUT: {
                if ("layout/sub_device_item_layout_0".equals(tag)) {
                    return new DeviceStatusBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sub_device_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_TRANSFERDEVICEACTIVITY: {
                if ("layout/transfer_device_activity_0".equals(tag)) {
                    return new QrCodeTransferBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for transfer_device_activity is invalid. Received: " + tag);
            }
            case LAYOUT_VIDEOSAVEPROMPTLAYOUT: {
                if ("layout/video_save_prompt_layout_0".equals(tag)) {
                    return new LandRecordCaptureBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for video_save_prompt_layout is invalid. Received: " + tag);
            }
            // Local number 56 is the highest in use; (56 - 1) / 50 = 1, so it stays in this block.
            // Further numbers up to 100 would also belong in this method.
            case LAYOUT_VIDEOSAVEPROMPTV2LAYOUT: {
                if ("layout/video_save_prompt_v2_layout_0".equals(tag)) {
                    return new LandRecordPromptBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for video_save_prompt_v2_layout is invalid. Received: " + tag);
            }
        }
        // Returned when i is not one of 51 to 56. getDataBinder never passes such a number here,
        // because layoutIds holds no value above 56.
        return null;
    }

    /**
     * Local layout numbers used as switch labels. They run from 1 to 56 with no gaps, and each
     * must equal the literal value put into layoutIds for the same layout. The static block uses
     * bare numbers rather than these constants, so renumbering one side without the other sends
     * the layout to the wrong case.
     */
    private static final int LAYOUT_ACTIVITYADDSUBDEVICE = 1;
    private static final int LAYOUT_ACTIVITYADDEDDEVICECONFIG = 2;
    private static final int LAYOUT_ACTIVITYAPDIRECTCONNECT = 3;
    private static final int LAYOUT_ACTIVITYAPRECONNECTLAYOUT = 4;
    private static final int LAYOUT_ACTIVITYAREASETTING = 5;
    private static final int LAYOUT_ACTIVITYBROADCASTTASKEDITLAYOUT = 6;
    private static final int LAYOUT_ACTIVITYCAMERAALERTSETTING = 7;
    private static final int LAYOUT_ACTIVITYCHECKFIRMWAREUPDATA = 8;
    private static final int LAYOUT_ACTIVITYCLOUDNOTSUPPORTEDCONFIG = 9;
    private static final int LAYOUT_ACTIVITYCLOUDSUPPORTEDCONFIG = 10;
    private static final int LAYOUT_ACTIVITYDEVICEADDNAMINGLAYOUT = 11;
    private static final int LAYOUT_ACTIVITYEVENTALERTSETTING = 12;
    private static final int LAYOUT_ACTIVITYEVENTMESSAGEDETAILS = 13;
    private static final int LAYOUT_ACTIVITYEVENTTYPESETTING = 14;
    private static final int LAYOUT_ACTIVITYINFRAREDMODESETTING = 15;
    private static final int LAYOUT_ACTIVITYMULTAREASETTING = 16;
    private static final int LAYOUT_ACTIVITYMULTIPLEPLAYBACK = 17;
    private static final int LAYOUT_ACTIVITYMULTISCREENPREVIEWLAYOUT = 18;
    private static final int LAYOUT_ACTIVITYNEWADDEDDEVICECONFIG = 19;
    private static final int LAYOUT_ACTIVITYNOTSUPPORTMOTIONSUPPORTEDCONFIG = 20;
    private static final int LAYOUT_ACTIVITYNOTICETIMELAYOUT = 21;
    private static final int LAYOUT_ACTIVITYNVRLOCALSTORAGE = 22;
    private static final int LAYOUT_ACTIVITYNVRSUBDEVICELIST = 23;
    private static final int LAYOUT_ACTIVITYOEMADDEDDEVICECONFIG = 24;
    private static final int LAYOUT_ACTIVITYPHOTOALBUM = 25;
    private static final int LAYOUT_ACTIVITYSEARCHDEVICE = 26;
    private static final int LAYOUT_ACTIVITYSENDPHOTO = 27;
    private static final int LAYOUT_ALARMSTRONGACTIVITY = 28;
    private static final int LAYOUT_ALERTSETTINGACTIVITY = 29;
    private static final int LAYOUT_APDEVICELISTITEMLAYOUT = 30;
    private static final int LAYOUT_BASEDEVICESETTINGACTIVITY = 31;
    private static final int LAYOUT_BASEDEVICESETTINGINFOLAYOUT = 32;
    private static final int LAYOUT_CHANNELSELECTDIALOGLAYOUT = 33;
    private static final int LAYOUT_DETECTIONALARMLAYOUT = 34;
    private static final int LAYOUT_DEVICECLOUDCARDVIEWLAYOUT = 35;
    private static final int LAYOUT_DIRDDETAILSITEMLAYOUT = 36;
    private static final int LAYOUT_DOORBELLALARMVIDEOPLAYSTATUSLAYOUT = 37;
    private static final int LAYOUT_DOORBELLSETTINGFRAGMENT = 38;
    private static final int LAYOUT_EVENTALERTSETTINGITEM = 39;
    private static final int LAYOUT_EVENTMESSAGEFACEITEMLAYOUT = 40;
    private static final int LAYOUT_FRAGMENTHISTORICALRECORD = 41;
    private static final int LAYOUT_FRAGMENTMYPHOTOALBUM = 42;
    private static final int LAYOUT_FRAGMENTPHOTOALBUMSETTING = 43;
    private static final int LAYOUT_LOWBATTERYSETTINGACTIVITY = 44;
    private static final int LAYOUT_MULTISCREENRECORDORCAPTUREPROMPTLAYOUT = 45;
    private static final int LAYOUT_MULTIPLEXEDLIVEVIDEOLAYOUT = 46;
    private static final int LAYOUT_MULTISCREENLANDVIDEOCONTROL = 47;
    private static final int LAYOUT_NOTAPDIRECTCONNECTLAYOUT = 48;
    private static final int LAYOUT_RENAMEANDREMOVE = 49;
    private static final int LAYOUT_SENDLOGFRAGMENT = 50;
    /**
     * The first number in the second block of 50, which is why this layout and the five after it
     * are handled by createBindingInSecondRange.
     */
    private static final int LAYOUT_SENDLOGITEMLAYOUT = 51;
    private static final int LAYOUT_SETTINGINTELLIGENTSERVICELAYOUT = 52;
    private static final int LAYOUT_SUBDEVICEITEMLAYOUT = 53;
    private static final int LAYOUT_TRANSFERDEVICEACTIVITY = 54;
    private static final int LAYOUT_VIDEOSAVEPROMPTLAYOUT = 55;
    /**
     * Adding a layout as number 57 takes four edits: a constant, a layoutIds.put with 57, a
     * tagToLayoutId entry, and a case in createBindingInSecondRange, since (57 - 1) / 50 = 1. A
     * number above 100 would also need a third case in getDataBinder's switch.
     */
    private static final int LAYOUT_VIDEOSAVEPROMPTV2LAYOUT = 56;
    /**
     * Maps R.layout resource ids to the local numbers 1 to 56. SparseIntArray.get returns 0 for a
     * missing key, so 0 serves as "not a layout of this module". That is why no local number may
     * be 0 or negative.
     */
    public static final SparseIntArray layoutIds;


    static {
        // The initial capacity of 56 matches the number of entries put below, so the array is
        // sized for the full table from the start.
        layoutIds = new SparseIntArray(56);
        // Each put pairs a resource id with its local number. The order of the puts has no effect
        // on lookups, but keeping it alphabetical, with numbers ascending, keeps it aligned with
        // the constants and the switch cases.
        layoutIds.put(R.layout.activity_add_subdevice, 1);
        layoutIds.put(R.layout.activity_added_device_config, 2);
        layoutIds.put(R.layout.activity_ap_direct_connect, 3);
        layoutIds.put(R.layout.activity_ap_reconnect_layout, 4);
        layoutIds.put(R.layout.activity_area_setting, 5);
        layoutIds.put(R.layout.activity_broadcast_task_edit_layout, 6);
        layoutIds.put(R.layout.activity_camera_alert_setting, 7);
        layoutIds.put(R.layout.activity_check_firmware_updata, 8);
        layoutIds.put(R.layout.activity_cloud_not_supported_config, 9);
        layoutIds.put(R.layout.activity_cloud_supported_config, 10);
        layoutIds.put(R.layout.activity_device_add_naming_layout, 11);
        layoutIds.put(R.layout.activity_event_alert_setting, 12);
        layoutIds.put(R.layout.activity_event_message_details, 13);
        layoutIds.put(R.layout.activity_event_type_setting, 14);
        layoutIds.put(R.layout.activity_infrared_mode_setting, 15);
        layoutIds.put(R.layout.activity_mult_area_setting, 16);
        layoutIds.put(R.layout.activity_multiple_play_back, 17);
        layoutIds.put(R.layout.activity_multiscreen_preview_layout, 18);
        layoutIds.put(R.layout.activity_new_added_device_config, 19);
        layoutIds.put(R.layout.activity_not_support_motion_supported_config, 20);
        layoutIds.put(R.layout.activity_notice_time_layout, 21);
        layoutIds.put(R.layout.activity_nvr_local_storage, 22);
        layoutIds.put(R.layout.activity_nvr_subdevice_list, 23);
        layoutIds.put(R.layout.activity_oem_added_device_config, 24);
        layoutIds.put(R.layout.activity_photo_album, 25);
        layoutIds.put(R.layout.activity_search_device, 26);
        layoutIds.put(R.layout.activity_send_photo, 27);
        layoutIds.put(R.layout.alarm_strong_activity, 28);
        layoutIds.put(R.layout.alert_setting_activity, 29);
        layoutIds.put(R.layout.ap_device_list_item_layout, 30);
        layoutIds.put(R.layout.base_device_setting_activity, 31);
        layoutIds.put(R.layout.base_device_setting_info_layout, 32);
        layoutIds.put(R.layout.channel_select_dialog_layout, 33);
        layoutIds.put(R.layout.detection_alarm_layout, 34);
        layoutIds.put(R.layout.device_cloud_card_view_layout, 35);
        layoutIds.put(R.layout.dird_details_item_layout, 36);
        layoutIds.put(R.layout.doorbell_alarm_video_play_status_layout, 37);
        layoutIds.put(R.layout.doorbell_setting_fragment, 38);
        layoutIds.put(R.layout.event_alert_setting_item, 39);
        layoutIds.put(R.layout.event_message_face_item_layout, 40);
        layoutIds.put(R.layout.fragment_historical_record, 41);
        layoutIds.put(R.layout.fragment_my_photo_album, 42);
        layoutIds.put(R.layout.fragment_photo_album_setting, 43);
        layoutIds.put(R.layout.low_battery_setting_activity, 44);
        layoutIds.put(R.layout.multi_screen_record_or_capture_prompt_layout, 45);
        layoutIds.put(R.layout.multiplexed_live_video_layout, 46);
        layoutIds.put(R.layout.multiscreen_land_video_control, 47);
        layoutIds.put(R.layout.not_ap_direct_connect_layout, 48);
        layoutIds.put(R.layout.rename_and_remove, 49);
        layoutIds.put(R.layout.send_log_fragment, 50);
        layoutIds.put(R.layout.send_log_item_layout, 51);
        layoutIds.put(R.layout.setting_intelligent_service_layout, 52);
        layoutIds.put(R.layout.sub_device_item_layout, 53);
        layoutIds.put(R.layout.transfer_device_activity, 54);
        layoutIds.put(R.layout.video_save_prompt_layout, 55);
        // The last entry, for local number 56. The count of puts here, the capacity above, and the
        // entries in tagToLayoutId are all 56.
        layoutIds.put(R.layout.video_save_prompt_v2_layout, 56);
    }

    /**
     * Returns one new mapper for each of the five other modules or libraries whose layouts this
     * module can bind. The data binding library looks up layouts across these as well as this one.
     * A new list and new mapper instances are created on every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        // The base adapters mapper comes first, then the list adapter library's mapper, then three
        // other modules' mappers. Adding a module with its own bound layouts means adding its
        // mapper here and raising the capacity of 5.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.torrelia.framwork.DataBinderMapperImpl());
        result.add(new com.torrelia.calrevel.DataBinderMapperImpl());
        result.add(new com.torrelia.scene_mode.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps a resource id and an inflated root view to a binding. The resource id is turned into a
     * local number, the view's tag is checked, and the local number is dispatched to one of the
     * two switch methods. The result is null for any layout this module does not own.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layoutId from another module, or any id missing from layoutIds, this yields 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only local numbers above 0 belong to this module. Anything else skips straight to the
        // final return of null, so the view's tag is never read for foreign layouts.
        if(localizedLayoutId > 0) {
            // The tag is read once and passed down, so both switch methods compare the same value
            // against their expected strings.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root view has no tag cannot be matched to a binding class,
                // so the call fails here rather than returning null.
                throw new RuntimeException("view must have a tag");
            }
            // Local ids are handled in blocks of 50
            switch((localizedLayoutId - 1) / 50) {
                // Local numbers 1 to 50 give 0 here. For example, 37 gives 36 / 50 = 0.
                case 0:
                {
                    // Any exception from a tag mismatch propagates to the caller unchanged.
                    return createBindingInFirstRange(component, view, localizedLayoutId, tag);
                }
                // Local numbers 51 to 100 give 1 here. For example, 54 gives 53 / 50 = 1, and its
                // case in the second range builds a QrCodeTransferBinding.
                case 1:
                {
                    return createBindingInSecondRange(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Returned for unknown layout ids, and also for a local number whose block has no case in
        // the switch above. No number in layoutIds produces such a block.
        return null;
    }

    /**
     * The variant for layouts whose root is made up of several views. It checks its inputs but
     * returns null for every input that passes; it can only return null or throw.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                                 int layoutId) {
        // A null or empty array returns null before any view is touched, so the views[0] read
        // below cannot go out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // Layouts this module does not own return null without any check on the views.
        if (layoutIds.get(layoutId) <= 0) {
            return null;
        }
        // For a layout this module owns, only the first view's tag is checked. A missing tag
        // throws, as in the single-view getDataBinder.
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // None of the 56 layouts in the switch methods is handled here, so a layout of this module
        // that passes the checks above still gets null.
        return null;
    }

    /**
     * The reverse lookup: it returns the R.layout id for a tag string such as
     * "layout/rename_and_remove_0", or 0 when the tag is null or unknown. The first call loads
     * InnerDataBinderMapper, which fills the table.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap accepts a null key, so this guard is what makes a null tag return 0 rather than
        // look up a null entry.
        if (tag == null) {
            return 0;
        }
        // A tag must match exactly, including the "layout/" prefix and the "_0" suffix.
        // "activity_photo_album" without them returns 0.
        Integer tmpVal = InnerDataBinderMapper.tagToLayoutId.get(tag);
        // The Integer is unboxed only after the null check. A missing tag therefore returns 0 and
        // does not throw a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holds only the tag-to-layout table. Since it is abstract with no instance members, it is
     * used purely as a static container. Its static block runs the first time tagToLayoutId is
     * accessed, not when DataBinderMapperImpl is loaded.
     */
    public abstract static class InnerDataBinderMapper {
        /**
         * Keyed by the same tag strings that the switch cases compare against. Keep each key
         * identical to its case string, or getLayoutId and getDataBinder will disagree about which
         * layout a view came from.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(56);



        static {
            // Each entry maps a tag to the resource id, not to the local number. Going from a tag
            // back to a binding therefore passes through layoutIds again in getDataBinder.
            tagToLayoutId.put("layout/activity_add_subdevice_0", R.layout.activity_add_subdevice);
            tagToLayoutId.put("layout/activity_added_device_config_0", R.layout.activity_added_device_config);
            tagToLayoutId.put("layout/activity_ap_direct_connect_0", R.layout.activity_ap_direct_connect);
            tagToLayoutId.put("layout/activity_ap_reconnect_layout_0", R.layout.activity_ap_reconnect_layout);
            tagToLayoutId.put("layout/activity_area_setting_0", R.layout.activity_area_setting);
            tagToLayoutId.put("layout/activity_broadcast_task_edit_layout_0", R.layout.activity_broadcast_task_edit_layout);
            tagToLayoutId.put("layout/activity_camera_alert_setting_0", R.layout.activity_camera_alert_setting);
            tagToLayoutId.put("layout/activity_check_firmware_updata_0", R.layout.activity_check_firmware_updata);
            tagToLayoutId.put("layout/activity_cloud_not_supported_config_0", R.layout.activity_cloud_not_supported_config);
            tagToLayoutId.put("layout/activity_cloud_supported_config_0", R.layout.activity_cloud_supported_config);
            tagToLayoutId.put("layout/activity_device_add_naming_layout_0", R.layout.activity_device_add_naming_layout);
            tagToLayoutId.put("layout/activity_event_alert_setting_0", R.layout.activity_event_alert_setting);
            tagToLayoutId.put("layout/activity_event_message_details_0", R.layout.activity_event_message_details);
            tagToLayoutId.put("layout/activity_event_type_setting_0", R.layout.activity_event_type_setting);
            tagToLayoutId.put("layout/activity_infrared_mode_setting_0", R.layout.activity_infrared_mode_setting);
            tagToLayoutId.put("layout/activity_mult_area_setting_0", R.layout.activity_mult_area_setting);
            tagToLayoutId.put("layout/activity_multiple_play_back_0", R.layout.activity_multiple_play_back);
            tagToLayoutId.put("layout/activity_multiscreen_preview_layout_0", R.layout.activity_multiscreen_preview_layout);
            tagToLayoutId.put("layout/activity_new_added_device_config_0", R.layout.activity_new_added_device_config);
            tagToLayoutId.put("layout/activity_not_support_motion_supported_config_0", R.layout.activity_not_support_motion_supported_config);
            tagToLayoutId.put("layout/activity_notice_time_layout_0", R.layout.activity_notice_time_layout);
            tagToLayoutId.put("layout/activity_nvr_local_storage_0", R.layout.activity_nvr_local_storage);
            tagToLayoutId.put("layout/activity_nvr_subdevice_list_0", R.layout.activity_nvr_subdevice_list);
            tagToLayoutId.put("layout/activity_oem_added_device_config_0", R.layout.activity_oem_added_device_config);
            tagToLayoutId.put("layout/activity_photo_album_0", R.layout.activity_photo_album);
            tagToLayoutId.put("layout/activity_search_device_0", R.layout.activity_search_device);
            tagToLayoutId.put("layout/activity_send_photo_0", R.layout.activity_send_photo);
            tagToLayoutId.put("layout/alarm_strong_activity_0", R.layout.alarm_strong_activity);
            tagToLayoutId.put("layout/alert_setting_activity_0", R.layout.alert_setting_activity);
            tagToLayoutId.put("layout/ap_device_list_item_layout_0", R.layout.ap_device_list_item_layout);
            tagToLayoutId.put("layout/base_device_setting_activity_0", R.layout.base_device_setting_activity);
            tagToLayoutId.put("layout/base_device_setting_info_layout_0", R.layout.base_device_setting_info_layout);
            tagToLayoutId.put("layout/channel_select_dialog_layout_0", R.layout.channel_select_dialog_layout);
            tagToLayoutId.put("layout/detection_alarm_layout_0", R.layout.detection_alarm_layout);
            tagToLayoutId.put("layout/device_cloud_card_view_layout_0", R.layout.device_cloud_card_view_layout);
            tagToLayoutId.put("layout/dird_details_item_layout_0", R.layout.dird_details_item_layout);
            tagToLayoutId.put("layout/doorbell_alarm_video_play_status_layout_0", R.layout.doorbell_alarm_video_play_status_layout);
            tagToLayoutId.put("layout/doorbell_setting_fragment_0", R.layout.doorbell_setting_fragment);
            tagToLayoutId.put("layout/event_alert_setting_item_0", R.layout.event_alert_setting_item);
            tagToLayoutId.put("layout/event_message_face_item_layout_0", R.layout.event_message_face_item_layout);
            tagToLayoutId.put("layout/fragment_historical_record_0", R.layout.fragment_historical_record);
            tagToLayoutId.put("layout/fragment_my_photo_album_0", R.layout.fragment_my_photo_album);
            tagToLayoutId.put("layout/fragment_photo_album_setting_0", R.layout.fragment_photo_album_setting);
            tagToLayoutId.put("layout/low_battery_setting_activity_0", R.layout.low_battery_setting_activity);
            tagToLayoutId.put("layout/multi_screen_record_or_capture_prompt_layout_0", R.layout.multi_screen_record_or_capture_prompt_layout);
            tagToLayoutId.put("layout/multiplexed_live_video_layout_0", R.layout.multiplexed_live_video_layout);
            tagToLayoutId.put("layout/multiscreen_land_video_control_0", R.layout.multiscreen_land_video_control);
            tagToLayoutId.put("layout/not_ap_direct_connect_layout_0", R.layout.not_ap_direct_connect_layout);
            tagToLayoutId.put("layout/rename_and_remove_0", R.layout.rename_and_remove);
            tagToLayoutId.put("layout/send_log_fragment_0", R.layout.send_log_fragment);
            tagToLayoutId.put("layout/send_log_item_layout_0", R.layout.send_log_item_layout);
            tagToLayoutId.put("layout/setting_intelligent_service_layout_0", R.layout.setting_intelligent_service_layout);
            tagToLayoutId.put("layout/sub_device_item_layout_0", R.layout.sub_device_item_layout);
            tagToLayoutId.put("layout/transfer_device_activity_0", R.layout.transfer_device_activity);
            tagToLayoutId.put("layout/video_save_prompt_layout_0", R.layout.video_save_prompt_layout);
            tagToLayoutId.put("layout/video_save_prompt_v2_layout_0", R.layout.video_save_prompt_v2_layout);
        }
    }

  /**
   * Returns null for every localId passed in, including ids used by the dependency mappers.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The module's bindings declare no variables of their own; the app's mapper names them.
    return null;
  }
}
