/*
 * Keeps one JPEG snapshot per device under imageDir, named after the device ID, and shows it in
 * image views, fetching a fresh snapshot from the SDK when none is stored. The display methods
 * check that the view's tag still equals the device ID, remember the view in viewsByKey and load
 * the file through Glide; requestLiveImage's callback writes the decoded snapshot with writeBitmap
 * and shows it in the remembered view. fileLock lets many readers decode files at once but gives a
 * writer sole access, and lastRequestTimes limits fetches for a device to one per ten seconds.
 * Remote URLs go straight through Glide with a default mask on error.
 */
package com.torrelia.framwork.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ILiveImageCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.PictureTypeEnum;
import com.hm.base.HmBaseApplication;
import com.torrelia.framwork.R;
import com.torrelia.framwork.tools.GlideImageTransformations;

import app.display.DisplayUtils;
import app.core.ExternalStorage;
import app.util2.AppFileManager;
import app.util2.CommonUtils;
import app.util2.SharedPrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Shared through getInstance; its maps are plain HashMaps with no locking of their own.
 */
public class LiveImageManager {

    public static LiveImageManager instance;
    /**
     * Used for every decode here; inSampleSize 1 from the constructor keeps bitmaps at full size.
     */
    public final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();


    /**
     * Last view shown for each device ID, used to show a snapshot that arrives later.
     */
    public Map<String, ImageView> viewsByKey = new HashMap<>();
    /**
     * Reads done under the read lock wait while writeBitmap holds the write lock, so they don't
     * see a half-written file.
     */
    public ReentrantReadWriteLock fileLock = new ReentrantReadWriteLock();
    public File imageDir;
    /**
     * Runs delayed snapshot requests on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Time in ms of the last snapshot request per device, for the ten-second limit.
     */
    public HashMap<String, Long> lastRequestTimes = new HashMap<>();
    /**
     * Used only inside writeBitmap, while the write lock is held.
     */
    public FileOutputStream currentStream = null;

    public LiveImageManager() {
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inSampleSize = 1;
        imageDir = AppFileManager.INSTANCE.getDirectory("Care/app_files/image");
    }

    public static LiveImageManager getInstance() {
        if (instance == null) {
            synchronized (LiveImageManager.class) {
                // Checked again inside the lock so two threads racing here create only one
                // instance.
                if (instance == null) {
                    instance = new LiveImageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取缓存图片key和view
     *
     * @return key.view
     */
    public Map<String, ImageView> getImageViews() {
        return viewsByKey;
    }

    /**
     * Decodes the stored file and, if that works and the view's tag still matches, shows it
     * through displayFileImage and returns the bitmap; otherwise, or when storage is unmounted or
     * decoding throws, returns null.
     */
    public final Bitmap decodeLocalBitmap(ImageView view, String devId) {
        if (TextUtils.isEmpty(devId)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Each return below still runs the finally block, which releases this read lock.
            fileLock.readLock().lock();
            if (!ExternalStorage.getInstance().isExternalStorageMounted()) {
                return null;
            }
            if (TextUtils.isEmpty(devId)) {
                return null;
            }
            bitmap = BitmapFactory.decodeFile(imageDir + "/" + devId + ".jpg", decodeOptions);
            if (bitmap != null && devId.equals(view.getTag())) {
                File imgFile = new File(imageDir + "/" + devId + ".jpg");
                // displayFileImage takes the read lock again on this thread, which
                // ReentrantReadWriteLock allows.
                displayFileImage(devId, view, imgFile);
            } else {
                return null;
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } finally {
            fileLock.readLock().unlock();
        }
        return bitmap;
    }

    /**
     * Same as decodeLocalBitmap, but shows the file center-cropped through displayFileCropped.
     */
    public final Bitmap decodeCachedBitmap(ImageView view, String devId) {
        if (TextUtils.isEmpty(devId)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            fileLock.readLock().lock();
            if (!ExternalStorage.getInstance().isExternalStorageMounted()) {
                return null;
            }
            if (TextUtils.isEmpty(devId)) {
                return null;
            }
            bitmap = BitmapFactory.decodeFile(imageDir + "/" + devId + ".jpg", decodeOptions);
            if (bitmap != null && devId.equals(view.getTag())) {
                File imgFile = new File(imageDir + "/" + devId + ".jpg");
                displayFileCropped(view, imgFile);
            } else {
                return null;
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } finally {
            fileLock.readLock().unlock();
        }
        return bitmap;
    }

    public final void requestLiveImage(final String devId, boolean isShow) {
        // && binds tighter than ||: an empty ID stops here, and an ID without "_" also stops when
        // the device lacks JPEG snapshot support; IDs with "_" skip that check.
        if (TextUtils.isEmpty(devId) || !devId.contains("_")
                && !ZJViewerSdk.getInstance().newIoTInstance(devId).getInnerIoTInfo().isSupportSnapJpg()) {
            return;
        }
        final ILiveImageCallback callBack = new ILiveImageCallback() {
            @Override
            public void onSuccess(byte[] bytes) {
                if (bytes == null || bytes.length == 0) {
                    return;
                }
                try {
                    Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
                    if (bmp != null) {
                        // Panoramic lenses are cropped to their horizontal center before saving,
                        // so the stored file holds only that part.
                        if (DeviceManager.getInstance().isPanoramicLens(devId)) {
                            Bitmap cropBmp = CommonUtils.cropHorizontalCenter(bmp);
                            File file = new File(imageDir, devId + ".jpg");
                            writeBitmap(devId, cropBmp, file);
                            if (isShow) {
                                // Shown only if a view for this ID was registered by
                                // displayThumbnail or showCachedImage.
                                showCachedImage(devId, viewsByKey.get(devId));
                            }
                            return;
                        }
                        File file = new File(imageDir, devId + ".jpg");
                        writeBitmap(devId, bmp, file);
                        if (isShow) {
                            showCachedImage(devId, viewsByKey.get(devId));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i) {

            }
        };
        // A device not in the CANUSE state whose ID has no "_" is asked after a 5 * 1000 = 5000 ms
        // delay on the main thread instead of at once.
        if (DeviceManager.getInstance().getDeviceStatus(devId) != DeviceStatusEnum.CANUSE.intValue() && !devId.contains("_")) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    ZJViewerSdk.getInstance().newImageInstance(devId).getLiveStreamImage(PictureTypeEnum.NORMAL, callBack);
                }
            }, 5 * 1000);
            return;
        }
        ZJViewerSdk.getInstance().newImageInstance(devId).getLiveStreamImage(PictureTypeEnum.NORMAL, callBack);
    }

    /**
     * Shows the stored file if present; otherwise decodes the default thumbnail and scales it to
     * imgWidth by imgHeight. No snapshot is requested.
     */
    public void loadThumbnail(String devId, ImageView view, int imgWidth, int imgHeight) {
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        Bitmap bitmap = null;
        try {
            File imgFile = new File(imageDir + "/" + devId + ".jpg");
            if (imgFile.exists()) {
                displayFileImage(devId, view, imgFile);
            }
            if (!imgFile.exists()) {
                bitmap = BitmapFactory.decodeResource(view.getResources(), R.mipmap.demo_video_thumbnail);
                bitmap = CommonUtils.scaleBitmap(bitmap, imgWidth, imgHeight);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示缩略图
     */
    public void displayThumbnail(String devId, final ImageView imgView) {
        // The tag check keeps a recycled view from showing another device's image.
        if (TextUtils.isEmpty(devId) || !devId.equals(imgView.getTag())) {
            return;
        }

        viewsByKey.put(devId, imgView);
        File imgFile = new File(imageDir, devId + ".jpg");
        DeviceTypeEnum deviceType = ZJViewerSdk.getInstance().
                newDeviceInstance(devId).getDeviceInfo().getDeviceType();
        if (!imgFile.exists()) {
            // Picture doorbells get their own default image.
            int defaultId = R.mipmap.demo_video_thumbnail;
            if (DeviceTypeEnum.PICTURE_DOORBELL == deviceType) {
                defaultId = R.mipmap.list_doorbell_default_img;
            }
            imgView.setImageResource(defaultId);
            if (DeviceManager.getInstance().getDeviceStatus(devId) == DeviceStatusEnum.CANUSE.intValue() ||
                    devId.contains("_")) {
                // Throttle: e.g. last request at 100000 ms and now 105000 gives 5000, not over
                // 10000, so it is skipped; at 111000 it is 11000 and a new snapshot is requested.
                if (!lastRequestTimes.containsKey(devId) || (lastRequestTimes.containsKey(devId) && (System.currentTimeMillis() - lastRequestTimes.get(devId)) > 10 * 1000)) {
                    lastRequestTimes.put(devId, System.currentTimeMillis());
                    decodeLocalBitmap(imgView, devId);
                    // isShow true makes the callback show the new snapshot in the view registered
                    // above.
                    requestLiveImage(devId, true);
                }
            }
        } else {
            displayFileImage(devId, imgView, imgFile);
        }
        if (!TextUtils.isEmpty(devId)) {
            // Stored on each call that passes the tag check, whether or not a file was found.
            SharedPrefsHelper.getInstance(HmBaseApplication.getInstance()).putString("get_screenshot_time" + devId, String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * 显示缩略图
     */
    public void displayGlideThumbnail(String devId, final ImageView imgView) {
        // Unlike displayThumbnail, this neither registers the view nor requests a new snapshot; it
        // only retries the stored file, at most every ten seconds.
        if (TextUtils.isEmpty(devId) || !devId.equals(imgView.getTag())) {
            return;
        }

        File imgFile = new File(imageDir, devId + ".jpg");
        if (!imgFile.exists()) {
            Glide.with(imgView).load(R.mipmap.default_live_mask).into(imgView);

            if (DeviceManager.getInstance().getDeviceStatus(devId) == DeviceStatusEnum.CANUSE.intValue() ||
                    devId.contains("_")) {
                if (!lastRequestTimes.containsKey(devId) || (lastRequestTimes.containsKey(devId) && (System.currentTimeMillis() - lastRequestTimes.get(devId)) > 10 * 1000)) {
                    lastRequestTimes.put(devId, System.currentTimeMillis());
                    decodeCachedBitmap(imgView, devId);
                }
            }
        } else {
            displayFileCropped(imgView, imgFile);
        }
        if (!TextUtils.isEmpty(devId)) {
            SharedPrefsHelper.getInstance(HmBaseApplication.getInstance()).putString("get_screenshot_time" + devId, String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * 显示圆角图片
     */
    public void displayRoundedThumbnail(String devId, final ImageView imgView, GlideImageTransformations.CornerType cornerType) {
        if (TextUtils.isEmpty(devId) || !devId.equals(imgView.getTag())) {
            return;
        }

        File imgFile = new File(imageDir, devId + ".jpg");
        //默认图片
        if (!imgFile.exists()) {
            // Corner radius is 12 dp converted to pixels; no snapshot is requested.
            Glide.with(imgView).load(R.mipmap.default_live_mask)
                    .transform(GlideImageTransformations.roundedCorners(DisplayUtils.INSTANCE.dpToPx(HmBaseApplication.getInstance(), 12), cornerType))
                    .into(imgView);
        } else {
            displayFileRounded(imgView, imgFile, cornerType);
        }
    }

    /**
     * 显示网络图片圆角
     */
    public void displayRemoteRoundedSized(Context context, String imageUrl, final ImageView imgView,
                                          GlideImageTransformations.CornerType cornerType, int imgWidth, int imgHight) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        int mWidth = imgView.getWidth();
        int mHight = imgView.getHeight();
        // Loads the URL with 12 dp corners, falling back to the default mask when loading fails.
        Glide.with(imgView).load(imageUrl)
                .error(R.mipmap.default_live_mask)
                .transform(GlideImageTransformations.roundedCorners(DisplayUtils.INSTANCE.dpToPx(HmBaseApplication.getInstance(), 12), cornerType))
                .into(imgView);
    }

    public void displayRemote(String url, final ImageView loadImageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // On failure the default mask is shown.
        Glide.with(loadImageView).load(url)
                .error(R.mipmap.default_live_mask)
                .into(loadImageView);

    }

    public void displayRemoteRounded(String url, ImageView imageView, GlideImageTransformations.CornerType cornerType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Glide.with(imageView.getContext()).load(url)
                .error(R.mipmap.default_live_mask)
                .transform(GlideImageTransformations.roundedCorners(DisplayUtils.INSTANCE.dpToPx(HmBaseApplication.getInstance(), 12), cornerType))
                .into(imageView);

    }

    /**
     * Uses the file as it is now as the placeholder, so the old picture stays while Glide reloads;
     * when the file is missing or unreadable, the device type's default image is used instead.
     */
    public final void displayFileImage(String devId, final ImageView imgView, File imgFile) {
        DeviceTypeEnum deviceType = ZJViewerSdk.getInstance().
                newDeviceInstance(devId).getDeviceInfo().getDeviceType();

        int defaultId = R.mipmap.demo_video_thumbnail;
        if (DeviceTypeEnum.PICTURE_DOORBELL == deviceType) {
            defaultId = R.mipmap.list_doorbell_default_img;
        }
        Drawable drawable;
        fileLock.readLock().lock();
        try {
            // Read under the read lock so it doesn't meet a half-written file from writeBitmap.
            drawable = Drawable.createFromPath(imgFile.getAbsolutePath());
        } finally {
            fileLock.readLock().unlock();
        }

        if (!imgFile.exists() || drawable == null) {
            drawable = ContextCompat.getDrawable(HmBaseApplication.getInstance(), defaultId);
        }

        // Skipping both caches makes Glide read the file again each time, so a rewritten snapshot
        // at the same path is shown.
        Glide.with(HmBaseApplication.getInstance())
                .load(imgFile)
                .placeholder(drawable)
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .fitCenter()
                .into(imgView);
    }

    public final void displayFileCropped(final ImageView imgView, File imgFile) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(HmBaseApplication.getInstance())
                .load(imgFile)
                .signature(new ObjectKey(imgFile.lastModified()))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Center crop applies only when the file exists.
        if (imgFile.exists()) {
            requestBuilder = requestBuilder
                    .apply(new RequestOptions()
                            .transform(GlideImageTransformations.centerCrop()));
        }
        requestBuilder.into(imgView);
    }

    public final void displayFileRounded(final ImageView imgView, File imgFile, GlideImageTransformations.CornerType cornerType) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(HmBaseApplication.getInstance())
                .load(imgFile)
                .signature(new ObjectKey(imgFile.lastModified()))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // An existing file is center-cropped then rounded; a missing one is only rounded.
        if (imgFile.exists()) {
            requestBuilder = requestBuilder
                    .apply(new RequestOptions()
                            .transform(GlideImageTransformations.centerCrop(),
                                    GlideImageTransformations.roundedCorners(DisplayUtils.INSTANCE.dpToPx(HmBaseApplication.getInstance(), 12), cornerType)));
        } else {
            requestBuilder = requestBuilder
                    .apply(new RequestOptions()
                            .transform(GlideImageTransformations.roundedCorners(DisplayUtils.INSTANCE.dpToPx(HmBaseApplication.getInstance(), 12), cornerType)));
        }
        requestBuilder.into(imgView);
    }

    /**
     * 更新图片
     *
     * @param devId  IOT ID
     */
    public void updateBitmap(String devId, Bitmap bitmap) {
        // Writes first, then redisplays in the registered view, if any, so it shows the new file.
        if (!TextUtils.isEmpty(devId)) {
            ImageView imgView = viewsByKey.get(devId);
            File imgFile = new File(imageDir, devId + ".jpg");
            writeBitmap(devId, bitmap, imgFile);
            if (imgView != null) {
                displayFileImage(devId, imgView, imgFile);
            }
        }
    }

    /**
     * 保存图片
     *
     * @param devId  IOT ID
     */
    public void saveBitmap(String devId, Bitmap bitmap) {
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        // Only writes; no view is updated.
        File imgFile = new File(imageDir, devId + ".jpg");
        writeBitmap(devId, bitmap, imgFile);
    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing the file's contents; errors, including a
     * null bitmap, are logged and not rethrown.
     */
    public final void writeBitmap(String devId, Bitmap bitmap, File imgFile) {
        // Holding the write lock blocks readers under the read lock until the file is complete.
        fileLock.writeLock().lock();
        try {
            // When storage is unmounted nothing is written; finally still releases the lock.
            if (!ExternalStorage.getInstance().isExternalStorageMounted()) {
                return;
            }
            if (!imgFile.exists()) {
                imgFile.createNewFile();
            }
            currentStream = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, currentStream);
            currentStream.flush();
        } catch (Exception e) {
            ZJLog.d("LiveImageManager", "save bitmap exception");
        } finally {
            if (currentStream != null) {
                try {
                    currentStream.close();
                    // Cleared so the next write starts without a stale stream.
                    currentStream = null;
                } catch (IOException e) {
                    ZJLog.d("LiveImageManager", "file stream close exception");
                }
            }
            fileLock.writeLock().unlock();
        }
    }

    /**
     * Registers the view for this ID and shows the stored file, or the default image if the file
     * is missing.
     */
    public void showCachedImage(String devId, final ImageView imgView) {
        if (TextUtils.isEmpty(devId) || !devId.equals(imgView.getTag())) {
            return;
        }

        viewsByKey.put(devId, imgView);
        File imgFile = null;
        imgFile = new File(imageDir + "/" + devId + ".jpg");

        displayFileImage(devId, imgView, imgFile);
    }


}
