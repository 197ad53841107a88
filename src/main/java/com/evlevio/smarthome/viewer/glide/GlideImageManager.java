/*
 * Builds one Glide request per call from a device-specific model object and puts the picture into
 * an ImageView. Each public method fills a cloud, face or record model, turning null strings into
 * empty ones. It then calls the shared into helper, which adds the placeholder, rounded corners
 * and an optional listener before starting the load. Glide picks the loader by the model's class,
 * so the model type decides how the picture bytes are fetched. The class keeps no state besides
 * its single instance.
 */
package com.evlevio.smarthome.viewer.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evlevio.smarthome.viewer.glide.cloudImage.HMCloudImageModel;
import com.evlevio.smarthome.viewer.glide.faceImage.HMFaceImageModel;
import com.evlevio.smarthome.viewer.glide.recordImage.HMRecordImageModel;

/** Loads cloud event, face and device record pictures into image views through Glide models. */
public class GlideImageManager {
    /**
     * Single shared instance returned by getInstance; the manager has no per-instance fields.
     */
    private static final GlideImageManager INSTANCE = new GlideImageManager();
    /**
     * Radius in pixels given to RoundedCorners; only requestCloudEventImageWithCorner passes
     * corner as true.
     */
    private static final int CORNER_RADIUS = 16;

    public static GlideImageManager getInstance() {
        return INSTANCE;
    }

    private static HMCloudImageModel cloudModel(String deviceId, String picFileId, String imageTime) {
        HMCloudImageModel model = new HMCloudImageModel();
        model.setDeviceId(deviceId == null ? "" : deviceId);
        model.setPicFileId(picFileId == null ? "" : picFileId);
        // The picture file id also serves as the image name, because callers pass no separate
        // name.
        model.setImageName(picFileId == null ? "" : picFileId);
        model.setImageTime(imageTime == null ? "" : imageTime);
        return model;
    }

    private static <T> void into(Context context, T model, ImageView view, int placeholder, boolean corner,
                                 final IGlideImageLoadCallback callback) {
        // Without a context or target view the request is dropped silently and no callback fires.
        if (context == null || view == null) return;
        RequestBuilder<Drawable> request = Glide.with(context).load(model);
        // One resource id serves as both the loading and the error image; zero or a negative id
        // sets neither.
        if (placeholder > 0) request = request.placeholder(placeholder).error(placeholder);
        if (corner) request = request.transform(new RoundedCorners(CORNER_RADIUS));
        if (callback != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                    callback.onFailed();
                    // Returning false lets Glide carry on with its default handling, so the error
                    // image is still shown after the callback.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    callback.onSuccess(resource);
                    // False here too, so Glide still sets the drawable into the view; the callback
                    // receives that same drawable.
                    return false;
                }
            });
        }
        // Starts the load; Glide clears any earlier request bound to this view first.
        request.into(view);
    }

    public void requestCloudEventImage(Context context, String deviceId, String picFileId, String imageTime,
                                       ImageView view, int placeholder) {
        requestCloudEventImage(context, deviceId, picFileId, imageTime, view, placeholder, null);
    }

    public void requestCloudEventImage(Context context, String deviceId, String picFileId, String imageTime,
                                       ImageView view, int placeholder, IGlideImageLoadCallback callback) {
        into(context, cloudModel(deviceId, picFileId, imageTime), view, placeholder, false, callback);
    }

    public void requestCloudEventImageWithCorner(Context context, String deviceId, String picFileId, String imageTime,
                                                 ImageView view, int placeholder) {
        into(context, cloudModel(deviceId, picFileId, imageTime), view, placeholder, true, null);
    }

    /**
     * Builds the same request as requestCloudEventImage without a callback.
     */
    public void requestAgentCloudEventImage(Context context, String deviceId, String picFileId, String imageTime,
                                            ImageView view, int placeholder) {
        into(context, cloudModel(deviceId, picFileId, imageTime), view, placeholder, false, null);
    }

    public void requestCloudFaceImage(Context context, String deviceId, String faceFileId, ImageView view, int placeholder) {
        HMFaceImageModel model = new HMFaceImageModel();
        model.setDeviceId(deviceId == null ? "" : deviceId);
        model.setFaceFileId(faceFileId == null ? "" : faceFileId);
        into(context, model, view, placeholder, false, null);
    }

    public void requestRecordEventImage(Context context, String deviceId, String imageName, ImageView view, int placeholder) {
        HMRecordImageModel model = new HMRecordImageModel();
        model.setDeviceId(deviceId == null ? "" : deviceId);
        model.setImageName(imageName == null ? "" : imageName);
        into(context, model, view, placeholder, false, null);
    }
}
