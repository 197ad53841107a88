/*
 * Loads a face image for Glide as an InputStream. When both ids in the model are non-empty,
 * loadData asks the SDK's AI instance for the face image and keeps the task. On success the SDK
 * passes back a local file path, which is opened as a FileInputStream and given to Glide. The
 * stream is kept so cleanup can close it, and the task is kept so cancel can stop the request. An
 * empty id fails at once without any request.
 */
package com.evlevio.smarthome.viewer.glide.faceImage;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IFaceImageCallback;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class HMFaceDataFetcher implements DataFetcher<InputStream> {
    private final String TAG = HMFaceDataFetcher.class.getSimpleName();
    private HMFaceImageModel HMFaceImageModel;
    /**
     * Set only when both ids pass the check in loadData, so cancel after an early failure does
     * nothing.
     */
    private ITask task;
    /**
     * Opened in onSuccess and owned here until cleanup closes it and sets it back to null, so a
     * second cleanup does nothing.
     */
    private InputStream stream;

    public HMFaceDataFetcher(HMFaceImageModel HMFaceImageModel) {
        this.HMFaceImageModel = HMFaceImageModel;
    }

    @Override
    public void cancel() {
        ZJLog.i(TAG,"cancelDownload3------------ cancel ---------------");
        if(task != null){
            task.cancelRequest();
        }
    }

    /**
     * Closes the opened file stream; only cancel() stops the task.
     */
    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            stream = null;
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        String deviceId = HMFaceImageModel.getDeviceId();
        String faceImageId = HMFaceImageModel.getFaceFileId();
        ZJLog.i(TAG,"loadFaceImage deviceId:" + deviceId +",faceImageId:" + faceImageId);
        // TextUtils.isEmpty is true for both null and "", and the model's constructor starts both
        // ids as "", so an unset model fails here.
        if(!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(faceImageId)){
            task = ZJViewerSdk.getInstance().newAIInstance(deviceId).
                    getFaceImage(faceImageId, new IFaceImageCallback() {
                        @Override
                        public void onError(int errorCode) {
                            ZJLog.e(TAG,"getFaceImage errorCode:" + errorCode);
                            // Unlike the other fetchers, the error code is kept in the failure
                            // message.
                            callback.onLoadFailed(new Exception("getFaceImage errorCode:" + errorCode));
                        }

                        @Override
                        public void onSuccess(String imageId) {
                            try {
                                // The string given to onSuccess is used as a file path.
                                stream = new FileInputStream(imageId);
                                callback.onDataReady(stream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // A missing file is reported to Glide as a failure instead of
                                // data.
                                callback.onLoadFailed(e);
                            }
                        }
                    });
        }else {
            callback.onLoadFailed(new Exception("deviceId or faceImageId is null"));
        }

    }
}
