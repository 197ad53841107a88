/*
 * Handles the result of adding one face sample to a label through the device's AI instance. On
 * success it wraps the returned face ID, the image URL held in fileId and the label ID into a
 * one-item list and deploys it, which hands control to DeployFaceSampleCallback. On failure it
 * closes the loading dialog and shows a failure toast. When the manager's sourceType is 0, it also
 * deletes the label that was just created.
 */
package com.torrelia.framwork;

import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.callback.IAddFaceSampleCallback;
import com.torrelia.framwork.utiles.KdToast;

import java.util.ArrayList;
import java.util.List;

public class AddFaceSampleCallback implements IAddFaceSampleCallback {

    public final FaceSampleManager manager;
    /**
     * FaceSampleManager passes the cloud URL of the uploaded face image here, not a separate file
     * ID.
     */
    public final String fileId;
    public final String labelId;

    public AddFaceSampleCallback(FaceSampleManager manager, String fileId, String labelId) {
        this.manager = manager;
        this.fileId = fileId;
        this.labelId = labelId;
    }

    @Override
    public void onSuccess(String s) {
        List<FaceSampleBean> faceSampleBeanList = new ArrayList<>();

        FaceSampleBean faceSampleBean = new FaceSampleBean();
        faceSampleBean.setFaceID(s);
        faceSampleBean.setFaceFileID(fileId);
        faceSampleBean.setFaceLabelID(labelId);
        faceSampleBeanList.add(faceSampleBean);

        // The same list goes to the deploy callback, so a failed deploy can delete exactly these
        // samples.
        manager.aiInstance.deployFaceSamples(faceSampleBeanList, new DeployFaceSampleCallback(this, faceSampleBeanList));
    }

    @Override
    public void onError(int i) {
        manager.loadingDialog.dismissAll();
        KdToast.showFaildToast(R.string.warnning_request_failed);

        // Only in source type 0 was the label created by this flow; with type 1 the label already
        // existed and is kept.
        if (manager.sourceType == 0) {
            deleteFaceLabel(labelId);
        }
    }

    public final void deleteFaceLabel(String s) {
        List<FaceLabelBean> list = new ArrayList<>();
        FaceLabelBean bean = new FaceLabelBean();
        bean.setFaceLabelID(s);
        // Only the label ID picks what to delete; the other fields are set to empty strings.
        bean.setFaceLabelDesc("");
        bean.setFaceLabelFileId("");
        bean.setFaceLabelName("");
        list.add(bean);
        manager.aiInstance.deleteFaceLabels(list, new DeleteFaceLabelCallback(this));
    }

    public final void deleteFaceSamples2(List<FaceSampleBean> s) {
        manager.aiInstance.deleteFaceSamples(s, new DeleteFaceSamplesCallback(this));
    }
}
