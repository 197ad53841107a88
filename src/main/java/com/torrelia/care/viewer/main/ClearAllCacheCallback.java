/*
 * Callback for the full cache clear. On failure or success alike, it asks the fragment to show the
 * new cache size and then closes every dialog held by the given helper.
 */
package com.torrelia.care.viewer.main;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

import app.util2.DialogHelper;

public class ClearAllCacheCallback implements IResultCallback
{

    public final UserFragment fragment;
    public final DialogHelper dialog;

    public ClearAllCacheCallback(UserFragment fragment, DialogHelper dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onError(int errorCode)
    {
        fragment.refreshCacheSize();
        dialog.dismissAll();
    }

    @Override
    public void onSuccess()
    {
        fragment.refreshCacheSize();
        dialog.dismissAll();
    }

}
