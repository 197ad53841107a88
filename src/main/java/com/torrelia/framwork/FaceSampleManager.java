/*
 * Enrolls a face image as an AI face sample for one device. submitFace shows a loading dialog and
 * makes sure an AI group exists, creating one named "default" if aiGroupId is empty.
 * uploadFaceImage then prepares and uploads the image. The resulting URL is added to the existing
 * labelId when sourceType is 1; with any other type a new label is created first.
 * AddFaceSampleCallback and DeployFaceSampleCallback finish the chain, sharing this object's
 * fields, dialog and AI instance. Every failure path closes the loading dialog.
 */
package com.torrelia.framwork;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICreateAIGroupCallback;
import com.evlevio.smarthome.viewer.callback.ICreateFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.torrelia.framwork.utiles.KdToast;

import app.device.ConnectionState;
import app.util2.AppFileManager;
import app.util2.CommonUtils;
import app.util2.DialogHelper;

/**
 * 人脸样本管理类。
 */
public class FaceSampleManager {

    // 设备所属的AI图像库ID
    public String aiGroupId;
    public String deviceId;
    public FaceEnrollListener resultListener;
    public Bitmap image;
    public Activity activity;
    /**
     * 1 adds the sample to labelId and closes the activity on success; any other value creates a
     * new label; 0 also deletes that label if a later step fails.
     */
    public int sourceType;
    /**
     * Only read when sourceType is 1; otherwise the label ID comes from createFaceLabel2.
     */
    public String labelId;

    /**
     * May be null, and then the image is rotated by 0 degrees.
     */
    public RotationProvider rotationProvider;

    /**
     * Made once per manager for deviceId; the add, deploy and delete steps all use this instance.
     */
    public IZJViewerAI aiInstance;

    public DialogHelper loadingDialog;

    public FaceSampleManager(Activity activity, String deviceId,String aiGroupId, int type, String labelId, FaceEnrollListener resultListener,
                             RotationProvider provider) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.aiGroupId = aiGroupId;
        this.sourceType = type;
        this.labelId = labelId;
        this.resultListener = resultListener;
        rotationProvider = provider;

        aiInstance = ZJViewerSdk.getInstance().newAIInstance(deviceId);

        loadingDialog = DialogHelper.getInstance9();
    }

    public void setImage(Bitmap image) {
        // A null argument keeps the image that was set before instead of clearing it.
        if (image == null) {
            return;
        }
        this.image = image;
    }

    /**
     * 处理人脸图片
     * @param isFormAlarm 为 false 时先旋转并裁剪图片
     */
    public void submitFace(boolean isFormAlarm) {
        loadingDialog.showLoading(activity);

        if (TextUtils.isEmpty(aiGroupId)) {
            aiInstance.createAIGroup("default", new ICreateAIGroupCallback() {
                @Override
                public void onSuccess(String aiGroupId) {
                    // The new group ID is stored before the upload, because addFaceSampleToLabel
                    // reads aiGroupId later.
                    FaceSampleManager.this.aiGroupId = aiGroupId;
                    uploadFaceImage(isFormAlarm);
                }

                @Override
                public void onError(int code) {
                    loadingDialog.dismissAll();
                    KdToast.showFaildToast(R.string.warnning_request_failed);
                }
            });
        } else {
            uploadFaceImage(isFormAlarm);
        }

    }

    /**
     *  上传人脸图片
     * @param isFormAlarm 为 false 时先旋转并裁剪图片
     */
    public final void uploadFaceImage(final boolean isFormAlarm) {
        // The path is built on the calling thread, so the file name is fixed before the background
        // thread starts.
        final String facePath = buildFacePath();//获取要存储所用的文件路径

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap faceImage = image;
                // Images from alarms are uploaded as they are; the others are rotated by the
                // provider's angle and then cropped to a square.
                if (!isFormAlarm) {
                    int angle = 0;
                    if (rotationProvider != null) {
                        angle = rotationProvider.getRotation();
                    }
                    // 按给定角度旋转图片
                    faceImage = CommonUtils.rotateBitmap(angle, faceImage);
                    faceImage = CommonUtils.cropSquare(faceImage);
                }

                // The saved local file is what gets uploaded; both upload callbacks delete it, so
                // it does not build up in the Face directory.
                CommonUtils.saveBitmapToFile(faceImage,facePath);
                ZJViewerSdk.getInstance().getUserInstance().uploadFaceImageToCloud(deviceId, facePath,
                        new IUploadFileCallback() {
                            @Override
                            public void onError(int code) {
                                AppFileManager.INSTANCE.deleteFile(facePath);
                                // After the activity is destroyed, no dialog or toast is shown and
                                // the enroll chain stops here.
                                if (activity.isDestroyed()) {
                                    return;
                                }
                                loadingDialog.dismissAll();
                                KdToast.showFaildToast(R.string.warnning_request_failed);
                            }

                            @Override
                            public void onSuccess(String url) {
                                // The local file is removed once the upload has finished.
                                AppFileManager.INSTANCE.deleteFile(facePath);
                                if (activity.isDestroyed()) {
                                    return;
                                }

                                if (sourceType == 1) {

                                    addFaceSampleToLabel(labelId, url);

                                } else {

                                    // Any source type other than 1 needs a new label before the
                                    // sample can be added.
                                    createFaceLabel2(url);
                                }
                            }
                        });
            }
        }).start();
    }

    public final void createFaceLabel2(final String url) {
        // Makes a fresh AI instance for the same deviceId instead of reusing aiInstance.
        IZJViewerAI viewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId);
        viewerAI.createFaceLabel(aiGroupId, "", 20, "", url, new ICreateFaceLabelCallback() {
            @Override
            public void onError(int i) {
                loadingDialog.dismissAll();
                KdToast.showFaildToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess(String s) {
                // The new label's ID is passed as the label for the sample, in place of the
                // labelId field.
                addFaceSampleToLabel(s, url);
            }
        });
    }

    public interface RotationProvider {
        int getRotation();
    }


    public final void addFaceSampleToLabel(String s, String url) {
        // The URL becomes the callback's fileId and the label ID its labelId, so a later failure
        // can delete this label.
        aiInstance.addFaceSampleToLabel(aiGroupId, s, url, new AddFaceSampleCallback(this,url,s));
    }


    public final String buildFacePath() {
        // For example, if newFileName returns "abc" and the directory is "D", the result is
        // "D/abc.jpg".
        String imageUrl = ConnectionState.newFileName() + ".jpg";
        String path = AppFileManager.INSTANCE.getDirPath("/Face");
        return path + "/" + imageUrl;
    }

    public interface FaceEnrollListener {
        void onFaceEnrolled(String fileId, String faceLabel);
    }
}
