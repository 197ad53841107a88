/*
 * Runs the user account screen. onCreateView binds the rows and applies the page-function
 * visibility flags, and onResume refreshes the cache size, profile, points, banners and bottom ad.
 * onClick sends row taps to other screens, web pages, the cache dialog or logout. The bottom ad
 * slot footAdContainer refreshes on a timer through footAdRefreshTask on mainHandler, and that
 * task is cancelled on every refresh, on pause and on destroy. Cache clearing and SDK logout
 * report back through callbacks that call refreshCacheSize or logout2. context is the activity
 * stored in onAttach and is cast back to Activity for push unregistering and finishing, so those
 * calls need the fragment attached.
 */
package com.torrelia.care.viewer.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.ICacheSizeCallback;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.base.AdAnalysisManager;
import com.hm.base.HmBaseApplication;
import com.hm.base.OrderPayTracker;
import com.torrelia.care.view.userBannerAD.UserBannerView;
import com.torrelia.care.view.userMoreServices.MoreServiceView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdManager;
import com.torrelia.care.viewer.add.ap.ApAddSelectWiFiActivity;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.cloud.OtherWebPageActivity;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.user.AboutActivity;
import com.torrelia.care.viewer.user.HelpActivity;
import com.torrelia.care.viewer.user.LocalAlbumActivity;
import com.torrelia.care.viewer.user.NoticeSettingActivity;
import com.torrelia.care.viewer.user.UserInfoActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.baseflow.BaseFragment;
import com.torrelia.framwork.manager.AdDataManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.network.model.Imglist;
import com.torrelia.framwork.network.model.ListBean;
import com.torrelia.framwork.network.model.UserPointsQueryReq;
import com.torrelia.framwork.network.model.UserPointsQueryResp;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.view.RoundImageView;

import app.device.DensityUtils;

import app.callbacks.AdSlideshowListener;
import app.callbacks.ConfirmCallback;
import app.core.JumpUtils;
import app.log.Logger;
import app.user.UserManager;
import app.util2.AlarmPromptView;
import app.util2.CommonUtils;
import app.util2.DialogHelper;
import app.util2.SharedPrefsHelper;
import app.util2.ShareUtils;
import app.util2.ToastUtil;
import app.weburl.WebUrls;

import io.reactivex.disposables.Disposable;

import l5.AdCallback;

import slideshow.AdSlideshowBuilder;

import api.AiAgentMarketApi;

import config.AppConfigHolder;

import service.ServiceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import network.RetrofitManager2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import scheduler2.MainThreadSchedulers;

import event.EventMessage;

import viewer.devicecache.DeviceConfigCache;

import java.util.ArrayList;
import java.util.HashMap;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    public RoundImageView profilePhotoView;
    public TextView nicknameTv;
    public TextView cacheSizeTv;
    public AppCompatTextView uidTv;
    public AppCompatTextView signIntegralTv;
    /**
     * Dialog helper taken in onActivityCreated. logout2 and the logout callbacks dismiss through
     * it, so it must be set before logout runs.
     */
    public DialogHelper popupDialog;
    public String userId;
    public Disposable disposable;
    public View  logoutButton, notifyLayout;
    public View aboutLayout, localAlbumLayout, clearCacheLayout, userStoreLayout, promoCodeLayout;
    /**
     * Host activity stored in onAttach. logout2 casts it to Activity, and onCreateView reads the
     * status bar height with it.
     */
    public Context context;
    public MoreServiceView moreServiceView;
    public RelativeLayout footAdContainer;
    public UserBannerView userBannerView;
    /**
     * Page-function config read in onCreateView. onResume reads its ad flag, so the config has to
     * be loaded before the first resume.
     */
    public PageFunctionModel pageFunctionConfig;
    public AppCompatTextView otherAdView;
    public boolean refreshEnabled = true;
    /**
     * Retries left for the points request. Every loadUserPoints call shares this counter, and it
     * is set back to 3 only after a request has used up all of its retries.
     */
    public int retryCount = 3;
    public View meStoreLayout;
    public View meServiceLayout;
    /**
     * Main-looper handler that runs the bottom ad refresh. onDestroy drops every message posted to
     * it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The pending refresh runnable, or null. It is kept so it can be cancelled before a new one is
     * scheduled and on pause.
     */
    public Runnable footAdRefreshTask = null;
    /**
     * Delay between bottom ad refreshes. It starts at one minute and is replaced by the ad's own
     * refresh interval whenever that interval is positive.
     */
    public long footAdRefreshIntervalMs = 60_000L;

    
    /**
     * Shows a bottom sheet with three actions. Both clear actions first drop the ad cache and then
     * ask the SDK to clean local cache; their callback refreshes the size label and closes the
     * sheet.
     */
    public final void showClearCacheDialog()
    {
        // Returns when there is no live activity, because requireActivity below would throw and a
        // dialog can't attach to a finishing window.
        if (getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.clear_catch_layout, null, false);
        // This helper is passed to both cache callbacks, and they close the sheet through it.
        DialogHelper dialog = DialogHelper.getInstance().showBottomDialog(requireActivity(), contentView);
        View clearThreeDayCache = contentView.findViewById(R.id.clear_three_day_catch);
        View clearAllCache = contentView.findViewById(R.id.clear_all_catch);
        View cancelBtn = contentView.findViewById(R.id.cancel_btn);
        
        // Passes 3, where the full clear below passes 0. The sheet stays open until the callback
        // dismisses it.
        clearThreeDayCache.setOnClickListener(view ->
        {
            // 清除广告缓存
            AdManager.INSTANCE.clearAd();

            // 清除三天前的缓存
            ZJViewerSdk.getInstance().getUserInstance().cleanLocalCache(3, new ClearThreeDayCacheCallback(UserFragment.this,
                    dialog));
        });


        // Unlike cancel, this action leaves ClearAllCacheCallback to close the sheet once the SDK
        // answers, whichever way it answers.
        clearAllCache.setOnClickListener(view ->
        {
            // 清除广告缓存
            AdManager.INSTANCE.clearAd();

            // 清除缓存
            ZJViewerSdk.getInstance().getUserInstance().cleanLocalCache(0,new ClearAllCacheCallback(UserFragment.this, dialog));
        });

        cancelBtn.setOnClickListener(view -> {
            dialog.dismissAll();
        });

    }

    /**
     * Clears the nickname and photo on the cached owner card, when the SDK has one, and the stored
     * "nickname" value.
     */
    public final void clearNickName()
    {
        //清除昵称缓存
        UserVCardBean userVCardBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        if (userVCardBean != null)
        {
            Logger.INSTANCE.info("UserFragment","clearNickName 1 UserVCardBean:"+userVCardBean.toString());
            userVCardBean.setNickName("");
            userVCardBean.setPhotoProfile("");
            Logger.INSTANCE.info("UserFragment","clearNickName UserVCardBean:"+userVCardBean.toString());
        }
        // The nickname key is blanked even when the SDK has no owner card.
        SharedPrefsHelper.getInstance(context).putString("nickname","");

    }



    /**
     * Asks the SDK for the local cache size and shows it. The reply is treated as kilobytes and
     * multiplied by 1024 into the byte count Formatter expects; for example, 2048 becomes
     * 2,097,152 bytes.
     */
    public final void refreshCacheSize()
    {

        ZJViewerSdk.getInstance().getUserInstance().getLocalCacheSize(new ICacheSizeCallback()
        {
            @Override
            public void onGetDiskCacheSize(int cacheSize)
            {
                // Zero is shown as a fixed label instead of going through the formatter.
                cacheSizeTv.setText(cacheSize == 0 ? "0 KB" : Formatter.formatFileSize(context, cacheSize * 1024));
                // Lets the clear-cache row take taps once a size is known.
                clearCacheLayout.setClickable(true);
            }

            // On error the label keeps its previous text.
            @Override
            public void onError(int errorCode)
            {

            }
        });

    }

    /**
     * Shows the login display name, adds a long press that copies the name and user id, and then
     * loads the avatar. Third-party logins use the stored userIcon; other logins use the photo on
     * the SDK owner card.
     */
    public final void refreshUserProfile()
    {

        nicknameTv.setText(UserManager.getInstance(context).getLoginDisplayName());
        nicknameTv.setOnLongClickListener((view) ->
        {

            CommonUtils.copyToClipboard("nickName -> " + UserManager.getInstance(context).getLoginDisplayName() + "\n" + "userId -> " + ZJViewerSdk.getInstance().getUserInstance().getUserId());
            ToastUtil.showShort("nick and uid copied to clip board~");
            // Returning false leaves the long press unconsumed.
            return false;
        });

        String photoUrl = "";
        if (SharedPrefsHelper.getInstance(context).getBoolean("isLoginByThird", false))
        {
            photoUrl = SharedPrefsHelper.getInstance(context).getString("userIcon", "");
        }
        else
        {
            UserVCardBean bean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
            if (bean != null)
            {
                photoUrl = bean.getPhotoProfile();
            }
        }
        // With no photo URL, Glide isn't called and the view keeps whatever it already shows.
        if (TextUtils.isEmpty(photoUrl))
        {
            return;
        }
        // Moves a plain-HTTP address to HTTPS. replace changes every occurrence of http: in the
        // string, not only the scheme.
        if (photoUrl.contains("http:"))
        {
            photoUrl = photoUrl.replace("http:", "https:");
        }

        // The default icon shows until the image arrives.
        Glide.with(this).load(photoUrl).placeholder(R.mipmap.user_default_icon).into(profilePhotoView);

    }

    /**
     * Shows the user id at once, then posts a points query and writes the returned points into
     * signIntegralTv. Network failures are retried by re-enqueueing a clone of the call.
     */
    public final void loadUserPoints()
    {
        String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        uidTv.setText(String.format(getString(R.string.uid_title), uid));
        UserPointsQueryReq userPointsQueryReq = new UserPointsQueryReq();
        // The sequence id is the current time in milliseconds, as a string.
        userPointsQueryReq.setSEQID(String.valueOf(System.currentTimeMillis()));
        UserPointsQueryReq.Body body = userPointsQueryReq.new Body();
        body.setUid(uid);
        userPointsQueryReq.setBODY(body);
        RetrofitManager2
                .getInstance()
                .getRetrofit(WebUrls.webHost())
                .create(AiAgentMarketApi.class)
                .queryUserPoints(WebUrls.pointsQueryUrl(), userPointsQueryReq)
                .enqueue(
                        new Callback<UserPointsQueryResp>()
                        {
                            @Override
                            public void onFailure(Call<UserPointsQueryResp> call, Throwable t)
                            {
                                ZJLog.d("UsePoints/PointsQuery", t.toString());
                                // Each failure spends one retry, so with the counter at 3 a
                                // request is sent up to four times in all. The failure after the
                                // counter reaches 0 is dropped, and the counter goes back to 3.
                                if (retryCount > 0)
                                {
                                    // A Retrofit Call can run only once, so a clone is re-sent
                                    // with this same callback.
                                    call.clone().enqueue(this);
                                    retryCount--;
                                    return;
                                }
                                retryCount = 3;
                            }

                            @Override
                            public void onResponse(Call<UserPointsQueryResp> call, Response<UserPointsQueryResp> response)
                            {
                                call.request().url();
                                call.request().body().toString();
                                userPointsQueryReq.toString();
                                // The label update needs getString, which requires the fragment to
                                // be attached.
                                if (!isAdded())
                                {
                                    return;
                                }
                                if (!response.isSuccessful())
                                {
                                    return;
                                }
                                if (response.body() == null)
                                {
                                    return;
                                }
                                // Points default to 0 when the reply has no BODY.
                                int points = 0;
                                if (response.body() != null)
                                {
                                    if (response.body().getBODY() != null)
                                    {
                                        points = response.body().getBODY().getPoints();
                                    }
                                }
                                signIntegralTv.setText(String.format(getString(R.string.core_drill), String.valueOf(points)));
                            }
                        });
    }

    /**
     * Local teardown after a successful SDK logout. It clears the device config caches and service
     * and user state, unregisters push, opens the login screen, closes the tracked activities,
     * wipes stored user and ad values, and finishes the host activity.
     */
    public final void logout2()
    {
        popupDialog.dismissAll();

        // 清除设备列表缓存
        DeviceConfigCache.getInstance().clearConfigs();
        DeviceConfigCache.getInstance().clearRawConfigs();

        ServiceManager.getInstance().reset();
        UserManager.getInstance(context).logout();
        // context must be the host Activity set in onAttach, or this cast and the finish at the
        // end fail.
        PushHandler.getInstance().unregisterPush((Activity) context);

        MainViewModel.Companion.getCache().clear();
        Intent intent = new Intent();
        intent.setClass(context, MainLoginActivity.class);
        ZJLog.d("Login", "logoutSuccess");

        startActivity(intent);

        // Closes every activity the application tracks, after the login screen has been launched.
        HmBaseApplication.getInstance().removeAllActivity();

        SharedPrefsHelper.getInstance(context).putString("userIcon", "");
        SharedPrefsHelper.getInstance(context).putString("app_grade", "");
        SharedPrefsHelper.getInstance(context).putInt("app_grade_count", 0);
        // Empties the whole separate hm_order preference store, not only single keys.
        SharedPrefsHelper.getNamedInstance(context, "hm_order").clear();
        // 清除首页弹出消息
        SharedPrefsHelper.getInstance(context).putString("activity_pop", "{}");
        clearNickName();//清除昵称缓存
        AdManager.INSTANCE.clearAd();//清除广告缓存
        ((Activity) context).finish();
    }

    /**
     * Fills footAdContainer from an ad list whose first entry decides the path. A third-party ad
     * is shown through AdManager in a banner 30 dp narrower than the screen. Otherwise the whole
     * list becomes a slideshow whose taps open the ad target and log a click event.
     */
    public final void showMineBanner(ArrayList<ImageTitleBean> advertising)
    {
        ZJLog.d("UserFragment", "advertising = " + advertising);
        // An empty list leaves the container untouched.
        if (!advertising.isEmpty())
        {
            // Only the first entry is checked for third-party type and kept as the tag; the
            // slideshow still gets the whole list.
            ImageTitleBean bean = advertising.get(0);

            // 仅当为第三方广告时走 AdManager 回调
            if (AdManager.INSTANCE.isThirdPartyAd(bean)) {
                footAdContainer.removeAllViews();
                // Width in dp: for example, a 360 dp wide screen gives 330. The 0 height is passed
                // as is.
                float widthDp = DensityUtils.getScreenWidthDp(requireActivity()) - 30f;
                AdManager.INSTANCE.showBannerAd(requireActivity(), "user_banner", footAdContainer, widthDp, 0f, new AdCallback() {
                    @Override
                    public void onAdLoaded() { }
                    @Override
                    public void onError() { }
                    @Override
                    public void onAdClose() { }
                });
                // The third-party path ends here; the slideshow below is built only for the app's
                // own ads.
                return;
            }

            bean.getAdcode();
            View view = new AdSlideshowBuilder().createView(requireActivity(), advertising, new AdSlideshowListener()
            {
                @Override
                public void onClose()
                {
                    footAdContainer.setVisibility(View.GONE);
                }

                @Override
                public void onItemClick(int pos, ImageTitleBean placeCode)
                {
                    // Items whose click value is 0 ignore taps.
                    if (placeCode.getClick() != 0)
                    {
                        try
                        {
                            // Jump type "1" hands the URL to any app that can view it. Other types
                            // open the URL in CloudBuyActivity with language and uid added as
                            // query values, for example language=1&uid=abc.
                            if ("1".equals(placeCode.getJumpType()))
                            {
                                Uri uri = Uri.parse(placeCode.getClickUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                            else if (!TextUtils.isEmpty(placeCode.getClickUrl()))
                            {
                                Intent i = new Intent(context, CloudBuyActivity.class);

                                i.putExtra("title", "广告跳转");
                                i.putExtra("web_url", JumpUtils.INSTANCE.joinQuery(placeCode.getClickUrl(), String.format("language=%1$d" + "&uid=%2$s", ZJUtil.getCurLanguage(), ZJViewerSdk.getInstance().getUserInstance().getUserId())));

                                startActivity(i);
                            }
                        }
                        catch (Exception error)
                        {
                            ZJLog.d("imageSlideshow", "image to actvitiy failed  e = $error");
                        }
                        // Statistics run in their own try, so a failed navigation still counts the
                        // click and a failed count is silently dropped.
                        try
                        {
                            // 广告点击统计
                            HashMap<String, String> map = new HashMap<>();
                            // The page id goes in under index so getPageCode gets it with the map.
                            // It is removed before the map is sent as event 300 carrying only
                            // ElementID.
                            map.put("index", ((BasicActivity) requireActivity()).getPId());
                            map.put("ElementID", AdAnalysisManager.INSTANCE.getPageCode(requireActivity(), map) + "H1");
                            map.remove("index");
                            AdAnalysisManager.INSTANCE.putCustomOptId(300, map);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }
            });

            // When createView gives null, the container keeps its current content.
            if (view != null)
            {
                if (footAdContainer.getChildCount() > 0)
                {
                    footAdContainer.removeAllViews();
                }
                footAdContainer.setVisibility(View.VISIBLE);
                footAdContainer.addView(view);
                // The tag records which ad the container shows.
                footAdContainer.setTag(bean);
            }
        }
    }

    /**
     * Renders the same way as showMineBanner but also drives the timed refresh. It cancels any
     * pending refresh and adopts the first ad's refresh interval. For a third-party ad, it
     * schedules the next refresh each time one loads.
     */
    public final void refreshFootAdView(ArrayList<ImageTitleBean> advertising, boolean isFirst)
    {
        ZJLog.d("UserFragment", "refreshFootAdView advertising = " + advertising);
        // Drops the pending refresh before anything else, so a call from onResume or from the task
        // itself doesn't leave an older timer running.
        if (footAdRefreshTask != null)
        {
            mainHandler.removeCallbacks(footAdRefreshTask);
            footAdRefreshTask = null;
        }
        // Checked after the cancel, so a detached fragment ends with no timer.
        if (!isAdded() || getActivity() == null)
        {
            return;
        }
        if (!advertising.isEmpty())
        {
            ImageTitleBean bean = advertising.get(0);
            // refreshInterval is in seconds, so 30 gives 30000 ms. Zero or negative keeps the
            // previous interval, which starts at 60000.
            long interval = bean.getRefreshInterval() * 1000L;
            if (interval > 0)
            {
                footAdRefreshIntervalMs = interval;
            }
            if (AdManager.INSTANCE.isThirdPartyAd(bean)) {
                // Only the first showing clears the slot; a timed refresh asks AdManager again
                // without removing the current views.
                if (isFirst) {
                    footAdContainer.removeAllViews();
                }
                long delay = bean.getRefreshInterval() * 1000L;
                mainHandler.postDelayed(footAdRefreshTask,delay);
                float widthDp = DensityUtils.getScreenWidthDp(requireActivity()) - 30f;
                AdManager.INSTANCE.showBannerAd(requireActivity(), "user_banner", footAdContainer, widthDp, 0f, new AdCallback() {
                    @Override
                    public void onAdLoaded() {
                        // Each successful load queues the next refresh. onError doesn't, so a
                        // failed load ends the cycle until refreshFootAdView is called again.
                        scheduleFootAdRefresh(footAdRefreshIntervalMs);
                    }
                    @Override
                    public void onError() { }
                    @Override
                    public void onAdClose() { }
                });
                return;
            }

            bean.getAdcode();
            View view = new AdSlideshowBuilder().createView(requireActivity(), advertising, new AdSlideshowListener()
            {
                @Override
                public void onClose()
                {
                    footAdContainer.setVisibility(View.GONE);
                }

                @Override
                public void onItemClick(int pos, ImageTitleBean placeCode)
                {
                    if (placeCode.getClick() != 0)
                    {
                        try
                        {
                            // Same jump rules as in showMineBanner: type "1" goes to an external
                            // viewer, and others go to CloudBuyActivity with language and uid.
                            if ("1".equals(placeCode.getJumpType()))
                            {
                                Uri uri = Uri.parse(placeCode.getClickUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                            else if (!TextUtils.isEmpty(placeCode.getClickUrl()))
                            {
                                Intent i = new Intent(context, CloudBuyActivity.class);

                                i.putExtra("title", "广告跳转");
                                i.putExtra("web_url", JumpUtils.INSTANCE.joinQuery(placeCode.getClickUrl(), String.format("language=%1$d" + "&uid=%2$s", ZJUtil.getCurLanguage(), ZJViewerSdk.getInstance().getUserInstance().getUserId())));

                                startActivity(i);
                            }
                        }
                        catch (Exception error)
                        {
                            ZJLog.d("imageSlideshow", "image to actvitiy failed  e = $error");
                        }
                        try
                        {
                            // 广告点击统计
                            HashMap<String, String> map = new HashMap<>();
                            // Same click event as in showMineBanner: event 300, sent with
                            // ElementID only.
                            map.put("index", ((BasicActivity) requireActivity()).getPId());
                            map.put("ElementID", AdAnalysisManager.INSTANCE.getPageCode(requireActivity(), map) + "H1");
                            map.remove("index");
                            AdAnalysisManager.INSTANCE.putCustomOptId(300, map);
                        }
                        catch (Exception ignored)
                        {

                        }
                    }
                }
            });

            // A null view keeps the current content, as in showMineBanner.
            if (view != null)
            {
                if (footAdContainer.getChildCount() > 0)
                {
                    footAdContainer.removeAllViews();
                }

                footAdContainer.setVisibility(View.VISIBLE);
                footAdContainer.addView(view);
                footAdContainer.setTag(bean);
            }
        }
    }

    public final void loadUserBanners()
    {
        // The ad answer can arrive after the fragment is detached; the banners' image loads need
        // a live activity.
        if (!isAdded())
        {
            return;
        }
        // Reads the three banner slots that requestBanners asked for. The Google Play build uses
        // the en ids, and other builds the cn ids.
        ArrayList<ImageTitleBean> banners = AdDataManager.Companion.getInstance().getAdList(HmBaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me_Full_banner" : "pro_Android_cn_Me_Full_banner");
        ArrayList<ImageTitleBean> banners1 = AdDataManager.Companion.getInstance().getAdList(HmBaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me_left_half_banner" : "pro_Android_cn_Me_left_half_banner");
        ArrayList<ImageTitleBean> banners2 = AdDataManager.Companion.getInstance().getAdList(HmBaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me_right_half_banner" : "pro_Android_cn_Me_right_half_banner");
        // The view hides only when all three lists are empty; otherwise all three lists, including
        // empty ones, are passed on.
        if (banners.size() == 0 && banners1.size() == 0 && banners2.size() == 0)
        {
            userBannerView.setVisibility(View.GONE);
        }
        else
        {
            userBannerView.setVisibility(View.VISIBLE);
            userBannerView.loadData(banners, banners1, banners2);
        }
    }

    /**
     * Asks AdDataManager for the three banner slots as one comma-separated id string (full, left
     * half, right half) and rebuilds the banners when the answer comes.
     */
    public final void requestBanners()
    {
        StringBuilder adIdsBuilder = new StringBuilder();
        adIdsBuilder.append(HmBaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me_Full_banner" : "pro_Android_cn_Me_Full_banner").append(",");
        adIdsBuilder.append(HmBaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me_left_half_banner" : "pro_Android_cn_Me_left_half_banner").append(",");
        adIdsBuilder.append(HmBaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me_right_half_banner" : "pro_Android_cn_Me_right_half_banner");
        AdDataManager.Companion.getInstance().requestAds(HmBaseApplication.getInstance(), "", adIdsBuilder.toString(), "YOUR_APP_ID", "YOUR_APP_KEY", () ->
        {
            // loadUserBanners is scheduled on the main thread because it changes views.
            MainThreadSchedulers.mainThread().createWorker().schedule(this::loadUserBanners);
        });
    }

    /**
     * Posts a runnable that refreshes the bottom ad from AdManager's user_banner bean after
     * intervalMs. intervalMs is unboxed, so it must not be null.
     */
    public final void scheduleFootAdRefresh(Long intervalMs) {
        // A zero or negative interval schedules nothing.
        if (intervalMs <= 0L) {
            return;
        }
        Logger.INSTANCE.info("scheduleFootAdRefresh", "scheduleFootAdRefresh after ${intervalMs}ms");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ArrayList<ImageTitleBean> advertising = new ArrayList<>();
                // The bean is looked up when the runnable runs, not when it is scheduled.
                advertising.add(AdManager.INSTANCE.getAdBean(AdManager.INSTANCE.getPlacementId("user_banner")));
                // Passing false skips clearing the slot before the third-party ad is requested
                // again.
                refreshFootAdView(advertising, false);
            }
        };
        // Stored so the next refreshFootAdView, onPause or onDestroy can cancel it.
        this.footAdRefreshTask = runnable;
        mainHandler.postDelayed(runnable, intervalMs);
    }

    /**
     * When the login-side nickname or the SDK owner card's nickname is empty, reloads the card
     * from the SDK. If the card's nickname is still empty, it sets the login display name on the
     * card and saves it back with setOwnerVCardInfo.
     */
    public final void fillMissingNickName()
    {
        UserVCardBean userVCardBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        // A missing card alone doesn't trigger the reload; only an empty login nickname or a card
        // with an empty name does.
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getOwnerNickName()) || (userVCardBean != null && TextUtils.isEmpty(userVCardBean.getNickName())))
        {
            String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
            ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(uid, new IRefreshVcardCallback()
            {
                @Override
                public void onError(int errorCode)
                {
                    ZJLog.d("refreshUserVCardInfo", "refreshUserVCardInfo fiald error code = " + errorCode);
                }

                @Override
                public void onGetUserVcardInfo(UserVCardBean userVCardBean)
                {
                    if (TextUtils.isEmpty(userVCardBean.getNickName()))
                    {
                        Logger.INSTANCE.info("UserFragment","setThirdNickName 1 UserVCardBean:"+userVCardBean.toString());
                        userVCardBean.setNickName(UserManager.getInstance(getContext()).getLoginDisplayName());
                        Logger.INSTANCE.info("UserFragment","setThirdNickName UserVCardBean:"+userVCardBean.toString());
                        ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(userVCardBean);
                    }
                }

            });
        }
    }

    public void reloadBanners() {
        requestBanners();
    }

    /**
     * refreshCacheSize and the userId read run only while attached, but popupDialog is set in
     * every case because the logout flow dismisses through it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (isAdded())
        {
            refreshCacheSize();
            userId = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        }
        popupDialog = DialogHelper.getInstance();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 with RESULT_OK shows the transfer-success toast; any other result is
        // ignored.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK)
        {
            KdToast.showToast(R.string.cloudservice_transfer_success_alert, R.mipmap.success_icon);
        }
    }

    /**
     * Keeps the activity as context and subscribes to EventBus; onDestroy unsubscribes.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        context = activity;
        EventBus.getDefault().register(this);
    }

    /**
     * Codes 1045 and 1070 carry the new nickname as a String in data. The label is updated only
     * once the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeNickName(EventMessage eventMessage)
    {
        if (eventMessage.getCode() == 1045 || eventMessage.getCode() == 1070)
        {
            String nickName = (String) eventMessage.getData();
            if (nicknameTv != null)
            {
                nicknameTv.setText(nickName);
            }

        }
    }

    /**
     * Routes taps by view id, and every action needs the fragment attached.
     */
    @Override
    public void onClick(View view)
    {

        int id = view.getId();

        if (!isAdded())
        {
            return;
        }
        // Logout asks for confirmation first. On confirm, a loading dialog shows while the SDK
        // logs out, and only success runs the local teardown.
        if (id == R.id.logout_btn)
        {
            DialogHelper dialog = DialogHelper.getInstance();
            dialog.showUtilLayoutDialog(requireActivity(), new ConfirmCallback()
            {
                @Override
                public void onConfirm()
                {
                    AlarmPromptView.INSTANCE.dismiss();
                    if (getActivity() != null && !getActivity().isFinishing())
                    {
                        // The loading dialog shows only on a live activity.
                        popupDialog.showLoading(getActivity());
                    }
                    ZJViewerSdk.getInstance().getUserInstance().logout(new IResultCallback()
                    {
                        @Override
                        public void onError(int errorCode)
                        {

                            // On failure the user sees the error code and stays logged in.
                            ToastUtil.showShort("logout errorCode = " + errorCode);
                            if (popupDialog != null)
                            {
                                popupDialog.dismissAll();
                            }
                        }

                        @Override
                        public void onSuccess()
                        {

                            // A failure to clear the two LitePal tables is logged, and logout
                            // carries on.
                            try
                            {

                                LitePal.deleteAll(ListBean.class);
                                LitePal.deleteAll(Imglist.class);

                            }
                            catch (Exception e)
                            {
                                Logger.INSTANCE.error("UserFragment", "err:" + e.getMessage());

                            }
                            // Closes the confirm dialog and clears the stored group and pending
                            // ids. logout2 then tears down and finishes the host, and afterwards
                            // 1005 is posted to subscribers.
                            dialog.dismissAll();
                            ApAddSelectWiFiActivity.mGroupId = "";//清除分组id
                            DeviceManager.getInstance().clearPendingIds();//清除空余pid
                            logout2();
                            EventBus.getDefault().post(new EventMessage(1005));
                            if (popupDialog != null)
                            {
                                popupDialog.dismissAll();
                            }
                        }
                    });
                }

                @Override
                public void onCancel()
                {
                    dialog.dismissAll();
                }
            });
            // These settings go to the same helper instance right after the dialog is requested.
            dialog.setTitleVisible(false);
            dialog.setContent(getString(R.string.is_out_login));
            dialog.setLeftButtonText(getString(R.string.cancel_btn));
            dialog.setRightButtonText(getString(R.string.ok_btn));
            dialog.setLeftButtonColor(R.color.theme_color);
            dialog.setRightButtonColor(R.color.theme_color);
            return;
        }

        if (id == R.id.follow_weixin_layout)
        {
            EventLogger.logPersonalUserInfo(this.getContext(), "关注微信");
            // 跳转关注微信界面
            Intent weixinFollowIntnet = new Intent(context, ShowWebViewActivity.class);
            weixinFollowIntnet.putExtra("web_url", WebUrls.subOrderV3Url());
            weixinFollowIntnet.putExtra("title", this.getResources().getString(R.string.attention_weixin));
            startActivity(weixinFollowIntnet);
            return;
        }

        if (id == R.id.loacal_album_layout)
        {
            EventLogger.logPersonalUserInfo(this.getContext(), "相册");
            startActivity(new Intent(context, LocalAlbumActivity.class));
            return;
        }

        if (id == R.id.me_store_ll)
        {

            OrderPayTracker.trackOrderPayView("me_store_btn", "");
            JumpUtils.jumpWeb(requireActivity(), WebUrls.storeUrl(), "me_store_btn");
            return;
        }

        if (id == R.id.me_service_ll)
        {
            Intent serviceIntent = new Intent(requireActivity(), OtherWebPageActivity.class);
            serviceIntent.putExtra("title", R.string.me_service);
            serviceIntent.putExtra("web_url", WebUrls.myServicePageUrl());
            startActivity(serviceIntent);
            return;
        }

        if (id == R.id.user_store_ll)
        {
            Intent orderListIntent = new Intent(requireActivity(), OtherWebPageActivity.class);
            orderListIntent.putExtra("web_url", WebUrls.orderListUrl());
            startActivity(orderListIntent);
            return;
        }

        if (id == R.id.promo_code_layout)
        {
            Intent couponsIntent = new Intent(requireActivity(), OtherWebPageActivity.class);
            couponsIntent.putExtra("web_url", WebUrls.myCouponsUrl());
            startActivity(couponsIntent);
            return;
        }

        if (id == R.id.user_setting_iv || id == R.id.profile_photo_iv)
        {
            EventLogger.logPersonalUserInfo(this.getContext(), "个人资料");
            startActivity(new Intent(context, UserInfoActivity.class));
            return;
        }

        if (id == R.id.other_ad_layout)
        {
            Intent i = new Intent(context, CloudBuyActivity.class);
            i.putExtra("title", "广告跳转");
            // Builds the URL from the web host plus language and uid; language 1 and uid abc end
            // it with ?language=1&uid=abc.
            i.putExtra("web_url", String.format(WebUrls.webHost() + "/wap/advert/index.html?language=%1$d" + "&uid=%2$s", ZJUtil.getCurLanguage(), ZJViewerSdk.getInstance().getUserInstance().getUserId()));
            startActivity(i);
            return;
        }

        if (id == R.id.help_layout)
        {
            EventLogger.logPersonalUserInfo(this.getContext(), "帮助");
            startActivity(new Intent(context, HelpActivity.class));
            return;
        }

        if (id == R.id.clear_cache_rl)
        {
            EventLogger.logPersonalUserInfo(this.getContext(), "清理缓存");
            showClearCacheDialog();
            return;
        }

        if (id == R.id.about_layout)
        { // 关于
            EventLogger.logPersonalUserInfo(this.getContext(), "关于");
            startActivity(new Intent(context, AboutActivity.class));
            return;
        }

        if (id == R.id.notify_layout)
        { // 消息推送设置

            Intent intent = new Intent(context, NoticeSettingActivity.class);
            context.startActivity(intent);
        }

        // Copies the label text, which includes the uid_title wording, and falls back to the raw
        // uid when the label is empty.
        if (id == R.id.uidTv)
        { // 复制uid
            String text = uidTv.getText().toString();
            CommonUtils.copyToClipboard(TextUtils.isEmpty(text) ? ZJViewerSdk.getInstance().getUserInstance().getUserId() : text);
            ToastUtil.showShort(getString(R.string.settings_gateway_copied_successfully));

        }

        // The intelligent-service row works only inside CareMainActivity.
        if (getActivity() instanceof CareMainActivity)
        {
            if (id == R.id.intelligent_service)
            {
                ((CareMainActivity) getActivity()).jumpToIntelligentService();
            }
        }

        if (id == R.id.voice_assistant_layout)
        {
            Intent intent = new Intent(context, OtherWebPageActivity.class);
            intent.putExtra("web_url", WebUrls.voiceAssistantUrl(""));
            context.startActivity(intent);
            return;
        }
    }

    /**
     * Inflates the layout, binds views and listeners, and applies the page-function config. It
     * also starts the points request, so uidTv and signIntegralTv must be bound before
     * loadUserPoints runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View userView = inflater.inflate(R.layout.new_user, container, false);

        // 顶部布局留出状态栏高度
        View toPView = userView.findViewById(R.id.top_view);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) toPView.getLayoutParams();
        // context is already set here because onAttach runs before onCreateView.
        lp.setMargins(0, ShareUtils.getStatusBarHeight(context), 0, 0);
        toPView.setLayoutParams(lp);
        pageFunctionConfig = AppConfigHolder.getPageFunctionModel(this.getContext());
        uidTv = userView.findViewById(R.id.uidTv);
        nicknameTv = userView.findViewById(R.id.nickname_tv);
        logoutButton = userView.findViewById(R.id.logout_btn);
        notifyLayout = userView.findViewById(R.id.notify_layout);
        signIntegralTv = userView.findViewById(R.id.sign_integral_tv);
        // Shows zero points until the query answers.
        signIntegralTv.setText(String.format(this.getString(R.string.core_drill), String.valueOf(0)));
        loadUserPoints();

        uidTv.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // Google Play builds hide the notification row and give it no listener.
        if (HmBaseApplication.isGooglePlayVersion())
        {
            notifyLayout.setVisibility(View.GONE);
        }
        else
        {
            notifyLayout.setVisibility(View.VISIBLE);
            notifyLayout.setOnClickListener(this);
        }

        synchronized (UserFragment.class)
        {
            userView.findViewById(R.id.help_layout).setOnClickListener(this);
            userView.findViewById(R.id.user_setting_iv).setOnClickListener(this);
            profilePhotoView = userView.findViewById(R.id.profile_photo_iv);
            profilePhotoView.setOnClickListener(this);
            otherAdView = userView.findViewById(R.id.other_ad_layout);
            otherAdView.setOnClickListener(this);
            footAdContainer = userView.findViewById(R.id.other_ad_layout2);
            moreServiceView = userView.findViewById(R.id.more_service_view);
            userBannerView = userView.findViewById(R.id.user_banner_view);
            aboutLayout = userView.findViewById(R.id.about_layout);
            aboutLayout.setOnClickListener(this);
            clearCacheLayout = userView.findViewById(R.id.clear_cache_rl);
            cacheSizeTv = userView.findViewById(R.id.cache_size_tv);
            clearCacheLayout.setOnClickListener(this);
            localAlbumLayout = userView.findViewById(R.id.loacal_album_layout);
            localAlbumLayout.setOnClickListener(this);
            meStoreLayout = userView.findViewById(R.id.me_store_ll);
            meStoreLayout.setOnClickListener(this);
            meServiceLayout = userView.findViewById(R.id.me_service_ll);
            meServiceLayout.setOnClickListener(this);
            userStoreLayout = userView.findViewById(R.id.user_store_ll);
            userStoreLayout.setOnClickListener(this);
            promoCodeLayout = userView.findViewById(R.id.promo_code_layout);
            promoCodeLayout.setOnClickListener(this);
            // The config flags decide which rows show. getMyPoints covers both the points ad row
            // and the points label.
            footAdContainer.setVisibility(pageFunctionConfig.getAd().isShowMineBanner() ? View.VISIBLE : View.GONE);
            localAlbumLayout.setVisibility(pageFunctionConfig.getMe().isAlbum() ? View.VISIBLE : View.GONE);
            userStoreLayout.setVisibility(pageFunctionConfig.getMe().isDiscover() ? View.VISIBLE : View.GONE);
            otherAdView.setVisibility(pageFunctionConfig.getMe().getMyPoints() ? View.VISIBLE : View.GONE);
            signIntegralTv.setVisibility(pageFunctionConfig.getMe().getMyPoints() ? View.VISIBLE : View.GONE);
            aboutLayout.setVisibility(pageFunctionConfig.getMe().getAbout().isShow() ? View.VISIBLE : View.GONE);
            userView.findViewById(R.id.help_layout).setVisibility(pageFunctionConfig.getMe().getHelp().isShow() ? View.VISIBLE : View.GONE);
            return userView;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes every pending post, refresh tasks included, so none runs after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        footAdRefreshTask = null;
        EventBus.getDefault().unregister(this);
        if (disposable != null)
        {
            if (!disposable.isDisposed())
            {
                disposable.dispose();
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventLogger.setUserId("我");
        // Stops the pending bottom ad refresh; onResume starts a fresh cycle.
        mainHandler.removeCallbacks(footAdRefreshTask);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        EventLogger.setUserProperty("我");
        refreshCacheSize();
        refreshUserProfile();

        // Both calls fill footAdContainer. refreshFootAdView runs second: for a third-party ad it
        // clears the slot because isFirst is true, and otherwise it replaces the views when its
        // slideshow is built.
        if (pageFunctionConfig.getAd().isShowMineBanner())
        {
            showMineBanner(AdDataManager.Companion.getInstance().getAdList(HmBaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me" : "pro_Android_cn_Me"));
            ArrayList<ImageTitleBean> advertising = new ArrayList<>();
            advertising.add(AdManager.INSTANCE.getAdBean(AdManager.INSTANCE.getPlacementId("user_banner")));
            advertising.toString();
            refreshFootAdView(advertising, true);
        }
        // Banners, points and the nickname check are requested again on every resume.
        requestBanners();
        loadUserPoints();
        fillMissingNickName();

    }

}
