/*
 * Glide DataFetcher for a CloudImageModel. It declares remote ByteBuffer data but loads nothing:
 * loadData leaves the callback untouched, and cleanup and cancel only write log lines tagged with
 * the class's simple name.
 */
package app.glide.cloud;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.viewer.glide.cloudImage.CloudImageModel;

import java.nio.ByteBuffer;

public class CloudImageFetcher implements DataFetcher {
    public final String TAG = CloudImageFetcher.class.getSimpleName();

    public CloudImageModel model;
    /**
     * cancelCount is read only by cancel's log line in this class.
     */
    public int cancelCount;

    public CloudImageFetcher(CloudImageModel model) {
        this.model = model;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        // 不加载任何数据，也不回调 callback
    }

    @Override
    public void cleanup() {
        ZJLog.i(TAG,"cleanup");
    }

    @Override
    public void cancel() {
        ZJLog.i(TAG,"cancel:"+cancelCount);
    }

    /**
     * Glide matches this class against its registered decoders, so any data this fetcher delivered
     * would have to be a ByteBuffer.
     */
    @Override
    public Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE; // 返回数据来源
    }
}
