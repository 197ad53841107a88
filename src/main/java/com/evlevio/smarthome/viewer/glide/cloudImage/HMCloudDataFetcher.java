/*
 * Loads a cloud image for Glide as a ByteBuffer by asking the viewer SDK to download it by device
 * id, image name and image time taken from the model. loadData starts the download and keeps the
 * returned task; the SDK callback then hands either the buffer or a failure back to Glide. cancel
 * and cleanup both cancel that stored task, so the same cancelRequest runs whether Glide aborts
 * the load or just releases the fetcher.
 */
package com.evlevio.smarthome.viewer.glide.cloudImage;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IImageCloudByteArrayCallback;

import app.log.Logger;

import java.nio.ByteBuffer;

class HMCloudDataFetcher implements DataFetcher<ByteBuffer> {
    private final String TAG = HMCloudDataFetcher.class.getSimpleName();
    private HMCloudImageModel cloudImageModel;
    /**
     * Assigned only in loadData, so cancel or cleanup called before any load finds it null and
     * does nothing.
     */
    private ITask task;

    @Override
    public void cancel() {
        if (task != null) {
            ZJLog.i(TAG, "cancelDownload1------------ cancel ---------------TaskId:" + task.getTaskId());
            task.cancelRequest();
        }
    }

    public HMCloudDataFetcher(HMCloudImageModel model) {
        this.cloudImageModel = model;

    }

    @Override
    public void cleanup() {
        if (task != null) {
            ZJLog.i(TAG, "cancelDownload1------------ cleanup ---------------TaskId:" + task.getTaskId());
            task.cancelRequest();
        }
    }

    @NonNull
    @Override
    public DataSource getDataSource() {

        // REMOTE tells Glide the bytes came from a remote source, which its disk cache strategy
        // uses when deciding what to store.
        return DataSource.REMOTE;
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super ByteBuffer> callback) {
        String devId = cloudImageModel.getDeviceId();
        String videoName = cloudImageModel.getImageName();
        String downloadImageStartTime = cloudImageModel.getImageTime();

        Logger.INSTANCE.trace(TAG,"download cloud image started");
        task = ZJViewerSdk.getInstance().newImageInstance(devId)
                .downloadCloudImageByte(videoName, downloadImageStartTime, new IImageCloudByteArrayCallback() {
                    @Override
                    public void onError(int errorCode) {
                        Logger.INSTANCE.error(TAG,"downloadCloudImage errorCode:" + errorCode );
                        // The try block keeps any exception thrown by Glide's failure handling
                        // from escaping into the SDK's callback.
                        try {
                            // Every error code produces the same message; the code itself only
                            // reaches the log above.
                            callback.onLoadFailed(new Exception("load image timeout"));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(String fileName, ByteBuffer byteBuffer) {
                        Log.e(TAG, "downloadCloudImage succeeded");

                        // The buffer from the SDK goes to Glide unchanged; no copy is made here.
                        callback.onDataReady(byteBuffer);
                    }
                });
    }
}
