/*
 * Contract for fetching one camera's events for a date string in pages of a given size, with the
 * results or a failure reported through the nested Callback, plus a cancel hook.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

import java.util.List;

/**
 * Abstraction for loading cloud event lists.
 */
public interface CloudEventListDataSource {

    int DEFAULT_PAGE_SIZE = 50;

    void loadCloudEventList(@NonNull String cameraUserId,
                            @NonNull String dateStr,
                            int pageSize,
                            @NonNull Callback callback);

    void cancel();

    interface Callback {
        void onSuccess(@NonNull List<EventBean> items);

        void onError();
    }
}
