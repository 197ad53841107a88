/*
 * Receives the outcome of decoding a picked image and passes it to the activity held by the
 * handler. A success is posted to the main looper and reaches handleDecode one second later; a
 * failure shows the invalid-code sheet on the UI thread.
 */
package com.torrelia.care.viewer.main;

import android.os.Handler;

import app.scan.DecodeCallback;

import com.google.zxing.Result;

import app.log.Logger;

public class DecodeResultCallback implements DecodeCallback {

    public final ImagePickResultHandler handler;

    public DecodeResultCallback(ImagePickResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDecodeSuccess(Result result) {
        Logger.INSTANCE.trace("",("result:"+result));
        Handler handlerInternal = new Handler(handler.activity.getMainLooper());
        handlerInternal.postDelayed(() -> {
            handler.activity.handleDecode(result);
        }, 1000);
    }

    @Override
    public void onDecodeError() {
        // The decode thread reports here, so the dialog is shown on the UI thread.
        handler.activity.runOnUiThread(() -> handler.activity.showInvalidCodeView());
    }
}
