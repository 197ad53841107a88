package com.torrelia.care.viewer.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;
import com.evlevio.smarthome.viewer.glide.cloudImage.HMCloudImageModel;
import com.evlevio.smarthome.viewer.glide.cloudImage.HMCloudModelLoader;
import com.evlevio.smarthome.viewer.glide.faceImage.HMFaceImageModel;
import com.evlevio.smarthome.viewer.glide.faceImage.HMFaceModelLoader;
import com.evlevio.smarthome.viewer.glide.recordImage.HMRecordImageModel;
import com.evlevio.smarthome.viewer.glide.recordImage.HMRecordModelLoader;
import com.torrelia.care.viewer.glide.cloudImage.CloudImageModel;
import com.torrelia.care.viewer.glide.recordImage.RecordImageModel;

import java.io.InputStream;
import java.nio.ByteBuffer;

import app.glide.cloud.CloudImageModelLoaderFactory;
import recordimage.glide.RecordImageLoaderFactory;

/**
 * Registers the app's record and cloud thumbnail loaders, and the camera SDK's cloud, face and record
 * picture loaders (GlideImageManager's models), with Glide. Declared in the manifest as a
 * meta-data entry with the value "GlideModule", which Glide reads when no generated module exists.
 */
@SuppressWarnings({"deprecation", "unchecked"})
public class CareGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(RecordImageModel.class, InputStream.class, new RecordImageLoaderFactory());
        registry.append(CloudImageModel.class, ByteBuffer.class, new CloudImageModelLoaderFactory());
        registry.append(HMCloudImageModel.class, ByteBuffer.class, new HMCloudModelLoader.Factory());
        registry.append(HMFaceImageModel.class, InputStream.class, new HMFaceModelLoader.Factory());
        registry.append(HMRecordImageModel.class, InputStream.class, new HMRecordModelLoader.Factory());
    }
}
