/*
 * Lets the user review one hub's IoT entries for a protection mode and hands the entries that are
 * not titles back to the caller as JSON. onCreate reads the device id, mode and parameter from the
 * launch intent, builds an EditHubIotViewModel on them and binds it, and the list reaches the
 * adapter through the android:hubIotListData binding adapter. Leaving by the title back button or
 * the back key stores the result under code 1200.
 */
package com.torrelia.scene_mode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.scene_mode.model.EditHubIotModel;
import binding.HubIotListBinding;
import app.binding2.TitleBarBinding;
import app.scene.adapter.EditHubIotAdapter;
import protection.EditHubIotViewModel;

import java.util.ArrayList;
import java.util.List;

public class EditHubIotActivity extends BasicActivity implements View.OnClickListener {

    private EditHubIotAdapter mEditHubIotAdapter;
    private TitleBarBinding titleLayout;
    private HubIotListBinding mBinding;
    private String mDeviceId;
    private EditHubIotViewModel mViewmodel;

    @Override
    public void onClick(View v) {
        // The result is set before finish so that the caller's onActivityResult receives it.
        editIotSetResult();
        finish();
    }

    private void editIotSetResult() {
        // The adapter's list is copied and only entries whose isTitle() is false are kept, so
        // section headers never reach the caller. An empty adapter yields an empty JSON list.
        List<EditHubIotModel> models = new ArrayList<>(mEditHubIotAdapter.getItems());
        List<EditHubIotModel> changed = new ArrayList<>();
        for (EditHubIotModel model : models) {
            if (!model.isTitle()) {
                changed.add(model);
            }
        }
        String json = JsonSerializer.listToJson(changed);
        Intent intent = new Intent();
        intent.putExtra("intent_hubiot_list", json);
        // 1200 is a custom code, not RESULT_OK, so the caller has to test for this exact value.
        setResult(1200, intent);
    }

    private void initView() {
        titleLayout.titleText.setText(R.string.scenes_edit_alarm);
        mBinding.hubIotRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty, and setAdapterForRv fills it once the binding evaluates the
        // view model's list.
        mEditHubIotAdapter = new EditHubIotAdapter(this, new ArrayList<>());
        mBinding.hubIotRecyclerView.setAdapter(mEditHubIotAdapter);
        // The list group is shown only when the view model holds two or more items. With zero or
        // one item the empty-state group is shown instead.
        if (mViewmodel.items.size() > 1) {
            mBinding.hubIotListGroup.setVisibility(View.VISIBLE);
            mBinding.notHubIotGroup.setVisibility(View.GONE);
        } else {
            mBinding.hubIotListGroup.setVisibility(View.GONE);
            mBinding.notHubIotGroup.setVisibility(View.VISIBLE);
        }
        titleLayout.backButton.setOnClickListener(this);
    }

    @BindingAdapter("android:hubIotListData")
    public static void setAdapterForRv(RecyclerView recyclerView, List<EditHubIotModel> dataBeans) {
        // Data is forwarded only when the RecyclerView already has an EditHubIotAdapter. A binding
        // evaluated before initView installs the adapter is dropped.
        if (recyclerView != null && recyclerView.getAdapter() instanceof EditHubIotAdapter) {
            ((EditHubIotAdapter) recyclerView.getAdapter()).setDatas(dataBeans);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mDeviceId = getIntent().getStringExtra("deviceId");

        // A missing extra gives -1, which is passed to valueOfInt unchanged.
        int modeInt = getIntent().getIntExtra("intent_protection_mode", -1);
        ProtectionModeEnum mode = ProtectionModeEnum.valueOfInt(modeInt);
        ProtectionModeParam param = getIntent().getParcelableExtra("intent_protection_param");

        mBinding = DataBindingUtil.setContentView(this,
                R.layout.edit_hubiot_activity);
        titleLayout = mBinding.titleBinding;
        mViewmodel = new EditHubIotViewModel(this, mDeviceId, mode, param);
        mBinding.setViewModel(mViewmodel);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is stored but the event is not consumed, so super still runs the normal
            // back handling that closes the screen.
            editIotSetResult();
        }
        return super.onKeyDown(keyCode, event);
    }
}
