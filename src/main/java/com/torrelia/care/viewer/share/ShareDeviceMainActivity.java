/*
 * Lists the users a device is shared with and lets the owner add a share, rename a shared user
 * locally, or revoke a share. refreshShareListView loads shareUserList from DeviceManager by
 * deviceId and switches between the list and the empty placeholder, and the adapter reads that
 * field directly. Event-bus messages 1019 and 1029 and onStart refresh the list, but once the
 * share flow has been opened, onStart polls once a second until the user count changes. Revoking
 * goes through cancelDeviceShare, behind an AutoRenewalDialog when the user bought an
 * auto-renewing cloud package for the device.
 */
package com.torrelia.care.viewer.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import com.torrelia.care.view.ActionSheetDialog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;

import app.user.UserManager;
import event.EventMessage;
import tracking.PageTrack;
import lightcontrol.AutoRenewalDialog;
import app.util2.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@PageTrack
public class ShareDeviceMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private List<GroupUserBean> shareUserList = new ArrayList<>(0);
    private ListView share_user_listview;
    private RelativeLayout share_device_rl;
    private RelativeLayout none_share_rl;
    private ShareUserAdapter shareUserAdapter;
    private String groupId;
    private String deviceId;
    /**
     * Reset value for count when a poll ends.
     */
    public static final int DEFAULT_VALUE = 0;//默认值
    /**
     * Counts the re-checks in the post-share poll in onStart. It is reset to 0 when the poll ends.
     */
    private int count = 0;//防止死循环加次数限制
    private boolean isShared = false;//是否进入过分享界面，返回后延迟轮询刷新列表

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, com.torrelia.care.viewer.R.layout.share_main_layout);
        setTitleContent(R.string.share_title);
        // Both ids come from the launching intent: groupId is used only to revoke a user, and
        // deviceId for the shared-user lookup, server cache clearing and the auto-renewal package
        // check.
        groupId = getIntent().getStringExtra("groupId");
        deviceId = getIntent().getStringExtra("deviceId");
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending pollSharedUsers runnable so it cannot touch views or reschedule itself
        // after the screen is gone.
        getHandler().removeCallbacksAndMessages(null);
    }

    /**
     * EventBus delivers every posted EventMessage to both subscriber methods because they share
     * the parameter type; each acts only on its own event id, and both end in the same refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareDeviceEvent(EventMessage event) {
        int eventId = event.getEventId();
        switch (eventId) {
            case 1019:
                refreshShareListView();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceListChanged(EventMessage event) {
        int eventId = event.getEventId();
        switch (eventId) {
            case 1029:
                refreshShareListView();
                break;
            default:
                break;
        }
    }

    private void initView() {
        share_device_rl = (RelativeLayout) findViewById(R.id.share_device_rl);
        share_device_rl.setOnClickListener(this);
        none_share_rl = (RelativeLayout) findViewById(R.id.none_share_rl);
        share_user_listview = (ListView) findViewById(R.id.share_user_listview);
        shareUserAdapter = new ShareUserAdapter();
        share_user_listview.setAdapter(shareUserAdapter);
        share_user_listview.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_device_rl:
                // Set before leaving, so every later onStart polls instead of refreshing at once;
                // nothing here clears it.
                isShared = true;
                Intent shareDeviceIntent = new Intent(this, ShareWaysActivity.class);
                // Copies all extras, including groupId and deviceId, to the share-way picker,
                // which forwards them again to the chosen method.
                shareDeviceIntent.putExtras(getIntent());
                startActivity(shareDeviceIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the shareUserList field on every call, so replacing the field in refreshShareListView
     * takes effect at the next notifyDataSetChanged; item ids are just positions.
     */
    public class ShareUserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shareUserList.size();
        }

        @Override
        public Object getItem(int position) {
            return shareUserList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShareUserViewHolder userViewHolder = null;
            // Inflates a row only when no recycled view is given and caches its text views in the
            // tag, so scrolling reuses rows without new lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(ShareDeviceMainActivity.this).inflate(
                        com.torrelia.care.viewer.R.layout.share_user_item, null);
                userViewHolder = new ShareUserViewHolder();
                userViewHolder.nameView = (TextView) convertView.findViewById(com.torrelia.care.viewer.R.id.user_name_tv);
                userViewHolder.shareTimeView = (TextView) convertView.findViewById(com.torrelia.care.viewer.R.id.share_time_tv);
                convertView.setTag(userViewHolder);
            } else {
                userViewHolder = (ShareUserViewHolder) convertView.getTag();
            }
            GroupUserBean info = shareUserList.get(position);
            // The shown name comes from UserManager by user id, not from the bean; shareTimeView
            // is never filled, and a null entry leaves the recycled row's previous text.
            if (info != null) {
                String userId = info.getUserId();
                userViewHolder.nameView.setText(UserManager.getInstance(ShareDeviceMainActivity.this).getShareUserName(userId));
            }
            return convertView;
        }
    }

    public class ShareUserViewHolder {
        public TextView nameView;
        public TextView shareTimeView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addSheetItem(getString(R.string.change_nickname_label), getResources().getColor(R.color.theme_color),
                which -> {
                    if (shareUserList != null && shareUserList.size() > 0) {
                        GroupUserBean userBean = shareUserList.get(position);
                        if (userBean != null) {
                            openEditShareNickNameDialog(userBean.getUserId());
                        }
                    }
                }).addSheetItem(getResources().getString(R.string.share_cancel_authorize_btn),
                getResources().getColor(R.color.theme_color),
                which -> {
                    GroupUserBean userBean = null;
                    // Bounds-checked because the list may have been replaced or shortened since
                    // the sheet opened.
                    if (shareUserList != null && position < shareUserList.size()) {
                        userBean = shareUserList.get(position);
                    }
                    if (userBean == null) {
                        return;
                    }
                    // When an auto-renewing package for this device was bought by this user, the
                    // revoke goes to AutoRenewalDialog with a CancelShareCallback, whose onConfirm
                    // calls cancelDeviceShare with the same position; the loop returns at the
                    // first match.
                    ArrayList<ChargePackageBean> list = CloudChargePackageManager.getInstance().getAutomaticRenewalPackages(deviceId);
                    if (userBean != null && list.size() > 0) {
                        for (ChargePackageBean packageBean : list) {
                            if (TextUtils.equals(userBean.getUserId(), packageBean.getPackageBuyUID())) {
                                new AutoRenewalDialog(ShareDeviceMainActivity.this, deviceId, 4, list, new CancelShareCallback(ShareDeviceMainActivity.this, position)).showDialog();
                                return;
                            }
                        }
                    }
                    // No package bought by this user: revoke straight away without a further
                    // prompt.
                    cancelDeviceShare(position);
                }).show();
    }

    private void openEditShareNickNameDialog(String userId) {
        EditText editText = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(ShareDeviceMainActivity.this.getString(R.string.change_nickname_enter_new_name_tips))
                .setView(editText)
                .setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Input is trimmed and blank text is ignored; the nickname is saved only
                        // in local preferences under the user id, and the list is redrawn.
                        String newShareName = editText.getText().toString().trim();
                        if (!TextUtils.isEmpty(newShareName)) {
                            SharedPrefsHelper.getInstance(ShareDeviceMainActivity.this).saveShareUserName(userId,newShareName);
                            shareUserAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel_btn, null)
                .show();
    }

    /**
     * Package-private so CancelShareCallback can call it; position must be valid in the current
     * list because it is not checked here. The user id is captured before the asynchronous
     * removeUser call.
     */
    final void cancelDeviceShare(int position) {
        String userId = shareUserList.get(position).getUserId();
        progressDialogs();
        ZJViewerSdk.getInstance().newGroupInstance(groupId).removeUser(userId, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                DeviceManager.getInstance().clearServerCache(deviceId);
                // Removes by user id rather than position because the list field may have been
                // replaced while the request ran; only the first match is removed.
                for (Iterator iterator = shareUserList.iterator(); iterator.hasNext(); ) {
                    GroupUserBean user = (GroupUserBean) iterator.next();
                    if (user.getUserId().equals(userId)) {
                        iterator.remove();
                        break;
                    }
                }
                // Only the switch to the empty placeholder happens here; a list that is still
                // non-empty keeps its current visibility.
                if (shareUserList == null || shareUserList.size() == 0) {
                    share_user_listview.setVisibility(View.GONE);
                    none_share_rl.setVisibility(View.VISIBLE);
                }
                shareUserAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode) {
                // On failure the list is left unchanged and a request-failed toast is shown.
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        });
    }

    private void refreshShareListView() {
        // Replaces the list object instead of editing it; for a null or empty result the
        // placeholder is shown and the adapter is not notified.
        shareUserList = DeviceManager.getInstance().getSharedUsers(deviceId);
        if (shareUserList != null && shareUserList.size() > 0) {
            share_user_listview.setVisibility(View.VISIBLE);
            none_share_rl.setVisibility(View.GONE);
            shareUserAdapter.notifyDataSetChanged();
        } else {
            share_user_listview.setVisibility(View.GONE);
            none_share_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any start before the share flow was opened refreshes at once.
        if (!isShared) {
            refreshShareListView();//直接刷新界面
        } else {
            pollSharedUsers();
        }
    }

    private void pollSharedUsers() {
        // Each check runs one second after it is scheduled. With an unchanged size, count goes 0,
        // 1, 2, 3, 4 over five checks; at the fifth, count 4 fails count <= 3 and the poll ends
        // about five seconds in without a refresh.
        getHandler().postDelayed(() -> {
            List<GroupUserBean> list = DeviceManager.getInstance().getSharedUsers(deviceId);
            // Only the number of entries is compared with the displayed list; any difference
            // refreshes the view and ends the poll.
            if (list.size() != shareUserList.size()) {//直到请求到分享的账号
                count = DEFAULT_VALUE;
                refreshShareListView();
            } else {
                if (count <= 3) {
                    count++;
                    // Calling pollSharedUsers again schedules the next one-second check.
                    pollSharedUsers();
                } else {
                    count = DEFAULT_VALUE;
                }
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An analytics session opens on resume and is closed in onPause, both tagged with the same
        // page label.
        EventLogger.setUserId("分享设备");
        EventLogger.startSession(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserProperty("分享设备");
        EventLogger.endSession(this);
    }

}
