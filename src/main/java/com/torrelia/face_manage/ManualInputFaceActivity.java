/*
 * Runs the screen that captures a face sample through a circular live camera preview, or from an
 * album photo that is cropped to a square. Face-detection callbacks and a 500 ms delayed handler
 * message together drive the ring color, the hint text and whether the capture button is enabled.
 * curTakeStatus moves between not taken, taking and taken, and gates both the button and those UI
 * resets. A captured bitmap goes to FaceSampleManager; when a face is enrolled, or a face-type
 * crop returns, renameLabel shows FaceLabelFragment, and the activity finishes once that fragment
 * reports a String update.
 */
package com.torrelia.face_manage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import annotation.NonNull2;
import annotation.Nullable2;
import contract.PickContentContract;
import app.device.ConnectionState;
import app.util2.DialogHelper;
import app.face2.ItemEventListener;
import app.core.DirectoryProvider;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.hm.base.R;
import com.torrelia.care.viewer.utils.PermissionUtils;
import com.torrelia.face_manage.fragment.FaceLabelFragment;
import com.torrelia.face_manage.model.FaceLabelModel;
import com.torrelia.framwork.FaceSampleManager;
import com.torrelia.framwork.base.BasicActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

public class ManualInputFaceActivity extends BasicActivity {
    private final String TAG = ManualInputFaceActivity.class.getSimpleName();
    private CircleCameraPreviewEx circleCameraPreview;
    private int mAddType; // 添加类型：0：人脸，1：实例
    private String mLabelID; // 人脸标签ID
    private String AIGroupId, deviceId;
    /**
     * Holds the camera that is currently active; it is flipped only once a switch has finished and
     * a further 500 ms has passed.
     */
    private boolean frontCamera = true;
    private ImageView take_picture_btn, reverse_iv;
    private TextView face_detect_tv;
    // face detect view layout
    private CircleCoverDrawable coverDrawable;
    /**
     * Lets the detection callback update the UI only on the change from no face to face; handler
     * message 1 clears it again.
     */
    private boolean hasFace;

    private FaceSampleManager faceAddHandler;
    private IZJViewerAI viewerAI;
    private Bitmap faceBmp;
    /**
     * When true, renameLabel hides album_add_layout before showing the naming fragment.
     */
    private boolean picFromAlbum;

    private RelativeLayout back_layout, album_layout;
    private ConstraintLayout album_add_layout;
    private TextView title_tv, cancel_tv;

    /**
     * Set while a camera switch is running, so that repeated taps on reverse_iv cannot start
     * overlapping switches.
     */
    private boolean switching;

    /**
     * Registered from onCreate, because AndroidX only allows registerForActivityResult before the
     * activity is started.
     */
    private ActivityResultLauncher<String> startActivityForResult;

    private final int STATUS_UN_TAKE = 0;
    private final int STATUS_TAKING = 1;
    private final int STATUS_TAKEN_SUCCESS = 2;
    /**
     * A capture moves UN_TAKE to TAKING, then to TAKEN_SUCCESS when a bitmap arrives, or back to
     * UN_TAKE when the bitmap is null; retake and cancel both return to UN_TAKE.
     */
    private int curTakeStatus = STATUS_UN_TAKE;
    private String photoPath;
    private DialogHelper loadingDialog;

    @Override
    public void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, com.torrelia.care.viewer.R.layout.manual_input_face_layout);
        setStatusBarColor();
        AIGroupId = getIntent().getStringExtra("intent_default_ai_group");
        deviceId = getIntent().getStringExtra("deviceId");
        // Creates an AI instance bound to the device id taken from the intent.
        viewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId);
        mAddType = getIntent().getIntExtra("intent_add_face_type", 0);
        mLabelID = getIntent().getStringExtra("intent_face_labelid");
        loadingDialog = DialogHelper.getInstance();
        // initView must run before the FaceSampleManager is built, because it assigns
        // circleCameraPreview, which the rotation provider reads lazily on each getRotation call.
        initView();
        faceAddHandler = new FaceSampleManager(this, deviceId, AIGroupId, mAddType, mLabelID, new FaceSampleManager.FaceEnrollListener() {
            @Override
            public void onFaceEnrolled(String faceLabelFileId, String faceLabelId) {
                // Once an enrollment succeeds, the returned file id and label id go straight to
                // the naming fragment.
                renameLabel(faceLabelFileId, faceLabelId);
            }
        }, new FaceSampleManager.RotationProvider() {
            @Override
            public int getRotation() {
                return circleCameraPreview.getBitmapRotateAngle();
            }
        });

        onSelectImageActivity();
    }

    // 人脸照片裁剪的文件保存路径
    private String createFile() {
        // Each call produces a fresh name, so every crop writes to a new file in Care/Face under
        // external storage, and the directory is created first when it is missing.
        String photoFileName = ConnectionState.generateName() + ".jpg";
        return DirectoryProvider.ensureDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Care/Face") + "/" + photoFileName;
    }

    private void onSelectImageActivity() {
        startActivityForResult = registerForActivityResult(new PickContentContract(), result -> {
            // A null Uri means the picker was dismissed, so nothing happens; otherwise the image
            // is cropped square under request code 69, and its result arrives in onActivityResult.
            if (result == null) return;
            startUCrop(ManualInputFaceActivity.this, result, createFile(), 69, 1, 1);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Request code 1 carries a picked image Uri and goes through the same square crop
                // as the launcher path; a result with no data is ignored.
                if (data == null || data.getData() == null) {
                    return;
                }
                startUCrop(ManualInputFaceActivity.this, data.getData(), createFile(), 69, 1, 1);
                break;

            case 69:
                if (resultCode == Activity.RESULT_OK) {
                    // For a non-face type, or when the crop returns no data, the activity finishes
                    // with RESULT_OK. Otherwise the crop result's file id and label id extras open
                    // the naming fragment. Results other than RESULT_OK leave the screen as it is.
                    if (mAddType != 0 || data == null) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        renameLabel(data.getStringExtra("intent_face_fileid"), data.getStringExtra("intent_face_labelid"));
                    }
                }
                break;
        }
    }

    /**
     * These storage permissions are checked before the album picker opens.
     */
    private String[] permission = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onClick(@NonNull2 View v) {
        switch (v.getId()) {
            case com.torrelia.pay.R.id.back_layout:
                finish();
                break;
            case com.torrelia.care.viewer.R.id.album_layout://相册
                // Without the permissions, the system request uses code 1000 and the picker does
                // not open on this tap; a later tap checks again.
                if (PermissionUtils.hasPermissions(this, permission)) {
                    Intent intent1 = new Intent();
                    Intent intent2 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult.launch("image/*");
                } else {
                    PermissionUtils.requestPermissions(this, permission, 1000);
                }
                break;
            case com.torrelia.care.viewer.R.id.reverse_iv:
                if (switching) return;
                switching = true;
                // Message 1 is sent at once, so the UI drops to its no-face state while the camera
                // changes.
                handler.sendEmptyMessage(1);
                // The target is !frontCamera because frontCamera flips only afterwards. For
                // example, starting at true, this asks for the back camera, and frontCamera
                // becomes false 500 ms after onSwitchFinished.
                circleCameraPreview.switchCamera(!frontCamera, new CircleCameraPreviewEx.CameraSwitchListener() {
                    @Override
                    public void onSwitchFinished() {
                        handler.sendEmptyMessage(1);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switching = false;
                                frontCamera = !frontCamera;
                            }
                        }, 500L);
                    }
                });
                break;
            case com.torrelia.care.viewer.R.id.take_picture_btn:
                // In the taken state, a tap returns the UI to the live preview and then calls
                // submitFace(false) with the bitmap passed earlier through setImage.
                if (curTakeStatus == STATUS_TAKEN_SUCCESS) {
                    curTakeStatus = STATUS_UN_TAKE;
                    circleCameraPreview.setPreviewEnabled(true);
                    cancel_tv.setText(com.hm.adbase.R.string.cancel_btn);
                    reverse_iv.setVisibility(View.VISIBLE);
                    take_picture_btn.setImageResource(com.torrelia.care.viewer.R.mipmap.take_picture);
                    picFromAlbum = false;
                    faceAddHandler.submitFace(false);
                } else if (curTakeStatus != STATUS_TAKING) {
                    curTakeStatus = STATUS_TAKING;
                    // A pending no-face reset is dropped so that it cannot restyle the button
                    // during the capture; the handler also skips that reset while the status is
                    // TAKING.
                    handler.removeMessages(1);
                    take_picture_btn.setClickable(false);
                    circleCameraPreview.capture(new CircleCameraPreviewEx.CaptureListener() {
                        @Override
                        public void onCaptured(Bitmap bmp) {
                            // The capture callback's thread is not fixed, so the view changes are
                            // posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When the capture fails, the button is enabled again and a
                                    // no-face reset is scheduled in 500 ms; face callbacks that
                                    // keep arriving cancel that reset.
                                    if (bmp == null) {
                                        take_picture_btn.setClickable(true);
                                        curTakeStatus = STATUS_UN_TAKE;
                                        handler.sendEmptyMessageDelayed(1, 500L);
                                        return;
                                    }
                                    faceBmp = bmp;
                                    faceAddHandler.setImage(faceBmp);
                                    curTakeStatus = STATUS_TAKEN_SUCCESS;
                                    reverse_iv.setVisibility(View.GONE);
                                    cancel_tv.setText(R.string.remake_face);
                                    take_picture_btn.setImageResource(R.drawable.take_picture_success);
                                    take_picture_btn.setClickable(true);
                                }
                            });
                        }
                    });
                }
                break;
            case com.torrelia.pay.R.id.cancel_tv:
                // Before anything is captured, cancel leaves the screen. After that it throws away
                // the capture, returns to the preview and lets the 500 ms timeout decide the face
                // state again.
                if (curTakeStatus == STATUS_UN_TAKE) {
                    finish();
                } else {
                    curTakeStatus = STATUS_UN_TAKE;
                    circleCameraPreview.setPreviewEnabled(true);
                    cancel_tv.setText(com.hm.adbase.R.string.cancel_btn);
                    reverse_iv.setVisibility(View.VISIBLE);
                    take_picture_btn.setImageResource(com.torrelia.care.viewer.R.mipmap.take_picture);
                    handler.sendEmptyMessageDelayed(1, 500L);
                }
                break;
        }
    }

    /**
     * @param width  宽分为几份
     * @param height 高分为几份
     */
    public void startUCrop(Activity context, Uri source, String suffix, int requestCode, float width, float height) {
        // suffix holds the full destination path from createFile, and the cropped image is written
        // there.
        Uri dest = Uri.fromFile(new File(suffix));
        // Carries the same four extras that onCreate reads from its own intent.
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putInt("intent_add_face_type", mAddType);
        bundle.putString("intent_default_ai_group", AIGroupId);
        bundle.putString("intent_face_labelid", mLabelID);
        UCrop uCrop = UCrop.b(source, dest, bundle);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.e(true);
        options.setToolbarTitle(getResources().getString(R.string.ai_select_photo));
        options.i(ContextCompat.getColor(context, R.color.black));
        options.k(ContextCompat.getColor(context, R.color.white));
        options.h(ContextCompat.getColor(context, R.color.black));
        options.d(false);
        options.g(false);
        options.f(false);
        options.c(true);
        uCrop.withOptions(options);
        // Both callers pass 1 and 1, so the crop is square, and requestCode 69 routes the result
        // to case 69.
        uCrop.withAspectRatio(width, height);
        uCrop.start(context, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (circleCameraPreview != null) {
            // The null check covers a destroy that happens before initView has bound the preview.
            circleCameraPreview.release();
        }
    }

    private void initView() {
        back_layout = findViewById(com.torrelia.pay.R.id.back_layout);
        album_layout = findViewById(com.torrelia.care.viewer.R.id.album_layout);
        cancel_tv = findViewById(com.torrelia.pay.R.id.cancel_tv);
        face_detect_tv = findViewById(com.torrelia.care.viewer.R.id.face_detect_tv);
        title_tv = findViewById(R.id.title_tv);
        take_picture_btn = findViewById(com.torrelia.care.viewer.R.id.take_picture_btn);
        reverse_iv = findViewById(com.torrelia.care.viewer.R.id.reverse_iv);
        circleCameraPreview = findViewById(com.torrelia.care.viewer.R.id.circle_camera_preview);
        album_add_layout = findViewById(com.torrelia.care.viewer.R.id.album_add_layout);
        // Every click listener is this activity, so all taps go through the onClick switch.
        back_layout.setOnClickListener(this);
        album_layout.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        take_picture_btn.setOnClickListener(this);
        reverse_iv.setOnClickListener(this);
        // mAddType 1 shows the add-instance title; any other value shows the add-face title.
        if (mAddType == 1) {
            title_tv.setText(R.string.add_instance);
        } else {
            title_tv.setText(R.string.add_face);
        }
        View circular_view = findViewById(com.torrelia.care.viewer.R.id.circular_view);
        // The code is posted so that it runs after layout, when the measured width is no longer 0.
        // For example, a 600 px wide view gives center (300, 300 + dp_120) and radius 300, so the
        // hole touches both sides and the black drawable covers the rest.
        circular_view.post(new Runnable() {
            @Override
            public void run() {
                int width = circular_view.getMeasuredWidth();
                coverDrawable = new CircleCoverDrawable(ManualInputFaceActivity.this,
                        new ColorDrawable(getResources().getColor(R.color.black)),
                        width / 2,
                        width / 2 + getResources().getDimensionPixelSize(R.dimen.dp_120), width / 2
                );
                circular_view.setBackground(coverDrawable);
            }
        });
        // Starts the 500 ms no-face timeout and the detection listener once the views are bound.
        startFaceDetection();
    }

    private void renameLabel(final String faceLabelFileId, final String faceLabelId) {
        // Any loading dialogs still showing are dismissed before the fragment takes over the
        // screen.
        loadingDialog.dismissAll();
        if (picFromAlbum) {
            album_add_layout.setVisibility(View.GONE);
        }
        FaceLabelFragment fragment = new FaceLabelFragment();
        Bundle bundle = new Bundle();
        FaceLabelBean faceLabelBean = new FaceLabelBean();
        faceLabelBean.setAIGroupId(AIGroupId);
        faceLabelBean.setDeviceId(deviceId);
        // Every new label gets a fixed capacity of 20 and an empty description.
        faceLabelBean.setFaceLabelCapacity(20);
        faceLabelBean.setFaceLabelFileId(faceLabelFileId);
        faceLabelBean.setFaceLabelID(faceLabelId);
        faceLabelBean.setFaceLabelDesc("");
        fragment.setFaceLabelModel(new FaceLabelModel(faceLabelBean, false, 0L));
        bundle.putString("StartPageName", "add_face");
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);
        fragment.setItemEventListener(new ItemEventListener() {
            @Override
            public void onListUpdated(ArrayList list) {
                super.onListUpdated(list);
            }

            @Override
            public void onObjectUpdated(Object value) {
                // Any value sent here must be a String, and receiving one finishes the activity.
                onStringUpdated((String) value);
            }

            public void onStringUpdated(String flag) {
                super.onObjectUpdated(flag);
                finish();
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Putting the replace on the back stack means Back returns to the camera screen instead of
        // leaving the activity.
        ft.addToBackStack("");
        ft.replace(com.torrelia.pay.R.id.content_layout, fragment);
        ft.commit();
    }

    private void detectFace(final Uri imageFileUri, final FaceCountListener faceCountListener) {
        // Decoding and detection run on a worker thread, and the listener is called on that thread
        // rather than the UI thread.
        new Thread() {
            @Override
            public void run() {
                int faceCount = 0;
                try {
                    Bitmap myBitmap = null;
                    android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                    // android.media.FaceDetector only accepts RGB_565 bitmaps, so the image is
                    // decoded in that format.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    InputStream inputStream = getContentResolver().openInputStream(imageFileUri);
                    myBitmap = android.graphics.BitmapFactory.decodeStream(inputStream, null, options);
                    if (myBitmap != null) {
                        int imageWidth = myBitmap.getWidth();
                        int imageHeight = myBitmap.getHeight();
                        // A one-slot array caps the search at one face, so the count is 0 or 1.
                        android.media.FaceDetector.Face[] facesArray = new android.media.FaceDetector.Face[1];
                        android.media.FaceDetector faceDetector = new android.media.FaceDetector(imageWidth, imageHeight, facesArray.length);
                        faceCount = faceDetector.findFaces(myBitmap, facesArray);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                ZJLog.e(TAG, "detectFace num:" + faceCount);
                faceCountListener.onFaceCountDetected(faceCount);
            }
        }.start();
    }

    /**
     * The field is set up on the main thread when the activity is built, so handleMessage runs
     * there and can touch views.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 means no face has been reported recently. It sets the no-face ring
                    // color, hint and disabled pressed-look button, and it is skipped while a
                    // capture is in flight.
                    if (curTakeStatus != STATUS_TAKING) {
                        hasFace = false;
                        if (coverDrawable != null) {
                            coverDrawable.setRingColorRes(R.color.color_80DE5B6E);
                            coverDrawable.invalidateSelf();
                        }
                        face_detect_tv.setText(R.string.no_face_is_photographed);
                        take_picture_btn.setImageResource(com.torrelia.care.viewer.R.mipmap.take_picture_pressed);
                        take_picture_btn.setClickable(false);
                    }
                    break;
            }
        }
    };

    private void setStatusBarColor() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private void startFaceDetection() {
        // The first timeout is armed so that the screen starts in the no-face state unless a face
        // is reported within 500 ms.
        handler.sendEmptyMessageDelayed(1, 500L);
        circleCameraPreview.setFaceDetectionListener(new Camera.FaceDetectionListener() {
            @Override
            public void onFaceDetection(Camera.Face[] faces, Camera camera) {
                if (curTakeStatus == STATUS_TAKING) {
                    return;
                }
                // Empty face arrays change nothing; the face state clears only when the timeout
                // fires.
                if (faces.length != 0) {
                    if (!hasFace) {
                        hasFace = true;
                        if (coverDrawable != null) {
                            coverDrawable.setRingColorRes(R.color.color_7F4A90E2);
                            coverDrawable.invalidateSelf();
                        }
                        face_detect_tv.setText(R.string.add_face_tips);
                        take_picture_btn.setImageResource(com.torrelia.care.viewer.R.mipmap.take_picture);
                        take_picture_btn.setClickable(true);
                    }
                    // Each callback that contains a face pushes the reset 500 ms further on, so
                    // the face state holds while such callbacks keep arriving less than 500 ms
                    // apart.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 500L);
                }
            }
        });
    }

    /**
     * Called by detectFace from its worker thread with a count of 0 or 1.
     */
    public interface FaceCountListener {
        void onFaceCountDetected(int num);
    }
}
