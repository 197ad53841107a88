package welnoto;

import com.torrelia.care.modelBean.DeviceVersionNotice;

/** Keeps the latest firmware notice received, for the settings and version screens to read. */
public final class DeviceVersionNoticeHolder {
    private static final DeviceVersionNoticeHolder INSTANCE = new DeviceVersionNoticeHolder();
    private volatile DeviceVersionNotice notice;

    private DeviceVersionNoticeHolder() {
    }

    public static DeviceVersionNoticeHolder getInstance() {
        return INSTANCE;
    }

    public DeviceVersionNotice getNotice() {
        return notice;
    }

    public void setNotice(DeviceVersionNotice notice) {
        this.notice = notice;
    }
}
