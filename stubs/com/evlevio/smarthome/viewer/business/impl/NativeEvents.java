// Stand-in for the vendor's event service behind the native client (JNI) and the cameras' own event
// store: the events cameras report (NativeStandIn.cameraEvent), kept in each device's State with the
// picture the camera took and the clip it recorded, answered for the logged-in account where the SDK and the stand-in cloud
// (cloud.Messages) ask (event lists and calendars, image lists, event pictures, new-event counts), and
// pushed to the accounts holding the camera.
package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.business.impl.frame.RenderData;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class NativeEvents {
    /** Length in seconds of the clip a camera records of each event on its SD card. */
    static final int CLIP_SECONDS = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new Gson();

    private NativeEvents() {
    }

    /** Keeps the camera's event with its picture and clip, then tells the app and pushes it (see NativeStandIn.cameraEvent). */
    static EventBean report(String deviceId, int eventType, String time) {
        LocalDateTime start = LocalDateTime.parse(time, TIME);
        String eid = UUID.randomUUID().toString().replace("-", "");
        EventBean e = new EventBean();
        e.setDeviceId(deviceId);
        e.setEventId(eventType);
        e.setEventType(eventType);
        // Ring events (1001xx) come from the doorbell button, the others from the motion detector.
        e.setIoTType(eventType / 100 == 1001 ? AIIoTTypeEnum.INNER_DOORBELL.intValue() : AIIoTTypeEnum.MOTION.intValue());
        e.setCreateTime(time);
        e.setStartTime(time);
        e.setDuration(CLIP_SECONDS);
        e.setEndTime(start.plusSeconds(CLIP_SECONDS).format(TIME));
        e.setCloudEid(eid);
        e.setLocalEid(eid);
        e.setPicFileID(eid + ".jpg");
        NativeDevice.State s = NativeDevice.state(deviceId);
        s.eventPictures.put(e.getPicFileID(), writePicture(deviceId, e.getPicFileID()));
        s.events.add(e);
        recordClip(s, e);
        if (NativeStandIn.held(deviceId)) {
            NativeStandIn.push("onNewEventNotify", deviceId, unread(deviceId), time, 2);
            NativeStandIn.push("onEventNotice", deviceId, copy(e));
        }
        pushToAccounts(e);
        return copy(e);
    }

    /** The camera records the event's span on its card, and in the cloud when it has cloud storage. */
    private static void recordClip(NativeDevice.State s, EventBean e) {
        addClip(s.sdRecords, e);
        if (s.innerIoT.isSupportCloud()) {
            addClip(s.cloudRecords, e);
        }
    }

    /** A record of the event's span, unless one already covers it, kept in start order. */
    private static void addClip(List<RecordBean> records, EventBean e) {
        synchronized (records) {
            for (RecordBean r : records) {
                if (r.getStartTime().compareTo(e.getCreateTime()) <= 0 && r.getEndTime().compareTo(e.getEndTime()) >= 0) {
                    return;
                }
            }
            RecordBean clip = new RecordBean();
            clip.setStartTime(e.getCreateTime());
            clip.setEndTime(e.getEndTime());
            clip.setDuration(CLIP_SECONDS);
            int at = 0;
            while (at < records.size() && records.get(at).getStartTime().compareTo(clip.getStartTime()) <= 0) {
                at++;
            }
            records.add(at, clip);
        }
    }

    /** The camera's picture of this moment as a JPEG file in the client's cache; "" when it cannot be written. */
    private static String writePicture(String deviceId, String name) {
        RenderData d = NativeMedia.still(0);
        BufferedImage image = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < d.height; y++) {
            for (int x = 0; x < d.width; x++) {
                int c = (y / 2) * (d.width / 2) + x / 2;
                int luma = d.yData[y * d.width + x] & 0xFF, u = (d.uData[c] & 0xFF) - 128, v = (d.vData[c] & 0xFF) - 128;
                int r = clamp(luma + 1.402 * v), g = clamp(luma - 0.344 * u - 0.714 * v), b = clamp(luma + 1.772 * u);
                image.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        File file = new File(NativeClient.getInstance().cachePath(), "events/" + deviceId + "/" + name);
        file.getParentFile().mkdirs();
        try {
            return ImageIO.write(image, "jpg", file) ? file.getPath() : "";
        } catch (IOException ex) {
            return "";
        }
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    /**
     * The cloud pushes the event to each account holding the camera (owner or invited member of a
     * group holding it) that registered a token with a push service that has a stand-in here (Xiaomi).
     */
    private static void pushToAccounts(EventBean e) {
        Set<String> users = new LinkedHashSet<>();
        synchronized (NativeStandIn.groups) {
            for (GroupBean g : NativeStandIn.groups) {
                if (g.getDeviceList().stream().anyMatch(d -> e.getDeviceId().equals(d.getDeviceId()))) {
                    users.add(g.getOwnerId());
                    for (GroupUserBean u : g.getUserList()) {
                        users.add(u.getUserId());
                    }
                }
            }
        }
        String name = NativeStandIn.device(e.getDeviceId()).getDeviceName();
        String title = name == null || name.isEmpty() ? e.getDeviceId() : name;
        String body = "Event " + e.getEventId() + " at " + e.getCreateTime();
        String payload = "{\"media_info\":{\"Version\":\"2\",\"AIIoTType\":\"" + e.getIoTType() + "\",\"AIIoTID\":\"0\",\"DID\":"
                + GSON.toJson(e.getDeviceId()) + ",\"title\":" + GSON.toJson(title) + ",\"body\":" + GSON.toJson(body)
                + ",\"Time\":\"" + e.getCreateTime() + "\",\"PushFlag\":\"2\",\"EventID\":\"" + e.getEventId() + "\"}}";
        for (String user : users) {
            String[] token = user == null ? null : NativeStandIn.pushTokens.get(user);
            if (token != null && "xiaomi".equals(token[0])) {
                mipush.MiPushClient.sendMessage(token[1], title, body, payload);
            }
        }
    }

    /** The device's events of the logged-in account, newest first, that pass the filter (none for a device it does not hold). */
    private static List<EventBean> events(String deviceId, java.util.function.Predicate<EventBean> filter) {
        List<EventBean> list = new ArrayList<>();
        if (NativeStandIn.held(deviceId)) {
            for (EventBean e : NativeDevice.state(deviceId).events) {
                if (filter.test(e)) {
                    list.add(copy(e));
                }
            }
        }
        list.sort(Comparator.comparing(EventBean::getCreateTime).reversed());
        return list;
    }

    /** The events of the day ("yyyy-MM-dd", a time after it is ignored). */
    public static List<EventBean> list(String deviceId, String day) {
        String d = day == null || day.length() < 10 ? "" : day.substring(0, 10);
        return events(deviceId, e -> e.getCreateTime().startsWith(d));
    }

    /** The days ("yyyy-MM-dd"), from beginDate (and up to endDate when given) on, that hold events, oldest first. */
    static List<String> calendar(String deviceId, String beginDate, String endDate) {
        TreeSet<String> days = new TreeSet<>();
        for (EventBean e : events(deviceId, e -> true)) {
            String day = e.getCreateTime().substring(0, 10);
            if ((beginDate == null || day.compareTo(beginDate) >= 0) && (endDate == null || endDate.isEmpty() || day.compareTo(endDate) <= 0)) {
                days.add(day);
            }
        }
        return new ArrayList<>(days);
    }

    /** At most count event pictures taken from the time ("yyyy-MM-dd HH:mm:ss", or a day) on, oldest first. */
    static List<ImageBean> images(String deviceId, String from, int count) {
        List<EventBean> list = events(deviceId, e -> from == null || e.getCreateTime().compareTo(from) >= 0);
        List<ImageBean> images = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0 && images.size() < count; i--) {
            ImageBean image = new ImageBean();
            image.setImageName(list.get(i).getPicFileID());
            image.setImageTime(list.get(i).getCreateTime());
            image.setCreateTime(list.get(i).getCreateTime());
            images.add(image);
        }
        return images;
    }

    /**
     * The picture file of the event named by either key (its picture or event id), else of the event
     * created at either key; null when there is none. The SDK's callers pass the id and the time in
     * either order.
     */
    public static String picture(String deviceId, String key1, String key2) {
        List<EventBean> all = events(deviceId, e -> true);
        for (boolean byId : new boolean[]{true, false}) {
            for (EventBean e : all) {
                for (String key : new String[]{key1, key2}) {
                    boolean match = key != null && !key.isEmpty() && (byId
                            ? key.equals(e.getPicFileID()) || key.equals(e.getCloudEid()) : key.equals(e.getCreateTime()));
                    String path = match ? NativeDevice.state(deviceId).eventPictures.get(e.getPicFileID()) : null;
                    if (path != null && new File(path).isFile()) {
                        return path;
                    }
                }
            }
        }
        return null;
    }

    /** Removes the given events (and their pictures) of a device the account holds; how many went. */
    static int delete(String deviceId, List<EventBean> given) {
        if (!NativeStandIn.held(deviceId) || given == null) {
            return 0;
        }
        NativeDevice.State s = NativeDevice.state(deviceId);
        int n = 0;
        for (EventBean e : s.events) {
            if (given.stream().anyMatch(g -> same(g, e)) && s.events.remove(e)) {
                String path = s.eventPictures.remove(e.getPicFileID());
                if (path != null) {
                    new File(path).delete();
                }
                n++;
            }
        }
        return n;
    }

    /** Marks the given events (all of them when none is given) of a device the account holds read (handled); how many were marked. */
    static int markRead(String deviceId, List<EventBean> given) {
        int n = 0;
        if (NativeStandIn.held(deviceId) && given != null) {
            for (EventBean e : NativeDevice.state(deviceId).events) {
                if (given.isEmpty() || given.stream().anyMatch(g -> same(g, e))) {
                    e.setHandledFlag(1);
                    n++;
                }
            }
        }
        return n;
    }

    /** How many of the device's events are not read yet. */
    static int unread(String deviceId) {
        return (int) NativeDevice.state(deviceId).events.stream().filter(e -> e.getHandledFlag() == 0).count();
    }

    /** The same event: by its id where the app kept one, else by its time and type. */
    private static boolean same(EventBean given, EventBean kept) {
        if (given == null) {
            return false;
        }
        if (given.getCloudEid() != null && !given.getCloudEid().isEmpty()) {
            return given.getCloudEid().equals(kept.getCloudEid());
        }
        return kept.getCreateTime().equals(given.getCreateTime()) && kept.getEventId() == given.getEventId();
    }

    /** A copy for the app, which changes the beans it is given. */
    private static EventBean copy(EventBean e) {
        return GSON.fromJson(GSON.toJson(e), EventBean.class);
    }
}
