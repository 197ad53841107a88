package com.torrelia.face_manage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;

/**
 * The face capture preview with camera switching, pausing the preview and taking a picture
 * (rotated upright, mirrored for the front camera).
 */
public class CircleCameraPreviewEx extends CircleCameraPreview {

    public interface CameraSwitchListener {
        void onSwitchFinished();
    }

    public interface CaptureListener {
        void onCaptured(Bitmap bmp);
    }

    public CircleCameraPreviewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleCameraPreviewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Reopens the preview on the front (true) or back camera. */
    public void switchCamera(boolean front, CameraSwitchListener listener) {
        releaseCamera();
        cameraId = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        if (surfaceHolder != null) openCamera(surfaceHolder);
        if (listener != null) listener.onSwitchFinished();
    }

    public void setPreviewEnabled(boolean enabled) {
        if (camera == null) return;
        if (enabled) startPreview(); else stopPreview();
    }

    public void setFaceDetectionListener(Camera.FaceDetectionListener listener) {
        faceDetectionListener = listener;
    }

    /** Takes a picture; the listener gets null when the camera is not ready or the picture fails. */
    public void capture(CaptureListener listener) {
        if (camera == null) {
            listener.onCaptured(null);
            return;
        }
        try {
            camera.takePicture(null, null, (data, cam) -> {
                Bitmap raw = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (raw == null) {
                    listener.onCaptured(null);
                    return;
                }
                Matrix m = new Matrix();
                m.postRotate(getBitmapRotateAngle());
                if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) m.postScale(-1f, 1f);
                listener.onCaptured(Bitmap.createBitmap(raw, 0, 0, raw.getWidth(), raw.getHeight(), m, true));
            });
        } catch (RuntimeException e) {
            listener.onCaptured(null);
        }
    }

    public void release() {
        releaseCamera();
    }
}
