/*
 * Adds to IBaseCallback one notice method taking an int type and a JSON string.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IAppGradeNoticeListener extends IBaseCallback {

    void onAppGradeNotice(int type, String noticeJson);
}
