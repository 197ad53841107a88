/*
 * Handles the gallery pick result registered by CaptureOneActivity. Only a RESULT_OK pick with a
 * non-null data Intent and image Uri starts a DecodeThread on that Uri. Cancelled or empty picks
 * are dropped without any message, and the scanner stays as it was.
 */
package com.torrelia.care.viewer.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.scan.DecodeThread;

public class ImagePickResultHandler implements ActivityResultCallback<ActivityResult> {
    public final CaptureOneActivity activity;

    public ImagePickResultHandler(CaptureOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        handleResult(result);
    }

    public void handleResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if(data!=null){
                Uri imageUri = data.getData();
                if(imageUri!=null){
                    // Decoding runs on its own thread, and the outcome comes back through
                    // DecodeResultCallback.
                    new DecodeThread(imageUri,new DecodeResultCallback(this)).start();
                }
            }
        }
    }
}
