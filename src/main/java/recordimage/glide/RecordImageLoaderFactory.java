/*
 * Glide calls this factory to get a RecordImageLoader for RecordImageModel to InputStream loads.
 */
package recordimage.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.torrelia.care.viewer.glide.recordImage.RecordImageModel;

import java.io.InputStream;

public class RecordImageLoaderFactory implements ModelLoaderFactory<RecordImageModel, InputStream> {

    @NonNull
    @Override
    public ModelLoader<RecordImageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        // Ignores multiFactory, because the loader delegates to no other loader.
        return new RecordImageLoader();
    }

    /**
     * Nothing to release, since the loaders hold no state.
     */
    @Override
    public void teardown() {

    }
}
