package com.torrelia.care.viewer.main;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import alledor.DacListAdapter;
import annotations.FieldMethodParamMarker12;
import annotations.TypeMarker7;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.framwork.manager.DeviceManager;
import java.lang.ref.WeakReference;
import java.util.TimerTask;

import pagetrack.PageTrack;

@PageTrack
@TypeMarker7
public class LiveVideoActivity extends BaseActivity
        implements View.OnClickListener,
        View.OnTouchListener, View.OnLongClickListener,
        ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback,
        VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {
    private String TAG = "LiveVideoActivity";
    TextView mLiveVideoLenText;

    public ChangeVideoZoomView change_video_zoom;
    double currVideoZoomScale;
    /**
     * Starts at 1. The zoom-in listener steps it only while it is below 10, and the zoom-out
     * listener only while it is above 1.
     */
    private float mCurrentZoomScale = 1f;
    float mStepZoomScale = 1F;
    private boolean isZoomScaling = false;

    protected String mDeviceId;
    private CameraBean mCameraBean;
    protected DeviceBean deviceInfo;

    @FieldMethodParamMarker12
    public ZJMediaRenderView hmMediaRenderView;

    ActivityHandler mHandler;

    private DacListAdapter recyclerAdapter;

    ImmersionModeFragment immersionModeFragment;

    /**
     * Drag helper for the list: it highlights the item while it is held, puts the plain background
     * back when it is released, and reorders the adapter on a move.
     */
    public class DacItemTouchCallback extends androidx.recyclerview.widget.j_2.e_2 {
        @Override
        public void A(final RecyclerView.ViewHolder viewHolder,
                      final int actionState) {
            // Any nonzero action state gets the selected background. The c override below restores
            // the plain one, so the two must stay paired.
            if (actionState != 0) {
                viewHolder.itemView.findViewById(R.id.container_view).setBackgroundResource(R.drawable.dac_recycler_item_selected_bg);
            }
            super.A(viewHolder, actionState);
        }

        @Override
        public void B(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.findViewById(R.id.container_view).setBackgroundResource(R.drawable.dac_recycler_item_bg);
            super.c(recyclerView, viewHolder);
        }

        @Override
        public int k(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return androidx.recyclerview.widget.j_2.e_2.t(15, 0);
        }

        @Override
        public boolean y(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Both holders' adapter positions go straight to moveItem, so the adapter's order
            // follows the drag.
            recyclerAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public boolean q() {
            return false;
        }

        @Override
        public boolean r() {
            return false;
        }

        @Override
        public void u(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.u(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void v(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.v(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    public class ZoomInTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int zoomType = DeviceManager.getInstance().getZoomType(mDeviceId);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Every press cancels the pending runnable, and every release or cancel
                    // reposts it 5000 ms later. It therefore only runs 5 seconds after the last
                    // release.
                    mHandler.removeCallbacks(runnable);
                    // With zoom type 2 the event is consumed even when mCameraBean is null. Other
                    // types fall through and return false on press.
                    if (zoomType == 2) {
                        if (mCameraBean != null) {
                            if ((mCameraBean.getZoomAbility()
                                    & 2) == 2) {
                                // If getZoomAbility has bit value 2, a press starts a timer and a
                                // release stops it. Otherwise setLenFocalLenth is sent with 1 on
                                // press and 0 on release. The fifth argument is 1 here and 2 in
                                // the zoom-out listener.
                                startTimerForSpecified(1);
                            } else {
                                hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 1, 1, 0);
                            }
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mHandler.postDelayed(runnable, 5000);
                    ZJLog.d(TAG, "type:" + zoomType + "//mZoomInVideoImg.OnTouch");
                    if (zoomType == 2) {
                        if (mCameraBean != null) {
                            if ((mCameraBean.getZoomAbility()
                                    & 2) == 2) {
                                stopTimerForSpecified();
                            } else {
                                hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 0, 1, 0);
                            }
                        }
                        return true;
                    } else if (zoomType == 1 && !isZoomScaling) {
                        mStepZoomScale = 1F;
                        if (mCurrentZoomScale < 10) {
                            setZoomScale(0);
                        }
                        return true;
                    }
                    break;
            }
            return false;
        }
    }

    public class ZoomInTouchListener2 implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int zoomType = DeviceManager.getInstance().getZoomType(mDeviceId);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mHandler.removeCallbacks(runnable);
                    if (zoomType == 2) {
                        // Unlike the zoom-in listener, mCameraBean is read here without a null
                        // check.
                        if ((mCameraBean.getZoomAbility()
                                & 2) == 2) {
                            startTimerForSpecified(2);
                        } else {
                            hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 1, 2, 0);
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mHandler.postDelayed(runnable, 5000);
                    ZJLog.d(TAG, "type:" + zoomType + "//mZoomOutVideoImg.OnTouch");
                    if (zoomType == 2) {
                        if ((mCameraBean.getZoomAbility()
                                & 2) == 2) {
                            stopTimerForSpecified();
                        } else {
                            hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 0, 2, 0);
                        }
                        return true;
                    } else if (zoomType == 1 && !isZoomScaling) {
                        mStepZoomScale = 1F;
                        // Mirrors the zoom-in side, with the lower bound 1 and setZoomScale(1).
                        if (mCurrentZoomScale > 1) {
                            setZoomScale(1);
                        }
                        return true;
                    }
                    break;
            }
            return false;
        }
    }

    public class ZoomChangeListener2 implements ChangeVideoZoomView.ChangeVideoZoomListener {
        @Override
        public void onUpZoomChanged(double value, int zoomType) {
            if (hmMediaRenderView != null) {

                // The camera bean is fetched again with getCameraBean(true) on every change rather
                // than using mCameraBean. The value is applied only to zoom devices whose ability
                // has bit value 2.
                IZJViewerDevice viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
                int be = viewerDevice.getCameraBean(true).getZoomAbility() & 2;
                if (viewerDevice.isZoomDevice() && be == 2) {
                    CameraBean cameraBean = viewerDevice.getCameraBean(true);
                    hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), cameraBean.getCamid(),
                            cameraBean.getZoomLensId(), 1, zoomType, value);
                    // The stored scale, the label and the immersion fragment are all updated only
                    // after the lens command is sent.
                    currVideoZoomScale = value;
                    if (mLiveVideoLenText != null)
                        mLiveVideoLenText.setText(value + "x");
                    if (immersionModeFragment != null) {
                        immersionModeFragment.updateZoomScale(value);
                    }
                }
            }
        }

        @Override
        public void onZoomChanged(double currentValue, int lastNum) {

        }

        @Override
        public void onClickOutSide() {
            // Tapping outside the zoom control hides it.
            if (change_video_zoom != null)
                change_video_zoom.setVisibility(View.GONE);
        }
    }

    /**
     * A TimerTask, so run executes on the Timer's thread. Each run repeats the same joystick
     * direction until the task is cancelled.
     */
    public static class JoystickTask extends TimerTask {

        public VRVirtualJoysticDirection direction;
        public LiveVideoActivity activity;

        public JoystickTask(VRVirtualJoysticDirection direction, LiveVideoActivity activity) {
            this.direction = direction;
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();

        }

        @Override
        public void run() {
            activity.hmMediaRenderView.simulatorVirtualJoysticControl(direction);

        }
    }
}
