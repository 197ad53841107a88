/*
 * A Glide data fetcher that asks the viewer SDK to download a device's locally recorded image,
 * then streams the downloaded file back to Glide. loadData builds the file name from the model's
 * local ID. The SDK callback then either opens the file and reports it ready or reports a failure.
 * The stream is kept in a field so that cleanup can close it once Glide is done with the data.
 */
package recordimage.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.torrelia.care.viewer.glide.recordImage.RecordImageModel;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RecordImageFetcher implements DataFetcher {
    public final String tag = RecordImageFetcher.class.getSimpleName();

    public RecordImageModel model;


    public RecordImageFetcher(RecordImageModel model) {
        this.model = model;
    }

    public int cancelCount;

    /**
     * Set only after a successful download, and closed in cleanup.
     */
    private InputStream stream;


    /**
     * Downloads the locally recorded image of the model's device and hands the resulting stream to the callback.
     */
    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback callback) {
        String deviceId=model.getDeviceId();
        model.getCloudEid();
        String localEid=model.getLocalEid();
        // Spaces and colons are removed and .jpg is appended, so "12 34:56" becomes "123456.jpg".
        // A null local ID throws here before any download starts.
        localEid=localEid.replace(" ","").replace(":","")+".jpg";
        ZJViewerSdk.getInstance().newImageInstance(deviceId).downloadLocalImage(localEid, new IImageLocalCallback() {
            @Override
            public void onError(int errorCode) {
                callback.onLoadFailed(new Exception("downloadLocalImage failed: " + errorCode));
            }

            @Override
            public void onSuccess(String path) {
                try {
                    // A missing or unreadable file throws here and is reported as a load failure
                    // instead of escaping the callback.
                    stream = new FileInputStream(path);
                    callback.onDataReady(stream);
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onLoadFailed(e);
                }
            }
        });
    }

    @Override
    public void cleanup() {
        // Stays null when the download failed or never finished, so there is nothing to close.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called when the request is cancelled; only logs the cancellation.
     */
    @Override
    public void cancel() {
        ZJLog.i(tag, "cancel:"+cancelCount);
    }

    /**
     * Returns the class of the data this DataFetcher will attempt to obtain.
     */
    @NonNull
    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Returns the {@link DataSource} this DataFetcher will return data from.
     */
    @NonNull
    @Override
    public DataSource getDataSource() {
        // Glide's automatic disk cache strategy uses this source to decide how to cache the
        // decoded result.
        return DataSource.REMOTE;
    }
}
