/*
 * Loads an image stored on the device for Glide as an InputStream. loadData checks the model, asks
 * the SDK image instance to download the image by name and keeps the task. On success the SDK
 * reports a local file name, which is opened and handed to Glide. The stream is kept so cleanup
 * can close it. cleanup also cancels the task, so releasing the fetcher stops an unfinished
 * download, as cancel does.
 */
package com.evlevio.smarthome.viewer.glide.recordImage;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class HMRecordDataFetcher implements DataFetcher<InputStream> {
    private final String TAG = HMRecordDataFetcher.class.getSimpleName();
    private HMRecordImageModel recordImageModel;
    private ITask task;
    private InputStream stream;

    public HMRecordDataFetcher(HMRecordImageModel model) {
        // Calls toString on the model, so a null model throws here before any field is set.
        ZJLog.i(TAG,"model:" + model.toString());
        this.recordImageModel = model;
    }

    @Override
    public void cancel() {
        ZJLog.i(TAG,"cancelDownload4------------ cancel ---------------" );
        if(task != null){
            task.cancelRequest();
        }
    }

    /**
     * Cancels the same task as cancel() and closes the opened file stream whenever Glide releases
     * this fetcher.
     */
    @Override
    public void cleanup() {
        if(task != null){
            task.cancelRequest();
        }
        if(stream != null){
            try {
                stream.close();
            }catch (IOException e){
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
        String devId = recordImageModel.getDeviceId();
        String imageName = recordImageModel.getImageName();

        // The model has no constructor defaults, so unset fields are null; isEmpty treats null and
        // "" alike and the load fails before any request.
        if(TextUtils.isEmpty(devId) || TextUtils.isEmpty(imageName)){
            callback.onLoadFailed(new Exception("deviceId or imageName is null"));
            // Returning here leaves task null, so a later cancel or cleanup does nothing.
            return;
        }


        task = ZJViewerSdk.getInstance().newImageInstance(devId).
                downloadLocalImage(imageName, new IImageLocalCallback() {
                    @Override
                    public void onError(int errorCode) {
                        ZJLog.e(TAG,"downloadLocalImage errorCode:" + errorCode );
                        try {
                            // Every error code yields the same message; the code goes only to the
                            // log above.
                            callback.onLoadFailed(new Exception("load image timeout"));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(String fileName) {
                        ZJLog.e(TAG,"downloadLocalImage success filename:" + fileName + ",model:" + recordImageModel.toString());
                        try {
                            // The file name from the SDK is used directly as the path of the file
                            // to open.
                            stream = new FileInputStream(fileName);
                            callback.onDataReady(stream);
                        }catch (Exception e){
                            e.printStackTrace();
                            callback.onLoadFailed(e);
                        }
                    }
                });
    }
}
