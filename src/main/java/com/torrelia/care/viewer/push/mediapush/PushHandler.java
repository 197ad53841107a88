/*
 * Processes media push messages and sends each one to a screen or a system notification. It first
 * tells old and new payload formats apart, then copies the active message into fields on one
 * shared instance; later steps read those fields, so handlePushMessage must run before
 * sendNotification, getGifImageUrl or sendCommonNotification. For GIF pushes it fetches the GIF
 * metadata, then downloads the byte stream, keeps it in gifs, and either opens the GIF viewer or
 * posts a big-picture notification built from the first frame. It also registers the push token
 * with the viewer SDK, retrying on a timer while the server is not connected.
 */
package com.torrelia.care.viewer.push.mediapush;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.PushInfoBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.PushPlatformEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.push.PushCallback;
import com.torrelia.care.push.PushManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdvertisingActivity;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.main.HmSdkHelper;
import com.torrelia.care.viewer.push.mediapush.old.OldMediaGIFBean;
import com.torrelia.care.viewer.push.mediapush.old.OldMediaPushBean;
import com.torrelia.framwork.bean.PairInfo;

import app.util2.SharedPrefsHelper;
import app.util2.ShareUtils;
import app.util2.CommonUtils;

import app.core.DirectoryProvider;
import app.core.ExternalStorage;
import app.device.ConnectionState;
import app.log.Logger;

import viewer.devicecache.DeviceConfigCache;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import annotations.MethodMarker;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.EBean;
import org.json.JSONObject;

import network.RetrofitManager2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import markers.ParamMarker;

/**
 * One shared object holds the current push's state, so each new message overwrites the fields the
 * previous one set; getInstance returns the lazily created instance.
 */
@EBean
public class PushHandler {
    /**
     * Created on the first getInstance call and reused for every later message.
     */
    private static PushHandler instance;
    final String TAG = PushHandler.class.getSimpleName();
    /**
     * Used as both the notification id and the PendingIntent request code. It is loaded from the
     * "file_common" prefs, incremented before each post, reset to 0 once it passes 50 (a stored 50
     * becomes 51 and then 0), and written back after notify, so it cycles through 0 to 50.
     */
    private int NOTIFICATION_ID;
    /**
     * Holds the last downloaded GIF payload; it is set in getGifImageStream and read back through
     * getGifs, not passed in intents.
     */
    private byte[] gifs;
    MediaPushBean.MediaInfoBean mediaInfoBean;
    private OldMediaPushBean.MediaInfoBean oldMediaInfoBean;
    private Activity activity;
    /**
     * Counts delayed retries of setPushToken and is reset on success or once the retry limit is
     * passed.
     */
    private int setPushTokenCount = 0;
    /**
     * Bound to the main looper; handlePushMessage runs its routing here, and the token retries are
     * scheduled on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isOldPush;
    private String urlMode;
    /**
     * The fields from mDeviceId to mIoTId copy the active message from whichever bean format it
     * came in, so the notification and routing code need not branch on isOldPush for each value.
     */
    private String mDeviceId;
    private String mTitle;
    private String mBody;
    private int mIoTType;
    private int mPushFlag;
    private long mIoTId;

    Context mContext;

    public static PushHandler getInstance() {
        if (instance == null) {
            synchronized (PushHandler.class) {
                if (instance == null) {
                    instance = new PushHandler();
                }
            }
        }
        return instance;
    }

    public PushHandler() {
        // The SDK helper setup is posted to the main thread, so it runs after the constructor
        // returns and not inside it.
        mContext = CareViewerApplication.getInstance().getContext();
        handler.post(() -> {
            HmSdkHelper.getInstance(CareViewerApplication.getInstance());
        });
        NOTIFICATION_ID = SharedPrefsHelper.getPrefs(mContext, "file_common").getInt("notification_id");
    }

    /**
     * 下载 gif 流；返回不成功或 body 为空时，非点击推送则发普通消息推送
     *
     * @param mediaicbean
     * @param mediabean
     * @param isFromNotification
     */
    final void getGifImageStream(MediaGIFBean mediaicbean, OldMediaGIFBean mediabean, boolean isFromNotification) {
        String host = "";
        String path = "";
        // Old-format data is used only when isOldPush is set and an old bean is passed; otherwise
        // the new bean's BODY data supplies the host and path, and if neither applies both stay
        // empty.
        if (isOldPush && mediabean != null) {
            host = mediabean.getData().getHost();
            path = mediabean.getData().getPath();
        } else if (mediaicbean != null) {
            host = mediaicbean.getBODY().getData().getHost();
            path = mediaicbean.getBODY().getData().getPath();
        }
        String url = "https://" + host + "/" + path;
        if (TextUtils.isEmpty(url)) {
            startSplashActivity();
            return;
        }
        // The download is asynchronous; everything below runs in the Retrofit callback, after the
        // caller has returned.
        RetrofitManager2.getInstance().getService().fetchGifStream(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A failed or empty response falls back to a plain text notification only for
                    // background pushes; for a tapped notification the code goes on and relies on
                    // the catch block to reach the splash screen.
                    if (!response.isSuccessful() && !isFromNotification) {
                        sendCommonNotification();
                        return;
                    }
                    ResponseBody body = response.body();
                    if (body == null && !isFromNotification) {
                        sendCommonNotification();//发普通消息推送
                        return;
                    }
                    // Keeps the bytes in the shared field before branching, because the viewer
                    // path passes nothing else on.
                    gifs = body.bytes();
                    if (isFromNotification) {
                        showGIF(gifs);
                    } else {
                        // A background push becomes a big-picture notification whose image is the
                        // first frame decoded by getFirstImage; that image is null when the header
                        // does not parse.
                        sendMediaNotification(gifs, getFirstImage(gifs));
                    }
                } catch (Exception e) {
                    ZJLog.i(TAG, "NotifacationClick15    e):" + e.getMessage());
                    startSplashActivity();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "getGifStream onFailure:" + t.toString());
                if (!isFromNotification) sendCommonNotification();
            }
        });
    }

    /**
     * 请求 gif 地址；点击推送时按结果展示 gif 或跳转，否则发普通消息推送
     *
     * @param isFromNotification
     */
    @MethodMarker
    public void getGifImageUrl(boolean isFromNotification) {
        String pictureUrl;
        // Old-format pushes use their own metadata endpoint, where code 1000 means success; on
        // success the old bean goes on to the stream download with a null new bean.
        if (isOldPush) {
            pictureUrl = oldMediaInfoBean.getUrl();
            RetrofitManager2.getInstance().getService().fetchOldGifInfo(pictureUrl).enqueue(new Callback<OldMediaGIFBean>() {
                @Override
                public void onResponse(Call<OldMediaGIFBean> call, Response<OldMediaGIFBean> response) {
                    OldMediaGIFBean body = response.body();
                    if (body == null || body.getCode() != 1000) {
                        if (!isFromNotification) sendCommonNotification();
                        return;
                    }
                    getGifImageStream(null, body, isFromNotification);
                }

                @Override
                public void onFailure(Call<OldMediaGIFBean> call, Throwable t) {
                    Log.e(TAG, "getGifImageUrl onFailure:" + t.toString());
                    if (!isFromNotification) sendCommonNotification();
                    else startSplashActivity();
                }
            });
            return;
        }

        // Only new-format messages reach this point, because the old branch returns, so pictureUrl
        // always comes from mediaInfoBean.getPictureURL().
        pictureUrl = isOldPush ? oldMediaInfoBean.getUrl() : mediaInfoBean.getPictureURL();
        // A one-element array lets the anonymous callback decrement the count. Each retry enqueues
        // the same callback object, so all retries share one budget of 5.
        final int[] retrytime = {5};
        RetrofitManager2.getInstance().getService().fetchGifInfo(pictureUrl).enqueue(new Callback<MediaGIFBean>() {
            @Override
            public void onResponse(Call<MediaGIFBean> call, Response<MediaGIFBean> response) {
                MediaGIFBean body = response.body();
                // For background pushes the new-format path posts the plain notification as soon
                // as any response arrives, without reading the body or fetching the stream.
                if (!isFromNotification) {
                    sendCommonNotification();
                    return;
                }
                // CODE "0" means the metadata is ready, so the stream download starts; only tapped
                // notifications get this far.
                if (body != null && "0".equals(body.getCODE())) {
                    getGifImageStream(body, null, isFromNotification);//isFromNotification 为 true 才会做转发逻辑
                    return;
                }
                if (body != null && "2028".equals(body.getCODE())) { //gif这里需要二次请求
                    // With 5 retries, 2 seconds apart, there are at most six requests over about
                    // ten seconds. After the fifth retry the counter is 0, so the next "2028"
                    // reply takes the fallback below.
                    if (retrytime[0] > 0) {
                        retrytime[0] = retrytime[0] - 1;
                        // The call is cloned because a Retrofit Call can run only once; reusing
                        // `this` keeps the retry inside the same callback and counter.
                        new Handler().postDelayed(() -> {
                            call.clone().enqueue(this);
                        }, 2000);
                        return;
                    }

                    // 重试次数用完，按本地推送跳转
                    new Handler().post(() -> {
                        ZJLog.d("PushHandler", "start splash activity ");
                        LocalPushBean localPushBean = new LocalPushBean();
                        localPushBean.setBody(mediaInfoBean.getBody());
                        localPushBean.setDid(mediaInfoBean.getDID());
                        localPushBean.setId(mediaInfoBean.getEventID());
                        localPushBean.setPushmode(mediaInfoBean.getPushFlag());
                        localPushBean.setTime(mediaInfoBean.getTime());
                        localPushBean.setTitle(mediaInfoBean.getTitle());
                        localPushBean.setType(mediaInfoBean.getAIIoTType());
                        localPushBean.setUrl(mediaInfoBean.getPictureURL());
                        Intent intent = NotificationManager.getInstance().getIntent(mContext, mediaInfoBean.getAIIoTType(), localPushBean);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        finishHwPushActivity();
                    });
                    return;
                }

                // A null body or any other code goes to the splash screen.
                startSplashActivity();
            }

            @Override
            public void onFailure(Call<MediaGIFBean> call, Throwable t) {
                Log.e(TAG, "getGifImageUrl onFailure:" + t.toString());
                t.toString();
                if (!isFromNotification) {
                    sendCommonNotification();
                } else {
                    startSplashActivity();
                }
            }
        });
    }

    /**
     * The parameter is not put into the intent; the viewer gets no bytes from this call, and the
     * data stays in the gifs field. Any launch error is swallowed.
     */
    private void showGIF(byte[] gifs) {
        new Handler().post(() -> {
            try {
                Intent intent = new Intent(CareViewerApplication.getInstance(), GIFShowPushActivity.class);
                intent.putExtra("active_launch", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CareViewerApplication.getInstance().startActivity(intent);
                finishHwPushActivity();
            } catch (Exception e) {
                e.getMessage();
            }
        });
    }

    /**
     * Entry point for every push. A tapped notification is routed to a screen at once, while a
     * message that just arrived is turned into a system notification.
     */
    public void handlePushMessage(final boolean isOldPush, final OldMediaPushBean.MediaInfoBean oldMediaInfoBean, final MediaPushBean.MediaInfoBean mediaInfoBean,
                                  final boolean isFromNotification) {
        // The bean matching the chosen format must be non-null; the other one may be null, because
        // every later read checks isOldPush first.
        if ((isOldPush && oldMediaInfoBean == null) || (!isOldPush && mediaInfoBean == null)) {
            return;
        }
        try {
            // The field updates and routing run later on the main looper, so messages are applied
            // one at a time in the order they were posted.
            handler.post(() -> {
                this.isOldPush = isOldPush;
                this.oldMediaInfoBean = oldMediaInfoBean;
                this.mediaInfoBean = mediaInfoBean;
                this.mIoTType = isOldPush ? oldMediaInfoBean.getType() : mediaInfoBean.getAIIoTType();
                this.mIoTId = isOldPush ? oldMediaInfoBean.getId() : mediaInfoBean.getAIIoTID();
                this.mPushFlag = isOldPush ? oldMediaInfoBean.getPushmode() : mediaInfoBean.getPushFlag();
                this.mDeviceId = isOldPush ? oldMediaInfoBean.getDid() : mediaInfoBean.getDID();
                this.mTitle = isOldPush ? oldMediaInfoBean.getTitle() : mediaInfoBean.getTitle();
                this.mBody = isOldPush ? oldMediaInfoBean.getBody() : mediaInfoBean.getBody();
                // Old pushes always get URL mode "1"; new pushes take theirs from the payload.
                this.urlMode = isOldPush ? "1" : mediaInfoBean.getURLMode();
                if (isFromNotification) {
                    if (mIoTType == AIIoTTypeEnum.UNKNOWN.intValue()) {//类型未知时跳启动页
                        startSplashActivity();
                        return;
                    }

                    // GIF and OPEN flags both go through the GIF metadata request, which decides
                    // between the viewer, a retry fallback and the splash screen.
                    if (mPushFlag == PushTypeEnum.PUSH_GIF.intValue() || mPushFlag == PushTypeEnum.PUSH_OPEN.intValue()) {
                        getGifImageUrl(isFromNotification);
                    } else {
                        // Each half of the condition applies to one format. The message opens live
                        // video when its type is below that format's MOTION value or equals its
                        // INNER_DOORBELL value. For example, old type 34 (DOORBELL) is below 100
                        // and opens live video, while old type 101 goes to the splash screen.
                        if (((!isOldPush || mIoTType < OldIoTTypeEnum.MOTION.intValue() || mIoTType == OldIoTTypeEnum.INNER_DOORBELL.intValue()) && (isOldPush || mIoTType < AIIoTTypeEnum.MOTION.intValue() || mIoTType == AIIoTTypeEnum.INNER_DOORBELL.intValue()))) {//默认跳转实时视频
                            // A paired device whose ring id matches the message's IoT id takes
                            // over; an empty result keeps the message's own device.
                            String pairDeviceId = getInstance().getPairDeviceId(mDeviceId, mIoTId);
                            String target = TextUtils.isEmpty(pairDeviceId) ? mDeviceId : pairDeviceId;
                            Intent intent;
                            intent = new Intent(mContext, PushRealTimeVideoActivity.class);
                            intent.putExtra("state", 0);
                            intent.putExtra("deviceId", target);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } else {//告警消息跳启动页
                            startSplashActivity();
                        }
                    }
                } else {
                    sendNotification();
                }
            });
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
    }

    /**
     * Returns true when media_info has no "Version" key or its Version is "1". For example,
     * {"media_info":{"Version":"2"}} gives false. Bad JSON or a missing media_info also gives
     * false, because the exception is caught before ret changes.
     */
    public boolean isOldPush(String msg) {
        boolean ret = false;
        ZJLog.i("isOldPush", "message = " + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            JSONObject media_info = jsonObject.getJSONObject("media_info");
            if (!media_info.has("Version")) {
                ret = true;
            } else {
                String version = media_info.getString("Version");
                if ("1".equals(version)) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Starts the push library with the account from getGeTuiAccount as the client id. Only a
     * success with a non-empty registration id leads to token upload, and a failure is ignored.
     */
    public void selectPushPlatform(Context context) {
        String clientId = getGeTuiAccount(context);
        PushManager.getInstance().init(context, clientId, new PushCallback() {
            @Override
            public void onInitPushSuccess(@NonNull PushManager.PushPlatformEnum platform, @NonNull String regid, @NonNull String appId, @NonNull String appKey) {
                if (!TextUtils.isEmpty(regid)) {
                    ZJLog.d("onInitPushSuccess", "regid = " + regid);
                    setPushToken(getPushInfoBean(platform, regid, appId, appKey));
                }
            }

            public void onInitPushFailed(int code) {

            }
        });

    }

    @MethodMarker
    public void sendNotification() {
        if (mIoTType == AIIoTTypeEnum.UNKNOWN.intValue()) {
            sendCommonNotification();
            return;
        }
        if (mPushFlag == PushTypeEnum.PUSH_GIF.intValue()) {
            getGifImageUrl(false);
            return;
        }
        sendCommonNotification();
    }

    /**
     * Third-party logins use the stored nickname; other logins use the stored user account after
     * ShareUtils.decrypt.
     */
    private String getGeTuiAccount(Context context) {
        boolean isLoginByThird = SharedPrefsHelper.getDefaultPrefs(context).getBoolean("isLoginByThird");
        String account;
        if (isLoginByThird) {
            account = SharedPrefsHelper.getDefaultPrefs(context).getString("nickname", "");
        } else {
            String useraccount = SharedPrefsHelper.getDefaultPrefs(context).getString("useraccount", "");
            account = ShareUtils.decrypt(useraccount);
        }
        return account;
    }

    /**
     * Maps the push library's platform enum onto the SDK's enum one value at a time; any platform
     * not listed yields null.
     */
    private PushInfoBean getPushInfoBean(@ParamMarker PushManager.PushPlatformEnum platform, @ParamMarker String regid, @NonNull String appId, @NonNull String appKey) {
        PushPlatformEnum pushPlatform;
        if (platform == PushManager.PushPlatformEnum.XIAOMI) {
            pushPlatform = PushPlatformEnum.XIAOMI;
        } else if (platform == PushManager.PushPlatformEnum.HUAWEI) {
            pushPlatform = PushPlatformEnum.HUAWEI;
        } else if (platform == PushManager.PushPlatformEnum.GETUI) {
            pushPlatform = PushPlatformEnum.GETUI;
        } else if (platform == PushManager.PushPlatformEnum.FCM) {
            pushPlatform = PushPlatformEnum.FCM;
        } else if (platform == PushManager.PushPlatformEnum.OPPO) {
            pushPlatform = PushPlatformEnum.OPPO;
        } else if (platform == PushManager.PushPlatformEnum.VIVO) {
            pushPlatform = PushPlatformEnum.VIVO;
        } else {
            return null;
        }
        return new PushInfoBean(pushPlatform, regid, appId, appKey, "2.9.45");
    }

    /**
     * Reads a framed payload: byte 0 must be 0, byte 1 is the image count, bytes 4 to 7 hold the
     * first image's length (converted by CommonUtils.bytesToInt), and the first image follows the
     * header. Null is returned whenever a check fails.
     */
    private Bitmap getFirstImage(byte[] data) {
        Bitmap bitmap = null;
        if (data.length < 8) {
            return bitmap;
        }
        byte frame = data[0];
        // The count is a signed byte, so values above 127 read as negative and, like 0 or 1, skip
        // the extra-length table.
        byte jpegNum = data[1];
        if (frame != 0) {//帧不是0
            return bitmap;
        }
        byte[] length_data = new byte[4];
        System.arraycopy(data, 4, length_data, 0, 4);//拿到第一张图的长度
        int length = CommonUtils.bytesToInt(length_data);
        if (length <= 0) {
            return bitmap;
        }
        int i = 8;
        // Each image after the first has a 4-byte length entry after the header. For a count of 3
        // that is 8 extra bytes, so the first image starts at offset 16 and runs for `length`
        // bytes.
        if (jpegNum > 1) {//大于1张图
            int jpegValueLength = (jpegNum - 1) * 4;
            if (jpegValueLength > data.length - i) {
                return bitmap;
            }
            byte[] jpeg_value = new byte[jpegValueLength];
            System.arraycopy(data, i, jpeg_value, 0, jpeg_value.length);
            i += jpeg_value.length;
        }
        // Rejects a declared length that would run past the end of the array, so arraycopy stays
        // in bounds.
        if (length > data.length - i) {
            return bitmap;
        }
        byte[] value = new byte[length];
        System.arraycopy(data, i, value, 0, value.length);
        bitmap = BitmapFactory.decodeByteArray(value, 0, value.length);
        return bitmap;
    }

    /**
     * Opens AdvertisingActivity as the splash screen unless getNetworkType returns 2, in which
     * case nothing is launched; 0 and every other value launch it. The registered activity is
     * finished in both cases but, unlike finishHwPushActivity, the reference is kept.
     */
    public void startSplashActivity() {
        if (ConnectionState.getNetworkType(mContext) != 0) {
            if (ConnectionState.getNetworkType(mContext) != 2) {
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setClass(CareViewerApplication.getInstance(), AdvertisingActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CareViewerApplication.getInstance().getApplicationContext().startActivity(i);
            }
        } else {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setClass(CareViewerApplication.getInstance(), AdvertisingActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CareViewerApplication.getInstance().getApplicationContext().startActivity(i);
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Posts the GIF notification. The first frame serves as both the large icon and the big
     * picture, and a tap opens GIFShowPushActivity with the message's device, title, body and time
     * as extras.
     */
    private void sendMediaNotification(byte[] gifs, Bitmap firstImage) {
        android.app.NotificationManager mNotificationManager = (android.app.NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        // Same 0 to 50 cycle as sendCommonNotification; both methods share NOTIFICATION_ID and the
        // stored value.
        NOTIFICATION_ID++;
        if (NOTIFICATION_ID > 50) NOTIFICATION_ID = 0;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "push");
        builder.setContentTitle(mTitle)//设置通知栏标题
                .setContentText(mBody)
                .setSmallIcon(R.mipmap.care_logo)
                .setSubText(mBody)
                .setLargeIcon(firstImage);
        int MY_PERMISSIONS_REQUEST_FOR_NOTIFY = 0x1;
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.setBigContentTitle(mTitle)
                .bigPicture(firstImage);
        builder.setStyle(style);
        Intent nfIntent = new Intent(mContext, GIFShowPushActivity.class);
        nfIntent.putExtra("active_launch", false);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        nfIntent.putExtra("push_did", isOldPush ? oldMediaInfoBean.getDid() : mediaInfoBean.getDID());
        nfIntent.putExtra("push_title", isOldPush ? oldMediaInfoBean.getTitle() : mediaInfoBean.getTitle());
        nfIntent.putExtra("push_body", isOldPush ? oldMediaInfoBean.getBody() : mediaInfoBean.getBody());
        nfIntent.putExtra("push_time", isOldPush ? oldMediaInfoBean.getTime() : mediaInfoBean.getTime());

        PendingIntent contentIntent;
        // Android 12 and later require an explicit mutability flag, hence FLAG_IMMUTABLE there. On
        // that branch the request code is also the notification id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(mContext, NOTIFICATION_ID, nfIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(mContext, NOTIFICATION_ID, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentIntent(contentIntent);
        // Unlike the plain notification, this one stays in the shade after it is tapped.
        builder.setAutoCancel(false);
        mNotificationManager.notify(NOTIFICATION_ID, builder.build());
        // The new id is saved only after notify succeeds, so the next post or a restart continues
        // the cycle.
        SharedPrefsHelper.getPrefs(mContext, "file_common").putInt("notification_id", NOTIFICATION_ID);
    }

    /**
     * Posts a text-only notification from mTitle and mBody. The channel and the tap target depend
     * on the message type, its push flag and the device's motion switch.
     */
    final void sendCommonNotification() {
        android.app.NotificationManager mNotificationManager = (android.app.NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        Intent notifyIntent;
        PendingIntent pendingIntent;
        NOTIFICATION_ID++;
        if (NOTIFICATION_ID > 50) NOTIFICATION_ID = 0;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "push");
        builder.setContentTitle(mTitle)//设置通知栏标题
                .setContentText(mBody)
                .setSubText(mBody);
        builder.setSmallIcon(R.drawable.push_small);
        builder.setColor(HmBaseApplication.getInstance().getResources().getColor(R.color.push_small_bg_color));
        notifyIntent = new Intent();
        // Doorbell types differ by format (old 34 and 102 in OldIoTTypeEnum, new from
        // AIIoTTypeEnum); only these use the "high_custom_1" channel with the bundled bell sound.
        boolean isRingBell = isOldPush ? (mIoTType == OldIoTTypeEnum.DOORBELL.intValue() || mIoTType == OldIoTTypeEnum.INNER_DOORBELL.intValue()) : (mIoTType == AIIoTTypeEnum.DOORBELL.intValue() || mIoTType == AIIoTTypeEnum.INNER_DOORBELL.intValue());
        if (isRingBell) {//门铃的时候
            builder.setChannelId("high_custom_1").setSound(Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.door_bell));
        } else {//其他
            builder.setChannelId("push");
        }
        // URL pushes open the main activity with the new-format bean attached, and skip the
        // motion-switch logic.
        if (mPushFlag == PushTypeEnum.PUSH_URL.intValue()) {
            notifyIntent.setClass(mContext, CareMainActivity.class);
            notifyIntent.putExtra("intent_launch_content", mediaInfoBean);
        } else {
            // The switch defaults to on, so devices never set with setMotionSwitch send the tap to
            // the splash screen with device, format and event type extras.
            if (getInstance().getMotionSwitch(mDeviceId)) {//移动侦测 开关 开的状态
                notifyIntent.setClass(mContext, AdvertisingActivity.class);
                notifyIntent.putExtra("deviceId", mDeviceId);
                notifyIntent.putExtra("is_old_push", isOldPush);
                notifyIntent.putExtra("eventType", mIoTType);
                notifyIntent.putExtra("from_push", true);
            } else {//移动侦测 开关 关的状态
                // Same rule as the tap routing in handlePushMessage, with a lower bound of 0
                // added: types from 0 up to just below MOTION, or INNER_DOORBELL, open live video.
                // Type -1 (UNKNOWN) therefore falls to the splash branch.
                boolean isMotions = isOldPush ? ((mIoTType >= 0) && (mIoTType < OldIoTTypeEnum.MOTION.intValue()) || (mIoTType == OldIoTTypeEnum.INNER_DOORBELL.intValue())) : ((mIoTType >= 0) && (mIoTType < AIIoTTypeEnum.MOTION.intValue())) || (mIoTType == AIIoTTypeEnum.INNER_DOORBELL.intValue());
                if (isMotions) {//点击转发到实时视频
                    String pairDeviceId = getInstance().getPairDeviceId(mDeviceId, mIoTId);
                    if (TextUtils.isEmpty(pairDeviceId)) {
                        pairDeviceId = mDeviceId;
                    }
                    notifyIntent.setClass(mContext, PushRealTimeVideoActivity.class);
                    notifyIntent.putExtra("deviceId", pairDeviceId);
                } else {
                    notifyIntent.putExtra("active_launch", false);
                    notifyIntent.setClass(mContext, AdvertisingActivity.class);
                }
            }
        }
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(mContext, NOTIFICATION_ID, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(mContext, NOTIFICATION_ID, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentIntent(pendingIntent);
        // Auto-cancel removes the notification once it is tapped.
        builder.setAutoCancel(true);
        mNotificationManager.notify(NOTIFICATION_ID, builder.build());
        SharedPrefsHelper.getPrefs(mContext, "file_common").putInt("notification_id", NOTIFICATION_ID);
    }

    /**
     * Per-device flag stored under the device id in the "full_screen_alert" prefs;
     * sendCommonNotification reads it to choose the tap target.
     */
    public void setMotionSwitch(String deviceId, boolean on) {
        SharedPrefsHelper.getPrefs(mContext, "full_screen_alert").putBoolean(deviceId, on);
    }

    public boolean getMotionSwitch(String deviceId) {
        return SharedPrefsHelper.getPrefs(mContext, "full_screen_alert").getBooleanOrDefault(deviceId, true);
    }

    /**
     * Looks up the PairInfo list saved under the device id and returns the device id of the first
     * entry whose ring id equals AIIoTID. An empty list or no match gives "", which callers
     * replace with the original device id.
     */
    public String getPairDeviceId(String currentDeviceId, long AIIoTID) {
        // 通过 结对DeviceId跳转直播页面
        List<PairInfo> pairInfoList = SharedPrefsHelper.getPrefs(mContext, "sp_pair_info").getList(currentDeviceId, PairInfo.class);   // 对应关系存到 本地 sp 中
        if (pairInfoList.size() == 0) {
            return "";
        } else {
            for (PairInfo pairInfo : pairInfoList) {
                if (pairInfo.getRingId() == AIIoTID) {
                    return pairInfo.getDeviceId();
                }
            }
        }
        return "";
    }

    /**
     * Unregisters only when the library reports a registration, using the same account as at init;
     * any exception is printed and ignored.
     */
    public void unregisterPush(Activity activity) {
        try {
            if (PushManager.getInstance().isRegistered(activity)) {
                String account = getGeTuiAccount(activity);
                PushManager.getInstance().unregister(activity, account);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity set here is finished by startSplashActivity and finishHwPushActivity once
     * routing has launched its target.
     */
    public void setCurrentActivity(Activity currentActivity) {
        this.activity = currentActivity;
    }

    public void setPushToken(PushManager.PushPlatformEnum pushPlatformEnum, String regid, String appId, String appKey) {
        setPushToken(getPushInfoBean(pushPlatformEnum, regid, appId, appKey));
    }

    /**
     * Uploads the token only while the server status is CONNECT or SUCCESS; otherwise it tries
     * again every 2 seconds.
     */
    public void setPushToken(PushInfoBean pushInfoBean) {
        try {
            ServerStatusEnum serverStatus = DeviceConfigCache.getInstance().getServerStatus(); //在线才会调用，否则延迟重试
            Logger.INSTANCE.info(TAG, "setPushToken  pushInfoBean:" + pushInfoBean.toString() + ",serverStatus:" + serverStatus);
            if (serverStatus != ServerStatusEnum.CONNECT && serverStatus != ServerStatusEnum.SUCCESS) {
                handler.postDelayed(() -> {
                    final int Max_Try_Time = 5;
                    // The check comes before the increment, so counts 0 to 5 each schedule a
                    // retry: six retries after the first call. When the count reaches 6 it resets
                    // to 0 and the attempts stop. The counter is shared by every pending call.
                    if (setPushTokenCount <= Max_Try_Time) {
                        setPushTokenCount++;
                        setPushToken(pushInfoBean);
                    } else {
                        setPushTokenCount = 0;
                    }
                }, 2 * 1000);
            } else {
                ZJViewerSdk.getInstance().getUserInstance().setPushToken(pushInfoBean, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        // Only success resets the counter; an SDK error is just logged.
                        setPushTokenCount = 0;
                        ZJLog.i(TAG, "setPushToken onSuccess");
                    }

                    @Override
                    public void onError(int i) {
                        ZJLog.i(TAG, "setPushToken  onError = " + i);
                    }
                });
            }
        } catch (Exception e) {
            ZJLog.d("PushHandler", "error = " + e.getMessage());
        }

    }

    /**
     * Clearing the reference after finish makes later calls do nothing until setCurrentActivity
     * registers another activity.
     */
    final void finishHwPushActivity() {
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }

    public OldMediaPushBean.MediaInfoBean getOldMediaInfoBean() {
        return oldMediaInfoBean;
    }

    public MediaPushBean.MediaInfoBean getMediaInfoBean() {
        return mediaInfoBean;
    }

    public byte[] getGifs() {
        return gifs;
    }

    /**
     * Returns true for three groups of AIIoTTypeEnum values: remote controller through shutter
     * motor plus the glass-break sensor; infrared through airflow sensor, multi-controller through
     * doorbell, and the CO sensor; and motion through inner lamp.
     */
    private boolean isDacType(int aiiotType) {
        if ((aiiotType >= AIIoTTypeEnum.REMOTE_CTRLER.intValue() && aiiotType <= AIIoTTypeEnum.SHUTTER_MOTOR.intValue())
                || (aiiotType == AIIoTTypeEnum.GLASS_BROKEN_SENSOR.intValue())) {
            return true;
        }
        if ((aiiotType >= AIIoTTypeEnum.INFRARED_SENSOR.intValue() && aiiotType <= AIIoTTypeEnum.AIRFLOW_SENSOR.intValue())
                || (aiiotType >= AIIoTTypeEnum.MULTI_CTR.intValue() && aiiotType <= AIIoTTypeEnum.DOORBELL.intValue())
                || (aiiotType == AIIoTTypeEnum.CO_SENSOR.intValue())) {
            return true;
        }
        if ((aiiotType >= AIIoTTypeEnum.MOTION.intValue() && aiiotType <= AIIoTTypeEnum.INNER_LAMP.intValue())) {
            return true;
        }
        return false;
    }

    /**
     * Writes the buffer to Care/cloud/<deviceId>/cloudfile/<messageIds>.data under the
     * DirectoryProvider root, but only when external storage is mounted. Parent folders are not
     * created; any I/O error is printed and the stream is flushed and closed in finally.
     */
    private void saveGifToFile(final byte[] buffers, String deviceId, String messageIds) {
        boolean isSDCard = ExternalStorage.getInstance().isExternalStorageMounted();
        if (!isSDCard) {
            return;
        }

        String filePath = DirectoryProvider.getDir("Care/cloud").getAbsolutePath() + "/" + deviceId + "/cloudfile/" + messageIds + ".data";
        FileOutputStream outputStream = null;
        try {
            File destFile = new File(filePath);
            if (!destFile.exists()) {
                destFile.createNewFile();
            }
            outputStream = new FileOutputStream(destFile);
            outputStream.write(buffers);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Type codes used by old-format pushes. Values below MOTION (100) are device events; MOTION
     * and above are camera events, of which INNER_DOORBELL (102) is routed like a device event.
     */
    public enum OldIoTTypeEnum {
        UNKNOWN(-1),
        REMOTE_CTRLER(0),
        DOOR_SWITCH(1),
        SMOKE_TRANSDUCER(2),
        GAS_SENSOR(3),
        LIGHT_SWITCH(4),
        CURTAIN(5),
        JACK(6),
        PIR(7),
        WAT(8),
        ERG(9),
        ALARM_BEER(10),
        JCAK_HVAC(11),
        MULTI_SWITCH(12),
        SHUTTER_MOTOR(13),
        GLASSBROKEN_SENSOR(20),
        INFRARED_SENSOR(23),
        BATTERY_VALVE(24),
        AIRFLOW_SENSOR(25),
        MULTICTR(32),
        INTEL_LOCK(33),
        DOORBELL(34),
        CO_SENSOR(40),
        MOTION(100),
        HUMAN_DETECT(101),
        INNER_DOORBELL(102),
        INNER_IRLED(103),
        INNER_LIGHT(104),
        MANUAL_SNAP(105),
        LOW_POWER_ALARM(10000),
        LOW_POWER_SHUTDOWN(10001);

        private int value;

        OldIoTTypeEnum(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }

}
