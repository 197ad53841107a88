/*
 * Captures microphone audio with AudioRecord into a raw file on a pool thread, and converts such
 * raw files either to a file with a 44-byte header or to an encoded file with its own integer
 * header. setup or initRecorder creates the recorder. startRecord starts capture, sets the shared
 * recording flag and queues a RecordTask, whose run drives writeRecordLoop. That loop appends each
 * buffer read and reports elapsed seconds until the flag is cleared, the recorder is dropped or
 * maxDuration is reached. stopRecording and stopAudioRecord clear the flag and release the
 * recorder and noise suppressor, which ends the loop. pcmToG711 narrows the device's advertised
 * encoding mask through selectEncType, writes the header, then encodes chunks through the SDK
 * stream instance.
 */
package app.util2;

import android.content.Context;
import android.media.AudioRecord;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;
import android.text.TextUtils;
import android.util.Log;

import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.callbacks.ActionCallback;
import app.callbacks.StringCallback;
import app.callbacks.VideoPlayerListener;

public class G711Recorder {
    /**
     * The same rate drives capture, the elapsed-seconds arithmetic in writeRecordLoop and the
     * header written by pcmToWav, so changing it changes all three.
     */
    public static int sampleRate = 8000;
    public Context context;
    public AudioRecord audioRecord;
    public int audioSource;
    public int bufferSize;
    /**
     * Static, so it is shared by every instance. startRecord sets it after capture starts,
     * stopAudioRecord clears it, and the recording thread polls it on every loop pass.
     */
    public static boolean recording;
    public static G711Recorder instance;
    /**
     * Limit in seconds checked by writeRecordLoop; 0 disables the check. stopRecording overwrites
     * it with its argument.
     */
    public float maxDuration;
    public String deviceId;
    public File recordDir;
    public static int channelConfig = 2;
    public static int audioFormat = 2;
    public VideoPlayerListener progressCallback;
    public File outputDir;
    /**
     * Reused by later startRecord calls until clearTasks drops it, so those calls run with the
     * first call's directory, file name and callback.
     */
    public RecordTask recordTask;
    public ThreadPoolExecutor executor;
    private AudioEffect noiseSuppressor;
    public G711Recorder() {
        this.audioSource = 1;
        // With an unbounded queue the pool does not grow past its two core threads; extra tasks
        // wait in the queue, which clearTasks can empty.
        this.executor = new ThreadPoolExecutor(2, 6, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * The second null test inside the lock keeps two threads that both saw null from each creating
     * a recorder.
     */
    public static G711Recorder getInstance() {
        if (instance == null) {
            synchronized (G711Recorder.class) {
                if (instance == null) {
                    instance = new G711Recorder();
                }
            }
        }

        return instance;
    }


    /**
     * Writes five integers in fixed order: a constant, the chosen encoding type, the rate and two
     * more constants, each converted by CommonUtils.intToBytes. A write failure is only logged, so
     * the file may keep a partial header while the caller goes on.
     */
    public final void writeG711Header(FileOutputStream fos, int typeCode) {
        ArrayList<byte[]> listHeader = new ArrayList<>();
        byte[] bytes = CommonUtils.intToBytes(1001);
        listHeader.add(bytes);
        byte[] codeBytes = CommonUtils.intToBytes(typeCode);
        listHeader.add(codeBytes);
        byte[] rateBytes = CommonUtils.intToBytes(8000);
        listHeader.add(rateBytes);
        byte[] oneBytes = CommonUtils.intToBytes(1);
        listHeader.add(oneBytes);
        byte[] deviceCode1Bytes = CommonUtils.intToBytes(2);
        listHeader.add(deviceCode1Bytes);

        try {
            for (byte[] tmp : listHeader) {

                fos.write(tmp);
            }
        } catch (Exception e) {
            Log.e("RecordingG711Util", "add File header Error");
        }


    }


    /**
     * Opens the file read/write and seeks to its end, so starting again with the same name appends
     * to the earlier audio. If the directory or file cannot be opened it logs and returns, leaving
     * capture and the recording flag as they were.
     */
    public final void writeRecordLoop(String dirPath, String outFileName, ActionCallback callback) {
        RandomAccessFile randomAccessFile = null;
        byte[] buffer = new byte[this.bufferSize];
        int readResult;


        File file = null;

        try {
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            file = new File(dirFile, outFileName);

            randomAccessFile = new RandomAccessFile(file, "rw");
            randomAccessFile.seek(file.length());

        } catch (Exception e) {
            Log.e("calreVel", "随机流初始化失败" + e.toString());
            return;
        }

        try {
        // Each pass checks the limit, reads one buffer, appends what was read, then reports
        // elapsed whole seconds. The loop ends when recording is cleared, when stopAudioRecord
        // nulls the recorder, or when the limit is hit.
        while (recording) {
            if (maxDuration != 0) {
                // The arithmetic is done in integers before the float conversion. A 39,980-byte
                // file gives (39,980 + 20) / 2 / 8000 = 2, and a 1,999-byte file gives 0.
                float recordDurationSecond = (file.length() + 20) / 2 / sampleRate;
                if (recordDurationSecond >= maxDuration) {
                    // stopRecording clears recording and releases the recorder. The callback then
                    // runs on this pool thread, and only when the limit is under 100 seconds.
                    stopRecording(maxDuration);


                    if (maxDuration < 100) {
                        callback.execute();
                    }
                    break;
                }
            }
            // Takes a local copy so that a stopAudioRecord on another thread nulling the field
            // between the check and the read cannot cause a null dereference here.
            AudioRecord record = audioRecord;
            if (record == null) {
                break;
            }
            readResult = record.read(buffer, 0, this.bufferSize);
            // Non-positive read results write nothing, but progress is still reported for that
            // pass.
            if (readResult > 0) {
                try {
                    // A failed write is printed and the loop carries on with the next buffer.
                    randomAccessFile.write(buffer, 0, readResult);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // progressCallback must be set before recording starts, because it is called on every
            // pass with no null check.
            progressCallback.onDurationChanged((file.length() + 20) / 2 / sampleRate);
        }
        } finally {
            try {
                // Runs on every exit from the loop, including the limit break.
                randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Empties only tasks still waiting in the queue, not one already running. It also forgets
     * recordTask, so the next startRecord builds a task with its new arguments.
     */
    public void clearTasks() {
        if (executor != null) {
            ThreadPoolExecutor threadPoolExecutor = executor;
            BlockingQueue blockingQueue = threadPoolExecutor.getQueue();
            blockingQueue.clear();
            recordTask = null;
        }

    }

    public void startRecord(String dirPath, String outFileName, ActionCallback callback) {
        // Rebuilds when there is no usable buffer size, no recorder, or a recorder whose state is
        // not 1, as after stopAudioRecord nulled it.
        if (this.bufferSize <= 0 || this.audioRecord == null || this.audioRecord.getState() != 1) {
            this.initRecorder();
        }

        try {
            // Capture must start and the flag must be set before the task is queued; otherwise the
            // loop would see recording false and exit at once. Exceptions are logged and not
            // rethrown.
            this.audioRecord.startRecording();
            recording = true;
            if (this.recordTask == null) {
                this.recordTask = new RecordTask(dirPath, outFileName, callback);
            }

            this.executor.execute(this.recordTask);
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.d("RecordingG711Util", " e = " + e.getMessage());
        }

    }

    /**
     * Clears the shared flag first so the loop stops on its next check. The recorder is stopped
     * and released only in state 1, but the reference is dropped in every case, so the next start
     * creates a fresh one.
     */
    public final void stopAudioRecord() {
        if (this.audioRecord != null) {
            System.out.println("stopRecord");
            recording = false;
            if (this.audioRecord.getState() == 1) {
                this.audioRecord.stop();
                this.audioRecord.release();
            }

            this.audioRecord = null;
            if (this.noiseSuppressor != null) {
                this.noiseSuppressor.release();
                this.noiseSuppressor = null;
            }
        }

    }

    /**
     * Removes the record task only if it is still queued; a task already running ends through the
     * flag and null recorder that stopAudioRecord leaves.
     */
    public void stopRecording(float maxDuration) {
        this.maxDuration = maxDuration;

        if (this.recordTask != null) {

            this.executor.remove(this.recordTask);
        }

        this.stopAudioRecord();
    }

    /**
     * Copies the raw file behind a 44-byte header. byteRate is 16 × 1 × 8000 / 8 = 16000. The copy
     * buffer is bufferSize long, so initRecorder must have run first. Errors are only printed, and
     * the finally block closes both streams again.
     */
    public void pcmToWav(String pcmPath, String wavPath) {
        long longSampleRate = sampleRate;
        int channels = 1;
        long byteRate = 16L * channels * longSampleRate / 8L;
        byte[] data = new byte[this.bufferSize];

        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(pcmPath);
            out = new FileOutputStream(wavPath);
            long totalAudioLen = in.getChannel().size();
            // Adds the 36 header bytes that follow this size field to the data length; a
            // 16000-byte input gives 16036.
            long totalDataLen = totalAudioLen + 36L;
            this.writeWavHeader(out, totalAudioLen, totalDataLen, longSampleRate, channels, byteRate);

            int length;
            while ((length = in.read(data)) != -1) {
                out.write(data, 0, length);
            }

            in.close();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Packs each size low byte first by shifting and masking, keeping only the low 32 bits. For
     * example, a totalDataLen of 16036 becomes 164, 62, 0, 0, since 62 × 256 + 164 = 16036.
     */
    public final void writeWavHeader(FileOutputStream fos, long totalAudioLen, long totalDataLen, long longSampleRate, int channels, long byteRate) throws IOException {
        byte[] header = new byte[]{82, 73, 70, 70, (byte) ((int) (totalDataLen & 255L)), (byte) ((int) (totalDataLen >> 8 & 255L)), (byte) ((int) (totalDataLen >> 16 & 255L)), (byte) ((int) (totalDataLen >> 24 & 255L)), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, (byte) channels, 0, (byte) ((int) (longSampleRate & 255L)), (byte) ((int) (longSampleRate >> 8 & 255L)), (byte) ((int) (longSampleRate >> 16 & 255L)), (byte) ((int) (longSampleRate >> 24 & 255L)), (byte) ((int) (byteRate & 255L)), (byte) ((int) (byteRate >> 8 & 255L)), (byte) ((int) (byteRate >> 16 & 255L)), (byte) ((int) (byteRate >> 24 & 255L)), 2, 0, 16, 0, 100, 97, 116, 97, (byte) ((int) (totalAudioLen & 255L)), (byte) ((int) (totalAudioLen >> 8 & 255L)), (byte) ((int) (totalAudioLen >> 16 & 255L)), (byte) ((int) (totalAudioLen >> 24 & 255L))};
        fos.write(header, 0, 44);
    }

    /**
     * The first call caches both paths in recordDir and outputDir; later calls reuse them and
     * ignore their arguments. Only regular files directly inside each directory are deleted;
     * subdirectories and their contents stay.
     */
    public void clearRecordFiles(String pcmDir, String outputFileName) {
        if (this.recordDir == null) {
            this.recordDir = new File(pcmDir);
        }

        if (this.outputDir == null) {
            this.outputDir = new File(outputFileName);
        }

        File file;
        if (this.recordDir.exists()) {
            file = this.recordDir;
            File[] files = file.listFiles();
            int count = files.length;

            int i;
            File child;
            for (i = 0; i < count; ++i) {
                child = files[i];
                if (child.isFile()) {
                    child.delete();
                }
            }
        }

        if (this.outputDir.exists()) {
            file = this.outputDir;
            File[] files = file.listFiles();
            int count = files.length;

            for (int i = 0; i < count; ++i) {
                File child = files[i];
                if (child.isFile()) {
                    child.delete();
                }
            }
        }

    }

    /**
     * Tests that all bits of each type's value are present in the mask, preferring G711A, then
     * G711U, then PCM16. G711U is the default when none match, so a mask holding both the A and U
     * bits yields G711A.
     */
    public int selectEncType(int supportedAudioEncType) {
        int encType = AudioEncTypeEnum.G711U.intValue();
        if ((AudioEncTypeEnum.G711A.intValue() & supportedAudioEncType) == AudioEncTypeEnum.G711A.intValue()) {
            encType = AudioEncTypeEnum.G711A.intValue();
        } else if ((AudioEncTypeEnum.G711U.intValue() & supportedAudioEncType) == AudioEncTypeEnum.G711U.intValue()) {
            encType = AudioEncTypeEnum.G711U.intValue();
        } else if ((AudioEncTypeEnum.PCM16.intValue() & supportedAudioEncType) == AudioEncTypeEnum.PCM16.intValue()) {
            encType = AudioEncTypeEnum.PCM16.intValue();
        }

        return encType;
    }

    /**
     * g711Path is a directory and is created if missing. The callback receives the output path,
     * or null when the conversion failed.
     */
    public void pcmToG711(String pcmDir, String g711Path, String outputFileName, StringCallback cb, InputStream is) {
        File pcmFile = new File(g711Path);
        if (!pcmFile.exists()) {
            pcmFile.mkdirs();
        }

        File g711File = new File(pcmFile, outputFileName);
        InputStream pcm = null;
        FileOutputStream g711 = null;
        String result = null;

        try {
            g711 = new FileOutputStream(g711File);

            // Looks up the device named by deviceId, so setup must have run first. Its advertised
            // mask is narrowed to one type before the header records it.
            int encType = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId).getCamInfo().getAudioParam().getEncType().intValue();
            encType = this.selectEncType(encType);
            this.writeG711Header(g711, encType);
            InputStream source;
            // Uses the given stream first. Otherwise pcmDir is opened as a path, with ".pcm"
            // appended unless it already ends so; "/rec/a" opens "/rec/a.pcm".
            if (is != null) {
                source = is;
            } else if (!pcmDir.endsWith(".pcm")) {
                source = new FileInputStream(pcmDir + ".pcm");
            } else {
                source = new FileInputStream(pcmDir);
            }

            // the input is closed together with the output only once reading has started
            pcm = source;
            byte[] buffer = new byte[1024];
            byte[] out = new byte[1024];

            int readLength;
            while ((readLength = pcm.read(buffer)) != -1) {
                // The last read may be short; a 1000-byte read is copied into a 1000-byte chunk so
                // the encoder and writer see only bytes actually read.
                byte[] chunk = readLength == buffer.length ? buffer : Arrays.copyOf(buffer, readLength);
                // Output names b1 and c1 are written unencoded, whatever type was chosen.
                if (!TextUtils.isEmpty(outputFileName) && (outputFileName.equals("b1") || outputFileName.equals("c1"))) {
                    g711.write(chunk);
                } else {
                    int wavLength;
                    // PCM16 passes through as is, and any other type falls back to μ-law. The
                    // length the SDK returns decides how many bytes of out are written.
                    if (encType == AudioEncTypeEnum.PCM16.intValue()) {
                        g711.write(chunk);
                    } else {
                        IZJViewerStream streamHandle = ZJViewerSdk.getInstance().getStreamInstance();
                        if (encType == AudioEncTypeEnum.G711A.intValue()) {
                            wavLength = streamHandle.encodeG711a(chunk, out);
                            g711.write(out, 0, wavLength);
                        } else if (encType == AudioEncTypeEnum.G711U.intValue()) {
                            wavLength = streamHandle.encodeG711u(chunk, out);
                            g711.write(out, 0, wavLength);
                        } else {
                            wavLength = streamHandle.encodeG711u(chunk, out);
                            g711.write(out, 0, wavLength);
                        }
                    }
                }
            }
            // Set only after the whole loop finishes, so any exception leaves result null.
            result = g711File.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.i("RecordingG711Util", "pcmToG711 转换失败:" + e.toString());
        } finally {
            try {
                if (pcm != null) {
                    pcm.close();
                }

                if (g711 != null) {
                    g711.close();
                }
            } catch (Exception ec) {
                ZJLog.i("RecordingG711Util", "G711编码流关闭失败:" + ec.toString());
            }

        }
        // Runs on the calling thread after both streams are closed, in success and failure alike.
        cb.onTextResult(result);

    }

    /**
     * Returns this so the call can be chained after getInstance.
     */
    public G711Recorder setup(Context context, float maxDuration, String deviceId) {
        this.context = context;
        this.maxDuration = maxDuration;
        this.deviceId = deviceId;
        this.initRecorder();
        return this;
    }

    /**
     * Does nothing while a recorder exists. Otherwise the buffer size is the platform minimum for
     * the rate, channel and format values, and the recorder is built with it. A noise suppressor
     * is attached to its session when the device supports one and creation succeeds;
     * stopAudioRecord releases it.
     */
    public void initRecorder() {
        int i;
        if (this.audioRecord == null) {
            this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

            this.audioRecord = new AudioRecord(this.audioSource, sampleRate, channelConfig, audioFormat, this.bufferSize);

            i = this.audioRecord.getAudioSessionId();
            if (NoiseSuppressor.isAvailable()) {
                AudioEffect noiseSuppressor = NoiseSuppressor.create(i);
                if (noiseSuppressor != null) {
                    noiseSuppressor.setEnabled(true);
                    this.noiseSuppressor = noiseSuppressor;
                }
            }
        }

    }

    public void setProgressCallback(VideoPlayerListener progressCallback) {
        this.progressCallback = progressCallback;
    }


    /**
     * Inner class, so run acts on the recorder that created it, passing the stored arguments to
     * writeRecordLoop on a pool thread.
     */
    public class RecordTask implements Runnable {
        public String dirPath;
        public final ActionCallback callback;
        public String fileName;


        public RecordTask(String path, String fName, ActionCallback cb) {
            this.fileName = fName;
            this.dirPath = path;
            this.callback = cb;
        }

        @Override
        public void run() {
            G711Recorder.this.writeRecordLoop(this.dirPath, this.fileName,callback);
        }
    }
}
