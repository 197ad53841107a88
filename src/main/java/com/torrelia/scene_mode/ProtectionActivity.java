/*
 * Edits the parameters of one protection mode, home or away, and returns them to the caller. A
 * ProtectionModeViewModel built from the launch intent supplies the rows through the
 * android:protectionModeList binding adapter. Row changes come back through itemClickListener,
 * which writes the new state into protectionModeParam and can raise paramChanged. Hub IoT edits
 * return from a child screen with result code 1200 and are merged through the view model, and
 * onRefresh lets the view model replace both the parameter and the flag. Leaving by the back
 * button or the back key always returns RESULT_OK with the parameter and the flag.
 */
package com.torrelia.scene_mode;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.google.gson.reflect.TypeToken;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.scene_mode.model.EditHubIotModel;
import binding.ProtectionModeBinding;
import app.binding2.TitleBarBinding;
import app.callbacks.CheckChangeListener;
import app.scene.adapter.ProtectionAdapter;
import refresh.ProtectionRefreshListener;
import protection.ProtectionModeViewModel;
import scenemode.aisettings.AiSettingsModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits the settings of a single protection mode (home or away).
 */
public class ProtectionActivity extends BasicActivity implements ProtectionRefreshListener {

    private TitleBarBinding titleLayout;
    private String mDeviceId;
    private ProtectionModeEnum protectionMode;
    private ProtectionModeParam protectionModeParam;
    /**
     * This flag is returned to the caller as intent_protection_param_changed. Row changes, hub IoT
     * edits and onRefresh all set it.
     */
    private boolean paramChanged;
    private ProtectionModeViewModel mViewmodel;
    private ProtectionAdapter mProtectionAdapter;
    private ProtectionModeBinding mDataBinding;

    /**
     * This listener is registered with the view model in onCreate. It receives AiSettingsModel
     * values and writes them into protectionModeParam for the active mode.
     */
    CheckChangeListener itemClickListener = new CheckChangeListener() {
        @Override
        public void onValueChanged(Object value) {

            applyChange((AiSettingsModel) value);
        }

        public void applyChange(AiSettingsModel aiSettingsModel) {
            // showIotDialog sets the hidden flag only when the choice differs from the state the
            // dialog opened with. Once paramChanged is true, this line keeps it true.
            paramChanged = paramChanged || aiSettingsModel.isHidden();
            // RecyclerView throws if it is notified while computing layout, so the refresh is
            // skipped during layout or scrolling. The parameter below is still updated in that
            // case.
            if (mProtectionAdapter != null
                    && mDataBinding.modeList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && !mDataBinding.modeList.isComputingLayout()) {
                mProtectionAdapter.notifyDataSetChanged();
            }
            // Only HOME and AWAY write anything, and any other mode leaves protectionModeParam
            // untouched.
            if (protectionMode == ProtectionModeEnum.HOME) {
                // A recording entry maps to a hub device. The hub is matched when its type equals
                // the entry's type value and its id equals the entry's timestamp, and only the
                // first match is updated. With no hubs, or no match, nothing changes.
                if (aiSettingsModel.isRecording()) {
                    List<ProtectionModeParam.HubBean> iotHubs = protectionModeParam.getHome().getHubList();
                    if (iotHubs != null && iotHubs.size() > 0) {
                        for (ProtectionModeParam.HubBean hubBean : iotHubs) {
                            if (hubBean.getType() == aiSettingsModel.getType().intValue()
                                    && hubBean.getId() == aiSettingsModel.getTimestamp()) {
                                // Enabled maps to status 1 and disabled maps to 0, the same
                                // encoding every switch below uses.
                                hubBean.setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                                break;
                            }
                        }
                    }

                } else {
                    // Entries that are neither recording nor MOTION are ignored.
                    if (aiSettingsModel.getType() == AIIoTTypeEnum.MOTION) {
                        // motion entries address the detection switches and flags by position
                        int position = aiSettingsModel.getCount();
                        if (position == 0) {
                            protectionModeParam.getHome().getMotion().setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                        } else if (position == 1) {
                            protectionModeParam.getHome().getHuman().setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                        } else if (position == 2) {
                            protectionModeParam.getHome().getFace().setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                        } else if (position == 3) {
                            protectionModeParam.getHome().setPushFlag(aiSettingsModel.isEnabled() ? 1 : 0);
                        } else if (position == 4) {
                            protectionModeParam.getHome().setBuzzerFlag(aiSettingsModel.isEnabled() ? 1 : 0);
                        } else if (position == 5) {
                            protectionModeParam.getHome().getMotion().setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                            protectionModeParam.getHome().getHuman().setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                            protectionModeParam.getHome().getFace().setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                        }
                    }
                }
            } else if (protectionMode == ProtectionModeEnum.AWAY) {
                // This is the HOME handling applied to the away settings.
                if (aiSettingsModel.isRecording()) {
                    List<ProtectionModeParam.HubBean> iotHubs = protectionModeParam.getAway().getHubList();
                    if (iotHubs != null && iotHubs.size() > 0) {
                        for (ProtectionModeParam.HubBean hubBean : iotHubs) {
                            if (hubBean.getType() == aiSettingsModel.getType().intValue()
                                    && hubBean.getId() == aiSettingsModel.getTimestamp()) {
                                hubBean.setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                                break;
                            }
                        }
                    }

                } else {
                    if (aiSettingsModel.getType() == AIIoTTypeEnum.MOTION) {
                        int position = aiSettingsModel.getCount();
                        if (position == 0) {
                            protectionModeParam.getAway().getMotion().setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                        } else if (position == 1) {
                            protectionModeParam.getAway().getHuman().setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                        } else if (position == 2) {
                            protectionModeParam.getAway().getFace().setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                        } else if (position == 3) {
                            protectionModeParam.getAway().setPushFlag(aiSettingsModel.isEnabled() ? 1 : 0);
                        } else if (position == 4) {
                            protectionModeParam.getAway().setBuzzerFlag(aiSettingsModel.isEnabled() ? 1 : 0);
                        } else if (position == 5) {
                            protectionModeParam.getAway().getMotion().setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                            protectionModeParam.getAway().getHuman().setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                            protectionModeParam.getAway().getFace().setStatus(aiSettingsModel.isEnabled() ? 1 : 0);
                        }
                    }
                }
            }
        }
    };

    /**
     * The parameter is returned even when nothing changed, and the caller can use the flag to tell
     * the difference.
     */
    private void finishSelf() {
        Intent intent = new Intent();
        intent.putExtra("intent_protection_param", protectionModeParam);
        intent.putExtra("intent_protection_param_changed", paramChanged);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        titleLayout.backButton.setOnClickListener(view -> finishSelf());

        TextView titleText = titleLayout.titleText;
        if (protectionMode == ProtectionModeEnum.HOME) {
            titleText.setText(R.string.scene_home);
            mDataBinding.modeTitle.setText(R.string.scene_work_method1);
        } else {
            titleText.setText(R.string.scene_away_assist);
            mDataBinding.modeTitle.setText(R.string.scene_work_method2);
        }
        //Build adapter
        mDataBinding.modeList.setLayoutManager(new LinearLayoutManager(ProtectionActivity.this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty, and setAdapterForRv fills it once the binding evaluates the
        // view model's list.
        mProtectionAdapter = new ProtectionAdapter(ProtectionActivity.this, new ArrayList<>(), mViewmodel);
        mDataBinding.modeList.setAdapter(mProtectionAdapter);
    }

    @BindingAdapter("android:protectionModeList")
    public static void setAdapterForRv(RecyclerView recyclerView, List<AiSettingsModel> dataBeans) {
        // Rows are forwarded only after initView has installed a ProtectionAdapter. Earlier
        // evaluations are dropped.
        if (recyclerView != null && recyclerView.getAdapter() instanceof ProtectionAdapter) {
            ((ProtectionAdapter) recyclerView.getAdapter()).setDatas(dataBeans);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1200 is the result code of the hub IoT edit screen
        if (data != null) {
            if (resultCode == 1200) {
                // The extra is a JSON list of EditHubIotModel entries that are not titles. The
                // TypeToken keeps the generic element type so that Gson rebuilds EditHubIotModel
                // objects and not plain maps.
                String param = data.getStringExtra("intent_hubiot_list");
                Type type = new TypeToken<ArrayList<EditHubIotModel>>() {
                }.getType();
                List<EditHubIotModel> models = JsonSerializer.fromJsonType(param, type);
                // Only a reported change raises paramChanged and takes the view model's parameter.
                // Otherwise the flag keeps its earlier value. The adapter is refreshed either way.
                boolean changed = mViewmodel.applyModelChanges(models);
                if (changed) {
                    paramChanged = true;
                    protectionModeParam = mViewmodel.getParam();
                }
                mProtectionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is returned instead of using the default back handling, so the back key also
        // reports RESULT_OK with the current parameter.
        finishSelf();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mDeviceId = getIntent().getStringExtra("deviceId");
        int modeInt = getIntent().getIntExtra("intent_protection_mode", -1);
        // A missing mode extra becomes -1 before it is converted.
        protectionMode = ProtectionModeEnum.valueOfInt(modeInt);
        protectionModeParam = getIntent().getParcelableExtra("intent_protection_param");

        mDataBinding = DataBindingUtil.setContentView(this, R.layout.protection_activity);
        mViewmodel = new ProtectionModeViewModel(ProtectionActivity.this, mDeviceId, protectionMode, protectionModeParam);
        // This activity becomes the refresh listener and itemClickListener becomes the row-change
        // listener, both before any row is shown.
        mViewmodel.setCallbacks(ProtectionActivity.this, itemClickListener);
        mDataBinding.setViewModel(mViewmodel);
        mDataBinding.setActivity(this);
        titleLayout = mDataBinding.titleBinding;
        // initView must run after the binding exists, because it reads titleLayout and
        // mDataBinding.
        initView();
    }


    @Override
    public void onRefresh(boolean b) {
        // The flag is overwritten, not ORed, so a refresh with false clears a change recorded
        // earlier.
        paramChanged = b;
        protectionModeParam = mViewmodel.getParam();
        if (mProtectionAdapter != null) {
            mProtectionAdapter.notifyDataSetChanged();
        }
    }
}
