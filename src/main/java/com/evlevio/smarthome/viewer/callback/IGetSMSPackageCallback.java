/*
 * Returns two ints, the second named smsNum, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetSMSPackageCallback extends IBaseCallback {
    void onSuccess(int i, int smsNum);

}
