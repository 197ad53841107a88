/*
 * Backs the alarm-tone screens of a camera: it builds the selectable tone list from a default
 * item, three bundled tones and the current account's saved recordings, records and previews
 * custom tones, and pushes a chosen tone to the device through the viewer SDK. Recording uses the
 * shared G711Recorder. startRecording writes a .pcm file under audioDir, startRecord converts it
 * to a .wav under playDir on the executor and hands playback to PlayHandler, and MediaPlayer
 * completion clears the intermediate files. Pushing runs deleteAndPushSound, then executePushTask,
 * then ToneSoundTask on the executor, and ends in pushSoundFile2, whose SDK task is kept in
 * requestTask for cancelling. The mediaPlayer, callbacks and directories are shared fields used
 * from both worker and handler threads.
 */
package app.calrevel;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.base.HmBaseApplication;
import com.torrelia.framwork.bean.DialogContentBean;
import com.torrelia.framwork.manager.AlarmSoundManager;
import com.torrelia.calrevel.R;
import com.torrelia.calrevel.bean.CalreVelBean;

import app.device.ConnectionState;
import app.util2.G711Recorder;
import app.util2.InputDialog;
import app.util2.SharedPrefsHelper;
import app.util2.ToastUtil;

import app.callbacks.ActionCallback;
import app.callbacks.ErrorCompleteCallback;
import app.callbacks.TextActionCallback;
import app.callbacks.VideoPlayerListener;

import model.ToneItem;

import app.listener.ToneSelectListener;
import app.listener.VideoPlayCallback;

import app.storage.StorageManager;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

public class CalreVelViewModel{
    public ThreadPoolExecutor executor;
    /**
     * Task of the most recent pushSoundFile2 call; cancelRequest, cancelAllTasks and
     * cancelPushTask act on it.
     */
    public ITask requestTask;
    public StorageManager storage;
    /**
     * Directory of raw .pcm recordings; ToneSoundTask reads custom tones from here by key.
     */
    public String audioDir;
    /**
     * RecordSendTask writes preview .wav files here, and finishRecording clears it.
     */
    public String playDir;
    /**
     * Converted G711 files go here before upload; finishRecording also clears it.
     */
    public String sendAudioDir;

    public ToneSelectListener toneSelectListener;
    /**
     * Created lazily by deleteAndPushSound and reused for every push; cancelPushTask sets it back
     * to null.
     */
    public ToneSoundTask soundTask;
    public PlayHandler playHandler;

    public Context context;
    public MediaPlayer mediaPlayer;
    /**
     * Passed to every recorder setup; only the first constructor sets it, and the deviceId
     * constructor leaves it at 0.0.
     */
    public float gain;
    /**
     * Names the rename dialog rejects as conflicts; set by editTone and kept for later dialogs.
     */
    public List promptTones;


    public  int playMode = 1;

    public VideoPlayerListener playCallback;
    public VideoPlayCallback viewCallback;
    public List<String> timeStamps = new ArrayList<>();
    /**
     * Set by startRecord and cleared on the worker thread once the preview player has been
     * prepared.
     */
    public boolean busy=false;  //正在录音
    public String deviceId;

    public RecordSendTask recordTask;

    /**
     * Created anew by playAndTrackProgress on its calling thread; progressUpdater reposts itself
     * on it.
     */
    public Handler handler;
    /**
     * Reports progress every 100 ms while the player is playing and stops rescheduling as soon as
     * it is not, so stopping or completing playback ends the loop; playCallback must be set
     * whenever progress tracking is turned on.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                playCallback.onProgress(currentPosition, mediaPlayer.getDuration());
                Log.e("playrunnable","playrunnable  == "+(float)currentPosition/100+"   getDuration = "+mediaPlayer.getDuration()+"   kkkkk = "+((1000-currentPosition%1000)));
                handler.postDelayed(this, 100);
            }}
    };

    /**
     * Leaves deviceId null, and that null is what every G711Recorder.setup call then receives.
     */
    public CalreVelViewModel(Context context, float gain) {

        this.context = context;
        this.gain = gain;
        initResources(context);
    }
    /**
     * Leaves gain at 0.0.
     */
    public CalreVelViewModel(Context context, String deviceId) {

        this.context = context;
        this.deviceId = deviceId;
        initResources(context);
    }


    /**
     * Returns the newest entry added with addTimeStamp, or "00.00s" when none is stored.
     */
    public String getLastTimeStamp() {
        if (timeStamps.size() > 0) {
            return timeStamps.get(timeStamps.size() - 1);
        }
        return "00.00s";
    }
    /**
     * Appends a header, one item per saved recording of the current account in reverse query
     * order, and an add-button footer. soundName is the name set on the device: the first bean
     * whose file name equals it is marked selected and soundName is cleared. A name still left
     * after the loop means the device tone is not among the recordings, and toneSelectListener
     * gets onToneNotFound. A null or empty soundName never triggers it.
     */
    public final void buildCustomToneItems(ArrayList localData,String soundName ) {
        // add custom alarm list
        ToneItem header = new ToneItem();
        header.setHeader(true);
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.getInstance(context);
        String account = prefsHelper.getString("account");
        List<CalreVelBean> calreVelBeanList = LitePal.where("account = ?", account).find(CalreVelBean.class);
        Collections.reverse(calreVelBeanList);
        if(calreVelBeanList!=null&&calreVelBeanList.size()>0) {
            // The header gets a title only when at least one recording exists; otherwise it is
            // still added, untitled.
            header.setTitle(context.getResources().getString(R.string.alarm_record_customize));
        }
        localData.add(header);
        int len1 = calreVelBeanList.size();
        for (int i = 0; i < len1; i++) {
            CalreVelBean bean = calreVelBeanList.get(i);
            ToneItem localToneItem = new ToneItem();
            if (!TextUtils.isEmpty(soundName )) {
                String s = bean.getFileName();
                if (!TextUtils.isEmpty(soundName )&&soundName .equals(s)) {
                    soundName = null;
                    bean.setSelect(true);
                }
            }
            localToneItem.setBean(bean);
            localData.add(localToneItem);
        }

        if(!TextUtils.isEmpty(soundName)&&toneSelectListener != null)
            toneSelectListener.onToneNotFound();

        // add footer
        String btnText = context.getResources().getString(R.string.device_add_btn);
        ToneItem footer = createToneItem(false, btnText, "");
        footer.setDivider(true);
        localData.add(footer);
    }

    /**
     * Builds the full list: a default item keyed "default", the recommended header, three bundled
     * tones keyed a1, b1 and c1, then the custom section. Each match clears soundName so later
     * items see no pending name. With "c1", neither of the first two titles matches, c1 is
     * selected and buildCustomToneItems gets null, so no onToneNotFound. With "rec.g711", no
     * bundled tone matches and the name is passed on.
     */
    public ArrayList buildCalreVelList(String deviceId) {
        AlarmSoundManager alarmSoundManager = AlarmSoundManager.getInstanceForKey(context,deviceId);
       String  soundName = alarmSoundManager.findSoundName(deviceId,100000);
        ArrayList localData = new ArrayList();
        ToneItem defaultItem = new ToneItem();
        defaultItem.setHeader(false);
        defaultItem.setTitle("");
        defaultItem.setKey("default");
        // An empty name means the device uses its default tone, so the default item is selected.
        if (TextUtils.isEmpty(soundName)) {
            defaultItem.setSelected(true);
            soundName = null;
        }
        localData.add(defaultItem);
        // add header
        ToneItem header = new ToneItem();
        header.setHeader(true);
        header.setTitle(context.getResources().getString(R.string.alarm_settings_rmd));
        localData.add(header);

        // add rmd content
        String[] rmdAlarmTitles = new String[]{
                HmBaseApplication.getInstance().getResources().getString(R.string.alarm_sound),
                HmBaseApplication.getInstance().getResources().getString(R.string.alarm_siren),
                HmBaseApplication.getInstance().getResources().getString(R.string.alarm_caveat)};
        for (int i = 0, len = rmdAlarmTitles.length; i < len; i++) {
            String title = rmdAlarmTitles[i];
            ToneItem localToneItem = createToneItem(false, title, "");
            // a1 selects whichever item comes first, the first title, because soundName is cleared
            // immediately.
            if (TextUtils.equals(soundName, "a1")) {
                localToneItem.setSelected(true);
                soundName = null;
            } else if (!TextUtils.isEmpty(soundName)) {
                if (soundName.equals("b1") && title.equals(rmdAlarmTitles[1])) {
                    localToneItem.setSelected(true);
                    soundName = null;
                } else if (soundName.equals("c1") && title.equals(rmdAlarmTitles[2])) {
                    localToneItem.setSelected(true);
                    soundName = null;
                }
            }
            // Keys are assigned by title; a1, b1 and c1 are among the keys ToneSoundTask treats as
            // bundled.
            if (title.equals(rmdAlarmTitles[0])) {
                localToneItem.setKey("a1");
            } else if (title.equals(rmdAlarmTitles[1])) {
                localToneItem.setKey("b1");
            } else if (title.equals(rmdAlarmTitles[2])) {
                localToneItem.setKey("c1");
                // c1 closes the bundled group with a divider.
                localToneItem.setDivider(true);
            }
            localToneItem.setVisible(true);
            localData.add(localToneItem);
        }

        ZJLog.d("PromptToneViewModel12", "soundName:" + soundName);
        buildCustomToneItems( localData,soundName );

        return localData;

    }
    /**
     * Same as buildCalreVelList, but without the custom section, so onToneNotFound is never
     * raised from here.
     */
    public ArrayList buildDeviceToneList(String deviceId, String soundName) {
        AlarmSoundManager alarmSoundManager = AlarmSoundManager.getInstanceForKey(context,deviceId);
        // The soundName argument is replaced by the stored device name before use.
        soundName = alarmSoundManager.findSoundName(deviceId,100000);
        ArrayList localData = new ArrayList();
        ToneItem defaultItem = new ToneItem();
        defaultItem.setHeader(false);
        defaultItem.setTitle("");
        defaultItem.setKey("default");
        if (TextUtils.isEmpty(soundName)) {
            defaultItem.setSelected(true);
            soundName = null;
        }
        localData.add(defaultItem);
        // add header
        ToneItem header = new ToneItem();
        header.setHeader(true);
        header.setTitle(context.getResources().getString(R.string.alarm_settings_rmd));
        localData.add(header);

        // add rmd content
        String[] rmdAlarmTitles = new String[]{
                HmBaseApplication.getInstance().getResources().getString(R.string.alarm_sound),
                HmBaseApplication.getInstance().getResources().getString(R.string.alarm_siren),
                HmBaseApplication.getInstance().getResources().getString(R.string.alarm_caveat)};
        for (int i = 0, len = rmdAlarmTitles.length; i < len; i++) {
            String title = rmdAlarmTitles[i];
            ToneItem localToneItem = createToneItem(false, title, "");
            if (TextUtils.equals(soundName, "a1")) {
                localToneItem.setSelected(true);
                soundName = null;
            } else if (!TextUtils.isEmpty(soundName)) {
                if (soundName.equals("b1") && title.equals(rmdAlarmTitles[1])) {
                    localToneItem.setSelected(true);
                    soundName = null;
                } else if (soundName.equals("c1") && title.equals(rmdAlarmTitles[2])) {
                    localToneItem.setSelected(true);
                    soundName = null;
                }
            }
            if (title.equals(rmdAlarmTitles[0])) {
                localToneItem.setKey("a1");
            } else if (title.equals(rmdAlarmTitles[1])) {
                localToneItem.setKey("b1");
            } else if (title.equals(rmdAlarmTitles[2])) {
                localToneItem.setKey("c1");
                localToneItem.setDivider(true);
            }
            localToneItem.setVisible(true);
            localData.add(localToneItem);
        }

        ZJLog.d("PromptToneViewModel12", "soundName:" + soundName);

        return localData;

    }

    /**
     * Only the selection flag and title are set; callers that need a key set it themselves.
     */
    public final ToneItem createToneItem(boolean isSelected,String title,String key){
        ToneItem toneItem=new ToneItem();
        toneItem.setSelected(isSelected);
        toneItem.setTitle(title);
        return toneItem;
    }

    /**
     * Shared retry budget for fetchCloudSoundList, consumed by SoundListRetryCallback.
     */
    public int retriesLeft = 3;
    public int retryAttempts = 0;
    /**
     * Requests the device's sound list and calls itself again on error. Because retryAttempts <= 3
     * is checked before incrementing, a failing device is retried four times (counter 0 to 3). The
     * fifth error resets the counter and reaches the caller. The returned task belongs to the
     * first attempt only.
     */
    public ITask getSoundListWithRetry(String deviceId, IGetSoundListCallback getSoundListCallback) {
        ITask task  =  ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getSoundList(new IGetSoundListCallback() {
            @Override
            public void onGetSoundList(int totalSpace, int freeSpace, List list) {
                getSoundListCallback.onGetSoundList(totalSpace, freeSpace, list);
            }

            @Override
            public void onError(int errorCode) {
                if (retryAttempts <= 3) {
                    retryAttempts++;
                    getSoundListWithRetry(deviceId,getSoundListCallback);
                } else {
                    retryAttempts = 0;
                    getSoundListCallback.onError(errorCode);
                }
            }
        });
        return task;
    }

 /**
  * Pushes one tone. Its fields come from setParams and must be set before it runs, as
  * executePushTask does.
  */
 public static    class ToneSoundTask implements Runnable {

        public CalreVelViewModel viewModel;
        public String toneKey, soundName, deviceId;
        public ErrorCompleteCallback callback;

        public void setParams(CalreVelViewModel viewModel, ErrorCompleteCallback callback, String deviceId, String toneKey, String soundName) {
            this.callback = callback;
            this.deviceId = deviceId;
            this.viewModel = viewModel;
            this.toneKey = toneKey;
            this.soundName = soundName;
        }

        @Override
        public void run() {

            // With no key there is nothing to push, and no callback is invoked.
            if (TextUtils.isEmpty(toneKey)) {
                return;
            }
            // a1 to d1 are bundled tones; any other key names a recording file under audioDir.
            boolean isRecord = false;
            if (toneKey.equals("a1")
                    || toneKey.equals("b1")
                    || toneKey.equals("c1")
                    || toneKey.equals("d1")) {
            } else {
                isRecord = true;
            }
            if (isRecord) {
                // The recording is converted to G711 into sendAudioDir under soundName, and the
                // resulting path is uploaded; pushSoundFile2 reports a null path as an error.
                String filePath = viewModel.audioDir.concat("/" + toneKey);
                G711Recorder.getInstance().setup(viewModel.context, viewModel.gain, deviceId).pcmToG711(filePath, viewModel.sendAudioDir, soundName,
                        completePath -> viewModel.pushSoundFile2(viewModel.context, deviceId, completePath, callback), null);
                return;
            }
            viewModel.audioDir.concat(toneKey.equals("a1") ? "" : toneKey.concat(".pcm"));
            // Bundled tones are chosen from raw resources by the device's audio encoding. For key
            // a1, or an encoding other than these three, the stream stays null.
            int encType = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getAudioParam().getEncType().intValue();
            InputStream in = null;
            if (encType == AudioEncTypeEnum.G711A.intValue()) {
                if (toneKey.equals("b1")) {
                    in = viewModel.context.getResources().openRawResource(R.raw.b_video);
                } else if (toneKey.equals("c1")) {
                    in = viewModel.context.getResources().openRawResource(R.raw.c_video);
                } else if (toneKey.equals("d1")) {
                    in = viewModel.context.getResources().openRawResource(R.raw.d_video);
                }
            } else if(encType == AudioEncTypeEnum.G711U.intValue()) {
                if (toneKey.equals("b1")) {
                    in = viewModel.context.getResources().openRawResource(R.raw.u_b_video);
                } else if (toneKey.equals("c1")) {
                    in = viewModel.context.getResources().openRawResource(R.raw.u_c_video);
                } else if (toneKey.equals("d1")) {
                    in = viewModel.context.getResources().openRawResource(R.raw.d_video);
                }

            }else if(encType == AudioEncTypeEnum.PCM16.intValue()) {
                if (toneKey.equals("b1")) {
                    in = viewModel.context.getResources().openRawResource(R.raw.b);
                } else if (toneKey.equals("c1")) {
                    in = viewModel.context.getResources().openRawResource(R.raw.c);
                } else if (toneKey.equals("d1")) {
                    in = viewModel.context.getResources().openRawResource(R.raw.d);
                }

            }

            // a1 uploads nothing: onComplete is posted to the PlayHandler's thread.
            if("a1".equals(toneKey)) {
                viewModel.playHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete();
                    }
                });
            }else
            G711Recorder.getInstance().setup(viewModel.context, viewModel.gain, deviceId).pcmToG711("", viewModel.sendAudioDir, toneKey,
                    completePath -> viewModel.pushSoundFile2(viewModel.context, deviceId, completePath, callback), in);
        }

    }


    /**
     * Returns a random UUID in its standard hyphenated string form.
     */
    public String generateUuid() {
        UUID uuid = UUID.randomUUID();
        String uuidString = uuid.toString();
        uuid.toString();
        return uuidString;
    }

    /**
     * Called by both constructors; sets the three audio directories under Care/audio and creates
     * the executor and PlayHandler.
     */
    public final void initResources(Context context) {
        // prompt tone
        storage = StorageManager.getInstance(context);
        audioDir = ConnectionState.getPath(context, "Care/audio/");
        playDir = ConnectionState.getPath(context, "Care/audio/play/");
        sendAudioDir = ConnectionState.getPath(context, "Care/audio/sendAudio/");
        // With an unbounded queue the pool never grows past its five core threads, and AbortPolicy
        // rejects only after shutdown. allowCoreThreadTimeOut lets idle threads end after 10
        // seconds.
        executor = new ThreadPoolExecutor(5, 6, 10,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        executor.allowCoreThreadTimeOut(true);
        // Handler() binds to the looper of the constructing thread, so the view model must be
        // created on a thread that has one.
        playHandler = new PlayHandler(this);
    }
    /**
     * Replaces any previous player and prepares the new one without starting it;
     * playAndTrackProgress starts it later.
     */
    public final void startPlayback(String data, boolean isRawResource) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // Raw-resource data goes to setDataSource as given; files are resolved to an absolute
        // path.
        String filePath = isRawResource ? data : new File(data).getAbsolutePath();
        try {
            mediaPlayer.setDataSource(filePath);
            // prepare() blocks the calling thread. A failure is printed, and the player is released
            // and cleared from mediaPlayer.
            mediaPlayer.prepare();
            // On completion both callbacks are told, then finishRecording deletes the temporary
            // send and preview files.
            mediaPlayer.setOnCompletionListener(mp -> {
                if (viewCallback != null) {
                    viewCallback.videoPlayCompleted();
                }
                if (playCallback != null) {
                    playCallback.videoPlayCompleted();
                }
                finishRecording();
            });
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void playFile(String filePath) {
        startPlayback(filePath, false);
    }

    public void playMedia(String data, boolean isRawResource) {
        startPlayback(data, isRawResource);
    }

    /**
     * Turns a finished recording into a preview. It converts sourceDir/fileName.pcm into
     * outputDir/fileName.wav and prepares it synchronously on the worker thread, then asks
     * PlayHandler to start it. Preparing before message 1001 is sent ensures mediaPlayer exists
     * when the handler runs. If preparing failed, mediaPlayer is null and the handler starts
     * nothing.
     */
    public class RecordSendTask implements Runnable {
        public String sourceDir, outputDir,  fileName;
        public boolean autoPlay;
        public RecordSendTask(String sourceDir, String outputDir, String fileName, boolean autoPlay) {
            this.sourceDir = sourceDir;
            this.outputDir = outputDir;
            this.fileName = fileName;
            this.autoPlay = autoPlay;
        }

        @Override
        public void run() {
            String playFile = saveAsWav(sourceDir.concat("/" + fileName.concat(".pcm")), outputDir, fileName);
            playFile(playFile);
            Message message = new Message();
            message.what = 1001;
            message.obj = autoPlay;
            playHandler.sendMessage(message);
            // Cleared from the worker thread after the message is queued.
            busy = false;
        }
    }

    /**
     * Creates the output directory if needed, writes file2/wavName.wav from the pcm file and
     * returns the path it built.
     */
    public String saveAsWav(String pcmFile, String file2, String wavName) {

        File file = new File(file2);
        if (!file.exists()) {
            file.mkdirs();
        }
        G711Recorder util = G711Recorder.getInstance();
        String filename = file2 + "/" + wavName + ".wav";
        util.setup(context, gain, deviceId).pcmToWav(pcmFile, filename);
        return filename;

    }

    /**
     * Starts playback on the thread whose looper it was created on; only message 1001 is handled,
     * and its obj holds the autoPlay flag.
     */
    public class PlayHandler extends Handler {

        public CalreVelViewModel viewModel;

        public PlayHandler(CalreVelViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                boolean autoPlay = (boolean) msg.obj;
                playAndTrackProgress(autoPlay);
            }
        }
    }

    /**
     * Starts the prepared player. When trackProgress is true, it also begins 100 ms progress
     * polling on a new Handler for the calling thread. A null player is ignored.
     */
    public void playAndTrackProgress(boolean trackProgress) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if(trackProgress) {
                handler = new Handler();
                handler.postDelayed(progressUpdater, 100);
            }
        }
    }

    /**
     * Uploads a converted file to the device and maps the SDK's int error code through
     * ErrorEnum.valueOfInt; success and failure both reach callback.
     */
    public final void pushSoundFile2(Context context, String deviceId, String filePath, ErrorCompleteCallback callback) {
        ZJLog.i("CalreVel", "pushSoundFilePath = "+filePath);
        // A null path is a failed conversion: nothing is pushed.
        if (filePath == null) {
            callback.onErrorOccurred(ErrorEnum.ERR);
            return;
        }
        // Kept so cancelRequest and cancelAllTasks can stop the upload.
        requestTask = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).pushSoundFile(filePath, new IResultCallback() {
            @Override
            public void onError(int code) {
                callback.onErrorOccurred(ErrorEnum.valueOfInt(code));
            }

            @Override
            public void onSuccess() {
                callback.onComplete();
            }
        });
    }

    /**
     * Renames without a bean; the extension of the current name is carried over to the new name.
     */
    public void renameTone(Activity activity, ToneItem toneItem) {
        showRenameDialog(activity, toneItem == null ? "" : toneItem.getName(), null);
    }

    /**
     * promptTones stays set for later dialogs, where it rejects inputs equal to one of its
     * entries.
     */
    public void editTone(Activity activity, CalreVelBean calreVelBean, List promptTones) {
        this.promptTones = promptTones;
        showRenameDialog(activity, calreVelBean == null ? "" : calreVelBean.getFileName(), calreVelBean);
    }
    // 设置回调函数
    public void setViewCallback(VideoPlayCallback callback) {
        this.viewCallback = callback;
    }
    /** A screen told when a played tone ends and when a recording is renamed. */
    public void setPlayCompletionListener(listener.PlayCompletionListener listener) {
        // Shares viewCallback with setViewCallback, so whichever is called last wins.
        this.viewCallback = listener;
    }

    public void setPlayCallback(VideoPlayerListener playCallback) {
        this.playCallback = playCallback;
    }
    public void setToneSelectListener(ToneSelectListener toneSelectListener) {
        this.toneSelectListener = toneSelectListener;
    }

    /**
     * 设置摄像机铃声
     */
    public void deleteAndPushSound(ErrorCompleteCallback completeCallback, String deviceId, String toneKey, String localSoundName,List sounds) {
        if (soundTask == null) {
            soundTask = new ToneSoundTask();
        }

        // If the device has a stored sound name, it is deleted first, and the push starts only
        // from that delete's callback. Either success or error leads to the push, so a failed
        // delete never blocks the new tone.
        AlarmSoundManager alarmSoundManager = AlarmSoundManager.getInstanceForKey(context,deviceId);
        final String soundNameOnDevice = alarmSoundManager.getSoundName(deviceId);


        if (!TextUtils.isEmpty(soundNameOnDevice)) {
            // 1. 清空设备的提示音
            IZJViewerDevice device  = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
            device.deleteSound(soundNameOnDevice, new IResultCallback() {
                @Override
                public void onSuccess() {
                    ZJLog.i("CalreVel", "deleteSoundName = "+soundNameOnDevice);
                    // Other names in sounds are deleted without waiting for or checking the
                    // results, and the push starts right after they are issued; the name already
                    // deleted is skipped.
                    if(sounds != null) {
                        for(String  soundName1 : (List<String>)sounds) {
                            if(!TextUtils.isEmpty(soundName1) && !soundName1.equals(soundNameOnDevice)) {
                                device.deleteSound(soundName1, new IResultCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(int i) {

                                    }
                                });
                            }
                        }
                    }

                    executePushTask(completeCallback, deviceId, toneKey, localSoundName);
                }

                @Override
                public void onError(int errorCode) {
                    ZJLog.e("CalreVel", "删除设备提示音失败"+errorCode+"   soundName1 = "+soundNameOnDevice);
                    executePushTask(completeCallback, deviceId, toneKey, localSoundName);
                }
            });
        } else { // 没设置提示音
            // 2. 设置本地的提示音
            executePushTask(completeCallback, deviceId, toneKey, localSoundName);
        }
    }

    /**
     * Requires soundTask to be non-null, which deleteAndPushSound ensures; these parameters
     * overwrite those of the previous push on the shared task.
     */
    public final void executePushTask(ErrorCompleteCallback completeCallback, String deviceId, String toneKey, String localSoundName) {
        soundTask.setParams(this, completeCallback, deviceId, toneKey, localSoundName);
        executor.execute(soundTask);
    }

    /**
     * Opens an input dialog given curName minus its extension as the file name. It reports a
     * confirmed new name to playCallback, or to viewCallback if playCallback is null. Example:
     * "doorbell.g711" gives "doorbell", and typing "bell" yields "bell.g711". A name without a dot
     * gives an empty file name and no extension.
     */
    public void showRenameDialog(Activity activity, String curName, CalreVelBean toneBean) {
        InputDialog reNameDialog = new InputDialog(activity);
        DialogContentBean mDialogBean = new DialogContentBean();
        mDialogBean.setTitle(context.getResources().getString(R.string.setting_device_name));
        mDialogBean.setRightBtnText(context.getResources().getString(R.string.camera_tips_confirm));
        mDialogBean.setRightBtnTextColor(ContextCompat.getColor(context, R.color.color_999999));
        mDialogBean.setLeftBtnTextColor(ContextCompat.getColor(context, R.color.theme_color));
        mDialogBean.setLeftBtnText(context.getResources().getString(R.string.cancel_btn));
        mDialogBean.setEditTextHint(context.getResources().getString(R.string.please_input_alarm));
        mDialogBean.setRenameEditVisible(true);

        if (curName != null) {
            String filename = "";
            if (!TextUtils.isEmpty(curName)  && curName.contains(".")) {
                filename = curName.substring(0, curName.lastIndexOf("."));
            }
            mDialogBean.setFileName(filename);
            mDialogBean.setClearVisisble(true);
            // The confirm button takes the theme color only when a current name exists; otherwise
            // it keeps color_999999.
            if(!TextUtils.isEmpty(curName))
                mDialogBean.setRightBtnTextColor(ContextCompat.getColor(context, R.color.theme_color));
        }

        reNameDialog.show(context, mDialogBean, new TextActionCallback() {
            @Override
            public void onStart() {
                // The cancel path dismisses without reporting a name.
                reNameDialog.dismiss();
            }

            @Override
            public void onTextInput(String input) {
                // Empty input, a promptTones conflict or an already stored name all leave the
                // dialog open.
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                // The conflict check uses the input before the extension is appended.
                if(promptTones != null && promptTones.contains(input)) {
                    ToastUtil.showCenteredRes(R.string.current_name_conflict);
                    return;
                }
                if (!TextUtils.isEmpty(curName) && curName.contains(".")) {
                    input = input + curName.substring(curName.lastIndexOf("."));
                }
                List<CalreVelBean> calreVelBeans = LitePal.findAll(CalreVelBean.class);
                CalreVelBean calreVelBean = new CalreVelBean();
                calreVelBean.setFileName(input);
                // Whether the name already exists is decided by CalreVelBean.equals, across all
                // stored tones of every account.
                boolean contains = calreVelBeans.contains(calreVelBean);
                if(contains) {
                    ToastUtil.showLong(HmBaseApplication.getInstance().getString(R.string.alarm_exiest_reenter));
                }else{
                    if (playCallback != null) {
                        playCallback.renameConfirm(input);
                    } else if (viewCallback != null) {
                        viewCallback.renameConfirm(input);
                    }
                    reNameDialog.dismiss();
                }

            }
        });

    }

    /**
     * Second step after startRecording and stopRecord: queues RecordSendTask to build the preview
     * from audioDir/name.pcm into playDir. needPreview becomes the progress-tracking flag.
     */
    public void startRecord(String recordingName, boolean needPreview) {
        busy = true;
        recordTask= new RecordSendTask(audioDir, playDir, recordingName, needPreview);
        executor.execute(recordTask);
    }


    /**
     * Records into audioDir/recordingName.pcm on the shared recorder, reporting progress to
     * playCallback.
     */
    public void startRecording(String recordingName, ActionCallback actionCallback) {
        G711Recorder recorder = G711Recorder.getInstance().setup(context, gain, deviceId);
        recorder.setProgressCallback(playCallback);
        recorder.initRecorder();
        recorder.startRecord(audioDir, recordingName.concat(".pcm"), actionCallback);
    }

    public void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
    /**
     * Acts only once an upload request exists and the executor has scheduled something. remove
     * drops the task only while it is still queued, not once it is running.
     */
    public void cancelPushTask() {
        if(requestTask != null && executor.getTaskCount() > 0)  {
            executor.remove(soundTask);
            soundTask = null;
        }
    }
    /**
     * Stops playback, then the recorder; any exception is logged and swallowed.
     */
    public void stopRecord() {
            try {
                stopPlayback();
                G711Recorder util = G711Recorder.getInstance().setup(context, gain, deviceId);
                util.stopRecording(gain);

            } catch (Exception e) {
                ZJLog.d("CalreVelViewModel","stopRecord error");
            }
    }

    public void addTimeStamp(String timeStamp) {
        timeStamps.add(timeStamp);
    }

    public void cancelRequest() {
        if(requestTask != null)
            requestTask.cancelRequest();
    }

    /**
     * Cancels the last upload and drops queued tasks; a task that is already running continues.
     */
    public void cancelAllTasks() {
        if(requestTask != null)
            requestTask.cancelRequest();

       executor.getQueue().clear();
    }
    public void releaseRecorder() {
        G711Recorder.getInstance().setup(context, gain, deviceId).clearTasks();
    }

    /**
     * MediaPlayer.create prepares the resource itself, so playback starts at once; no completion
     * listener is attached here.
     */
    public void playResource(int resId) {
        if(mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.start();
    }

    public void removeLastTimeStamp() {
        if (timeStamps.size() > 0)
            timeStamps.remove(timeStamps.size() - 1);

    }

    // 删除铃声
    public void deleteTone(String deviceId, CalreVelBean bean, IResultCallback resultCallback) {

        // Deletes from the cloud by the bean's uuid first, and only after that succeeds deletes
        // the file name from the device. The first error from either step goes to resultCallback
        // and ends the chain.
        List<RingFileBn> list = new ArrayList<>();
        RingFileBn ringFileBn = new RingFileBn();
        ringFileBn.setSoundFileId(bean.getUuid());
        list.add(ringFileBn);

        ZJViewerSdk.getInstance().newSoundInstance(deviceId).delCloudSoundFile(list, new IResultCallback() {
            @Override
            public void onSuccess() {
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deleteSound(bean.getFileName(), new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        resultCallback.onSuccess();
                    }

                    @Override
                    public void onError(int i) {
                        resultCallback.onError(i);
                    }
                });
            }

            @Override
            public void onError(int i) {
                resultCallback.onError(i);
            }
        });
    }

    /**
     * Deletes intermediate files in sendAudioDir and playDir; runs after every completed playback.
     */
    public void finishRecording() {
        G711Recorder.getInstance().setup(context, gain, deviceId).clearRecordFiles(sendAudioDir, playDir);

    }
    /**
     * Retries go through SoundListRetryCallback, which draws on the shared retriesLeft budget.
     */
    public ITask fetchCloudSoundList(String deviceId, IGetSoundListCallback getSoundListCallback) {
        return ZJViewerSdk.getInstance().newSoundInstance(deviceId).getCloudSoundList(new SoundListRetryCallback(this, deviceId, getSoundListCallback));
    }
}
