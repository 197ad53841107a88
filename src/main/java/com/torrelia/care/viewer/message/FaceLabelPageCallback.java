/*
 * Handles one page of face labels for one group. A full page of 100 bumps the activity's page
 * number and requests the next page. A shorter page adds its labels to the activity's list, resets
 * the page number to 0 and counts the group as done. For example, 230 labels arrive as pages of
 * 100, 100 and 30.
 */
package com.torrelia.care.viewer.message;

import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback;

import java.util.List;

public class FaceLabelPageCallback implements IFaceLabelCallback {
	public final FaceLabelLoader loader;
	public final AIGroupBean group;

	public FaceLabelPageCallback(FaceLabelLoader loader, AIGroupBean group) {
		this.loader = loader;
		this.group = group;
	}

	public final void checkAllLoaded() {
		FaceLabelLoader loaderRef = this.loader;
		MessageDetailsActivity activity = loaderRef.activity;
		// Each finished group lowers the count set by FaceLabelLoader; only the group that brings
		// it to zero or below calls showFaceName.
		if (--activity.count <= 0) {
			activity.showFaceName(loaderRef.label, loaderRef.labelView);
		}
	}

	@Override
	public void onError(int errorCode) {
		// A failed page still counts the group as done, so the final label lookup still runs.
		checkAllLoaded();
	}

	@Override
	public void onSuccess(List faceLabelInfoList) {
		if (faceLabelInfoList.size() < 100) {
			loader.activity.PAGE_NO = 0;
			if (faceLabelInfoList.size() > 0) {
				loader.activity.faceLabelList.addAll(faceLabelInfoList);
			}
			checkAllLoaded();
			return;
		}

		// a full page: request the next one
		loader.activity.PAGE_NO++;
		FaceLabelLoader.loadFaceLabelPage(loader, group);
	}
}
