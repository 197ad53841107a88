/*
 * Router-provided service contract that initializes the authentication SDK against an Activity.
 */
package com.hm.adbase;

import android.app.Activity;

import com.hm.hrouter.facade.template.IProvider;

public interface IAuthLogin extends IProvider {

    void initAuthSdk(Activity activity);
}
