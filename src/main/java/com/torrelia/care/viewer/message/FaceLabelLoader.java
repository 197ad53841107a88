/*
 * Takes the AI group list for one face-label lookup and starts a paged face-label download for
 * each group. Every page is handled by a FaceLabelPageCallback that shares this loader. The loader
 * stores the group count in the activity's count field, so the page callbacks can tell when all
 * groups are done and the saved label can be shown in labelView.
 */
package com.torrelia.care.viewer.message;

import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback;

import java.util.List;

public class FaceLabelLoader implements IGetAIGroupListCallback {
	public final MessageDetailsActivity activity;
	public final IZJViewerAI ai;
	public final String label;
	public final TextView labelView;

	public FaceLabelLoader(MessageDetailsActivity activity, IZJViewerAI ai, String label, TextView labelView) {
		this.activity = activity;
		this.ai = ai;
		this.label = label;
		this.labelView = labelView;
	}

	@Override
	public void onError(int errorCode) {
	}

	@Override
	public void onSuccess(List aiGroupBeanList) {
		// A null or empty group list ends the lookup here and leaves the label view unchanged.
		if (aiGroupBeanList == null || aiGroupBeanList.size() == 0) {
			return;
		}
		activity.count = aiGroupBeanList.size();
		for (Object o : aiGroupBeanList) {
			AIGroupBean group = (AIGroupBean) o;
			loadFaceLabelPage(this, group);
		}
	}

	public static void loadFaceLabelPage(FaceLabelLoader loader, AIGroupBean group) {
		loader.requestFaceLabels(group);
	}

	public final void requestFaceLabels(AIGroupBean group) {
		ai.getFaceLabelList(activity.PAGE_NO, 100, group.getGroupId(), new FaceLabelPageCallback(this, group));
	}
}
