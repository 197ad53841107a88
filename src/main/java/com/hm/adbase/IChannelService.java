/*
 * Router-provided service contract that reports the app's distribution channel for a Context.
 */
package com.hm.adbase;

import android.content.Context;

import com.hm.hrouter.facade.template.IProvider;

public interface IChannelService extends IProvider {

    String getAppChannel(Context context);

}
