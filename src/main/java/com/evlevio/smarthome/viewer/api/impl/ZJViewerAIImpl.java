/*
 * Face recognition and AI group operations for one device. Each asynchronous method hands its
 * native call, as a lambda, to run. run wraps the lambda in a new BaseTask whose startRequest
 * invokes it at once and registers the reply callback. getAIInfo alone is a direct synchronous
 * read. Only some calls use the stored device id; group, label and sample calls are keyed by their
 * own ids.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.callback.IAddFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IDeployFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.evlevio.smarthome.viewer.callback.ICreateAIGroupCallback;
import com.evlevio.smarthome.viewer.callback.ICreateFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IFaceImageCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;

import java.util.List;

public class ZJViewerAIImpl implements IZJViewerAI {
    /**
     * Used by getAIInfo, setAutoInputFaceFlag, delPeerAllAIData and deployFaceSamples; the other
     * calls do not use it.
     */
    private final String deviceId;

    public ZJViewerAIImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Shared by every asynchronous method. It returns the task even when the request failed; such
     * a task has id -1, a non-null callback has already got onError(ERR), and cancelling it does
     * nothing.
     */
    private static ITask run(IRequestCallback request, IBaseCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(request, callback);
        return task;
    }

    @Override
    public AIInfoBean getAIInfo() {
        // Synchronous: returns whatever the native layer gives back at once, with no task and no
        // callback.
        return NativeUser.getInstance().getAIInfo(deviceId);
    }

    @Override
    public ITask getAIGroupList(IGetAIGroupListCallback callback) {
        // Lists the AI groups; no device id goes into this request.
        return run(() -> NativeUser.getInstance().getAIGroupList(), callback);
    }

    @Override
    public ITask createAIGroup(String groupName, ICreateAIGroupCallback callback) {
        return run(() -> NativeUser.getInstance().createAIGroup(groupName), callback);
    }

    @Override
    public ITask createFaceLabel(String aiGroupId, String labelName, int labelType, String remark, String faceImageId, ICreateFaceLabelCallback callback) {
        // The lambda captures the arguments and runs inside startRequest, so their values are read
        // during this call.
        return run(() -> NativeUser.getInstance().createFaceLabel(aiGroupId, labelName, labelType, remark, faceImageId), callback);
    }

    @Override
    public ITask getFaceLabelInfo(String labelId, IFaceLabelInfoCallback callback) {
        return run(() -> NativeUser.getInstance().getFaceLabelInfo(labelId), callback);
    }

    @Override
    public ITask addFaceSampleToLabel(String aiGroupId, String labelId, String faceImageId, IAddFaceSampleCallback callback) {
        return run(() -> NativeUser.getInstance().addFaceSample(aiGroupId, labelId, faceImageId), callback);
    }

    @Override
    public ITask getFaceImage(String faceImageId, IFaceImageCallback callback) {
        return run(() -> NativeUser.getInstance().downloadFaceImage(faceImageId), callback);
    }

    @Override
    public ITask setAutoInputFaceFlag(boolean auto, IResultCallback callback) {
        // The boolean is sent as an int: true becomes 1 and false becomes 0.
        return run(() -> NativeUser.getInstance().setAutoInputFaceFlag(deviceId, auto ? 1 : 0), callback);
    }

    @Override
    public ITask getFaceLabelList(int page, int pageSize, String aiGroupId, IFaceLabelCallback callback) {
        // Page and page size are passed through unchanged; no range check happens here.
        return run(() -> NativeUser.getInstance().getFaceLabelList(page, pageSize, aiGroupId), callback);
    }

    @Override
    public ITask deleteFaceLabels(List<FaceLabelBean> labels, IResultCallback callback) {
        return run(() -> NativeUser.getInstance().deleteFaceLabels(labels), callback);
    }

    @Override
    public ITask delPeerAllAIData(String peerId, IResultCallback callback) {
        // Scoped to both this device and the given peer id.
        return run(() -> NativeUser.getInstance().delPeerAllAIData(deviceId, peerId), callback);
    }

    @Override
    public ITask getFaceSampleList(String aiGroupId, String labelId, IFaceSampleCallback callback) {
        return run(() -> NativeUser.getInstance().getFaceSampleList(aiGroupId, labelId), callback);
    }

    @Override
    public ITask deleteFaceSamples(List<FaceSampleBean> samples, IResultCallback callback) {
        return run(() -> NativeUser.getInstance().deleteFaceSamples(samples), callback);
    }

    @Override
    public ITask deployFaceSamples(List<FaceSampleBean> samples, IDeployFaceSampleCallback callback) {
        // Unlike deleteFaceSamples, deployment also carries this object's device id.
        return run(() -> NativeUser.getInstance().deployFaceSamples(deviceId, samples), callback);
    }
}
