/*
 * On confirm, shows a progress dialog, packs the app's log directory into a password-set archive
 * on a TaskManager worker, and closes the feedback dialog. On cancel it only closes that dialog.
 */
package com.torrelia.care.viewer.cloud;

import com.hm.base.HmBaseApplication;

import app.device.ConnectionState;

import app.callbacks.ConfirmCallback;

import core.LogArchive;

import tasks.TaskManager;

public class FeedbackLogCallback implements ConfirmCallback {
    private final CloudBase cloudBase;

    public FeedbackLogCallback(CloudBase cloudBase) {
        this.cloudBase = cloudBase;
    }

    @Override
    public void onConfirm() {
        cloudBase.showProgressDialog();
        try {
            String path = ConnectionState.getDataDir(HmBaseApplication.getInstance()) + "/log";
            LogArchive archive_stg_config = LogArchive.create(path + "/config/");
            try {
                archive_stg_config.addFile("", path + "/log");
            } finally {
                // Closed in finally, so the config archive is released even when addFile throws,
                // before the main archive is created.
                archive_stg_config.close();
            }
            LogArchive archive = LogArchive.create(path);
            // Zipping runs on the worker. The feedback dialog below is dismissed right away,
            // without waiting for the zip to finish.
            TaskManager.getInstance().getExecutor().execute(() -> {
                try {
                    archive.setPassword("LOG_ARCHIVE_PASSWORD_PLACEHOLDER");
                    archive.zip();
                } finally {
                    // Called from the worker thread; when cloudBase is a CloudBaseDispatcher the
                    // call is queued on the main thread.
                    cloudBase.dismissProgressDialog();
                    archive.close();
                }
            });
        } catch (Exception e) {
            // Only failures that happen before the task is submitted reach this handler.
            cloudBase.dismissProgressDialog();
            e.printStackTrace();
        }
        cloudBase.goToFeedBackDialog.dismissDialog();
    }

    @Override
    public void onCancel() {
        cloudBase.goToFeedBackDialog.dismissDialog();
    }
}
