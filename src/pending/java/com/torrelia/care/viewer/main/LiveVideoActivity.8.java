package com.torrelia.care.viewer.main;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.dialogmarketing.bean.MarketingBean;
import com.torrelia.care.viewer.dialogmarketing.util.MarketingSpKt;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.bean.DeviceListInfoBean;
import com.torrelia.framwork.bean.MarketingInfoBean;
import com.torrelia.framwork.manager.AdManager;
import com.torrelia.framwork.manager.AppEnvConfig;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;
import java.util.ArrayList;
import java.util.List;
import alledor.DacListAdapter;
import app.log.Logger;
import app.util2.ToastUtil;
import app.callbacks.CheckChangeListener;
import logging.DebugLog;
import scheduler2.MainThreadSchedulers;
import annotations.FieldMethodParamMarker12;
import annotations.TypeMarker7;
import tracking.PageTrack;

@PageTrack
@TypeMarker7
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {
    public static final int REQUEST_CODE;
    @FieldMethodParamMarker12
    public ZJMediaRenderView hmMediaRenderView;
    @FieldMethodParamMarker12
    RelativeLayout no_dac_view;
    @FieldMethodParamMarker12
    RecyclerView recycler_view;
    @FieldMethodParamMarker12
    ConstraintLayout ptz_layout;
    @FieldMethodParamMarker12
    RockerView rocker_view;
    @FieldMethodParamMarker12
    View disable_view;
    TextView mLiveVideoLenText;
    private String TAG = "LiveVideoActivity";
    private DacListAdapter recyclerAdapter;
    private List<HubIoTBean> dacInfoList = new ArrayList<>();
    private IZJViewerDevice viewerDevice;
    private AppCompatImageView load_video_img_icon;
    private TextView live_direction_recovery_view;
    private ImageView batteryCharingIv;
    private ImageView vertical_batteryCharingIv;
    private BatteryView batteryView3;
    private BatteryView vertical_batteryView3;
    private ImageView batteryCharingDogIv;
    private BatteryView batteryView3Dog;
    private MarketingInfoBean dialogBean;

    ImmersionModeFragment immersionModeFragment;
    public boolean supportRd;
    private CameraBean mCameraBean;
    private SubViewMoveLayout cameraRoot;
    private CameraView cameraView;

    private int count = 0;
    private String adCode;
    private boolean isMarketingFinish = false;
    private RockerView.DirectionMode directionMode = RockerView.DirectionMode.DIRECTION_4_ROTATE_45;
    public ChangeVideoZoomView change_video_zoom;
    public boolean exit;
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    private RelativeLayout.LayoutParams video_bg_params;
    int currentMode = VideoPlayModeSelector.querySingleMode();
    private PresetFragment presetFragment;
    private View added_preset_icon;
    private AppCompatTextView electronic_zoom_icon;
    protected String mDeviceId;
    protected int mDisplayWidth;
    protected int mDisplayHeight;

    private void initMonitorTimePeriodEvent() {
        mLiveVideoLenText = findViewById(R.id.live_video_len_text);
        electronic_zoom_icon = findViewById(R.id.electronic_zoom_icon);
        electronic_zoom_icon.setOnClickListener(this);
        electronic_zoom_icon.setEnabled(false);
        change_video_zoom = findViewById(R.id.change_video_zoom);
        // The ability bits are only tested when the zoom type is 2. Bit 2 gives a slider range up
        // to the device max. Bit 1 gives press-and-hold zoom buttons with no range.
        if (DeviceManager.getInstance().getZoomType(mDeviceId) == 2 && (mCameraBean.getZoomAbility() & 2) == 2) {
            change_video_zoom.setZoomInfo(1, DeviceManager.getInstance().getMaxZoom(mDeviceId), true);
        } else if (DeviceManager.getInstance().getZoomType(mDeviceId) == 2 && (mCameraBean.getZoomAbility() & 1) == 1) {
            change_video_zoom.setZoomInfo(0, 0, false);
            change_video_zoom.setZoomBtnTouchListener(new ZoomInTouchListener2(), new ZoomInTouchListener());
        } else {
            if (null != mCameraBean) {
                // Rectify-capable cameras get a fixed range of 1 to 3. A camera with a max zoom of
                // 1 or less leaves the zoom view unconfigured.
                if (mCameraBean.supportRectifyAbility()) {
                    change_video_zoom.setZoomInfo(1, 3, true);
                } else if (mCameraBean.getMaxZoom() > 1) {
                    change_video_zoom.setZoomInfo(1, mCameraBean.getMaxZoom(), true);
                }
            }

        }
    }

    private void initPresetLayout() {
        boolean isSupportPreset = DeviceAbilityTools.INSTANCE.isSupportPreset(this, mDeviceId);
        if (AppEnvConfig.obtain(this).isPresetPage() && isSupportPreset) {
            boolean isShareDevice = DeviceManager.getInstance().isShareDevice(mDeviceId);
            if (AppEnvConfig.obtain(this).isPresetPage() && isSupportPreset) {
                added_preset_icon.setVisibility(View.VISIBLE);
                // Shared devices still get the preset icon but never the direction recovery view.
                if (!isShareDevice) {
                    live_direction_recovery_view.setVisibility(View.VISIBLE);
                } else {
                    live_direction_recovery_view.setVisibility(View.GONE);
                }
            } else {
                added_preset_icon.setVisibility(View.GONE);
            }
            showPresetFragment(false);

            presetFragment.setOnPresetSelected((presetIndex, model) -> {
                // Views may only be touched on the main thread, so the work is posted there
                // whatever thread the callback came from.
                MainThreadSchedulers.mainThread().getWorker().execute(() -> {
                    // Preset index 1 locks the rocker and preset icon and resets zoom to 1x. Any
                    // other preset unlocks them and applies its focal length when it is at least
                    // 1.0.
                    if (presetIndex == 1) {
                        rocker_view.setEnable(false);
                        added_preset_icon.setEnabled(false);
                        change_video_zoom.setZoom(1.0);
                    } else {
                        rocker_view.setEnable(true);
                        added_preset_icon.setEnabled(true);
                        if (model != null && Float.parseFloat(model.getFocalLength()) >= 1.0) {
                            change_video_zoom.setZoom(Float.parseFloat(model.getFocalLength()));
                            model.getFocalLength();
                        }
                    }
                });
            });
            if (presetFragment != null) {
                presetFragment.setPresetCallback(new CheckChangeListener() {
                    @Override
                    public void onValueChanged(Object value) {
                        setPresetChanged((PresetModel) value);
                    }

                    @Override
                    public void onToggle(Boolean isOpen, Object value) {
                        setPresetDisabeld(isOpen, (PresetModel) value);
                    }

                    public void setPresetChanged(PresetModel presetModel) {
                        // Focal lengths below 1.0 are written back to the model as "1.0", so zoom
                        // never drops below 1x. A value that is not a number throws
                        // NumberFormatException.
                        if (presetModel != null && Float.parseFloat(presetModel.getFocalLength()) < 1.0F) {
                            presetModel.setFocalLength("1.0");
                        }
                        // Preset focal lengths move the zoom only on cameras with more than one
                        // lens.
                        if (change_video_zoom != null && mCameraBean != null && mCameraBean.getLensList() != null && mCameraBean.getLensList().size() > 1) {
                            change_video_zoom.setZoom(Float.parseFloat(presetModel.getFocalLength()));
                            // This is an exact string match; "1" or "1.00" do not take this
                            // branch.
                            if ("1.0".equals(presetModel.getFocalLength())) {
                                change_video_zoom.setZoom(1.0);
                            }
                        }
                    }

                    public void setPresetDisabeld(Boolean isOpen, PresetModel presetModel) {
                        if (isOpen) {
                            disable_view.setVisibility(View.VISIBLE);
                        } else {
                            disable_view.setVisibility(View.GONE);
                        }
                    }

                });
            }
        }
    }

    private void initPtzMode() {
        try {
            // -1 is the default when no mode is known. 1 limits the rocker to horizontal and 2 to
            // vertical. Any other value, or an exception, keeps the current mode, which starts as
            // 4-direction.
            int ptzAbility = DeviceAbilityTools.INSTANCE.getPtzMode(mDeviceId, -1);
            Logger.INSTANCE.error(TAG, "ptzAbility :" + ptzAbility);
            if (ptzAbility == 1) {
                directionMode = RockerView.DirectionMode.DIRECTION_2_HORIZONTAL;
            } else if (ptzAbility == 2) {
                directionMode = RockerView.DirectionMode.DIRECTION_2_VERTICAL;
            }
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "e getLayoutRes :" + e.getMessage());
        }
    }

    private void initRecyclerView() {
        refreshDACRecyclerView();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DacItemTouchCallback());
        recyclerAdapter = new DacListAdapter(this, mDeviceId, dacInfoList);
        // The grid has three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler_view.setAdapter(recyclerAdapter);
        recycler_view.setLayoutManager(gridLayoutManager);
        itemTouchHelper.attachToRecyclerView(recycler_view);
        no_dac_view.setOnClickListener(this);
        boolean isHubConnect = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().isHubConnect();
        // Polling starts only when the device supports it and its hub is connected at this moment.
        if (supportRd && isHubConnect) {
            recyclerAdapter.startPolling();
        }
    }

    private boolean is4GDeviceWired() {
        DeviceListInfoBean deviceListInfoBean = null;
        // Returns false for an empty id, a missing cache or an uncached device. A null network
        // type also compares unequal to "WIRED".
        if (TextUtils.isEmpty(mDeviceId) || null == DeviceManager.deviceInfoCache || !DeviceManager.deviceInfoCache.containsKey(mDeviceId)) {
            return false;
        } else {
            deviceListInfoBean = DeviceManager.deviceInfoCache.get(mDeviceId);
        }
        if (deviceListInfoBean != null) {
            String networkType = deviceListInfoBean.getNetworkType();
            return TextUtils.equals(networkType, "WIRED"); // 如果网络有线;
        }
        return false;
    }

    private void isShowMarketing(MarketingInfoBean bean) {
        ImageTitleBean imageTitleBean = bean.getImageTitleBean();
        // The key is a plain concatenation and must match the one built in markingDialog. For
        // example, adCode "A", strategy 1, ad id 7 and page "P19" give "A17P19".
        String key = adCode + imageTitleBean.getStrategy_type() + imageTitleBean.getAdId() + imageTitleBean.getPage_name();
        DebugLog.debug("lrequestMarketAd isShowMarketing" + MarketingSpKt.getMarketing(this, key));
        // isShow true means this ad was already shown. With isMarketingFinish set, the page exits
        // instead of showing anything.
        if (!MarketingSpKt.getMarketing(this, key).isShow()) {
            if (imageTitleBean.getStrategy_type() == 1) {
                if (imageTitleBean.getRule_conf().getPop_type() == 3) {
                    // Under pop type 3 the dialog pops only when the stored count equals pop_value
                    // exactly. markingDialog starts the count at 1 and adds 1 per request, so a
                    // pop_value of 3 pops on the third request. pop_value must parse as an integer
                    // or this throws NumberFormatException.
                    if (MarketingSpKt.getMarketing(this, key).getCount() == Integer.valueOf(imageTitleBean.getRule_conf().getPop_value())) {
                        //达到次数，可以弹出
                        count++;
                        createMarketingDialog(key, bean);
                        count = 0;
                    }
                } else {
                    count++;
                    createMarketingDialog(key, bean);
                    count = 0;
                }
            } else if (imageTitleBean.getStrategy_type() == 0) {
                if (isMarketingFinish) {
                    count++;
                    createMarketingDialog(key, bean);
                    count = 0;
                }
            }
        } else {
            if (isMarketingFinish) {
                exit();
            }
        }
    }

    private void isShowSlidingView(boolean isShow) {
        if (isShow) {
            // A show request is ignored while the PTZ layout is gone. Otherwise a failed zoom icon
            // check hides the length text, and in landscape also the zoom icon.
            if (ptz_layout.getVisibility() == View.GONE) {
                return;
            }
        }
        if (!checkShowZoomIcon()) {
            mLiveVideoLenText.setVisibility(View.GONE);
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                if (null != electronic_zoom_icon) {
                    electronic_zoom_icon.setVisibility(View.GONE);
                }
            }
        }
    }

    private void lowPowerStartVideo() {
        // The loading icon is hidden before the heartbeat starts the video.
        load_video_img_icon.setVisibility(View.GONE);
        DeviceManager.getInstance().startHeartbeat(mDeviceId, false, new VideoStartupCallback(this));
    }

    private void markingDialog() {
        isMarketingFinish = false;
        String deviceId = mDeviceId;
        // A null device id is sent as an empty string.
        if (deviceId == null) deviceId = "";
        AdManager.Companion.getInstance().requestMarketAd(deviceId, "P19", adCode, markingInfoBean -> {
            if (markingInfoBean == null || markingInfoBean.getImageTitleBean() == null) {
                DebugLog.debug("LiveVideoActivity requestMarketAd empty marketingInfoBean");
                // The callback's return value is not used; every path returns null.
                return null;
            }

            dialogBean = new MarketingInfoBean();
            dialogBean.setImageTitleBean(markingInfoBean.getImageTitleBean());
            if (dialogBean.getImageTitleBean() == null) {
                DebugLog.debug("LiveVideoActivity requestMarketAd imageTitleBean is null");
                return null;
            }
            String key = adCode + dialogBean.getImageTitleBean().getStrategy_type() + dialogBean.getImageTitleBean().getAdId() + dialogBean.getImageTitleBean().getPage_name();
            // A first sighting stores count 1 and not shown. A higher rule_update_times than
            // stored resets the same way, so a reworked rule can pop again.
            if (MarketingSpKt.getMarketing(LiveVideoActivity.this, key) == null) {
                MarketingSpKt.putMarketing(LiveVideoActivity.this, key, new MarketingBean(1, false, dialogBean.getImageTitleBean().getRule_update_times()));
            } else {
                if (dialogBean.getImageTitleBean().getRule_update_times() > MarketingSpKt.getMarketing(this, key).getUpdateCount()) {
                    MarketingSpKt.putMarketing(LiveVideoActivity.this, key, new MarketingBean(1, false, dialogBean.getImageTitleBean().getRule_update_times()));
                } else {
                    if (!MarketingSpKt.getMarketing(this, key).isShow()) {
                        // This local count shadows the field. It bumps the stored count, e.g. 2 to
                        // 3, only while the ad has not been shown.
                        int count = MarketingSpKt.getMarketing(LiveVideoActivity.this, key).getCount() + 1;
                        MarketingSpKt.putMarketing(LiveVideoActivity.this, key, new MarketingBean(count, false, MarketingSpKt.getMarketing(this, key).getUpdateCount()));
                    }
                }

            }
            DebugLog.debug("LiveVideoActivity requestMarketAd marketingInfoBean$" + String.valueOf(markingInfoBean));
            if (dialogBean != null && dialogBean.getImageTitleBean() != null) {
                // Only ads for page "P19", the page code sent with the request, reach the display
                // logic.
                if ("P19".equals(dialogBean.getImageTitleBean().getPage_name())) {
                    isShowMarketing(dialogBean);
                }
            }
            return null;
        });
    }

    private void onPayFail(int errorCode) {
        // 2201 means the order could not be created. 2205 is handled as already purchased. Any
        // other code shows the generic payment failure.
        if (errorCode == 2201) {
            ToastUtil.showShortRes(HmBaseApplication.getInstance(), R.string.create_orderid_fail);
        } else if (errorCode == 2205) {
            haveAlreadyPurchased();
        } else {
            ToastUtil.showShortRes(HmBaseApplication.getInstance(), R.string.order_paid_fail);
        }
    }

    private void onRecordVideoResult() {
        Logger.INSTANCE.trace("SKYTest", "onRecordVideoResult");
        // Recording stops before the prompt and before the immersion fragment is told it finished.
        stopRecordVideo();
        showRecordPrompt();
        // A local copy keeps the null check and the call on the same reference.
        ImmersionModeFragment immersionModeFragment = this.immersionModeFragment;
        if (immersionModeFragment != null) {
            immersionModeFragment.onRecordFinished();
        }
    }

    private void pauseElectronicCruise() {
        if (null != mCameraBean) {
            // Auto PTZ movement is stopped only for rectify-capable cameras with a device id and a
            // render view.
            if (mCameraBean.supportRectifyAbility()) {
                if (!TextUtils.isEmpty(mDeviceId)) {
                    if (null != hmMediaRenderView) {
                        hmMediaRenderView.stopAutoPtzMove();
                    }
                }
            }
        }
    }

    private void reLayoutCameraView() {
        if (cameraView == null)
            return;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
        // Landscape pins the view to the start edge, centred vertically with no top margin.
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.topMargin = 0;
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else {
            layoutParams.gravity = Gravity.END;
            // Portrait modes not matched here keep whatever topMargin the view already had. This
            // includes immersion mode while its fragment is null.
            if (currentMode == VideoPlayModeSelector.querySingleMode()) {
                // In single mode the camera view sits at the vertical centre of the video
                // background, shifted down by dp_44. For a 600px background and a 360px dp_120:
                // (600 - 360) / 2 = 120, plus dp_44.
                int marginTop = (int) ((video_bg_params.height - getResources().getDimension(R.dimen.dp_120)) / 2);
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_44) + marginTop;
            } else if (currentMode == VideoPlayModeSelector.queryDoubleMode()) {
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_52);
            } else if (immersionModeFragment != null && currentMode == VideoPlayModeSelector.queryImmersionMode()) {
                Rect rect = immersionModeFragment.getContentRect();
                // The first part is integer math on the width. For 1080: 1080 / 16 = 67, * 18 =
                // 1206, / 2 = 603. The dimensions are floats, so the rest is float and is
                // truncated once by the cast. If dp_120 were 360px, MarginTop = (603 - 360) / 2 =
                // 121.
                int MarginTop = (int) ((mDisplayWidth / 16 * 18 / 2 - getResources().getDimension(R.dimen.dp_120)) / 2);
                // A content rect whose top is 0 makes the view centre on the display height. It
                // then adds dp_27 instead of measuring from the rect top.
                if (rect.top != 0) {
                    layoutParams.topMargin = (int) (rect.top - getResources().getDimension(R.dimen.dp_27) + MarginTop);
                } else {
                    layoutParams.topMargin = (int) ((mDisplayHeight - (rect.bottom - rect.top)) / 2 + getResources().getDimension(R.dimen.dp_27));
                }
            }
        }
        // Setting the params again is what makes the new margins and gravity take effect.
        cameraView.setLayoutParams(layoutParams);
    }

    private void reLayoutCameraViewPassivity() {
        if (null != cameraRoot) {
            // A hidden camera view is not relaid out.
            if (cameraRoot.getVisibility() == View.VISIBLE) {
                reLayoutCameraView();
            }
        }
    }

    private void refrenshDeviceStatus() {
        refreshLandCameraUIStatus(viewerDevice.getCameraID(true));
        refreshBatteryView();
    }

    private void refreshBatteryView() {
        IZJViewerDevice newDeviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        DeviceBean deviceInfo = newDeviceInstance.getDeviceInfo();
        // The three battery sets (landscape, Dog and vertical) are always updated together. A
        // device with no battery hides all of them whether or not it has power.
        Logger.INSTANCE.trace("#####", ":" + deviceInfo.getPowerLevel() + ",:" + deviceInfo.isHasBattery() + ",:" + deviceInfo.isPowerSupply());
        batteryTip(deviceInfo);
        if (deviceInfo.isPowerSupply()) {  // 有供电
            if (deviceInfo.isHasBattery()) { // 有电池
                batteryView3.setVisibility(View.VISIBLE);
                batteryView3Dog.setVisibility(View.VISIBLE);
                vertical_batteryView3.setVisibility(View.VISIBLE);
                batteryCharing(batteryView3);
                batteryCharing(batteryView3Dog);
                batteryCharingIv.setVisibility(View.VISIBLE);
                batteryCharingDogIv.setVisibility(View.VISIBLE);
                batteryCharing(vertical_batteryView3);
                vertical_batteryCharingIv.setVisibility(View.VISIBLE);
            } else { // 没电池
                batteryView3.setVisibility(View.GONE);
                batteryView3Dog.setVisibility(View.GONE);
                vertical_batteryView3.setVisibility(View.GONE);
                batteryCharingIv.setVisibility(View.GONE);
                batteryCharingDogIv.setVisibility(View.GONE);
                vertical_batteryCharingIv.setVisibility(View.GONE);
            }
        } else { // 没供电
            if (deviceInfo.isHasBattery()) { // 有电池
                // On battery only, a level of 0 or below is drawn the same way as charging. Above
                // 0 the real level is shown and the charging icons are hidden.
                if (deviceInfo.getPowerLevel() <= 0) {
                    batteryView3.setVisibility(View.VISIBLE);
                    batteryView3Dog.setVisibility(View.VISIBLE);
                    vertical_batteryView3.setVisibility(View.VISIBLE);
                    batteryCharing(batteryView3);
                    batteryCharing(batteryView3Dog);
                    batteryCharing(vertical_batteryView3);
                    batteryCharingIv.setVisibility(View.VISIBLE);
                    batteryCharingDogIv.setVisibility(View.VISIBLE);
                    vertical_batteryCharingIv.setVisibility(View.VISIBLE);
                } else {
                    batteryView3.setVisibility(View.VISIBLE);
                    batteryView3Dog.setVisibility(View.VISIBLE);
                    batteryView3.setCharging(false);
                    batteryView3Dog.setCharging(false);
                    batteryView3.setPower(deviceInfo.getPowerLevel());
                    batteryView3Dog.setPower(deviceInfo.getPowerLevel());
                    vertical_batteryView3.setVisibility(View.VISIBLE);
                    vertical_batteryView3.setCharging(false);
                    vertical_batteryView3.setPower(deviceInfo.getPowerLevel());
                    batteryCharingIv.setVisibility(View.GONE);
                    batteryCharingDogIv.setVisibility(View.GONE);
                    vertical_batteryCharingIv.setVisibility(View.GONE);
                }
            } else { // 没电池
                batteryView3.setVisibility(View.GONE);
                batteryView3Dog.setVisibility(View.GONE);
                vertical_batteryView3.setVisibility(View.GONE);
                batteryCharingIv.setVisibility(View.GONE);
                batteryCharingDogIv.setVisibility(View.GONE);
                vertical_batteryCharingIv.setVisibility(View.GONE);
            }
        }
    }

}
