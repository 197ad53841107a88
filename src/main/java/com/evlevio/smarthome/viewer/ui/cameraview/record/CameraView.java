/*
 * Wraps a TextureView it creates itself and shows the legacy Camera preview on that view's
 * surface. initData should run first, because startPreView reads cameraId, width and height. If
 * the surface does not exist yet, startPreView only sets startWhenReady, and
 * onSurfaceTextureAvailable starts the camera later. stopPreView, onDestroy and a destroyed
 * surface all release the camera through releaseCamera.
 */
package com.evlevio.smarthome.viewer.ui.cameraview.record;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

/**
 * Local preview of the phone's camera during a two-way video call: initData picks the camera and
 * the size the stream uses; startPreView/stopPreView open and release it.
 */
@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private final TextureView textureView;
    private Camera camera;
    private boolean previewing;
    /**
     * Marks a start requested before the surface existed; stopPreView clears it so a late surface
     * will not open the camera.
     */
    private boolean startWhenReady;
    public String deviceId;
    public int cameraId;
    public boolean mirror;
    public int width;
    public int height;
    public VideoEncTypeEnum decAbility;
    /**
     * A Configuration orientation constant; only ORIENTATION_LANDSCAPE changes the preview
     * rotation.
     */
    public int orientationStatus = Configuration.ORIENTATION_PORTRAIT;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initData(String deviceId, int cameraId, boolean mirror, int width, int height, VideoEncTypeEnum decAbility) {
        this.deviceId = deviceId;
        this.cameraId = cameraId;
        this.mirror = mirror;
        this.width = width;
        this.height = height;
        this.decAbility = decAbility;
    }

    public boolean isPreViewing() {
        return previewing;
    }

    public void setOrientationStatus(int orientationStatus) {
        this.orientationStatus = orientationStatus;
        // Takes effect at once when a camera is open; otherwise the value is used at the next
        // start.
        if (camera != null) camera.setDisplayOrientation(displayOrientation());
    }

    private int displayOrientation() {
        // Landscape shows the preview unrotated; every other value rotates it 90 degrees.
        return orientationStatus == Configuration.ORIENTATION_LANDSCAPE ? 0 : 90;
    }

    public void startPreView() {
        // Ignoring a repeated start keeps the same camera from being opened twice.
        if (previewing) return;
        SurfaceTexture texture = textureView.getSurfaceTexture();
        if (texture == null) {
            startWhenReady = true;
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters params = camera.getParameters();
            // A zero or negative size keeps the camera's default; an unsupported size makes
            // setParameters throw, which is caught below.
            if (width > 0 && height > 0) params.setPreviewSize(width, height);
            camera.setParameters(params);
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewTexture(texture);
            camera.startPreview();
            previewing = true;
        } catch (Exception e) {
            // Any failure while opening or configuring frees the camera so a later start can try
            // again; the error is not reported.
            releaseCamera();
        }
    }

    public void stopPreView() {
        startWhenReady = false;
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // stopPreview can throw if the preview never started, and release must still run.
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
        // Cleared even when no camera was open.
        previewing = false;
    }

    public void onDestroy() {
        stopPreView();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
        if (startWhenReady) {
            // Cleared before the call so the pending start runs only once.
            startWhenReady = false;
            startPreView();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        // Returning true lets the TextureView release its SurfaceTexture itself, after the camera
        // has let go of it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
