/*
 * Returns nick name, an int isCreate value and user token, or an error.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ILoginCallback extends IBaseCallback {
    void onSuccess(String nickName, int isCreate, String userToken);
}
