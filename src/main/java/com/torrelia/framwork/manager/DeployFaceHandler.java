/*
 * Deploys face samples to an AI device, skipping faces it already holds. start records the face
 * IDs already deployed, then asks the SDK for the AI groups; each group's face labels are fetched
 * page by page, then every label's samples, and finally deployFaceSamples sends the samples not
 * yet deployed. Each stage ends only when a shared one-element counter, lowered once per finished
 * or failed callback, reaches zero, and only that last callback starts the next stage. start must
 * run first, since it creates aiInstance, faceIds and deploySamples, which the later stages share.
 */
package com.torrelia.framwork.manager;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;
import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.DeployFaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.DeployFaceSampleBean;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.callback.IDeployFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class DeployFaceHandler {

    public IZJViewerAI aiInstance;
    /**
     * Gathers the samples of all labels; it is filtered in place before deployment.
     */
    public List<FaceSampleBean> deploySamples;
    /**
     * Face IDs already on the device, taken from the data passed to start.
     */
    public List<String> faceIds;

    public String tag = "DeployFaceHandler";
    /**
     * Labels asked for per request; a reply shorter than this ends that group's paging.
     */
    public final int pageSize = 100;
    public int pageOffset = 0;



    /**
     * 开始部署人脸
     *
     * @param aiId 目标检测IOT id
     * @param data 已部署信息
     */
    public void start(String aiId, AIInfoBean data) {
        // With no ID or no deployed data the run never starts and the lists stay unset.
        if (TextUtils.isEmpty(aiId) || data == null) {
            return;
        }
        // Both lists are replaced here, so a new start drops the results of an earlier run.
        faceIds = new ArrayList<>();
        deploySamples = new ArrayList<>();
        for (DeployFaceLabelBean labelBean : data.getDeployFaceLabelList()) {
            for (DeployFaceSampleBean sampleBean : labelBean.getDeploySampleList()) {
                faceIds.add(sampleBean.getFaceID());
            }
        }
        aiInstance = ZJViewerSdk.getInstance().newAIInstance(aiId);
        aiInstance.getAIGroupList(new IGetAIGroupListCallback() {
            @Override
            public void onSuccess(List<AIGroupBean> list) {
                // An empty or missing group list, or an error reply, ends the run with nothing
                // deployed.
                if (list == null || list.size() == 0) return;
                List<FaceLabelBean> faceGroups = new ArrayList<>();
                // A one-element array so the anonymous callbacks can lower the shared count; e.g.
                // with 3 groups, samples load only after all three groups have finished.
                int[] groupSize = new int[]{list.size()};
                for (AIGroupBean groupBean : list) {
                    fetchFaceLabels(faceGroups, groupSize, groupBean);
                }
            }

            @Override
            public void onError(int i) {
            }
        });
    }

    public final void deployFaceSamples() {
        // Also stops a call made before start has created the lists.
        if (faceIds == null || deploySamples == null || deploySamples.size() == 0) {
            ZJLog.i(tag, "deployFaceSamples none");
            return;
        }
        try {
            // Removing through the iterator is what allows deleting while looping; e.g. deployed
            // {a, b} and samples {a, c} leave only c to send.
            Iterator<FaceSampleBean> iterator = deploySamples.iterator();
            while (iterator.hasNext()) {
                FaceSampleBean sampleBean = iterator.next();
                if (faceIds.contains(sampleBean.getFaceID())) {
                    iterator.remove();
                }
            }
            if (deploySamples.size() == 0) {
                ZJLog.i(tag, "deployFaceSamples none");
                return;
            }
            Objects.toString(faceIds);
            for (FaceSampleBean sampleBean : deploySamples){
                ZJLog.i(tag, "deployFaceSamples:" + sampleBean.getFaceID());
            }
            deploySamples.size();
            aiInstance.deployFaceSamples(deploySamples, new IDeployFaceSampleCallback() {
                @Override
                public void onSuccess(List list) {
                    list.size();
                }

                @Override
                public void onError(int i) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 4.拉取分组中的人脸样本
     */
    public final void loadFaceSamples(List<FaceLabelBean> labelList) {
        // Counts labels still waiting for a reply; with an empty list no request is sent and
        // deployFaceSamples is not reached.
        int[] labelSize = new int[]{labelList.size()};
        for (FaceLabelBean labelBean : labelList) {
            aiInstance.getFaceSampleList(labelBean.getAIGroupId(), labelBean.getFaceLabelID(), new IFaceSampleCallback() {
                @Override
                public void onSuccess(List<FaceSampleBean> list) {
                    deploySamples.addAll(list);
                    labelSize[0]--;
                    if (labelSize[0] > 0) return;
                    deployFaceSamples();
                }

                @Override
                public void onError(int i) {
                    // A failed label still counts down, so the other labels' samples are deployed.
                    labelSize[0]--;
                    if (labelSize[0] > 0) return;
                    deployFaceSamples();
                }
            });
        }
    }

    /**
     * 3.获取分组中人脸
     */
    public final void fetchFaceLabels(List<FaceLabelBean> labelList, int[] groupSize, AIGroupBean groupBean) {
        // Starts one group at pageOffset; a group with no labels ends on its first reply.
        fetchFaceLabels(labelList, groupSize, groupBean, pageOffset);
    }

    private void fetchFaceLabels(final List<FaceLabelBean> labelList, final int[] groupSize, final AIGroupBean groupBean, final int offset) {
        aiInstance.getFaceLabelList(offset, pageSize, groupBean.getGroupId(), new IFaceLabelCallback() {
            @Override
            public void onSuccess(List<FaceLabelBean> list) {
                // Every page is kept. A page shorter than pageSize (100) is the last one for this
                // group; a full page of 100 asks again with this group's offset raised by one.
                labelList.addAll(list);
                if (list.size() < pageSize) {
                    groupSize[0]--;
                    if (groupSize[0] > 0) return;
                    loadFaceSamples(labelList);
                } else {
                    fetchFaceLabels(labelList, groupSize, groupBean, offset + 1);
                }
            }

            @Override
            public void onError(int i) {
                // A failed page ends that group with the labels gathered so far, so one bad group
                // doesn't stop the rest.
                groupSize[0]--;
                if (groupSize[0] > 0) return;
                loadFaceSamples(labelList);
            }
        });
    }


}
