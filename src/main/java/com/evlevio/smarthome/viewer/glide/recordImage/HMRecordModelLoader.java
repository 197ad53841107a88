/*
 * Turns each record image model into a single InputStream fetch. The ObjectKey wraps the model
 * itself, so Glide's cache matches entries by the model's equals and hashCode. The factory hands
 * out a new, stateless loader on every build call. handles returns true for all models, and
 * teardown is empty.
 */
package com.evlevio.smarthome.viewer.glide.recordImage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/** Loads an HMRecordImageModel through HMRecordDataFetcher; the model itself is the cache key. */
public class HMRecordModelLoader implements ModelLoader<HMRecordImageModel, InputStream> {
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull HMRecordImageModel model, int width, int height, @NonNull Options options) {
        // Size and options play no part, so all sizes share one fetch and one key.
        return new LoadData<>(new ObjectKey(model), new HMRecordDataFetcher(model));
    }

    @Override
    public boolean handles(@NonNull HMRecordImageModel model) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<HMRecordImageModel, InputStream> {
        @NonNull
        @Override
        public ModelLoader<HMRecordImageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new HMRecordModelLoader();
        }

        /**
         * Empty; no resources are held by the factory.
         */
        @Override
        public void teardown() {
        }
    }
}
