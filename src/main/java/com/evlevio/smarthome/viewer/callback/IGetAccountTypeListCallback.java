/*
 * Reports an int code and a raw ArrayList, alongside the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.ArrayList;

public interface IGetAccountTypeListCallback extends IBaseCallback {
    void getAccountTypeList(int code, ArrayList list);

}
