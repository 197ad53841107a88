/*
 * Progress calls carry progress and total size; onSuccess gives total and remaining size.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IDownloadProgressCallback extends IBaseCallback {
    void onDownloadProgress(int progress, int totalSize);

    void onSuccess(int totalSize, int remainSize);
}
