/*
 * Detail screen for the event passed in the "intent_event_bean" extra. onCreate resolves the
 * device id, taking it from the intent in AP mode and from the event otherwise, fills the views in
 * initView and then loads the event image. AP mode loads one image through EventImageLoader; cloud
 * mode downloads a list of bitmaps and cycles them on the main-thread handler. Up to three faces
 * are shown with their cloud image and a label name. The name is resolved through the paged
 * download in FaceLabelLoader and FaceLabelPageCallback, which write PAGE_NO, count and
 * faceLabelList back into this activity. The button opens TimerLineActivity at the event's time.
 */
package com.torrelia.care.viewer.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import image.EventImageLoader;
import app.util2.BitmapProcessor;
import app.util2.DateUtil2;
import util.PersianDateUtil;
import app.util2.ShareUtils;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.callback.IFaceLabelInfoCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.timeLine.TimerLineActivity;
import com.torrelia.framwork.manager.DeviceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

//事件消息详情
public class MessageDetailsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    private EventBean mEvent;
    private TextView device_name_tv;
    private TextView device_id_tv;
    private TextView event_createtime_tv;
    private TextView event_time_title_tv;
    private ImageView event_image_iv;
    private Button view_event_btn;
    private String mDeviceId;
    /**
     * Zero-based page index for face-label requests. FaceLabelPageCallback advances it on each
     * full page and resets it to 0 when a short page arrives; one counter serves every group.
     */
    int PAGE_NO = 0;
    private final int PAGE_SIZE = 100;

    private ViewGroup.LayoutParams event_image_params;
    private boolean apMode;
    /**
     * Stays null until the first getFaceLabelName call creates it. Being non-null tells later
     * calls that the download has already started, and FaceLabelPageCallback fills it with the
     * labels.
     */
    List<FaceLabelBean> faceLabelList;
    /**
     * Number of AI groups whose label pages are still loading; FaceLabelLoader sets it and
     * FaceLabelPageCallback counts it down.
     */
    int count;

    /**
     * Frames of the cloud event image; the download callback replaces this list with the bitmaps
     * it returns.
     */
    private List<Bitmap> imageList = new ArrayList<>();
    /**
     * Index of the next frame to draw; it wraps to 0 once it passes the end of imageList.
     */
    int imageIndex;
    /**
     * Drives a looping slideshow on the main thread. Each message 1000 draws one frame scaled to
     * the image view's width and schedules the next message 500 ms later. Three frames therefore
     * show as 0, 1, 2, 0, and so on, until onDestroy removes the pending message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                dismissDialog();
                // dismissDialog runs before this check, so the dialog is dismissed even when there
                // is no frame to draw.
                if (imageList == null || imageList.size() <= 0) {
                    return;
                }
                if (imageIndex >= imageList.size()) {
                    imageIndex = 0;
                }
                Bitmap bitmap1 = imageList.get(imageIndex);
                Bitmap resizeBitmap = BitmapProcessor.Companion.getInstance().scaleToWidth(MessageDetailsActivity.this, bitmap1, event_image_iv.getWidth());
                // A null scaled bitmap skips drawing for this round, but the loop is still
                // rescheduled below.
                if (resizeBitmap != null) {
                    event_image_iv.setImageBitmap(resizeBitmap);
                }
                handler.sendEmptyMessageDelayed(1000, 500);
                imageIndex++;
            }
        }
    };

    /**
     * In Persian-date mode, parses a "yyyy-MM-dd HH:mm:ss" string, converts its date to Persian
     * text and re-appends the second space-separated token, which is the time of day. Otherwise,
     * and for an empty string, the input is returned unchanged.
     */
    private String getCreateTime(String createTime) {
        if (!createTime.isEmpty() && HmBaseApplication.getInstance().isPersiaDate()) {
            String[] createTimeStr = createTime.split(" ");
            Date date = DateUtil2.parseDateWithPattern(createTime, "yyyy-MM-dd HH:mm:ss");
            createTime = PersianDateUtil.INSTANCE.convert(date).getDateText() + " " + createTimeStr[1];
        }
        return createTime;
    }

    /**
     * get thumb image
     */
    private void getEventImage() {
        // AP mode loads through EventImageLoader using the event's local and cloud ids, with a
        // placeholder thumbnail. Cloud mode downloads by the image name and time from the intent
        // extras, not from the event.
        if (apMode) {
            EventImageLoader.getInstance().loadEventImage(this, mDeviceId, mEvent.getLocalEid(), mEvent.getCloudEid(), event_image_iv, R.mipmap.demo_video_thumbnail);
        } else {
            String cloudEid = getIntent().getStringExtra("image_name");
            String cloudCrtime = getIntent().getStringExtra("image_time");
            ZJViewerSdk.getInstance().newImageInstance(mDeviceId)
                    .downloadCloudImage(cloudEid, cloudCrtime, new IImageCloudCallback() {

                        // Download errors are not surfaced; the view keeps its current image.
                        @Override
                        public void onError(int error) {
                            //错误
                        }

                        @Override
                        public void onSuccess(String s, List<Bitmap> list) {
                            // A null or empty result leaves the view as it is. Otherwise the list
                            // is kept and message 1000 starts the slideshow through the
                            // main-thread handler.
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            imageList = list;
                            handler.sendEmptyMessage(1000);
                        }
                    });
        }
    }

    /**
     * Maps the event id to a title string resource. Ids 101 and 102, 3400 and 100100, and 103401
     * and 103700 share titles, and any unlisted id falls back to the motion-detection label. This
     * is used only when the event carries no title of its own.
     */
    private int getEventTypeTitle(EventBean mevent) {
       int eventID =  mevent.getEventId();
        if (eventID == 100000) {
            return R.string.alarm_motion_detect_label;
        }else if(eventID == 100010){
            return R.string.alarm_motion_fence_in_detect_label;
        }else if(eventID==100001){
            return R.string.push_body_detected_alert_title;
        }else if(eventID==100020){
            return R.string.non_motor_vehicle_detection;
        }else if(eventID==701){
            return R.string.setting_body_sensor_label;
        }else if(eventID==101||eventID==102){
            return R.string.setting_gate_sensor_label;
        }else if(eventID==201){
            return R.string.setting_smoke_sensor_label;
        } else if(eventID==301){
            return R.string.setting_gas_sensor_label;
        }else if(eventID==100002){
            return R.string.alarm_face_detect_label;
        }else if(eventID==3400||eventID==100100){
            return R.string.rings_alarm;
        }else if(eventID==103401||eventID==103700){
            return R.string.voice_calls;
        }else if(eventID==103701){
            return R.string.video_call_pop_title;
        }
        return R.string.alarm_motion_detect_label;
    }

    /**
     * Only the first call, made while faceLabelList is still null, creates the list and starts the
     * group download; its loader keeps this call's label and view. Later calls go straight to
     * showFaceName with whatever the list holds at that moment, and labels not found there are
     * looked up remotely one by one.
     */
    private void getFaceLabelName(String labelid, TextView labelView) {
        ZJLog.i(TAG, "getFaceLabelName label: " + labelid);
        if (faceLabelList == null) {
            faceLabelList = new ArrayList<>();
        } else {
            showFaceName(labelid, labelView);
            return;
        }

        // A new AI instance for this device goes into the loader, which reuses it for every page
        // request.
        IZJViewerAI aiViewer = ZJViewerSdk.getInstance().newAIInstance(mDeviceId);
        aiViewer.getAIGroupList(new FaceLabelLoader(this, aiViewer, labelid, labelView));
    }

    /**
     * init view
     */
    private void initView() {
        device_name_tv = findViewById(R.id.device_name_tv);
        device_id_tv = findViewById(R.id.device_id_tv);
        event_createtime_tv = findViewById(R.id.event_createtime_tv);
        event_time_title_tv = findViewById(R.id.event_time_title_tv);
        event_image_iv = findViewById(R.id.event_image_iv);
        event_image_params = event_image_iv.getLayoutParams();
        View item1 = findViewById(R.id.item1);
        View item2 = findViewById(R.id.item2);
        View item3 = findViewById(R.id.item3);
        ImageView roundImageView1 = findViewById(R.id.round_image_view1);
        ImageView roundimageView2 = findViewById(R.id.round_image_view2);
        ImageView roundImageView3 = findViewById(R.id.round_image_view3);
        TextView face1 = findViewById(R.id.item1_name);
        TextView face2 = findViewById(R.id.item2_name);
        TextView face3 = findViewById(R.id.item3_name);
        // Only the first three faces get a slot, item1 to item3, and further entries are skipped.
        // Each shown slot loads the face image and resolves the label name for its text view.
        List<EventBean.FaceInfo> faceInfoList = mEvent.getFaceInfoList();
        if (faceInfoList != null) {
            for (int i = 0; i < faceInfoList.size(); i++) {
                EventBean.FaceInfo faceInfo = faceInfoList.get(i);
                ZJLog.i(TAG, "event faceInfo:" + faceInfo.toString());
                String faceFileID = faceInfo.getFaceFileID();

                if (i == 0) {
                    item1.setVisibility(View.VISIBLE);
                    GlideImageManager.getInstance().requestCloudFaceImage(this, mDeviceId, faceFileID, roundImageView1, R.drawable.user_icon);
                    getFaceLabelName(faceInfo.getFaceLabelId(), face1);
                } else if (i == 1) {
                    item2.setVisibility(View.VISIBLE);
                    GlideImageManager.getInstance().requestCloudFaceImage(this, mDeviceId, faceFileID, roundimageView2, R.drawable.user_icon);
                    getFaceLabelName(faceInfo.getFaceLabelId(), face2);
                } else if (i == 2) {
                    item3.setVisibility(View.VISIBLE);
                    GlideImageManager.getInstance().requestCloudFaceImage(this, mDeviceId, faceFileID, roundImageView3, R.drawable.user_icon);
                    getFaceLabelName(faceInfo.getFaceLabelId(), face3);
                }
            }
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The image spans the screen width minus 24 dp and keeps a 16:9 shape. On a 1080 px wide
        // screen at density 3, that is 1080 - 72 = 1008 px wide and 1008 * 9 / 16 = 567 px high,
        // using integer division.
        event_image_params.width = metrics.widthPixels - ShareUtils.dpToPxWithContext(this, 24);
        event_image_params.height = event_image_params.width * 9 / 16;
        event_image_iv.setLayoutParams(event_image_params);

        view_event_btn = findViewById(R.id.view_event_btn);
        // Clicks are handled by this activity's onClick.
        view_event_btn.setOnClickListener(this);
        if (apMode) {
            view_event_btn.setText(R.string.message_details_review_streamer_video_tips);
        } else {
            view_event_btn.setText(R.string.view_video);
        }

        String name = DeviceManager.getInstance().getDeviceNameOrDefault(mDeviceId);
        // An empty device name falls back to the default new-device name.
        device_name_tv.setText(TextUtils.isEmpty(name) ? getResources().getString(R.string.default_new_device_name) : name);
        device_id_tv.setText(mDeviceId);
        // 如果时长，修改文案
        if (mEvent.getEventId() == 103701) {
            event_time_title_tv.setText(R.string.text_duration);
        }
        String createTime = mEvent.getCreateTime();
        event_createtime_tv.setText(getCreateTime(createTime));

    }

    /**
     * Searches faceLabelList for labelid, first as a label's own ID and then among that label's
     * sub-label IDs; a sub-label match shows the parent label's name. faceLabelList must be
     * non-null, which getFaceLabelName ensures before any call.
     */
    final void showFaceName(String labelid, TextView labelView) {
        String name = "";
        for (int i = 0; i < faceLabelList.size(); i++) {
            FaceLabelBean faceLabelBean = faceLabelList.get(i);
            if (labelid.equals(faceLabelBean.getFaceLabelID())) {
                ZJLog.i(TAG, "find label from father list, name: " + faceLabelBean.getFaceLabelName());
                name = faceLabelBean.getFaceLabelName();
                break;
            } else {
                List<String> subLabelIDList = faceLabelBean.getSubLabelIDList();
                if (subLabelIDList == null || subLabelIDList.size() == 0) {
                    continue;
                }
                for (Iterator<String> iterator = subLabelIDList.iterator(); iterator.hasNext(); ) {
                    String subLabelID = iterator.next();
                    if (labelid.equals(subLabelID)) {
                        // find sub label name, use father label name.
                        ZJLog.i(TAG, "find label from sub list, use father name: " + faceLabelBean.getFaceLabelName());
                        name = faceLabelBean.getFaceLabelName();
                        break;
                    }
                }

            }
        }
        // When no name is found locally, a remote getFaceLabelInfo call is made; on error only a
        // log line is written and the view keeps its text.
        if (TextUtils.isEmpty(name)) {
            ZJLog.i(TAG, "find label failed by local, so find remote");
            ZJViewerSdk.getInstance().newAIInstance(mDeviceId).getFaceLabelInfo(labelid, new IFaceLabelInfoCallback() {
                @Override
                public void onError(int errorCode) {
                    ZJLog.i(TAG, "getFaceLabelInfo error:" + errorCode);
                }

                @Override
                public void onSuccess(FaceLabelBean faceLabelBean) {
                    ZJLog.i(TAG, "getFaceLabelInfo:" + faceLabelBean.toString());
                    labelView.setText(faceLabelBean.getFaceLabelName());
                }
            });
        } else {
            labelView.setText(name);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both modes pass the device id, the device name, the event's creation time as
        // "given_time" and the panoramic-lens flag. They differ only in the time_line_mode value,
        // and cloud mode also passes the group id.
        if (view.getId() == R.id.view_event_btn) {
            Intent intent = new Intent(this, TimerLineActivity.class);
            if (apMode) {
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("device_name", DeviceManager.getInstance().getDeviceNameOrDefault(mDeviceId));
                intent.putExtra("time_line_mode", 1002);
                intent.putExtra("given_time", mEvent.getCreateTime());
                intent.putExtra("isfisheyecamera", DeviceManager.getInstance().isPanoramicLens(mDeviceId));
            } else {
                intent.putExtra("groupId", DeviceManager.getInstance().getGroupIdOfDevice(mDeviceId));
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("device_name", DeviceManager.getInstance().getDeviceNameOrDefault(mDeviceId));
                intent.putExtra("time_line_mode", 1003);
                intent.putExtra("given_time", mEvent.getCreateTime());
                intent.putExtra("isfisheyecamera", DeviceManager.getInstance().isPanoramicLens(mDeviceId));
            }
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing event extra is replaced by an empty EventBean, so the later calls on mEvent do
        // not hit null.
        mEvent = getIntent().getParcelableExtra("intent_event_bean");
        if (mEvent == null) {
            mEvent = new EventBean();
        }
        ZJLog.i(TAG, "event: " + mEvent.toString());
        setContentView(false, R.layout.message_details_layout);
        // The event's own title wins; only an empty title falls back to the id-based mapping.
        if (TextUtils.isEmpty(mEvent.getTitle()))
            setTitleContent(getEventTypeTitle(mEvent));
        else
            setTitleContent(mEvent.getTitle());

        apMode = getIntent().getBooleanExtra("ap_mode", false);
        String deviceid = getIntent().getStringExtra("deviceId");
        // AP mode takes the device id from the intent; otherwise it comes from the event itself.
        if (apMode) {
            mDeviceId = deviceid;
        } else {
            mDeviceId = mEvent.getDeviceId();
        }
        // initView needs apMode and mDeviceId to be set already, and getEventImage must run after
        // it because it uses event_image_iv, which initView looks up.
        initView();
        getEventImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending message 1000 stops the slideshow from redrawing after the activity is
        // gone.
        handler.removeMessages(1000);
    }
}
