/*
 * Device-selection page for building a multi-screen group. A GroupViewModel supplies the device
 * list shown by a DeviceListAdapter and keeps up to four selection slots, which mirror four
 * preview tiles: the header, footer, side and toolbar includes. Item clicks go to the view model,
 * and it calls back onDeviceChanged with the slot index, which refreshes that tile's thumbnail,
 * its error overlay, the title counter and the list. onStart replays every slot through
 * onDeviceChanged to rebuild the tiles. When at least one device is selected, onPageShow opens
 * GroupNameFragment with the group uuid, and that fragment's onUpdate call makes the view model
 * save the group.
 */
package app.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hm.base.R;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

import app.util2.ToastUtil;

import app.base.ui.BaseFragment;
import app.binding.ListPageBinding;
import app.dialog.DialogConfig;
import app.listener2.DeviceChangeListener;
import app.listener2.DeviceItemClickListener;
import app.listener2.UpdateCallback;
import app.viewmodel.AppViewModelFactory;
import devicelist.adapter.DeviceListAdapter;

import java.util.List;

/**
 * 已添加的分组
 *
 */
public class AddedGroupFragment extends BaseFragment implements DeviceItemClickListener, DeviceChangeListener, UpdateCallback {

    public ListPageBinding binding;

    public GroupViewModel viewModel;
    public DeviceListAdapter adapter;
    public TitleStatus titleStatus2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps binding, viewModel and adapter across configuration changes
        // instead of recreating the fragment.
        setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the viewModel assigned by initViewModel in createContentView, so the content view
        // must exist first. Blank slots are replayed too, so their tiles are cleared.
        List<ListDeviceBean> beans = viewModel.getSelectedDevices();
        for (int i = 0; i < beans.size(); i++) {
            onDeviceChanged(i, beans.get(i));
        }
    }

    @Override
    public View createContentView(ViewGroup parent) {
        // initViewModel writes into binding, so the layout has to be inflated before it runs.
        binding = DataBindingUtil.inflate(getLayoutInflater(), com.torrelia.care.viewer.R.layout.added_group_fragment, parent, false);
        initViewModel();
        return binding.getRoot();
    }


    @Override
    public void onTitleCreated(TextView titleTextView) {
        // The title starts in color_AAAAAA, the same colour onDeviceChanged uses when no device is
        // selected, and onDeviceChanged keeps updating this view later.
        titleView = titleTextView;
        if (titleTextView != null) {
            titleTextView.setTextColor(getResources().getColor(R.color.color_AAAAAA));
        }
    }

    @Override
    public TitleStatus getTitleStatus() {
        titleStatus2 = new TitleStatus();
        titleStatus2.setTitle(getResources().getString(R.string.device_multiscreen_create));
        titleStatus2.setBackVisible(true);
        titleStatus2.setNextStepVisible(true);
        // Counts only slots with a non-empty device ID. For example, three slots with one
        // deselected give the label "next step(2)".
        int selectCount = viewModel.getSelectedCount();
        if (selectCount > 0) {
            titleStatus2.setRightText(getString(R.string.next_step) + "(" + selectCount + ")");
        } else {
            titleStatus2.setRightText(getString(R.string.next_step));
        }
        titleStatus2.setRightTextColor(getResources().getColor(selectCount > 0 ? R.color.navigation_check_color : R.color.navigation_uncheck_color));
        return titleStatus2;
    }

    @Override
    public void onPageShow() {
        // The naming page opens only when there is a real selection; otherwise a toast is shown
        // and this page stays.
        if (viewModel.getSelectedCount() > 0) {
            GroupNameFragment fragment = new GroupNameFragment();
            fragment.setListener(this);
            Bundle bundle = new Bundle();
            // Only the uuid is passed, with no groupName, so GroupNameFragment treats the group as
            // new: it shows the next-step label and calls onUpdate on confirm.
            bundle.putString("uuid", viewModel.getUuid());
            fragment.setArguments(bundle);
            replaceFragment(com.torrelia.pay.R.id.content_layout, fragment);
        } else {
            ToastUtil.showLong(getString(R.string.device_nocamare_select));
        }
    }

    public final void initViewModel() {
        // The view model comes from AppViewModelFactory and is scoped to this fragment, and
        // getTitleStatus, onPageShow and the callbacks all share it.
        viewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(GroupViewModel.class);
        // Registers this fragment as the DeviceChangeListener that updateSelection calls after
        // each change, so it must be set before any item click.
        viewModel.setListener(this);
        binding.setStateOne(this);
        binding.setStateTwo(viewModel);
        bindVideoData();
        setupRecyclerView();
    }

    //数据绑定
    private void bindVideoData() {
        // After initData, the video1 to video4 status objects are bound to the header, footer,
        // side and toolbar includes, in the same order as slots 0 to 3 in onDeviceChanged.
        viewModel.videoState.initData();
        binding.mHeaderInclude.setStatus(viewModel.videoState.video1.get());
        binding.mFooterInclude.setDeviceVideoStatus(viewModel.videoState.video2.get());
        binding.mSideInclude.setStatus(viewModel.videoState.video3.get());
        binding.mToolbarInclude.setStatus(viewModel.videoState.video4.get());
    }

    //设置rv
    private void setupRecyclerView() {
        binding.mRecyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ListDeviceBean> beans = viewModel.getDeviceList();
        // With a null or empty device list, a non-cancellable dialog appears whose only button
        // closes it, pops this fragment and finishes the activity. The adapter is still created
        // with that list.
        if (null == beans || beans.size() == 0) {
            DialogConfig config = new DialogConfig();
            config.setMessage(getResources().getString(R.string.device_addmultiscreen_tips));
            config.setCancelColor(getResources().getColor(R.color.color_007aff));
            config.setCanceledOnTouchOutside(false);
            config.setCancelable(false);
            config.setShowDivider(true);
            config.setCancelText(getResources().getString(R.string.ok_btn));
            config.setClickListener(oFDialog -> {
                dismissDialog();
                popFragmentOrFinish();
                getActivity().finish();
            });
            showDialog(getActivity(), config);
        }
        // This fragment is the adapter's DeviceItemClickListener, so row taps arrive in itemClick.
        adapter = new DeviceListAdapter(getContext(), beans, this);
        binding.mRecyclerList.setAdapter(adapter);
    }


    //实现item点击事件接口 当item被点击时执行 改变对应item的状态
    @Override
    public void itemClick(View v, ListDeviceBean entity, int selectPostion) {
        // The view model toggles the selection and places the device in a slot, then reports back
        // through onDeviceChanged.
        viewModel.onItemClick(v, entity, selectPostion);
    }

    //getSelectedCount()方法   getSelectedCount()方法就是一个集合上判断不为空值的长度 返回这个长度
    @Override
    public void onDeviceChanged(int index, ListDeviceBean deviceBean) {
        // A null or empty device ID is treated as an empty slot and becomes "", so the usability
        // lookup and the thumbnail branch below both see the same value.
        String deviceId = TextUtils.isEmpty(deviceBean.getDeviceID()) ? "" : deviceBean.getDeviceID();
        boolean usable = DeviceManager.getInstance().isDeviceUsable(deviceId);
        // Slots 0 to 3 map to the header, footer, side and toolbar tiles. A tile's overlay is
        // shown only when its device is selected but DeviceManager reports it as not usable.
        AddedImagView addedImagView = null;
        //当选中状态为true时 显示错误状态
        if (index == 0) {
            addedImagView = binding.mHeaderInclude.addedImage;
            if (!usable && deviceBean.isSelectStatu()) {
                binding.mHeaderInclude.statusLayout.setVisibility(View.VISIBLE);
            } else {
                binding.mHeaderInclude.statusLayout.setVisibility(View.GONE);
            }
        } else if (index == 1) {
            addedImagView = binding.mFooterInclude.addedImage;
            if (!usable && deviceBean.isSelectStatu()) {
                binding.mFooterInclude.statusLayout.setVisibility(View.VISIBLE);
            } else {
                binding.mFooterInclude.statusLayout.setVisibility(View.GONE);
            }
        } else if (index == 2) {
            addedImagView = binding.mSideInclude.imageView;
            if (!usable && deviceBean.isSelectStatu()) {
                binding.mSideInclude.container.setVisibility(View.VISIBLE);
            } else {
                binding.mSideInclude.container.setVisibility(View.GONE);
            }
        } else if (index == 3) {
            addedImagView = binding.mToolbarInclude.addedImageView;
            if (!usable && deviceBean.isSelectStatu()) {
                binding.mToolbarInclude.rootLayout.setVisibility(View.VISIBLE);
            } else {
                // Slot 3 is the only slot that changes the shared videoState here: it clears
                // deviceStatus on video4 and stores the object back, while slots 0 to 2 only
                // toggle visibility.
                DeviceVideoStatus videoStatus = viewModel.videoState.video4.get();
                videoStatus.setDeviceStatus(false);
                viewModel.videoState.video4.set(videoStatus);
                binding.mToolbarInclude.rootLayout.setVisibility(View.GONE);
            }
        }
        // An index outside 0 to 3 has no tile, so nothing else is refreshed, including the title
        // and the adapter.
        if (null == addedImagView) {
            return;
        }

        //展示缩略图 当设备ID不为空时 ?假如设备已在线显示在线 否则就显示离线
        if (TextUtils.isEmpty(deviceId)) {
            addedImagView.setImageBitmap(null);
        } else if (deviceBean.isDeviceStatus()) {
            addedImagView.setTag(deviceId);
            LiveImageManager.getInstance().displayGlideThumbnail(deviceId, addedImagView);
        } else {
            addedImagView.setImageResource(R.mipmap.default_live_offline_mask);
        }
        // Title text and colour are recomputed from the count on every change, as in
        // getTitleStatus. For example, two real selections give color_666666 and "next step(2)".
        int seletc = viewModel.getSelectedCount();
        if (seletc > 0) {
            titleView.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.color_AAAAAA));
        }
        titleView.setText(seletc > 0 ? getString(R.string.next_step) + "(" + seletc + ")" : getString(R.string.next_step));
        //通知分配单元发生了更动
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onUpdate() {
        // GroupNameFragment calls this on confirm for a new group. Saving writes each selected
        // device and a DeviceGroup row for the current uuid.
        viewModel.saveGroup();
    }
}
