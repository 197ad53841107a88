package com.torrelia.care.viewer.aisearch.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.aisearch.common.AgentServiceResolution;
import com.torrelia.care.viewer.aisearch.common.AgentServiceState;
import com.torrelia.care.viewer.aisearch.common.AgentServiceStateResolver;
import com.torrelia.care.viewer.aisearch.common.AiApiValues;
import com.torrelia.framwork.baseflow.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Issue 14: a typed AI picture search is refused while the device has no AI subscription. */
@RunWith(RobolectricTestRunner.class)
public class AiSearchSubscriptionTest {

    @Test
    public void typedSearchOnUnsubscribedDeviceAsksToOpenAi() {
        String did = "ai-dev-" + System.nanoTime();
        AgentServiceResolution almighty = AgentServiceStateResolver.INSTANCE.resolveAlmighty(did);
        assertEquals(AgentServiceState.NotSubscribed.INSTANCE, almighty.getState());
        assertNull(almighty.getContext());

        List<String> toasts = new ArrayList<>();
        AiSearchViewModel vm = new AiSearchViewModel();
        vm.attachLoadingView(new LoadingView() {
            @Override public void showToast(String text) { toasts.add(text); }
            @Override public void showLoadingDialog() { }
            @Override public void dismissLoadingDialog() { }
        });
        vm.updateKeyword("cat on the sofa");
        vm.search(true);
        ShadowLooper.idleMainLooper();
        AiSearchUiState state = vm.getStateFlow().getValue();
        assertEquals(AiApiValues.SearchContentMode.INACTIVE_GUIDE, state.getContentMode());
        assertFalse(state.isLoading());
        assertEquals(1, toasts.size());
        assertEquals(HmBaseApplication.getInstance().getString(R.string.please_go_open_ai), toasts.get(0));
    }
}
