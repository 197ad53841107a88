/*
 * Glide ModelLoader that accepts every CloudImageModel and turns it into LoadData, which pairs an
 * ObjectKey of the model with a new CloudImageFetcher; buildLoadData and handles just forward to
 * createLoadData and canHandle.
 */
package app.glide.cloud;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.torrelia.care.viewer.glide.cloudImage.CloudImageModel;

import java.nio.ByteBuffer;

public class CloudImageModelLoader implements ModelLoader<CloudImageModel, ByteBuffer> {
    @Override
    public LoadData<ByteBuffer> buildLoadData(CloudImageModel model, int width, int height, Options options) {
        return createLoadData(model, width, height, options);
    }


    public boolean canHandle(CloudImageModel model) {
        return true;
    }


    /**
     * ObjectKey compares by the model's equals and hashCode, so equal models get the same source
     * key; width, height and options are not used.
     */
    public LoadData<ByteBuffer> createLoadData(CloudImageModel model, int width, int height, Options options) {
        // 创建LoadData对象，用于加载自定义数据类型
        return new LoadData<>(new ObjectKey(model), new CloudImageFetcher(model));
    }

    @Override
    public boolean handles(CloudImageModel model) {
        return canHandle(model);
    }
}
