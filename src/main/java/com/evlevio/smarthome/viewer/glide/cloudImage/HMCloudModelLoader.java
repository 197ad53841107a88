/*
 * Turns each cloud image model into a single fetch of ByteBuffer data. The ObjectKey wraps the
 * model, so cache hits depend on how the model's equals and hashCode compare. The factory builds a
 * fresh, stateless loader on every call, which leaves teardown nothing to release. handles accepts
 * every model, so this loader never steps aside for another.
 */
package com.evlevio.smarthome.viewer.glide.cloudImage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.nio.ByteBuffer;

/** Loads an HMCloudImageModel through HMCloudDataFetcher; the model itself is the cache key. */
public class HMCloudModelLoader implements ModelLoader<HMCloudImageModel, ByteBuffer> {
    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull HMCloudImageModel model, int width, int height, @NonNull Options options) {
        // Width, height and options are ignored, so every requested size fetches the same bytes.
        return new LoadData<>(new ObjectKey(model), new HMCloudDataFetcher(model));
    }

    @Override
    public boolean handles(@NonNull HMCloudImageModel model) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<HMCloudImageModel, ByteBuffer> {
        @NonNull
        @Override
        public ModelLoader<HMCloudImageModel, ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new HMCloudModelLoader();
        }

        /**
         * Empty because the factory holds no resources.
         */
        @Override
        public void teardown() {
        }
    }
}
