/*
 * A SurfaceView that shows the camera preview inside a circle. When the surface is created, it
 * opens the camera, picks a focus mode and a 4:3 or square preview size, sets the display rotation
 * and starts the preview; when the surface is destroyed, it stops the preview and frees the
 * camera. onMeasure builds the circular clip path that draw applies, so each frame appears only
 * inside that circle. Every method that touches the camera uses the shared camera field, which is
 * null before openCamera succeeds and after releaseCamera.
 */
package com.torrelia.face_manage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.evlevio.smarthome.viewer.api.ZJLog;

import java.util.List;

/**
 * 头像拍摄
 *
 */

public class CircleCameraPreview extends SurfaceView implements SurfaceHolder.Callback {


    public interface Marker {
    }

    public interface PreviewStartListener {
        void onPreviewStarted();
    }

    public PreviewStartListener startListener;

    /**
     * Half of the smaller view side, set in onMeasure together with center and clipPath.
     */
    public int circleRadius;
    public Point center;
    public Path clipPath;

    public Camera camera;
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;   // 0-背  1-前
    public SurfaceHolder surfaceHolder;

    public boolean faceDetectionEnabled;
    public Camera.PreviewCallback      previewCallback;
    public boolean                     initialized = false;
    /**
     * Set this before the surface is created to have startListener called once the preview has
     * started; openCamera clears it after notifying.
     */
    public boolean                     startNotifyPending = false;
    public boolean                     previewStarted;
    public Camera.FaceDetectionListener faceDetectionListener;



    public CircleCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**********************************屏幕旋转角************************************/

    private int getRotateAngle() {
        // Works out the preview display rotation. For the front camera, the sum is mirrored: with
        // sensor orientation 270 and screen rotation 0, (270+0)%360=270 gives (360-270)%360=90.
        // For a back camera with orientation 90 and screen rotation 0, the result is 90.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId,cameraInfo);
        // 获取屏幕旋转角度
        int screenAngle = 0;
        WindowManager manager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        switch (manager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                screenAngle = 0;
                break;
            case Surface.ROTATION_90:
                screenAngle = 90;
                break;
            case Surface.ROTATION_180:
                screenAngle = 180;
                break;
            case Surface.ROTATION_270:
                screenAngle = 270;
                break;
        }
        // 获取旋转角
        int rotateAngle;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotateAngle = (cameraInfo.orientation + screenAngle) % 360;
            rotateAngle = (360 - rotateAngle) % 360;
        } else {
            rotateAngle = (cameraInfo.orientation - screenAngle + 360) % 360;
        }
        ZJLog.e("TAG","getRotateAngle: "+rotateAngle);
        return rotateAngle;
    }

    /**********************************释放**********************************/

    public final void releaseCamera() {
        // Locks on this view so two release calls cannot both use and null the camera.
        synchronized (this) {
            if (camera != null) {
                // Clears the frame callback before stopping, so no more frames reach
                // previewCallback.
                camera.setPreviewCallback(null);

                stopPreview();

                camera.release();
                camera = null;
            }
        }
    }

    /**********************************预览尺寸**********************************/

    public final int gcd(int a, int b) {
        // Euclid's algorithm, used to reduce a size to its lowest ratio, e.g. gcd(640,480)=160
        // gives 4:3.
        return b == 0 ? a : gcd(b, a % b);
    }

    // 选择宽高比为 4:3 或 1:1 且面积最大的尺寸
    public final Camera.Size chooseBestPreviewSize(List<Camera.Size> supportSizes) {
        // Example: 1280x720 reduces to 16:9 and is skipped; 1440x1080 reduces to 4:3 and is kept.
        // Only the landscape 4:3 form counts (3:4 does not). The strict > keeps the first of equal
        // areas. The result is null if nothing matches or the list is empty.
        int maxSquare = -1;
        Camera.Size maxSize = null;
        for (Camera.Size size : supportSizes) {
            ZJLog.i("CircleCameraPreview","Support size -> " + size.width + " x " + size.height);
            int r = gcd(size.width, size.height);
            int w = size.width / r;
            int h = size.height / r;
            if ((w == 4 && h == 3) || w == h) {
                if(size.width * size.height > maxSquare) {
                    maxSquare = size.width * size.height;
                    maxSize = size;
                }
            }
        }
        return maxSize;
    }

    public final void init() {
        // initialize View
        setFocusable(true);
        setFocusableInTouchMode(true);

        // The path and point are created here because onMeasure writes into them.
        getHolder().addCallback(this);
        clipPath = new Path();
        center = new Point();
    }

    @Override
    public void draw(Canvas canvas) {
        // From API 26 the single-argument clipPath intersects the circle with the current clip;
        // older versions use REPLACE to make the circle the clip.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            canvas.clipPath(clipPath);
        } else {
            canvas.clipPath(clipPath, Region.Op.REPLACE);
        }
        super.draw(canvas);
    }

    /**********************************Callback**********************************/

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Keeps the holder and opens the camera only once the surface exists, since
        // setPreviewDisplay needs it.
        surfaceHolder = holder;
        openCamera(holder);
    }

    /**
     * Size changes do not reconfigure the camera; the circle is rebuilt in onMeasure instead.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is freed whenever the surface goes away and is reopened by the next
        // surfaceCreated.
        releaseCamera();
    }

    public final void openCamera(SurfaceHolder holder) {
        try {
            // The order matters: bind the display, apply the parameters, then start the preview.
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(holder);

            Camera.Parameters parameters = camera.getParameters();

            List<String> focusModes = parameters.getSupportedFocusModes();
            // Focus preference is continuous picture, then continuous video, then auto; otherwise
            // the default mode is kept.
            if (focusModes != null && focusModes.size() > 0) {
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }
            this.applyPreviewSize(parameters,parameters.getSupportedPreviewSizes());

            int angle = getRotateAngle();
            camera.setDisplayOrientation(angle);
            if (previewCallback != null) {
                camera.setPreviewCallback(previewCallback);
            }
            startPreview();
            previewStarted = true;
            // The listener is called only if a caller asked for it through startNotifyPending
            // before the preview started.
            if (startNotifyPending) {
                startNotifyPending = false;
                if (null != startListener) {
                    startListener.onPreviewStarted();
                }
            }
        } catch (Exception e){
            ZJLog.e("CircleCameraPreview", "\u76f8\u673a\u5f00\u59cb\u5931\u8d25" + e);
            // Any failure while opening or starting leaves no half-open camera behind.
            releaseCamera();
        }
    }

    // 设置失败时去掉该尺寸，再从剩余尺寸中重新选择
    public final void applyPreviewSize(Camera.Parameters parameters,List<Camera.Size> supportSizes){
        Camera.Size maxSize = null;
        try {
            // Each failed size is removed from the list and the choice is made again from the
            // rest. The recursion ends when chooseBestPreviewSize finds nothing left and returns
            // null, which leaves the camera's current size. The removal changes the list that was
            // passed in.
            maxSize = chooseBestPreviewSize(supportSizes);
            if (null == maxSize) return;
            ZJLog.i("CircleCameraPreview","maxSize -> " + maxSize.width + " x " + maxSize.height);
            parameters.setPreviewSize(maxSize.width, maxSize.height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);

        } catch (Exception e) {
            e.printStackTrace();
            supportSizes.remove(maxSize);
            applyPreviewSize(parameters, supportSizes);
        }
    }
    public final void startPreview() {
        // Face detection is started only after the preview is running, because the camera API
        // requires an active preview for it.
        camera.startPreview();
        if (faceDetectionEnabled) {
            camera.setFaceDetectionListener(faceDetectionListener);
            camera.startFaceDetection();
        }
    }

    public int getBitmapRotateAngle(){
        // This matches getRotateAngle but without the front-camera mirror step, so it gives the
        // rotation for captured images: front orientation 270 at screen rotation 0 gives 270, not
        // 90.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId,cameraInfo);
        // 获取屏幕旋转角度
        int screenAngle = 0;
        WindowManager manager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        switch (manager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:screenAngle = 0;break;
            case Surface.ROTATION_90:screenAngle = 90;break;
            case Surface.ROTATION_180:screenAngle = 180;break;
            case Surface.ROTATION_270:screenAngle = 270;break;
        }
        // 获取旋转角
        int rotateAngle;
        if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
            rotateAngle = (cameraInfo.orientation+screenAngle)%360;
        }else{
            rotateAngle = (cameraInfo.orientation - screenAngle + 360)%360;
        }
        ZJLog.e("TAG","getBitmapRotateAngle: "+rotateAngle);
        return rotateAngle;
    }

    public final void stopPreview() {
        // Face detection is stopped before the preview it depends on.
        if (faceDetectionEnabled) {
            camera.stopFaceDetection();
        }
        camera.stopPreview();
    }

    /**********************************View**********************************/

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the sizes from the measure specs as the final size. For example, 600x800 gives
        // center (300,400) and a radius of 300, so the circle touches the narrower sides.
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        center.x = w >> 1;
        center.y = h >> 1;

        circleRadius = center.x > center.y ? center.y : center.x;
        ZJLog.i("CircleCameraPreview","onMeasure: " + center.toString());

        // The path is reset on each measure so that the old circles do not build up.
        clipPath.reset();
        clipPath.addCircle(center.x, center.y, circleRadius, Path.Direction.CCW);

        setMeasuredDimension(w, h);
    }

}
