/*
 * Adds to IBaseCallback a notice method that passes a describing text string.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IUploadLocalLogNoticeListener extends IBaseCallback {

    void onUploadNotice(String describe);
}
