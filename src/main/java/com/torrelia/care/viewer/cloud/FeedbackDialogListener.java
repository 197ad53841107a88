package com.torrelia.care.viewer.cloud;

/** The feedback dialog's choices: confirm packs the logs, cancel closes it. */
public class FeedbackDialogListener extends FeedbackLogCallback {
    public FeedbackDialogListener(CloudBase cloudBase) {
        super(cloudBase);
    }
}
