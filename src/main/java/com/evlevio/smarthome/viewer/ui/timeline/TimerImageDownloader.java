/*
 * Runs a serial download queue through the SDK image instance. startDownload fills the queue with
 * images whose time is not yet in the map, and next fetches one at a time, each success or error
 * callback calling next again. The map belongs to the caller and is written in place, keyed by
 * image time. All state is guarded by the object's monitor; the running flag keeps a single chain
 * alive, and pause or destroy end that chain at its next step.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the timeline's snapshot icons from the device one after another and records each local
 * path under its image time. Pausing holds the queue after the running download; destroy drops it.
 */
class TimerImageDownloader {
    /** Told once the queue is through, with how many icons were fetched. */
    interface DownloadCallback {
        void onDownloadComplete(int downloadSucNum);
    }

    private final String deviceId;
    private final List<ImageBean> queue = new ArrayList<>();
    private Map<String, String> timeImageMap;
    private DownloadCallback callback;
    private int successNum;
    private boolean paused;
    private boolean running;
    private boolean destroyed;

    TimerImageDownloader(String deviceId) {
        this.deviceId = deviceId;
    }

    synchronized void startDownload(List<ImageBean> images, Map<String, String> timeImageMap, DownloadCallback callback) {
        destroyed = false;
        this.timeImageMap = timeImageMap;
        this.callback = callback;
        queue.clear();
        for (ImageBean image : images) {
            // Images already in the map are skipped, so a repeated start fetches only what is
            // missing.
            if (!timeImageMap.containsKey(image.getImageTime())) {
                queue.add(image);
            }
        }
        // The count starts at the map size, so the total reported includes earlier entries: with 5
        // already mapped and 3 new successes, the callback gets 8.
        successNum = timeImageMap.size();
        // A chain that is already running will pick up the refilled queue, so a second chain is
        // not started.
        if (!running) {
            next();
        }
    }

    private synchronized void next() {
        // The chain stops here; running goes false so that resumeThread or startDownload can begin
        // a new chain.
        if (destroyed || paused) {
            running = false;
            return;
        }
        if (queue.isEmpty()) {
            running = false;
            if (callback != null) {
                callback.onDownloadComplete(successNum);
            }
            return;
        }
        // running is set before the SDK call, so a start or resume that arrives meanwhile does not
        // begin a second chain.
        running = true;
        final ImageBean image = queue.remove(0);
        ZJViewerSdk.getInstance().newImageInstance(deviceId).downloadLocalImage(image.getImageName(), new IImageLocalCallback() {
            @Override
            public void onSuccess(String path) {
                synchronized (TimerImageDownloader.this) {
                    // A null path counts as a failure, and results that arrive after destroy are
                    // not recorded.
                    if (!destroyed && path != null) {
                        timeImageMap.put(image.getImageTime(), path);
                        successNum++;
                    }
                }
                // next is called after the lock is released and takes the lock itself.
                next();
            }

            @Override
            public void onError(int errorCode) {
                // A failed image is not retried; the chain moves on and the image is left out of
                // the count.
                next();
            }
        });
    }

    synchronized void pauseThread() {
        // The download in flight still finishes; the chain halts when its callback calls next.
        paused = true;
    }

    synchronized void resumeThread() {
        paused = false;
        if (!running && !destroyed) {
            next();
        }
    }

    synchronized void destroy() {
        // With callback cleared, no completion is reported. A later startDownload resets
        // destroyed.
        destroyed = true;
        queue.clear();
        callback = null;
    }
}
