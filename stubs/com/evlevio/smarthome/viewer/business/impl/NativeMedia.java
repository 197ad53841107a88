// Stand-in for the vendor's native media client (JNI): event lists, calendars and pictures are those the
// cameras reported (NativeEvents); SD-card and cloud records are those NativeDevice keeps.
// Live, SD-card and cloud record streams carry a generated picture; local-file streams play back the MP4 files it records.
package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;

import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.business.impl.frame.RenderData;
import com.evlevio.smarthome.viewer.callback.MediaRenderCallback;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import static com.evlevio.smarthome.viewer.business.impl.NativeStandIn.SUCCESS;
import static com.evlevio.smarthome.viewer.business.impl.NativeStandIn.common;
import static com.evlevio.smarthome.viewer.business.impl.NativeStandIn.request;

public class NativeMedia {
    private static final NativeMedia INSTANCE = new NativeMedia();
    /** Open live streams by id (ids share the request id space, as onMediaStreamState shows). */
    private static final Map<Integer, Stream> STREAMS = new ConcurrentHashMap<>();
    /** Renderers fed with decoded frames: renderer -> {stream id, camera id}. */
    private static final Map<MediaRenderCallback, int[]> RENDERERS = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "native-media");
        t.setDaemon(true);
        return t;
    });

    /** One open live stream: what the app asked for, its frame clock, its last frame and its recording. */
    private static final class Stream {
        final int camId;
        final VideoParamBean video = new VideoParamBean();
        ScheduledFuture<?> clock;
        int frames;
        volatile RenderData last;
        volatile Recording recording;
        /** Where a record or file stream stands; null for a live stream. */
        volatile Playback playback;

        Stream(int camId, int streamIndex) {
            this.camId = camId;
            // Quality 0 is the small (SD) picture, any other the large (HD) one.
            video.setEncodeType(VideoEncTypeEnum.H265);
            video.setVideoWidth(streamIndex == 0 ? 320 : 640);
            video.setVideoHeight(streamIndex == 0 ? 180 : 360);
            video.setFrameRate(10);
            video.setFrameInterval(10);
        }
    }

    /**
     * A played span: an SD-card or cloud record of a device (position and end in ms of the record's day) or a
     * local file (ms from the file's start); paused, sped up (scale) and moved (seek) as the SDK asks.
     */
    private static final class Playback {
        final String deviceId;
        final LocalFile file;
        /** Whether the device's cloud records are played rather than its card's. */
        volatile boolean cloud;
        volatile long position, end;
        volatile boolean paused, ended;
        volatile int scale = 1;

        Playback(String deviceId, LocalFile file) {
            this.deviceId = deviceId;
            this.file = file;
        }

        /** Plays the device's SD (or cloud) record that holds time (or the next one after it) from there; false if there is none. */
        boolean seekRecord(String time) {
            NativeDevice.State state = NativeDevice.state(deviceId);
            for (RecordBean r : cloud ? state.cloudRecords : state.sdRecords) {
                if (r.getEndTime().compareTo(time) > 0) {
                    String from = r.getStartTime().compareTo(time) > 0 ? r.getStartTime() : time;
                    LocalDateTime start = LocalDateTime.parse(from, TIME);
                    end = start.toLocalTime().toSecondOfDay() * 1000L + Duration.between(start, LocalDateTime.parse(r.getEndTime(), TIME)).toMillis();
                    position = start.toLocalTime().toSecondOfDay() * 1000L;
                    ended = false;
                    return true;
                }
            }
            return false;
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static NativeMedia getInstance() {
        return INSTANCE;
    }

    public int init() {
        return 0;
    }

    public int destroy() {
        for (Integer id : new ArrayList<>(STREAMS.keySet())) {
            closeStream(id);
        }
        RENDERERS.clear();
        return 0;
    }

    /** The open stream's video and audio format; for a stream that is not open, only an unknown video format. */
    public int getStreamDesc(int camId, int streamId, StreamDescBean desc) {
        Stream s = STREAMS.get(streamId);
        if (s == null) {
            // The SDK reads the video format right after opening a record or cloud stream: none is open, so it is unknown.
            desc.setVideoParam(new VideoParamBean());
            desc.getVideoParam().setEncodeType(VideoEncTypeEnum.UNKNOWN);
            return -1;
        }
        desc.setVideoParam(s.video);
        AudioParamBean audio = new AudioParamBean();
        audio.setEncType(AudioEncTypeEnum.G711A);
        desc.setAudioParam(audio);
        return 0;
    }

    /** Feeds the renderer with the decoded frames of camera camId of the stream; a stream id of 0 or less stops it. */
    public int setMediaRenderCallback(int streamId, int camId, MediaRenderCallback callback) {
        if (streamId > 0) {
            RENDERERS.put(callback, new int[]{streamId, camId});
        } else {
            RENDERERS.remove(callback);
        }
        return 0;
    }

    /** The reported events of the day, newest first. */
    public int getCloudEventList(String deviceId, String time) {
        return request("onGetEventList", NativeEvents.list(deviceId, time), SUCCESS);
    }

    /** The camera keeps the same events as the cloud. */
    public int getLocalEventList(String deviceId, String time) {
        return request("onGetEventList", NativeEvents.list(deviceId, time), SUCCESS);
    }

    /** The days, from beginDate on, that hold reported events. */
    public int getCloudEventCalender(String deviceId, String beginDate) {
        return request("onGetEventCalendar", NativeEvents.calendar(deviceId, beginDate, ""), SUCCESS);
    }

    public int getLocalEventCalender(String deviceId, String beginDate, String endDate) {
        return request("onGetEventCalendar", NativeEvents.calendar(deviceId, beginDate, endDate), SUCCESS);
    }

    public int setCloudEventCustomMsg(String deviceId, String msg, List<EventBean> events) {
        return common(SUCCESS);
    }

    /** Marks the events read at once (the SDK call is synchronous); -1 when none of them is kept. */
    public int setCloudEventsHandledFlag(String deviceId, int ioTType, String ioTId, List<EventBean> events) {
        return NativeEvents.markRead(deviceId, events) > 0 ? 0 : -1;
    }

    /** Deletes the events; an error when none of them is kept for the account. */
    public int deleteCloudEvent(String deviceId, int ioTType, String ioTId, List<EventBean> events) {
        return common(NativeEvents.delete(deviceId, events) > 0 ? SUCCESS : ErrorEnum.ERR.intValue());
    }

    public int downloadAlramWavByFileId(String deviceId, String fileId) {
        return request("onDownloadImage", "", com.evlevio.smarthome.viewer.constant.ErrorEnum.ERR.intValue());
    }

    public int pushSoundFile(String deviceId, String filePath) {
        return common(SUCCESS);
    }

    public int collectLogFile(String deviceId, String path) {
        return common(SUCCESS);
    }

    /** The pictures the camera took of its events from day ("yyyy-MM-dd HH:mm:ss") on; it takes no other snapshots. */
    public int getLocalImageList(String deviceId, int snapType, String day, int count) {
        return request("onImageList", NativeEvents.images(deviceId, day, count), SUCCESS);
    }

    /** The event picture of that name; a download of a picture that is not kept fails. */
    public int downloadLocalImage(String deviceId, String imageName) {
        return download(NativeEvents.picture(deviceId, "", imageName));
    }

    public int downloadCloudImage(String deviceId, String createTime, String fileId) {
        return download(NativeEvents.picture(deviceId, createTime, fileId));
    }

    private static int download(String path) {
        return path == null ? request("onDownloadImage", "", ErrorEnum.ERR.intValue()) : request("onDownloadImage", path, SUCCESS);
    }

    public int getLiveImage(String deviceId, int pictureType) {
        return request("onGetLiveImage", new byte[0], ErrorEnum.ERR.intValue());
    }

    /** The days, from beginDate on, that hold SD-card recordings. */
    public int getLocalRecordCalendar(String deviceId, String beginDate) {
        return request("onRecordCalendar", days(NativeDevice.state(deviceId).sdRecords, beginDate), SUCCESS);
    }

    /** The days, from beginDate on, that hold recordings in the cloud. */
    public int getCloudRecordCalendar(String deviceId, String beginDate) {
        return request("onRecordCalendar", days(NativeDevice.state(deviceId).cloudRecords, beginDate), SUCCESS);
    }

    /** The days ("yyyy-MM-dd"), from beginDate on, on which the recordings start. */
    private static List<String> days(List<RecordBean> records, String beginDate) {
        List<String> days = new ArrayList<>();
        for (RecordBean r : records) {
            String day = r.getStartTime().substring(0, 10);
            if (day.compareTo(beginDate) >= 0 && !days.contains(day)) days.add(day);
        }
        return days;
    }

    /** One page: at most count SD-card recordings that end after startTime, oldest first. */
    public int getLocalRecordList(String deviceId, String startTime, int count) {
        List<RecordBean> page = new ArrayList<>();
        for (RecordBean r : NativeDevice.state(deviceId).sdRecords) {
            if (page.size() < count && r.getEndTime().compareTo(startTime) > 0) page.add(r);
        }
        return request("onRecordList", page, SUCCESS);
    }

    /** The cloud recordings that start on the day. */
    public int getCloudRecordList(String deviceId, String day) {
        List<RecordBean> list = new ArrayList<>();
        for (RecordBean r : NativeDevice.state(deviceId).cloudRecords) {
            if (r.getStartTime().startsWith(day)) list.add(r);
        }
        return request("onRecordList", list, SUCCESS);
    }

    /** Opens the live picture of the device's camera camId (0xFFFF: all its cameras) at quality streamIndex. */
    public int openLiveStream(String deviceId, int audioFlag, int camId, int streamIndex) {
        if (deviceId == null || deviceId.isEmpty()) {
            return -1;
        }
        return start(streamId(deviceId, camId), new Stream(camId, streamIndex));
    }

    /** A new stream id; with all cameras at once (0xFFFF), the ids after it are those of the device's other cameras. */
    private static int streamId(String deviceId, int camId) {
        int id = NativeStandIn.newRequestId();
        for (int i = 1; camId == 0xFFFF && i < NativeDevice.getInstance().getDeviceCamCnt(deviceId); i++) {
            NativeStandIn.newRequestId();
        }
        return id;
    }

    /**
     * One tick of the stream's clock: a new picture for each renderer of the stream, and for the recording.
     * A record or file stream shows the picture at its position (time stamp: the position) and moves on by
     * one frame times its scale; a paused one shows nothing; at its end it reports CLOSE once.
     */
    private static void frame(int streamId, Stream s) {
        try {
            Playback p = s.playback;
            if (p != null && (p.paused || p.ended)) {
                return;
            }
            if (p != null && p.position >= p.end) {
                p.ended = true;
                NativeStandIn.push("onMediaStreamState", streamId, VODTypeEnum.CLOSE.intValue(), SUCCESS);
                return;
            }
            long period = 1000L / s.video.getFrameRate();
            int n = p == null ? s.frames++ : (int) (p.position / period);
            RenderData fromFile = p != null && p.file != null ? p.file.frame(n) : null;
            if (p != null && p.file != null && fromFile == null) {
                p.end = p.position; // the file reads no further: its end
                return;
            }
            int cam = s.camId == 0xFFFF ? 0 : s.camId;
            s.last = fromFile != null ? at(p, fromFile) : at(p, picture(s.video, cam, n));
            for (Map.Entry<MediaRenderCallback, int[]> e : RENDERERS.entrySet()) {
                if (e.getValue()[0] == streamId) {
                    int rendererCam = e.getValue()[1];
                    e.getKey().onGetRenderData(fromFile != null || rendererCam == cam ? s.last : at(p, picture(s.video, rendererCam, n)));
                }
            }
            if (p != null) {
                p.position += period * p.scale;
            }
            Recording r = s.recording;
            if (r != null) {
                r.add(s.last);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The picture stamped with the played position (a live picture keeps its own time). */
    private static RenderData at(Playback p, RenderData d) {
        if (p != null && d != null) {
            d.timeStamp = p.position;
        }
        return d;
    }

    /** The picture camera camId shows now (the HD size), as a live stream would carry it. */
    static RenderData still(int camId) {
        VideoParamBean v = new Stream(camId, 1).video;
        return picture(v, camId, (int) (System.currentTimeMillis() / 100));
    }

    /** A plain YUV 4:2:0 picture: a grey field (lighter for each further camera) crossed by a light bar that moves each frame. */
    private static RenderData picture(VideoParamBean v, int camId, int n) {
        int w = v.getVideoWidth(), h = v.getVideoHeight();
        RenderData d = new RenderData();
        d.width = w;
        d.height = h;
        d.timeStamp = System.currentTimeMillis();
        d.yData = new byte[w * h];
        d.uData = new byte[w * h / 4];
        d.vData = new byte[w * h / 4];
        int bar = (n * 8) % w;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                d.yData[y * w + x] = (byte) (x >= bar && x < bar + w / 8 ? 220 : 64 + 32 * (camId & 3));
            }
        }
        Arrays.fill(d.uData, (byte) 128);
        Arrays.fill(d.vData, (byte) 128);
        return d;
    }

    /**
     * Plays the SD-card record (source 0) or cloud record (source 1; 2, cloud or card: the cloud's when it
     * holds any) of the device's camera camId (0xFFFF: all its cameras) that holds startTime, or the next
     * one, from there to the record's end; -1 when there is none.
     */
    public int openRecordStream(String deviceId, int camId, String startTime, int source) {
        if (source < 0 || source > 2 || deviceId == null || deviceId.isEmpty() || startTime == null) {
            return -1;
        }
        Playback p = new Playback(deviceId, null);
        p.cloud = source == 1 || source == 2 && !NativeDevice.state(deviceId).cloudRecords.isEmpty();
        try {
            if (!p.seekRecord(startTime)) {
                return -1;
            }
        } catch (DateTimeParseException e) {
            return -1;
        }
        Stream s = new Stream(camId, 1); // the card holds the main (large) picture
        s.playback = p;
        return start(streamId(deviceId, camId), s);
    }

    /** Plays a local MP4 file of uncompressed frames (as startRecordMP4 writes them); -1 for any other file. */
    public int openLocalFileStream(String filePath) {
        LocalFile f = LocalFile.open(filePath);
        if (f == null) {
            return -1;
        }
        Stream s = new Stream(0, 1);
        s.video.setVideoWidth(f.width);
        s.video.setVideoHeight(f.height);
        s.video.setFrameRate(1000 / f.delta);
        s.playback = new Playback(null, f);
        s.playback.end = (long) f.frames * f.delta;
        return start(NativeStandIn.newRequestId(), s);
    }

    /** Opens the stream under id: reports its creation, then runs its frame clock. */
    private static int start(int id, Stream s) {
        STREAMS.put(id, s);
        NativeStandIn.push("onMediaStreamState", id, VODTypeEnum.CREATE.intValue(), SUCCESS);
        long period = 1000L / s.video.getFrameRate();
        s.clock = CLOCK.scheduleAtFixedRate(() -> frame(id, s), period, period, TimeUnit.MILLISECONDS);
        return id;
    }

    /** Stops the stream's clock; a recording still running is finished and reported first. */
    public int closeStream(int streamId) {
        stopRecordMP4(streamId);
        Stream s = STREAMS.remove(streamId);
        if (s != null) {
            s.clock.cancel(false);
            Playback p = s.playback;
            if (p != null && p.file != null) {
                p.file.close();
            }
        }
        return 0;
    }

    /** Pauses or resumes a record or file stream (a live one cannot be paused). */
    public int pauseStream(int streamId, boolean pause) {
        Playback p = playback(streamId);
        if (p == null) {
            return -1;
        }
        p.paused = pause;
        return 0;
    }

    /** Moves a record stream to a time ("yyyy-MM-dd HH:mm:ss") on the card, a file stream to a second of the file. */
    public int seekStream(int streamId, String time) {
        Playback p = playback(streamId);
        try {
            if (p != null && p.file != null) {
                p.position = Math.max(0, Math.min(p.end, Long.parseLong(time.trim()) * 1000L));
                p.ended = false;
                return 0;
            }
            return p != null && p.seekRecord(time) ? 0 : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Plays a record or file stream scale times as fast (mode is kept as given). */
    public int setStreamPlayScale(int streamId, int scale, int mode) {
        Playback p = playback(streamId);
        if (p == null || scale <= 0) {
            return -1;
        }
        p.scale = scale;
        return 0;
    }

    private static Playback playback(int streamId) {
        Stream s = STREAMS.get(streamId);
        return s == null ? null : s.playback;
    }

    /** What the file holds: the stand-in's own recordings (the camera's H.265 stream, stored decoded) and their length in seconds. */
    public LocalFileParam getLocalFileParam(String filePath) {
        LocalFileParam param = new LocalFileParam();
        LocalFile f = LocalFile.open(filePath);
        param.setEncType(f == null ? VideoEncTypeEnum.UNKNOWN : VideoEncTypeEnum.H265);
        if (f != null) {
            param.setDuration((int) (((long) f.frames * f.delta + 999) / 1000));
            f.close();
        }
        return param;
    }

    /** Records the stream from the picture shown now into filePath; a stream that is not open, or a file that cannot be written, is reported failed (empty path). */
    public int startRecordMP4(int streamId, String filePath) {
        Stream s = STREAMS.get(streamId);
        try {
            if (s == null || s.recording != null) {
                throw new IOException("stream " + streamId + " not open or already recording");
            }
            Recording r = new Recording(filePath, s.video);
            RenderData last = s.last;
            if (last != null) {
                r.add(last);
            }
            s.recording = r;
            return 0;
        } catch (IOException e) {
            NativeStandIn.push("onRecordMp4Result", streamId, "");
            return -1;
        }
    }

    /** Finishes the stream's recording and reports its file (empty when nothing was recorded). */
    public int stopRecordMP4(int streamId) {
        Stream s = STREAMS.get(streamId);
        Recording r = s == null ? null : s.recording;
        if (r == null) {
            return -1;
        }
        s.recording = null;
        NativeStandIn.push("onRecordMp4Result", streamId, r.finish());
        return 0;
    }

    public int formatMp4MJpegToH264(String srcPath, String dstPath) {
        return -1;
    }

    /** Merging needs the native media library; not available here. */
    public int mergeMediaFile(List<com.evlevio.smarthome.viewer.bean.config.MediaFileBean> files, com.evlevio.smarthome.viewer.bean.config.MediaFileBean out) {
        return -1;
    }

    /**
     * A local MP4 file read back: one video track of uncompressed 4:2:2 samples ('2vuy'), each of one
     * size, in one chunk (the layout Recording writes); frames come back as 4:2:0 pictures.
     */
    private static final class LocalFile {
        final RandomAccessFile file;
        final int width, height, frames, delta;
        final long offset;

        private LocalFile(RandomAccessFile file, int width, int height, int frames, int delta, long offset) {
            this.file = file;
            this.width = width;
            this.height = height;
            this.frames = frames;
            this.delta = delta;
            this.offset = offset;
        }

        /** The file at path, or null when it is missing or holds another layout. */
        static LocalFile open(String path) {
            if (path == null || !new File(path).isFile()) {
                return null;
            }
            RandomAccessFile f = null;
            try {
                f = new RandomAccessFile(path, "r");
                Map<String, byte[]> boxes = new java.util.HashMap<>();
                long at = 0;
                while (at + 8 <= f.length()) {
                    f.seek(at);
                    long size = f.readInt() & 0xFFFFFFFFL;
                    String type = type(f);
                    if (size < 8) {
                        break;
                    }
                    if (type.equals("moov") && size < (1 << 24)) {
                        byte[] body = new byte[(int) size - 8];
                        f.readFully(body);
                        boxes(body, 0, body.length, boxes);
                    }
                    at += size;
                }
                byte[] stsd = boxes.get("stsd"), stts = boxes.get("stts"), stsz = boxes.get("stsz"), stco = boxes.get("stco"), mdhd = boxes.get("mdhd");
                if (stsd == null || stts == null || stsz == null || stco == null || mdhd == null
                        || !new String(stsd, 12, 4, StandardCharsets.ISO_8859_1).equals("2vuy")) {
                    throw new IOException("not an uncompressed 2vuy recording");
                }
                int width = int16(stsd, 8 + 8 + 24), height = int16(stsd, 8 + 8 + 26);
                int frames = int32(stsz, 8), sampleSize = int32(stsz, 4);
                int delta = (int) (int32(stts, 12) * 1000L / int32(mdhd, 12));
                if (width <= 0 || height <= 0 || frames <= 0 || delta <= 0 || sampleSize != width * height * 2 || int32(stco, 4) != 1) {
                    throw new IOException("unsupported layout");
                }
                return new LocalFile(f, width, height, frames, delta, int32(stco, 8) & 0xFFFFFFFFL);
            } catch (IOException | RuntimeException e) {
                if (f != null) {
                    try {
                        f.close();
                    } catch (IOException ignored) {
                    }
                }
                return null;
            }
        }

        /** Collects the bodies of the boxes in data[from, to), going into the index's container boxes. */
        private static void boxes(byte[] data, int from, int to, Map<String, byte[]> out) {
            int at = from;
            while (at + 8 <= to) {
                int size = int32(data, at);
                String type = new String(data, at + 4, 4, StandardCharsets.ISO_8859_1);
                if (size < 8 || at + size > to) {
                    return;
                }
                if (Arrays.asList("trak", "mdia", "minf", "stbl").contains(type)) {
                    boxes(data, at + 8, at + size, out);
                } else {
                    out.putIfAbsent(type, Arrays.copyOfRange(data, at + 8, at + size));
                }
                at += size;
            }
        }

        /** Frame n (the last one past the end) as a 4:2:0 picture; null when it cannot be read. */
        synchronized RenderData frame(int n) {
            int i = Math.max(0, Math.min(frames - 1, n));
            byte[] uyvy = new byte[width * height * 2];
            try {
                file.seek(offset + (long) i * uyvy.length);
                file.readFully(uyvy);
            } catch (IOException e) {
                return null;
            }
            RenderData d = new RenderData();
            d.width = width;
            d.height = height;
            d.yData = new byte[width * height];
            d.uData = new byte[width * height / 4];
            d.vData = new byte[width * height / 4];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x += 2) {
                    int k = (y * width + x) * 2;
                    d.yData[y * width + x] = uyvy[k + 1];
                    d.yData[y * width + x + 1] = uyvy[k + 3];
                    if (y % 2 == 0) {
                        int c = (y / 2) * (width / 2) + x / 2;
                        d.uData[c] = uyvy[k];
                        d.vData[c] = uyvy[k + 2];
                    }
                }
            }
            return d;
        }

        synchronized void close() {
            try {
                file.close();
            } catch (IOException ignored) {
            }
        }

        private static String type(RandomAccessFile f) throws IOException {
            byte[] b = new byte[4];
            f.readFully(b);
            return new String(b, StandardCharsets.ISO_8859_1);
        }

        private static int int32(byte[] b, int at) {
            return ((b[at] & 0xFF) << 24) | ((b[at + 1] & 0xFF) << 16) | ((b[at + 2] & 0xFF) << 8) | (b[at + 3] & 0xFF);
        }

        private static int int16(byte[] b, int at) {
            return ((b[at] & 0xFF) << 8) | (b[at + 1] & 0xFF);
        }
    }

    /**
     * A local MP4 recording: the frames as uncompressed 4:2:2 samples ('2vuy', QuickTime brand) in
     * one chunk of the mdat box, whose size and the index (moov) are written when it finishes.
     */
    private static final class Recording {
        private static final int DATA_START = 28;
        private final String path;
        private final RandomAccessFile file;
        private final int width, height, frameRate;
        private int frames;
        private boolean closed;

        Recording(String path, VideoParamBean v) throws IOException {
            this.path = path;
            width = v.getVideoWidth();
            height = v.getVideoHeight();
            frameRate = v.getFrameRate();
            File f = new File(path);
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            file = new RandomAccessFile(f, "rw");
            file.setLength(0);
            file.write(box("ftyp", ascii("qt  "), int32(0x200), ascii("qt  ")));
            file.write(box("mdat"));
        }

        synchronized void add(RenderData d) {
            if (closed) {
                return;
            }
            byte[] uyvy = new byte[width * height * 2];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x += 2) {
                    int c = (y / 2) * (width / 2) + x / 2, i = (y * width + x) * 2;
                    uyvy[i] = d.uData[c];
                    uyvy[i + 1] = d.yData[y * width + x];
                    uyvy[i + 2] = d.vData[c];
                    uyvy[i + 3] = d.yData[y * width + x + 1];
                }
            }
            try {
                file.write(uyvy);
                frames++;
            } catch (IOException e) {
                closed = true;
            }
        }

        /** Writes the mdat size and the index; the file's path, or "" (file removed) when no frame was recorded. */
        synchronized String finish() {
            boolean written = !closed && frames > 0;
            closed = true;
            try {
                long end = DATA_START + (long) frames * width * height * 2;
                file.seek(DATA_START - 8);
                file.write(int32((int) (end - DATA_START + 8)));
                file.seek(end);
                file.write(moov());
                file.close();
            } catch (IOException e) {
                written = false;
            }
            if (!written) {
                new File(path).delete();
                return "";
            }
            return path;
        }

        private byte[] moov() {
            int delta = 1000 / frameRate, duration = frames * delta;
            byte[] matrix = concat(int32(0x10000), int32(0), int32(0), int32(0), int32(0x10000), int32(0), int32(0), int32(0), int32(0x40000000));
            byte[] mvhd = fullBox("mvhd", 0, int32(0), int32(0), int32(1000), int32(duration), int32(0x10000), int16(0x100), new byte[10], matrix, new byte[24], int32(2));
            byte[] tkhd = fullBox("tkhd", 3, int32(0), int32(0), int32(1), int32(0), int32(duration), new byte[8], new byte[8], matrix, int32(width << 16), int32(height << 16));
            byte[] mdhd = fullBox("mdhd", 0, int32(0), int32(0), int32(1000), int32(duration), int16(0x55C4), int16(0));
            byte[] hdlr = fullBox("hdlr", 0, int32(0), ascii("vide"), new byte[12], ascii("VideoHandler\0"));
            byte[] dinf = box("dinf", fullBox("dref", 0, int32(1), fullBox("url ", 1)));
            byte[] entry = box("2vuy", new byte[6], int16(1), new byte[16], int16(width), int16(height), int32(0x480000), int32(0x480000), int32(0), int16(1), new byte[32], int16(24), int16(-1));
            byte[] stbl = box("stbl", fullBox("stsd", 0, int32(1), entry),
                    fullBox("stts", 0, int32(1), int32(frames), int32(delta)),
                    fullBox("stsc", 0, int32(1), int32(1), int32(frames), int32(1)),
                    fullBox("stsz", 0, int32(width * height * 2), int32(frames)),
                    fullBox("stco", 0, int32(1), int32(DATA_START)));
            byte[] minf = box("minf", fullBox("vmhd", 1, new byte[8]), dinf, stbl);
            return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
        }

        private static byte[] box(String type, byte[]... parts) {
            byte[] body = concat(parts);
            return concat(int32(body.length + 8), ascii(type), body);
        }

        private static byte[] fullBox(String type, int flags, byte[]... parts) {
            return box(type, int32(flags), concat(parts));
        }

        private static byte[] concat(byte[]... parts) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] p : parts) {
                out.write(p, 0, p.length);
            }
            return out.toByteArray();
        }

        private static byte[] int32(int v) {
            return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
        }

        private static byte[] int16(int v) {
            return new byte[]{(byte) (v >>> 8), (byte) v};
        }

        private static byte[] ascii(String s) {
            return s.getBytes(StandardCharsets.ISO_8859_1);
        }
    }
}
