/*
 * Face recognition API of a device: AI groups hold face labels, and each label holds face samples
 * built from face images. Each call except getAIInfo starts a request, returns an ITask that can
 * cancel it, and reports through its callback. Creating a label or adding a sample takes a face
 * image id, while deletes and deploys act on lists of beans.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.callback.IAddFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IDeployFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.ICreateAIGroupCallback;
import com.evlevio.smarthome.viewer.callback.ICreateFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IFaceImageCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.List;

/** Face recognition of a device: AI groups, face labels and their samples. */
public interface IZJViewerAI {
    /**
     * The only call answered directly rather than through a callback.
     */
    AIInfoBean getAIInfo();

    ITask getAIGroupList(IGetAIGroupListCallback callback);

    ITask createAIGroup(String groupName, ICreateAIGroupCallback callback);

    ITask createFaceLabel(String aiGroupId, String labelName, int labelType, String remark, String faceImageId, ICreateFaceLabelCallback callback);

    ITask getFaceLabelInfo(String labelId, IFaceLabelInfoCallback callback);

    ITask addFaceSampleToLabel(String aiGroupId, String labelId, String faceImageId, IAddFaceSampleCallback callback);

    ITask getFaceImage(String faceImageId, IFaceImageCallback callback);

    ITask setAutoInputFaceFlag(boolean auto, IResultCallback callback);

    /**
     * Paged by page and pageSize within one AI group.
     */
    ITask getFaceLabelList(int page, int pageSize, String aiGroupId, IFaceLabelCallback callback);

    ITask deleteFaceLabels(List<FaceLabelBean> labels, IResultCallback callback);

    /** Deletes all face data (groups, labels, samples) the peer keeps for this device. */
    ITask delPeerAllAIData(String peerId, IResultCallback callback);

    ITask getFaceSampleList(String aiGroupId, String labelId, IFaceSampleCallback callback);

    ITask deleteFaceSamples(List<FaceSampleBean> samples, IResultCallback callback);

    /**
     * Deploys a list of samples; its callback type differs from the plain result callback the
     * deletes use.
     */
    ITask deployFaceSamples(List<FaceSampleBean> samples, IDeployFaceSampleCallback callback);
}
