/*
 * Turns each face image model into a single fetch of an InputStream. The ObjectKey wraps the
 * model, so caching depends on the model's equals and hashCode. The factory creates a new,
 * stateless loader whenever Glide asks. teardown has nothing to free, and handles accepts every
 * model of this type.
 */
package com.evlevio.smarthome.viewer.glide.faceImage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/** Loads an HMFaceImageModel through HMFaceDataFetcher; the model itself is the cache key. */
public class HMFaceModelLoader implements ModelLoader<HMFaceImageModel, InputStream> {
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull HMFaceImageModel model, int width, int height, @NonNull Options options) {
        // The requested width, height and options do not affect the fetch or the key.
        return new LoadData<>(new ObjectKey(model), new HMFaceDataFetcher(model));
    }

    @Override
    public boolean handles(@NonNull HMFaceImageModel model) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<HMFaceImageModel, InputStream> {
        @NonNull
        @Override
        public ModelLoader<HMFaceImageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new HMFaceModelLoader();
        }

        /**
         * Nothing to release; the factory keeps no state.
         */
        @Override
        public void teardown() {
        }
    }
}
