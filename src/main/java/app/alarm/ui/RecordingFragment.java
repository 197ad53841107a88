/*
 * Records audio into a .pcm file named by a generated UUID while the user holds the record icon,
 * then lets the user play it back, drop the last segment, or save it as a named CalreVelBean.
 * Touch events post a permission request that starts the CalreVelViewModel recorder. The
 * recorder's duration callback starts a ProgressTimer on uiHandler and sends progress messages
 * through MessageHandler to the progress bar. Deleting a segment runs TrimTask on the recorder's
 * executor, which truncates the file and then messages the handler to remove the last progress
 * node. The file's byte length is converted to milliseconds by estimateDuration and checked
 * against the limit taken from the "number" argument.
 */
package app.alarm.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.torrelia.framwork.bean.DialogContentBean;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.calrevel.R;
import com.torrelia.calrevel.bean.CalreVelBean;

import app.base.ui.BaseFragment;
import app.callbacks.TextActionCallback;
import app.callbacks.VideoPlayerListener;
import app.calrevel.CalreVelViewModel;
import app.util2.G711Recorder;
import app.util2.InputDialog;
import app.util2.SharedPrefsHelper;
import app.util2.StatusBarUtil;

import pribevex.binding.RecordingBaseBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class RecordingFragment extends BaseFragment implements View.OnTouchListener, VideoPlayerListener, View.OnClickListener {

    /**
     * Static, so the flag is shared by every instance and keeps its value after this fragment is
     * gone. startRecording sets it, and ACTION_UP and playback completion clear it.
     */
    public static boolean recordingActive = false;
    public CalreVelViewModel recorder;
    public RecordingBaseBinding binding;
    public long startTimeMillis;
    public String durationText;
    public float durationSeconds;
    /**
     * Set by startRecording and consumed by the first onDurationChanged call, so the timer starts
     * once per press rather than on every duration update.
     */
    public boolean startPending;
    public ProgressTimer timerTask;
    public String deviceId;
    /**
     * Marks trim-done messages in arg2. Messages built with new Message() have arg2 of 0, so
     * progress messages never match this value.
     */
    public int messageToken = 300;
    public File recordFile;
    public List<String> fileNames;
    /**
     * Replaced in onCreate by the "number" argument. getInt yields 0 when that key is missing, and
     * isWithinLimit treats 0 as already at the limit.
     */
    public int maxDurationSeconds = 100;
    public TrimTask trimTask;
    public String fileName;
    public MessageHandler messageHandler;
    public Handler uiHandler;
    public boolean finishOnBack = false;
    public PermissionTask permissionTask = new PermissionTask();
    public File tempFile = null;

    /**
     * Only the record icon gets a touch listener, because recording lasts while the finger stays
     * down. The other three views act on a full click.
     */
    private void bindClickListeners() {
        binding.recordIcon.setOnTouchListener(this);
        binding.getRoot().findViewById(R.id.recoding_done).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.delete_recoding).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.recoding_play).setOnClickListener(this);
    }

    /**
     * Posted from ACTION_DOWN with a 500 ms delay and removed on ACTION_UP, so a tap shorter than
     * that never asks for permission or starts recording.
     */
    public class PermissionTask implements Runnable {
        @Override
        public void run() {
            requestPermission(Manifest.permission.RECORD_AUDIO, getString(R.string.audio_permission_propmt), () -> startRecording());
        }
    }

    /**
     * Each icon uses its enable_-prefixed drawable while the controls are disabled. The label
     * colours follow through updateTextColors.
     */
    private void updateControls(boolean enable) {
        binding.deleteLayout.setEnabled(enable);
        binding.playLayout.setEnabled(enable);
        binding.recordLayout.setEnabled(enable);
        binding.doneIcon.setImageResource(enable ? R.mipmap.play1 : R.mipmap.enable_play1);
        binding.playIcon.setImageResource(enable ? R.mipmap.del : R.mipmap.enable_del);
        binding.deleteIcon.setImageResource(enable ? R.mipmap.white : R.mipmap.enable_white);
        updateTextColors(enable);
    }

    @Override
    public void onProgress(long currentTime, long totalTime) {
        // Lazily takes the playback length from the recorder's last time stamp; "12.34s" becomes
        // 12.34. A zero currentTime is not drawn on the progress bar.
        if (durationSeconds == 0) {
            durationSeconds = Float.parseFloat(recorder.getLastTimeStamp().replace("s", ""));
        }
        if (currentTime != 0) {
            binding.progressBar.setPlayProgress(currentTime, totalTime);
        }
    }

    /**
     * Runs on recorder.executor and is reused across deletions; confirmDelete creates it once. It
     * reads the fragment's public fields directly.
     */
    public static class TrimTask implements Runnable {

        public RecordingFragment fragment;

        public TrimTask(RecordingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            List<Long> nodeArray = fragment.binding.progressBar.getNodes();
            String filename = fragment.recorder.audioDir.concat("/" + fragment.fileName + ".pcm");
            File file = new File(filename);
            // With no nodes left, the whole file is deleted and the controls are disabled on the
            // UI thread. The done message is only sent if the file existed.
            if (fragment.binding.progressBar.getNodes().size() <= 0) {
                if (file.exists()) {
                    file.delete();
                    fragment.getActivity().runOnUiThread(() -> {
                        fragment.updateControls(false);
                    });
                    notifyTrimDone();
                }
                return;
            } else {
                // Keep only the audio up to the last remaining node
                int size = Integer.parseInt(String.valueOf(nodeArray.get(nodeArray.size() - 1) * G711Recorder.sampleRate / 1000 * 2 - 20));
                byte[] data = new byte[size];
                int length;
                FileInputStream fileInputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    length = fileInputStream.read(data);
                    // The data must be read before this stream is opened, because opening a
                    // FileOutputStream truncates the file. After that, only the first length bytes
                    // are written back.
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(data, 0, length);
                    notifyTrimDone();

                } catch (Exception exception) {
                    Log.e("RecordingFragment", "删除段落失败：" + exception);
                } finally {
                    try {
                        // 关闭流（必须在 finally 中）
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }

                    } catch (Exception io) {
                        Log.e("RecordingFragment", "关闭流删除段落流失败" + io);
                    }
                }
            }
        }

        /**
         * Tags the message with messageToken in arg2. MessageHandler then removes the last
         * progress node and drops this task from the executor's queue.
         */
        public final void notifyTrimDone() {
            Message message = new Message();
            message.arg2 = fragment.messageToken;
            fragment.messageHandler.sendMessage(message);
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, which is the
     * one onCreate runs on. Trim results and progress updates are therefore applied on that
     * thread.
     */
    public static class MessageHandler extends Handler {
        public RecordingFragment fragment;

        public MessageHandler(RecordingFragment fragment) {
            this.fragment = new WeakReference<RecordingFragment>(fragment).get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg2 is checked first. Progress messages leave arg2 at 0 and fall through to the
            // what == 3000 branch, which carries the elapsed milliseconds in obj.
            if (msg.arg2 == fragment.messageToken) {
                fragment.binding.progressBar.removeLastNode();
                fragment.recorder.executor.remove(fragment.trimTask);
            } else if (msg.what == 3000) {
                long timeMillis = (long) msg.obj;
                fragment.binding.progressBar.setRecodingProgress(timeMillis);
            }
        }
    }


    /**
     * Exit only needs confirming when the recording file already holds data.
     */
    public void onBackPressed() {
        if (recordFile.exists() && recordFile.length() > 0) {
            confirmExit();
        } else {
            popFragmentOrFinish();
        }
    }

    /**
     * Shows the running total: the seconds already on the label plus the time since startTime. It
     * reposts itself every millisecond while recording stays under the limit.
     */
    public class ProgressTimer implements Runnable {
        public long startTime;
        public String lastText = null;
        public SimpleDateFormat timeFormat = new SimpleDateFormat("ss.SS");

        public void setStartTime(long startTime) {
            this.startTime = startTime;

        }

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // durationText is the label value captured by startTimer. Example: "2.50" with 1234 ms
            // elapsed gives 2500 + 1234 = 3734 ms.
            double seconds = Double.parseDouble(durationText) * 1000.0;
            currentTime -= startTime;
            long totalTime = (long) seconds + currentTime;
            // valueOf(total, 3) reads the long as thousandths, so 3734 becomes 3.734, which rounds
            // half-up to "3.73".
            String text = BigDecimal.valueOf(totalTime, 3).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            if (recordingActive && !binding.progressBar.getRecordingProgress()) {
                lastText = text;
                binding.deleteText.setText(lastText + "s");
                // isWithinLimit is true once the file length reaches the limit. The current label
                // is then stored as a time stamp and the loop stops, since nothing reposts the
                // task.
                if (isWithinLimit(recordFile)) {
                    recorder.addTimeStamp(lastText + "s");
                } else {
                    uiHandler.postDelayed(this, 1);
                }
            } else {
                // After recording stops, the last displayed value is stored as a time stamp. No
                // repost happens, so this pass ends the loop.
                if (null != lastText) {
                    recorder.addTimeStamp(lastText + "s");
                    // durationSeconds is left unchanged only when recording is inactive, the total
                    // is at most 10 s, and the progress bar reports no recording progress.
                    if (recordingActive || !(Double.parseDouble(text) <= 10.0) || binding.progressBar.getRecordingProgress()) {
                        durationSeconds = (float) Double.parseDouble(lastText);
                    }
                }
            }
        }
    }

    /**
     * True when no limit is set or when the estimated seconds reach maxDurationSeconds. With a
     * limit of 100, a 1599980-byte file gives 100000 / 1000 = 100, which returns true.
     */
    public final boolean isWithinLimit(File recordFile) {
        return maxDurationSeconds == 0 || estimateDuration(recordFile) / 1000 >= maxDurationSeconds;
    }

    /**
     * The result is read as milliseconds; callers divide by 1000 to compare with
     * maxDurationSeconds. For example, 1599980 bytes gives (1599980 + 20) / 2 * 1000 / 8000 = 100000,
     * i.e. 100 s.
     */
    public long estimateDuration(File pcmFile) {
        if (pcmFile.exists()) {
            // pcmFile is only tested for existence; the length comes from the recordFile field.
            // Every caller in this class passes a file at that same path.
            return (recordFile.length() + 20) / 2 * 1000 / G711Recorder.sampleRate;
        }
        return 0;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Holding for 500 ms triggers the permission request and then startRecording.
        if (action == MotionEvent.ACTION_DOWN) {
            messageHandler.postDelayed(permissionTask, 500);
        } else if (action == MotionEvent.ACTION_UP) {
            messageHandler.removeCallbacks(permissionTask);
            startPending = false;
            if (recordingActive) {
                // The controls are re-enabled and the recorder stopped only if recording actually
                // began, so a short press just cancels the pending task.
                updateControls(true);
                recorder.stopRecord();
            }
            recordingActive = false;
        } else {
            // Returning false for moves and other actions lets those events reach other handlers.
            return false;

        }
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor2(R.color.color_333333);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
        Bundle bundle = this.getArguments();
        deviceId = bundle.getString("deviceID");
        // This overwrites the default of 100 and also becomes the progress bar maximum in
        // createContentView.
        maxDurationSeconds = bundle.getInt("number");
        finishOnBack = bundle.getBoolean("intent_active_back", false);
        String[] nameArray = bundle.getStringArray("nameArray");
        if (nameArray != null) {
            fileNames = Arrays.asList(nameArray);
        }
        recorder = new CalreVelViewModel(getContext(), maxDurationSeconds);
        recorder.setPlayCallback(this);
        fileName = recorder.generateUuid();
        // The same path is rebuilt in startRecording and TrimTask from audioDir and fileName, so
        // fileName must not change after this point.
        recordFile = new File(recorder.audioDir.concat("/" + fileName.concat(".pcm")));
        messageHandler = new MessageHandler(this);
        uiHandler = new Handler();
        timerTask = new ProgressTimer();
        startTimeMillis = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending timer, a pending permission request and queued handler messages
        // before the recorder is released, so none of them run against a released recorder.
        uiHandler.removeCallbacks(timerTask);
        messageHandler.removeCallbacksAndMessages(null);
        recorder.stopPlayback();
        recorder.releaseRecorder();
        StatusBarUtil.setStatusBarColorAndMode(getActivity(), true, R.color.navigation_color);
    }

    /**
     * Called only as the permission callback from PermissionTask. It sets both flags before
     * recording starts so that the first onDurationChanged call can start the timer.
     */
    public final boolean startRecording() {
        startPending = true;
        recordingActive = true;
        File recordFile = new File(recorder.audioDir + "/" + fileName + ".pcm");
        // When continuing an existing non-empty file that is still under the limit, the progress
        // bar gets a node at the current estimated length, which marks where the new segment
        // begins.
        if (recordFile.exists() && recordFile.length() > 0 && maxDurationSeconds > estimateDuration(this.recordFile) / 1000) {
            binding.progressBar.setNodes(estimateDuration(recordFile));
        }
        recorder.startRecording(fileName, () -> {
        });
        updateControls(false);
        // The return value is always false.
        return false;
    }

    public final void updateTextColors(boolean enable) {
        int transParencyColor = ContextCompat.getColor(getContext(), R.color.color_4CFFFFFF);
        int whiteColor = ContextCompat.getColor(getContext(), R.color.color_CCFFFFFF);
        binding.titleText.setTextColor(enable ? whiteColor : transParencyColor);
        binding.timeText.setTextColor(enable ? whiteColor : transParencyColor);
        binding.whiteText.setTextColor(enable ? whiteColor : transParencyColor);
    }

    @Override
    public void renameConfirm(String text) {
        CalreVelBean bean = new CalreVelBean();
        bean.setUuid(fileName);
        bean.setFileName(text);
        // Stores the size in KB, rounded half-up (mode 4) to one decimal. Example: 204780 bytes
        // gives (204780 + 20) / 2 = 102400, and 102400 / 1024.0 = "100.0k".
        bean.setFileSize(new BigDecimal((recordFile.length() + 20) / 2 / 1024.0).setScale(1, 4).toString() + "k");
        bean.setAccount(SharedPrefsHelper.getInstance(getContext()).getString("account"));
        bean.save();
        if (finishOnBack) {
            Intent intent = new Intent();
            intent.putExtra("model", bean);
            // In finishOnBack mode the saved bean goes back to the calling activity as "model"
            // with result code 2020. Otherwise the fragment is just popped.
            getActivity().setResult(2020, intent);
            getActivity().finish();
        } else {
            popFragmentOrFinish();
        }
    }

    @Override
    public View createContentView(ViewGroup container) {
        // The controls start disabled because no recording exists yet; only the record icon is
        // enabled.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.recoding_fragment, container, false);
        binding.setHandler(this);
        updateControls(false);
        //设置进度条最大值
        binding.progressBar.setMax(maxDurationSeconds);
        bindClickListeners();
        binding.recordIcon.setEnabled(true);
        return binding.getRoot();
    }

    @Override
    public TitleStatus getTitleStatus() {
        return null;
    }

    @Override
    public void videoPlayCompleted() {
        // Stops through the same recorder call used to end recording, then resets the play button,
        // flags and progress bar. The UI is left untouched while the activity is finishing.
        recorder.stopRecord();
        if (!getActivity().isFinishing()) {
            updatePlayButton(true, R.mipmap.play1, getResources().getString(R.string.alarm_record_paly));
            recordingActive = false;
           playing=false;
            binding.progressBar.setPlaying(false);
            binding.recordIcon.setEnabled(true);
            updateControls(true);
        }
    }

    @Override
    public void onDurationChanged(long millis) {
        // Any value of 101 or more stops the recorder instead of reporting progress.
        if (millis >= 100 + 1) {
            recorder.stopRecord();

        } else {
            // The start time is taken on the first callback after a press, not on touch-down, so
            // the timer counts from when the recorder actually reports progress.
            if (startPending) {
                startTimeMillis = System.currentTimeMillis();
                startTimer(startTimeMillis);
                startPending = false;
            }
            Message message = new Message();
            message.what = 3000;
            message.obj = millis;
            messageHandler.sendMessage(message);
        }
    }

    public void startTimer(long startTime) {
        // Captures the seconds already shown so that ProgressTimer adds the new segment on top of
        // earlier ones.
        durationText = binding.deleteText.getText().toString().replace("s", "");
        // No timer is started once the file has reached the limit.
        if ((estimateDuration(recordFile)) / 1000 < maxDurationSeconds) {
            timerTask.setStartTime(startTime);
            uiHandler.postDelayed(timerTask, 10);
        }
    }

    /**
     * Toggled after each tap on the play button, and cleared when playback completes.
     */
    public boolean playing;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_icon) {
            if (recordFile != null && recordFile.exists() && recordFile.length() > 0) {
                confirmExit();
            } else {
                if (finishOnBack) {
                    requireActivity().finish();
                } else {
                    popFragmentOrFinish();
                }
            }
        } else if (viewId == R.id.recoding_play) {
            if (!playing) {
                // Calls the recorder's startRecord with the file name and true. While playing, the
                // record icon is disabled so recording cannot start at the same time.
                recorder.startRecord(fileName, true);
                updatePlayButton(false, R.mipmap.playstop, getResources().getString(R.string.voice_stop));
                binding.timeText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_CCFFFFFF));
                binding.recordIcon.setEnabled(false);
                binding.progressBar.setPlaying(true);
            } else {
                recorder.stopRecord();
                updatePlayButton(true, R.mipmap.play1, getResources().getString(R.string.alarm_record_paly));
                updateControls(true);
                binding.recordIcon.setEnabled(true);
                binding.progressBar.setPlaying(false);
            }
            playing = !playing;
        } else if (viewId == R.id.delete_recoding) {
            confirmDelete();
        } else if (viewId == R.id.recoding_done) {
            if (recordFile != null && recordFile.exists() && recordFile.length() > 0) {
                // Passes the existing names along and only runs when the file holds data. Saving
                // happens later through renameConfirm.
                recorder.editTone(getActivity(), null, fileNames);
            }
        }

    }

    public final void confirmDelete() {
        // Nothing happens on an empty or missing file, so the dialog never offers to delete
        // nothing.
        if (recordFile.exists() && recordFile.length() > 0) {
            InputDialog dialog = new InputDialog(getHostActivity());
            DialogContentBean contentBean = new DialogContentBean();
            contentBean.setContent(getResources().getString(R.string.alarm_record_confirm_delete));
            contentBean.setTitle(getResources().getString(R.string.prompt));
            contentBean.setRightBtnText(getResources().getString(R.string.camera_tips_confirm));
            contentBean.setRightBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
            contentBean.setLeftBtnText(getResources().getString(R.string.cancel_btn));
            contentBean.setLeftBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
            dialog.show(getContext(), contentBean, new TextActionCallback() {
                @Override
                public void onStart() {
                    dialog.dismiss();
                }

                @Override
                public void onTextInput(String text) {
                    // The trim runs asynchronously, but the time stamp and label are rolled back
                    // right away. The label then shows the previous stamp, which matches the node
                    // the trim cuts back to.
                    if (binding.progressBar.getNodes() != null) {
                        if (trimTask == null) {
                            trimTask = new TrimTask(RecordingFragment.this);
                        }
                        recorder.executor.execute(trimTask);
                        recorder.removeLastTimeStamp();
                        String lastTimeStamp = recorder.getLastTimeStamp();
                        binding.deleteText.setText(lastTimeStamp);

                    }
                    dialog.dismiss();
                }
            });
        }
    }

    public final void confirmExit() {
        InputDialog dialog = new InputDialog(getActivity());
        DialogContentBean contentBean = new DialogContentBean();
        contentBean.setContent(getResources().getString(R.string.alarm_record_confirm_back));
        contentBean.setTitle(getResources().getString(R.string.prompt));
        contentBean.setRightBtnText(getResources().getString(R.string.back_nav_item));
        contentBean.setRightBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        contentBean.setLeftBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        contentBean.setLeftBtnText(getResources().getString(R.string.cancel_btn));
        dialog.show(getActivity(), contentBean, new TextActionCallback() {
            @Override
            public void onStart() {
                dialog.dismiss();
            }

            @Override
            public void onTextInput(String text) {
                // When finishOnBack is set, popFragmentOrFinish is followed by finishing the
                // activity.
                dialog.dismiss();
                popFragmentOrFinish();
                if (finishOnBack) {
                    getActivity().finish();
                }
            }
        });
    }

    public final void updatePlayButton(boolean enable, int drawableFile, String text) {
        // Assumes deleteLayout's first child is an ImageView and its second a TextView. Changing
        // that layout order would make these casts throw.
        ImageView deleteChild = (ImageView) binding.deleteLayout.getChildAt(0);
        TextView textChild = (TextView) binding.deleteLayout.getChildAt(1);
        deleteChild.setImageResource(drawableFile);
        textChild.setText(text);
        binding.recordIcon.setEnabled(enable);
        binding.recordLayout.setEnabled(enable);
        binding.playLayout.setEnabled(enable);
        binding.deleteIcon.setImageResource(!enable ? R.mipmap.enable_white : R.mipmap.white);
        binding.playIcon.setImageResource(!enable ? R.mipmap.enable_del : R.mipmap.del);
        updateTextColors(enable);
    }
}
