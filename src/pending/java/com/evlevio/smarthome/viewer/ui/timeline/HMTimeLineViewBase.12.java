package com.evlevio.smarthome.viewer.ui.timeline;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.log.Logger;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.callback.IPlayStatusCallback;
import com.evlevio.smarthome.viewer.callback.ITimeLinePlayCallback;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private final int DELAY_MILLIS = 3000;
	private static final String TAG;
	private TimeLineView timeLineView;
	private RelativeLayout no_video_rl;
	private FrameLayout calendar_fl;
	private LinearLayout calendar_layout;
	private TextView current_time_tv;
	private RelativeLayout detail_container_rl;
	private RelativeLayout play_control_rl;
	private CustomImageView alarm_image_iv;
	private DownloadView download_view;
	private ImageView timeline_download;
	private ImageView zoom_iv;
	private int timeLineMode = 1002;

	// 缓存本地录像icon和云存储icon的链接
	private Map<String, String> recordIconPathMap = new HashMap<>();
	private Map<String, String> cloudIconPathMap = new HashMap<>();
	private int cameraIndex = 0;

	private boolean isPersian = false;

	private boolean isAutoPlay = true;
	private boolean isEnlarge = true;
	private int orientationStatus = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	private boolean isTimeLine = true;// 是否是时间轴模式，否的话是事件列表模式
	private boolean downloading = false;
	private String downloadStartTime;
	private String downloadEndTime;
	private String smartEndTime;
	private boolean showNavigationBar = false;
	private boolean supportEventUnlock = false;
	private final Set<String> unlockedCloudEids = new HashSet<>();
	/**
	 * -1 until a start timestamp is assigned.
	 */
	private long eventPlaybackStartTimestamp = -1L;
	private final Set<String> previewFinishedCloudEids = new HashSet<>();
	long exactEventStreamSession = -1L;
	private String pendingExactEventCloudEid;

	private List<String> calendarInfoList = new ArrayList<>();

	public HMTimeLineViewBase(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	MyHandler handler;
	private Animation alpha_in;

	private ZJMediaRenderView.FirstVideoFrameShowCallback mFirstVideoFrameShowCallback;

	private boolean revFirstFrame;// 第一帧到了显示声音

	private ZJMediaRenderView hmMediaRenderView;

	private TextView start_download;
	private ITimeLinePlayCallback timeLinePlayCallback;
	private Context context;
	private String curPlayTime;

	private int timeLineSpeed = 1;// 默认为1倍速

	private boolean isSpeedPlayVisible = true;
	private Boolean isNotEventList = Boolean.FALSE;
	private boolean isDownloadVisible = true;
	protected List<ITask> tasks = new ArrayList<>();
	private boolean mIsScrolling = false;

	private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

	ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback = new ZJMediaRenderView.StreamChannelCreatedCallback() {
		@Override
		public void onStreamChannelCreated() {
			if (mPlayStatusCallback != null) {
				mPlayStatusCallback.onStatus(VODTypeEnum.SUCCESS, 0);
			}
		}
	};
	ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback = new ZJMediaRenderView.FirstVideoFrameShowCallback() {
		@Override
		public void onFirstVideoFrameShow() {
			if (mFirstVideoFrameShowCallback != null){
				mFirstVideoFrameShowCallback.onFirstVideoFrameShow();
			}
			// Set before the handler runs, so the flag is up before the voice is activated.
			revFirstFrame = true;
			handler.post(new Runnable() {
				@Override
				public void run() {
					hmMediaRenderView.activateVoice();
					recvFirstVideoFrame();
				}
			});
		}
	};
	ZJMediaRenderView.PlayCallback playCallback = new ZJMediaRenderView.PlayCallback() {
		@Override
		public void progress(int interval, int i) {
			// Progress only refreshes the preview and time label in time-line mode and with valid
			// values.
			if (isTimeLine && interval > 0 && i >= 0) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						showImageByTime(curPlayTime, false);
					}
				});
				refreshCurTime(curPlayTime);
			}
		}

		@Override
		public void finished(int endType) {
			refreshCurTime("");
			// Setting this stops playTimeLineListener from restarting playback, since it only
			// plays while pauseVideo is false.
			pauseVideo = true;
			if (downloading) {
				showImageByTime(downloadEndTime, timeLineSpeed == 2002);
			} else {
				showNoVideoView();
			}
		}

		@Override
		public void frameLoading() {

		}
	};
	IPlayStatusCallback mPlayStatusCallback;
	private RelativeLayout progressBar_rl;
	private LinearLayout control_video_ll;

	BaseTimeLineView.OnScrollListener onScrollListener = new BaseTimeLineView.OnScrollListener() {
		@Override
		public void onScroll(String str, int position) {
			// Time label, preview and download range only follow the scroll while isTouch is set.
			if (timeLineView.isTouch) {
				// Download and zoom stay disabled during the drag; onScrollStop enables zoom
				// again, and download only in time-line mode.
				if (timeline_download.isClickable()) {
					timeline_download.setClickable(false);
				}
				zoom_iv.setClickable(false);

				refreshCurTime(str);
				showImageByTime(str, false);
				if (downloading) {
					long calculateTime = ZJUtil.calculateTime(downloadStartTime, str, "yyyy-MM-dd HH:mm:ss");
					// 下载时长限制在30分钟内
					if(calculateTime <= 1800000L
							&& calculateTime >= -1800000L){
						downloadEndTime = str;
						download_view.setDuration(Math.abs(calculateTime));
					}else{
						if(calculateTime > 0){
							// RTL layouts build the pinned end from a raw timestamp instead of the
							// formatted date helper.
							if(ZJUtil.isRtl()){
								long timestamp = ZJUtil.dateToStamp(downloadStartTime) - 1800000L;
								downloadEndTime = ZJUtil.stampToDate(timestamp);
							}else{
								downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", -1800000L);
							}
						}else {
							if(ZJUtil.isRtl()){
								long timestamp = ZJUtil.dateToStamp(downloadStartTime) + 1800000L;
								downloadEndTime = ZJUtil.stampToDate(timestamp);
							}else {
								downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", 1800000L);
							}
						}
						scrollTo(downloadEndTime);
						download_view.setDuration(1800000L);
					}
					download_view.setDownloadEndPos(timeLineView.getPositionByTime(downloadEndTime));
				}
			}

		}

		@Override
		public void onScrollStart() {
			// Runs once per gesture; onScrollStop clears mIsScrolling, so repeated start events
			// during one drag do nothing.
			if (!mIsScrolling) {
				mIsScrolling = true;
				timeLineView.onTimeLineScrollStart();

				ZJLog.i(TAG, "onScrollStart time");
				if (play_control_rl.getVisibility() == View.VISIBLE) {
					play_control_rl.startAnimation(alpha_in);
					play_control_rl.setVisibility(View.GONE);
				}
				if (progressBar_rl.getVisibility() == View.VISIBLE) {
					progressBar_rl.startAnimation(alpha_in);
					progressBar_rl.setVisibility(View.GONE);
				}

				// Closing the calendar also restores the detail container's elevation.
				if (calendar_layout.getVisibility() == View.VISIBLE || calendar_fl.getVisibility() == View.VISIBLE) {
					calendar_layout.setVisibility(View.GONE);
					calendar_fl.setVisibility(View.GONE);
					detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(com.evlevio.smarthome.viewer.R.dimen.dp_2)));
				}
				if (downloading) {
					download_view.setDownloadStartPos(timeLineView.getPositionByTime(downloadStartTime));
				} else {
					ZJLog.d("playback***-test", TAG + " onScrollStart");

					// Speed 1 plays a normal stream; any other speed stops speed play, and 101 is
					// dropped back to 100 with its end time cleared.
					if (timeLineSpeed == 1) {
						stopStream();
					} else {
						stopSpeedPlay();
						if(timeLineSpeed == 101){
							smartEndTime = "";
							timeLineSpeed = 100;
						}
					}

				}
			}
		}

		@Override
		public void onScrollStop(String time, int position) {
			mIsScrolling = false;
			timeLineView.onTimeLineScrollStop();
			ZJLog.i(TAG, "onScrollStop time:" + time + "//position:" + position + "//mIsScrolling:" + mIsScrolling);
			if (isTimeLine) {
				timeline_download.setClickable(true);
			}
			zoom_iv.setClickable(true);
			if (timeLineView.scalePosMap != null && timeLineView.scalePosMap.size() > 0) {
				// Past the top bound the latest time's clock part is shown, which needs latestTime
				// to hold a space between date and time; past the bottom bound the label reads
				// 00:00:00.
				if (position <= timeLineView.topPos && timeLineView.latestTime != null) {
					current_time_tv.setText(timeLineView.latestTime.split(" ")[1]);
				} else if (position >= timeLineView.bottomPos) {
					current_time_tv.setText("00:00:00");
				} else {
					refreshCurTime(time);
				}
			} else {
				refreshCurTime(time);
			}
			curPlayTime = time;
			showImageByTime(time, false);
			if (downloading) {
				if(checkDownload()){
					start_download.setClickable(true);
					start_download.setTextColor(getResources().getColor(com.evlevio.smarthome.viewer.R.color.color_333333));
				}else {
					start_download.setClickable(false);
					start_download.setTextColor(getResources().getColor(com.evlevio.smarthome.viewer.R.color.color_A5A5A5));
				}
			} else {
				// At other speeds, speed play restarts at the new position only once an image has
				// downloaded.
				if(timeLineSpeed != 1){
					if(isDownloadImageSuccess){
						stopSpeedPlay();
						startSpeedPlay();
					}
				}else {
					ZJLog.d("playback***-test", TAG + " onScrollStop");
					// Speed 1 schedules playback for the stop time.
					scheduleScrollPlayback(time);
				}
			}
		}
	};

	/**
	 * -1 until a preview range is cached.
	 */
	private long cachedPreviewStartTimestamp = -1;
	private long cachedPreviewEndTimestamp = -1;
	boolean pauseVideo;
	BaseTimeLineView.PlayTimeLineListener playTimeLineListener = new BaseTimeLineView.PlayTimeLineListener() {
		@Override
		public void onPlayTimeLine(String playTimeLine) {
			// While an exact cloud event is pending, time-based playback is skipped so it cannot
			// replace that event's stream.
			if (hasPendingExactEventPlayback()) {
				ZJLog.i(TAG, "wait exact cloud event before time playback, cloudEid:"
						+ pendingExactEventCloudEid + ", time:" + playTimeLine);
				return;
			}
			Logger.INSTANCE.trace("HMTimeLineViewBase","onPlayTimeLine time:" + playTimeLine + ",playCallback is null :" + ((timeLinePlayCallback != null)));
			if(timeLinePlayCallback!=null){
				timeLinePlayCallback.onPlayTimeLine(playTimeLine);
			}
			if (!pauseVideo) {
				if (timeLineSpeed == 1) {
					ZJLog.i("playbackxxx-test", TAG + " playTimeLineListener: playTimeLine:" + playTimeLine);
					stopStream();
					if(timeLineView.timeLineVideoList != null && timeLineView.timeLineVideoList.size()>0){
						control_video_ll.setVisibility(View.VISIBLE);
					}
					ZJLog.i("playback***-EventT", TAG + " onPlayTimeLine 2222 time:" + playTimeLine );
					if (TextUtils.isEmpty(playTimeLine)) {
						showNoVideoView();
					} else {
						// When this returns true an unlock request is in progress and nothing is
						// played for this time.
						if (requestEventUnlockForTime(playTimeLine)) {
							return;
						}
						curPlayTime = playTimeLine;
						showImageByTime(playTimeLine, false);
						refreshCurTime(playTimeLine);
						playVideo(playTimeLine);
					}
				}
			}
		}
	};

	// Glide请求图片并对图片进行操作
	CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
		@Override
		public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
			// Fisheye frames are cropped before being shown.
			Bitmap finalResource = ZJUtil.isFishCamera(deviceId) ? ZJUtil.cropFishBitmap(bitmap) : bitmap;
			handler.post(new Runnable() {
				@Override
				public void run() {
					// A loaded preview replaces the no-video placeholder.
					if (no_video_rl.getVisibility() == View.VISIBLE) {
						no_video_rl.setVisibility(View.GONE);
					}
					alarm_image_iv.setImageBitmap(finalResource);
				}
			});
		}

		@Override
		public void onLoadCleared(@Nullable Drawable placeholder) {
		}

		@Override
		public void onLoadFailed(@Nullable Drawable errorDrawable) {
		}
	};
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (play_control_rl.getVisibility() == View.VISIBLE) {
				play_control_rl.startAnimation(alpha_in);
				play_control_rl.setVisibility(View.GONE);
			}
		}
	};
	private boolean isDownloadImageSuccess = false;

	Runnable chargeRunnable = new Runnable() {
		@Override
		public void run() {
			// A null list counts as zero entries.
			int size = calendarInfoList != null ? calendarInfoList.size() : 0;
			getTimeLineData(size);
		}
	};

	private ArrayList<EventFilterBean> selectEventFilter = new ArrayList<>();
	private String deviceId;

}
