/*
 * Glide ModelLoaderFactory that builds a new CloudImageModelLoader on every build call, ignores
 * the multi-factory and has nothing to release in teardown.
 */
package app.glide.cloud;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class CloudImageModelLoaderFactory implements ModelLoaderFactory {
    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new CloudImageModelLoader();
    }

    @Override
    public void teardown() {
    }

}
