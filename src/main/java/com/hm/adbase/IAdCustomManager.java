/*
 * Router-provided service contract for pre-initializing the ad SDK before use.
 */
package com.hm.adbase;

import android.content.Context;

import com.hm.hrouter.facade.template.IProvider;

public interface IAdCustomManager extends IProvider {

    void preInitAdSdk(Context context, boolean isTopOn);
}
