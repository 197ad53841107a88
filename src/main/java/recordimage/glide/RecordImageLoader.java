/*
 * A Glide model loader that serves every RecordImageModel by creating a RecordImageFetcher for it,
 * with the model itself as the cache key. Cache hits therefore depend on how RecordImageModel
 * defines equals and hashCode.
 */
package recordimage.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.torrelia.care.viewer.glide.recordImage.RecordImageModel;

import java.io.InputStream;

public class RecordImageLoader implements ModelLoader<RecordImageModel, InputStream> {

    /*
     * 构建LoadData
     */
    @Override
    public LoadData<InputStream> buildLoadData(
            RecordImageModel recordImageModel, int width, int height, Options options) {

        // 以model作为键，创建fetcher
        return new LoadData<InputStream>(new ObjectKey(recordImageModel),
                new RecordImageFetcher(recordImageModel));
    }

    @Override
    public boolean handles(@NonNull RecordImageModel recordImageModel) {
        // Claims every model, whatever its fields hold.
        return true;
    }
}
