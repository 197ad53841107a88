/*
 * Handles the result of deploying the face samples that AddFaceSampleCallback built, and reads all
 * shared state through that callback's manager. On success it either closes the calling activity
 * with RESULT_OK or tells the enroll listener. On failure it undoes the samples and, for source
 * type 0, the label.
 */
package com.torrelia.framwork;

import android.app.Activity;

import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.callback.IDeployFaceSampleCallback;
import com.torrelia.framwork.utiles.KdToast;

import java.util.List;

public class DeployFaceSampleCallback implements IDeployFaceSampleCallback {

    public final AddFaceSampleCallback addCallback;
    public final List<FaceSampleBean> faceSampleBeanList;

    public DeployFaceSampleCallback(AddFaceSampleCallback addCallback, List<FaceSampleBean> faceSampleBeanList) {

        this.addCallback = addCallback;
        this.faceSampleBeanList = faceSampleBeanList;
    }

    @Override
    public void onSuccess(List list) {

        addCallback.manager.loadingDialog.dismissAll();
        // Type 1 added to an existing label, so the activity's caller gets the result; any other
        // type goes to the optional listener, with the image URL and the label ID.
        if (addCallback.manager.sourceType == 1) {
            addCallback.manager.activity.setResult(Activity.RESULT_OK);
            addCallback.manager.activity.finish();
        } else {
            // The listener is optional and may be null; then a successful deploy only closes the
            // dialog.
            if (addCallback.manager.resultListener != null) {
                addCallback.manager.resultListener.onFaceEnrolled(addCallback.fileId, addCallback.labelId);
            }
        }
    }

    @Override
    public void onError(int i) {
        addCallback.manager.loadingDialog.dismissAll();
        KdToast.showFaildToast(R.string.warnning_request_failed);

        // The samples are deleted before the label, with the same list that was deployed.
        addCallback.deleteFaceSamples2(faceSampleBeanList);

        if (addCallback.manager.sourceType == 0) {

            addCallback.deleteFaceLabel(addCallback.labelId);
        }
    }
}
