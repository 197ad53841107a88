/*
 * Turns Android layout resource ids into data-binding objects for this module's layouts, and
 * answers the reverse lookup and variable-name questions that the androidx data-binding runtime
 * asks of a DataBinderMapper. A layout id is first reduced to a small code through layoutIdToCode.
 * getDataBinder then picks one of two switch methods by code range, and that switch checks the
 * root view's tag string before constructing the matching binding class. getLayoutId goes the
 * other way, from a tag string to a layout id, through the nested InnerLayoutIdLookup map. Both
 * tables and BR_NAMES are static and filled once during class initialization, and nothing in this
 * class writes them afterwards, so all three must stay in step when a layout is added or removed.
 */
package com.torrelia.care.viewer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.LiveVideoBottomPtzCtrlPanelBinding;
import app.binding.RecordingBindingImpl;
import app.binding.VideoItemBinding;
import app.binding.AddDeviceTypeBinding2;
import app.binding.UpdateTipsDialogBinding;
import app.binding.RecordTimeIntervalBinding;
import app.binding.NameInputBinding;
import app.binding.DeviceSettingsBinding2;
import app.binding.AlleDorBinding;
import app.binding.DoorbellPositionBinding;
import app.binding.LandscapeVideoBinding;
import app.binding.CruisingTaskItemBinding;
import app.binding.PresetEditBinding;
import app.binding.LandscapeDogControlBinding;
import app.binding.DeviceListItemBinding;
import app.binding.IntelligentCruiseBinding2;
import app.binding.VideoItemBinding2;
import app.binding.PresetItemBinding2;
import app.binding.LiveVideoBinding;
import app.binding.VideoStatusBinding;
import app.binding.DeleteAccountBinding2;
import app.binding.PresetEditItemBinding;
import app.binding.LiveControlBarBinding;
import app.binding.DeviceVideoStatusBinding;
import app.binding.GroupLiveVideoBinding3;
import app.binding.PresetPositionBinding2;
import app.binding.DeviceVideoStatusBindingImpl;
import app.binding.GroupLiveVideoControlsBindingImpl;
import app.binding.PresetItemBinding4;
import app.binding.CustomTimeBinding;
import app.binding.IntelligentCruiseBinding3;
import app.binding.MessageBannerBindingImpl;
import app.binding.VideoStatusBindingImpl;
import app.binding.LightModeConfigBindingImpl;
import app.binding.ClickActionBindingImpl;
import app.binding.RenameDeviceBinding;
import app.binding.WorkModeSettingBinding;
import app.binding.LightTimeSettingBinding;
import app.binding.WorkModeSettingBinding2;
import app.binding.DeviceStatusBinding2;
import binding.MessageQueryPage;
import app.binding.RecordCapturePromptBinding;
import app.binding.ResetGuideBinding;
import app.binding.DeviceApBinding;
import app.binding.LandscapeVideoBinding2;
import app.binding.PresetEditBinding3;
import app.binding.StopCruiseBinding;
import app.binding.MotionDetectSettingsBinding;
import app.binding.SimpleDialogBinding;
import app.binding.LightSettingsBinding;
import app.binding.LiveVideoBindingImpl;
import app.binding.PayDialogBindingImpl;
import app.binding.PresetPositionBindingImpl;
import app.binding.AddDeviceItemBinding;
import app.binding.PackagePriceBinding;
import app.binding.VideoCaptureBinding;
import app.binding.ControlPanelBinding;
import app.binding.ActionCustomFrameBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a dense code from 1 to 58, and those codes drive the switches
   * below. SparseIntArray.get returns 0 for an id that was never put, so 0 means "not one of these
   * layouts" and no real entry may use code 0. The 58 passed to the constructor is only the
   * starting capacity.
   */
  public static final SparseIntArray layoutIdToCode = new SparseIntArray(58);

  static {
        // Codes follow the alphabetical order of the layout names. Each code must also appear as a
        // case in getDataBindingForCodesUpTo50 or getDataBindingForCodesAbove50 whose tag string
        // names this same layout. A code with no case falls to that switch's default and yields
        // null.
        layoutIdToCode.put(R.layout.activity_add_select_device_type, 1);
        layoutIdToCode.put(R.layout.activity_ai_album_layout, 2);
        layoutIdToCode.put(R.layout.activity_custom_frame_setting, 3);
        layoutIdToCode.put(R.layout.activity_custom_time, 4);
        layoutIdToCode.put(R.layout.activity_custom_work_mode_time, 5);
        layoutIdToCode.put(R.layout.activity_motion_detect_setting, 6);
        layoutIdToCode.put(R.layout.activity_recording_time_setting, 7);
        layoutIdToCode.put(R.layout.added_device_list_item, 8);
        layoutIdToCode.put(R.layout.added_group_fragment, 9);
        layoutIdToCode.put(R.layout.added_group_image1_layout, 10);
        layoutIdToCode.put(R.layout.added_group_image2_layout, 11);
        layoutIdToCode.put(R.layout.added_group_image3_layout, 12);
        layoutIdToCode.put(R.layout.added_group_image4_layout, 13);
        layoutIdToCode.put(R.layout.ap_list_layout, 14);
        layoutIdToCode.put(R.layout.bind_phone_number_dialog, 15);
        layoutIdToCode.put(R.layout.bluetooth_add_item_layout, 16);
        layoutIdToCode.put(R.layout.create_name_fragment, 17);
        layoutIdToCode.put(R.layout.cruising_task_item_layout, 18);
        layoutIdToCode.put(R.layout.cruising_task_layout, 19);
        layoutIdToCode.put(R.layout.delete_account_activity, 20);
        layoutIdToCode.put(R.layout.device_config_main, 21);
        layoutIdToCode.put(R.layout.device_direct_exception_layout, 22);
        layoutIdToCode.put(R.layout.dialog_guide_buy_layout, 23);
        layoutIdToCode.put(R.layout.dialog_update_layout, 24);
        layoutIdToCode.put(R.layout.doorbell_device_config_main, 25);
        layoutIdToCode.put(R.layout.four_video_layout, 26);
        layoutIdToCode.put(R.layout.group_live_video_main, 27);
        layoutIdToCode.put(R.layout.group_live_video_middle_ctrl_panel, 28);
        layoutIdToCode.put(R.layout.help_and_feedback_fragment, 29);
        layoutIdToCode.put(R.layout.in_cruise_dilog_layout, 30);
        layoutIdToCode.put(R.layout.infrared_setting, 31);
        layoutIdToCode.put(R.layout.landscapelivevideocontrol, 32);
        layoutIdToCode.put(R.layout.light_setting, 33);
        layoutIdToCode.put(R.layout.live_video_bottom_media_ctrl_panel, 34);
        layoutIdToCode.put(R.layout.live_video_bottom_ptz_ctrl_panel, 35);
        layoutIdToCode.put(R.layout.live_video_land_control_layout, 36);
        layoutIdToCode.put(R.layout.live_video_land_dog_control_layout, 37);
        layoutIdToCode.put(R.layout.live_video_main, 38);
        layoutIdToCode.put(R.layout.live_video_middle_ctrl_panel, 39);
        layoutIdToCode.put(R.layout.more_select_dialog_layout, 40);
        layoutIdToCode.put(R.layout.new_light_setting_layout, 41);
        layoutIdToCode.put(R.layout.new_qr_add_main, 42);
        layoutIdToCode.put(R.layout.no_cruise_support_layout, 43);
        layoutIdToCode.put(R.layout.not_preset_layout, 44);
        layoutIdToCode.put(R.layout.one_live_video_bottom_ptz_ctrl_panel, 45);
        layoutIdToCode.put(R.layout.one_video_layout, 46);
        layoutIdToCode.put(R.layout.other_device_config_main, 47);
        layoutIdToCode.put(R.layout.preset_edit_activity, 48);
        layoutIdToCode.put(R.layout.preset_edit_dialog_layout, 49);
        layoutIdToCode.put(R.layout.preset_edit_item_layout, 50);
        layoutIdToCode.put(R.layout.preset_fragment, 51);
        layoutIdToCode.put(R.layout.preset_item_layout, 52);
        layoutIdToCode.put(R.layout.preset_rename_dialog_layout, 53);
        layoutIdToCode.put(R.layout.record_or_capture_prompt_live_layout, 54);
        layoutIdToCode.put(R.layout.three_video_layout, 55);
        layoutIdToCode.put(R.layout.two_video_layout, 56);
        layoutIdToCode.put(R.layout.weak_alarm_main, 57);
        // Code 58 is the highest in use and lands in the second block because (58 - 1) / 50 is 1.
        // A new code up to 100 would still land there. Code 101 or more would produce a block
        // number that getDataBinder does not handle, so it would return null.
        layoutIdToCode.put(R.layout.work_mode_schedule_setting_layout, 58);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh list on every call, holding one mapper per dependency. The runtime can look
    // there for layout ids this class does not map, since getDataBinder returns null for those.
    // The capacity of 7 matches the seven adds below; a longer list would still work because the
    // ArrayList grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The androidx base-adapters mapper comes first. Each of the other six is the
    // DataBinderMapperImpl of one of the module packages named on the following lines.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.torrelia.framwork.DataBinderMapperImpl());
    result.add(new com.torrelia.hubiotmodule.DataBinderMapperImpl());
    result.add(new com.torrelia.login.DataBinderMapperImpl());
    result.add(new com.torrelia.calrevel.DataBinderMapperImpl());
    result.add(new com.torrelia.scene_mode.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for one inflated root view in three steps: layout id to code, code to
   * block, and block to the switch that validates the tag and constructs the binding. It returns
   * null for a layout id absent from layoutIdToCode. It throws when a mapped layout's view carries
   * no tag or carries the tag of another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unmapped id this is 0, so the check below sends it straight to the final null.
    // Negative values cannot come out, because every stored code is positive.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be mapped, so views of layouts handled by
      // the dependency mappers are never required to carry a tag here.
      final Object tag = view.getTag();
      // A missing tag raises a plain RuntimeException, unlike the IllegalArgumentException raised
      // for a wrong tag, so code that catches only IllegalArgumentException will not catch this
      // one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layout codes are dispatched in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      // Worked example: code 1 gives (1 - 1) / 50 = 0 and code 50 gives 49 / 50 = 0, so both go to
      // the first switch. Code 51 gives 50 / 50 = 1 and code 58 gives 57 / 50 = 1, so both go to
      // the second.
      if (block == 0) {
        return getDataBindingForCodesUpTo50(component, view, localizedLayoutId, tag);
      }
      // Reachable for codes 51 to 100; the second switch then narrows this range down to its own
      // eight cases.
      if (block == 1) {
        return getDataBindingForCodesAbove50(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unmapped layout ids, and for any block other than 0 or 1, which cannot occur
    // while codes stop at 58.
    return null;
  }

  /**
   * Builds the binding for codes 1 to 50. Each case accepts only the exact tag string
   * "layout/<layout name>_0" of its own layout. Any other tag, including the tag of another mapped
   * layout or a tag that is not a String, ends in an IllegalArgumentException that reports the
   * received tag. A code outside 1 to 50 reaches the default and returns null, which getDataBinder
   * passes on unchanged.
   */
  public final ViewDataBinding getDataBindingForCodesUpTo50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        case 1: {
          // Calling equals on the literal means the tag itself is never dereferenced here.
          // String.equals returns false for a non-String tag, so such a tag falls through to the
          // exception.
          if ("layout/activity_add_select_device_type_0".equals(tag)) {
            // The constructor gets the component and root view unchanged. Nothing here keeps the
            // result, so each call creates a new binding object.
            return new AddDeviceTypeBinding2(component, view);
          }
          // Throwing instead of returning null keeps a view whose tag names another layout from
          // being bound with this layout's class. The message puts the expected layout name next
          // to the tag that actually arrived.
          throw new IllegalArgumentException("The tag for activity_add_select_device_type is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_ai_album_layout_0".equals(tag)) {
            return new AlleDorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_album_layout is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_custom_frame_setting_0".equals(tag)) {
            return new ActionCustomFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_frame_setting is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_custom_time_0".equals(tag)) {
            return new CustomTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_time is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_custom_work_mode_time_0".equals(tag)) {
            return new WorkModeSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_work_mode_time is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_motion_detect_setting_0".equals(tag)) {
            return new MotionDetectSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_motion_detect_setting is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_recording_time_setting_0".equals(tag)) {
            return new RecordTimeIntervalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recording_time_setting is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/added_device_list_item_0".equals(tag)) {
            return new DeviceListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for added_device_list_item is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/added_group_fragment_0".equals(tag)) {
            return new VideoStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for added_group_fragment is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/added_group_image1_layout_0".equals(tag)) {
            return new DeviceVideoStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for added_group_image1_layout is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/added_group_image2_layout_0".equals(tag)) {
            return new DeviceVideoStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for added_group_image2_layout is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/added_group_image3_layout_0".equals(tag)) {
            return new VideoStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for added_group_image3_layout is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/added_group_image4_layout_0".equals(tag)) {
            return new DeviceStatusBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for added_group_image4_layout is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/ap_list_layout_0".equals(tag)) {
            return new DeviceApBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ap_list_layout is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/bind_phone_number_dialog_0".equals(tag)) {
            return new SimpleDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_phone_number_dialog is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/bluetooth_add_item_layout_0".equals(tag)) {
            return new AddDeviceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bluetooth_add_item_layout is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/create_name_fragment_0".equals(tag)) {
            return new NameInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for create_name_fragment is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/cruising_task_item_layout_0".equals(tag)) {
            return new CruisingTaskItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cruising_task_item_layout is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/cruising_task_layout_0".equals(tag)) {
            return new IntelligentCruiseBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for cruising_task_layout is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/delete_account_activity_0".equals(tag)) {
            return new DeleteAccountBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_account_activity is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/device_config_main_0".equals(tag)) {
            return new LightModeConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_config_main is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/device_direct_exception_layout_0".equals(tag)) {
            // MessageQueryPage is the one class here imported from the binding package rather than
            // app.binding. It is returned as a ViewDataBinding like the rest, so it must be of
            // that type for this method to compile.
            return new MessageQueryPage(component, view);
          }
          throw new IllegalArgumentException("The tag for device_direct_exception_layout is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/dialog_guide_buy_layout_0".equals(tag)) {
            return new PackagePriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guide_buy_layout is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/dialog_update_layout_0".equals(tag)) {
            return new UpdateTipsDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_layout is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/doorbell_device_config_main_0".equals(tag)) {
            return new DoorbellPositionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for doorbell_device_config_main is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/four_video_layout_0".equals(tag)) {
            return new VideoItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for four_video_layout is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/group_live_video_main_0".equals(tag)) {
            return new GroupLiveVideoBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for group_live_video_main is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/group_live_video_middle_ctrl_panel_0".equals(tag)) {
            return new GroupLiveVideoControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_live_video_middle_ctrl_panel is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/help_and_feedback_fragment_0".equals(tag)) {
            return new ClickActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_and_feedback_fragment is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/in_cruise_dilog_layout_0".equals(tag)) {
            return new StopCruiseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for in_cruise_dilog_layout is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/infrared_setting_0".equals(tag)) {
            return new PayDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for infrared_setting is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/landscapelivevideocontrol_0".equals(tag)) {
            return new LandscapeVideoBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for landscapelivevideocontrol is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/light_setting_0".equals(tag)) {
            return new LightSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for light_setting is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/live_video_bottom_media_ctrl_panel_0".equals(tag)) {
            return new VideoCaptureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_bottom_media_ctrl_panel is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/live_video_bottom_ptz_ctrl_panel_0".equals(tag)) {
            return new LiveVideoBottomPtzCtrlPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_bottom_ptz_ctrl_panel is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/live_video_land_control_layout_0".equals(tag)) {
            return new LandscapeVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_land_control_layout is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/live_video_land_dog_control_layout_0".equals(tag)) {
            return new LandscapeDogControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_land_dog_control_layout is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/live_video_main_0".equals(tag)) {
            return new LiveVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_main is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/live_video_middle_ctrl_panel_0".equals(tag)) {
            return new LiveControlBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_middle_ctrl_panel is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/more_select_dialog_layout_0".equals(tag)) {
            return new IntelligentCruiseBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for more_select_dialog_layout is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/new_light_setting_layout_0".equals(tag)) {
            return new LightTimeSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_light_setting_layout is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/new_qr_add_main_0".equals(tag)) {
            return new ResetGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_qr_add_main is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/no_cruise_support_layout_0".equals(tag)) {
            return new PresetEditBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for no_cruise_support_layout is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/not_preset_layout_0".equals(tag)) {
            return new PresetPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for not_preset_layout is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/one_live_video_bottom_ptz_ctrl_panel_0".equals(tag)) {
            return new ControlPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for one_live_video_bottom_ptz_ctrl_panel is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/one_video_layout_0".equals(tag)) {
            return new VideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for one_video_layout is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/other_device_config_main_0".equals(tag)) {
            return new DeviceSettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for other_device_config_main is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/preset_edit_activity_0".equals(tag)) {
            return new PresetEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_edit_activity is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/preset_edit_dialog_layout_0".equals(tag)) {
            return new PresetItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_edit_dialog_layout is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/preset_edit_item_layout_0".equals(tag)) {
            return new PresetEditItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_edit_item_layout is invalid. Received: " + tag);
        }
        // Codes 51 and above belong to the second method. This default only returns null, so a
        // code sent to the wrong switch yields no binding instead of an exception.
        default:
          return null;
      }
  }

  /**
   * Follows the same contract as the first switch, for codes 51 to 58. getDataBinder calls it only
   * when (code - 1) / 50 is 1, which covers codes 51 to 100, so any new layout given a code in
   * that range needs a case here.
   */
  public final ViewDataBinding getDataBindingForCodesAbove50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        // Code 51 is the lowest code that getDataBinder sends to this method.
        case 51: {
          if ("layout/preset_fragment_0".equals(tag)) {
            return new PresetPositionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_fragment is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/preset_item_layout_0".equals(tag)) {
            return new PresetItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_item_layout is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/preset_rename_dialog_layout_0".equals(tag)) {
            return new RenameDeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_rename_dialog_layout is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/record_or_capture_prompt_live_layout_0".equals(tag)) {
            return new RecordCapturePromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for record_or_capture_prompt_live_layout is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/three_video_layout_0".equals(tag)) {
            return new LiveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for three_video_layout is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/two_video_layout_0".equals(tag)) {
            return new RecordingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for two_video_layout is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/weak_alarm_main_0".equals(tag)) {
            return new MessageBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weak_alarm_main is invalid. Received: " + tag);
        }
        // Code 58 is the last case; any higher code dispatched here falls to the default below.
        case 58: {
          if ("layout/work_mode_schedule_setting_layout_0".equals(tag)) {
            return new WorkModeSettingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for work_mode_schedule_setting_layout is invalid. Received: " + tag);
        }
        // Returning null here instead of throwing means that a code from 59 to 100 with a
        // layoutIdToCode entry but no case would yield no binding and raise no error.
        default:
          return null;
      }
  }

  /**
   * This is the multi-view variant, and every path through it returns null. The only other outcome
   * is a RuntimeException when the layout id is mapped and the first view has no tag. No binding
   * is constructed for any layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes first because views[0] is read below, and indexing an empty array would
    // throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method: an unmapped id gives 0, which skips the tag
    // check entirely.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also reached after a mapped id passes the tag check, so the result does not tell a caller
    // whether the layout was mapped.
    return null;
  }

  /**
   * Reverses the tag check: a tag such as "layout/live_video_main_0" yields
   * R.layout.live_video_main. Null and unknown tags both give 0, which callers must read as "not
   * found".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup, and with it this map, is initialized on the first access to sKeys
    // rather than when DataBinderMapperImpl itself loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Because the map lives in a nested class, Java's class-initialization rules build it on the
   * first use of sKeys. The class is abstract and has only static members, so it is never
   * instantiated here.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * Keys are exactly the tag strings the switches accept. Each maps to the resource id whose
     * code in layoutIdToCode leads to that switch case. A duplicate key would silently replace the
     * earlier entry, because HashMap.put overwrites.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Entries follow the same alphabetical order as layoutIdToCode, so the nth put here
      // corresponds to code n there. Keeping that order makes a missing or extra layout easy to
      // spot in either table.
      sKeys.put("layout/activity_add_select_device_type_0", R.layout.activity_add_select_device_type);
      sKeys.put("layout/activity_ai_album_layout_0", R.layout.activity_ai_album_layout);
      sKeys.put("layout/activity_custom_frame_setting_0", R.layout.activity_custom_frame_setting);
      sKeys.put("layout/activity_custom_time_0", R.layout.activity_custom_time);
      sKeys.put("layout/activity_custom_work_mode_time_0", R.layout.activity_custom_work_mode_time);
      sKeys.put("layout/activity_motion_detect_setting_0", R.layout.activity_motion_detect_setting);
      sKeys.put("layout/activity_recording_time_setting_0", R.layout.activity_recording_time_setting);
      sKeys.put("layout/added_device_list_item_0", R.layout.added_device_list_item);
      sKeys.put("layout/added_group_fragment_0", R.layout.added_group_fragment);
      sKeys.put("layout/added_group_image1_layout_0", R.layout.added_group_image1_layout);
      sKeys.put("layout/added_group_image2_layout_0", R.layout.added_group_image2_layout);
      sKeys.put("layout/added_group_image3_layout_0", R.layout.added_group_image3_layout);
      sKeys.put("layout/added_group_image4_layout_0", R.layout.added_group_image4_layout);
      sKeys.put("layout/ap_list_layout_0", R.layout.ap_list_layout);
      sKeys.put("layout/bind_phone_number_dialog_0", R.layout.bind_phone_number_dialog);
      sKeys.put("layout/bluetooth_add_item_layout_0", R.layout.bluetooth_add_item_layout);
      sKeys.put("layout/create_name_fragment_0", R.layout.create_name_fragment);
      sKeys.put("layout/cruising_task_item_layout_0", R.layout.cruising_task_item_layout);
      sKeys.put("layout/cruising_task_layout_0", R.layout.cruising_task_layout);
      sKeys.put("layout/delete_account_activity_0", R.layout.delete_account_activity);
      sKeys.put("layout/device_config_main_0", R.layout.device_config_main);
      sKeys.put("layout/device_direct_exception_layout_0", R.layout.device_direct_exception_layout);
      sKeys.put("layout/dialog_guide_buy_layout_0", R.layout.dialog_guide_buy_layout);
      sKeys.put("layout/dialog_update_layout_0", R.layout.dialog_update_layout);
      sKeys.put("layout/doorbell_device_config_main_0", R.layout.doorbell_device_config_main);
      sKeys.put("layout/four_video_layout_0", R.layout.four_video_layout);
      sKeys.put("layout/group_live_video_main_0", R.layout.group_live_video_main);
      sKeys.put("layout/group_live_video_middle_ctrl_panel_0", R.layout.group_live_video_middle_ctrl_panel);
      sKeys.put("layout/help_and_feedback_fragment_0", R.layout.help_and_feedback_fragment);
      sKeys.put("layout/in_cruise_dilog_layout_0", R.layout.in_cruise_dilog_layout);
      sKeys.put("layout/infrared_setting_0", R.layout.infrared_setting);
      sKeys.put("layout/landscapelivevideocontrol_0", R.layout.landscapelivevideocontrol);
      sKeys.put("layout/light_setting_0", R.layout.light_setting);
      sKeys.put("layout/live_video_bottom_media_ctrl_panel_0", R.layout.live_video_bottom_media_ctrl_panel);
      sKeys.put("layout/live_video_bottom_ptz_ctrl_panel_0", R.layout.live_video_bottom_ptz_ctrl_panel);
      sKeys.put("layout/live_video_land_control_layout_0", R.layout.live_video_land_control_layout);
      sKeys.put("layout/live_video_land_dog_control_layout_0", R.layout.live_video_land_dog_control_layout);
      sKeys.put("layout/live_video_main_0", R.layout.live_video_main);
      sKeys.put("layout/live_video_middle_ctrl_panel_0", R.layout.live_video_middle_ctrl_panel);
      sKeys.put("layout/more_select_dialog_layout_0", R.layout.more_select_dialog_layout);
      sKeys.put("layout/new_light_setting_layout_0", R.layout.new_light_setting_layout);
      sKeys.put("layout/new_qr_add_main_0", R.layout.new_qr_add_main);
      sKeys.put("layout/no_cruise_support_layout_0", R.layout.no_cruise_support_layout);
      sKeys.put("layout/not_preset_layout_0", R.layout.not_preset_layout);
      sKeys.put("layout/one_live_video_bottom_ptz_ctrl_panel_0", R.layout.one_live_video_bottom_ptz_ctrl_panel);
      sKeys.put("layout/one_video_layout_0", R.layout.one_video_layout);
      sKeys.put("layout/other_device_config_main_0", R.layout.other_device_config_main);
      sKeys.put("layout/preset_edit_activity_0", R.layout.preset_edit_activity);
      sKeys.put("layout/preset_edit_dialog_layout_0", R.layout.preset_edit_dialog_layout);
      sKeys.put("layout/preset_edit_item_layout_0", R.layout.preset_edit_item_layout);
      sKeys.put("layout/preset_fragment_0", R.layout.preset_fragment);
      sKeys.put("layout/preset_item_layout_0", R.layout.preset_item_layout);
      sKeys.put("layout/preset_rename_dialog_layout_0", R.layout.preset_rename_dialog_layout);
      sKeys.put("layout/record_or_capture_prompt_live_layout_0", R.layout.record_or_capture_prompt_live_layout);
      sKeys.put("layout/three_video_layout_0", R.layout.three_video_layout);
      sKeys.put("layout/two_video_layout_0", R.layout.two_video_layout);
      sKeys.put("layout/weak_alarm_main_0", R.layout.weak_alarm_main);
      // This is the last of the 58 entries, paired with code 58 in layoutIdToCode and with the
      // last case of the second switch.
      sKeys.put("layout/work_mode_schedule_setting_layout_0", R.layout.work_mode_schedule_setting_layout);
    }
  }

  /** Binding variable names by id, as numbered in the BR classes (_all is 0, then alphabetical). */
  private static final String[] BR_NAMES = {"_all", "activity", "activityId", "cardView", "config", "connectBean", "context", "deviceInfo", "deviceModel", "downloadStatus", "downloadStatusVisible", "downloadVisible", "expanded", "firmwareVersion", "fragment", "model", "name", "online", "selected", "viewModel"};

  @Override
  public String convertBrIdToString(int localId) {
    // Looks up a binding variable id by its position in BR_NAMES. For example, id 1 gives
    // "activity" and id 19 gives "viewModel". Id 20, or any negative id, gives null because the
    // bounds check runs before the array read. The array has 20 names, so a variable id added to
    // the BR classes without a matching name here would also map to null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
