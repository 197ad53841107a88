/*
 * Implements the user-account API as a single shared instance that turns each call into a native
 * request and hands it to a task object. Most methods wrap one NativeUser or NativeClient call in
 * a BaseTask, which receives the int the native call returns and reports to the caller's callback.
 * Login, registration and user-id lookups use RetryTask instead; its success hook registers the
 * task with NativeInternal under the returned request id. Login is gated on isLogin(), which reads
 * the stored user token: some overloads refuse with ALREADY_LOGGED, while others log out first and
 * then start the login. Methods that take a country code and a mobile number send them joined by a
 * hyphen.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.BindSetPasswordBean;
import com.evlevio.smarthome.viewer.bean.config.EventIdBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.bean.config.PushInfoBean;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.IBindAccountCallback;
import com.evlevio.smarthome.viewer.callback.ICacheSizeCallback;
import com.evlevio.smarthome.viewer.callback.IGetAccountTypeListCallback;
import com.evlevio.smarthome.viewer.callback.IGetBindCodeCallback;
import com.evlevio.smarthome.viewer.callback.IGetDidByLicenseCallback;
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback;
import com.evlevio.smarthome.viewer.callback.IGetResourceCallback;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.evlevio.smarthome.viewer.callback.ILoginCallback;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.callback.IValueResultCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatCurStatusCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatQRCodeCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;
import com.evlevio.smarthome.viewer.internal.callback.IRetryCallback;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import app.log.Logger;

import java.util.List;

/**
 * Every public method except getInstance comes from IZJViewerUser. Those returning ITask give
 * their native call to a task object and return that task. Those returning plain values or nothing
 * call into the native layer directly and return its result.
 */
public class ZJViewerUserImpl implements IZJViewerUser {
    /**
     * Returns the instance held by SingleFactory. The JVM creates it once, when SingleFactory is
     * first initialized, so every call yields the same object.
     */
    public synchronized static ZJViewerUserImpl getInstance() {
        return ZJViewerUserImpl.SingleFactory.instance;
    }

    /**
     * Clears locally cached data for one object. The native call is wrapped in a lambda that
     * BaseTask.startRequest invokes. Its int result goes to BaseTask, and the outcome reaches the
     * caller only through callback.
     */
    @Override
    public ITask cleanLocalCache(String objId, final int objType, final IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeClient.getInstance().cleanLocalCache(objId, objType), callback);
        return baseTask;
    }

    /**
     * Same as the three-argument overload but with an empty object id, so the caller supplies only
     * objType.
     */
    @Override
    public ITask cleanLocalCache(int objType, IResultCallback callback) {
        return cleanLocalCache("", objType, callback);
    }

    /**
     * Refuses to delete the account while any group still lists a device. Example: group A has no
     * devices and group B has two. A passes the check, B triggers DEVICE_NOT_REMOVE, and the
     * method returns null without starting any native request. A null or empty group list, or
     * groups whose device lists are all null or empty, lead to the deletion request.
     */
    @Override
    public ITask deleteAccount(IResultCallback callback) {
        // The group list is read and checked once, at call time, before any request is started.
        List<GroupBean> groupList = ZJViewerSdk.getInstance().getGroupManagerInstance().getGroupList();
        if (null != groupList && groupList.size() > 0) {
            for (GroupBean groupBean : groupList) {
                List<GroupDeviceBean> deviceList = groupBean.getDeviceList();
                if (null != deviceList && deviceList.size() > 0) {
                    // A null callback is tolerated here. The error is skipped, but null is still
                    // returned, and that is the caller's only sign that nothing was sent.
                    if (null != callback) {
                        callback.onError(ErrorEnum.DEVICE_NOT_REMOVE.intValue());
                    }
                    // Because this path returns null rather than a task, callers must null-check
                    // the result before using it.
                    return null;
                }
            }
        }
        // Only reached when no group holds a device.
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().deleteAccount();
            }
        }, callback);
        return baseTask;
    }

    /**
     * Deletes one cloud file of a device by handing devId and fileName to the native layer inside
     * a BaseTask.
     */
    @Override
    public ITask deleteCloudFile(final String devId, final String fileName, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().deleteCloudFile(devId, fileName);
            }
        }, callback);
        return baseTask;
    }

    /**
     * Fetches a bind code for a group through RetryTask. The request hook records the id the
     * native call returns. onRetrySuccess then attaches requestCallback to the task and registers
     * the task with NativeInternal under that id, while onRetryFail reports TIME_OUT.
     */
    @Override
    public ITask getBindCode(final String groupId, IGetBindCodeCallback requestCallback) {
        RetryTask retryTask = new RetryTask();
        //尝试重新连接
        retryTask.startRequestWithRetry(new IRetryCallback() {
            // Holds the id from the most recent onStartRequest call. If the hook runs more than
            // once the field is overwritten, so onRetrySuccess registers under the latest id.
            int requestId;

            @Override
            public int onStartRequest() {
                requestId = NativeUser.getInstance().getBindCode(groupId);
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                //分发任务重连后事件
                retryTask.setBaseCallback(requestCallback);
                // The callback is set on the task before the task is registered. That way the task
                // already carries requestCallback once NativeInternal can reach it by requestId.
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                // requestCallback is dereferenced without a null check, so it must not be null for
                // this method.
                requestCallback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return retryTask;
    }

    /**
     * Looks up a device id by license. The first two arguments to the native lookup are empty
     * strings, and only the license is filled in.
     */
    @Override
    public ITask getDeviceIdByLicense(final String license, IGetDidByLicenseCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().getDeviceIdByCTEI("", "", license);
            }
        }, callback);
        return baseTask;
    }

    /**
     * The cache size is not returned by this method; any value has to arrive through the
     * ICacheSizeCallback passed to BaseTask.
     */
    @Override
    public ITask getLocalCacheSize(ICacheSizeCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeClient.getInstance().getLocalCacheSize();
            }
        }, callback);
        return baseTask;
    }

    /**
     * Synchronous pass-through: returns whatever NativeUser holds for the owner account, with no
     * task or callback involved.
     */
    @Override
    public UserBean getOwnerAccountInfo() {
        return NativeUser.getInstance().getOwnerAccountInfo();
    }

    /**
     * Requests a PaaS platform access token. Nothing comes back synchronously; the result is
     * reported through the callback given to BaseTask.
     */
    @Override
    public ITask getPaasAccessToken(final IGetPaasAccessTokenCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeUser.getInstance().getPaasPlatAccessToken(), callback);
        return baseTask;
    }

    /**
     * Passes the whole EventIdBean list in one native request rather than one request per event.
     */
    @Override
    public ITask getResourceByEventID(final List<EventIdBean> infos, final IGetResourceCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().getResourceByEventID(infos);
            }
        }, callback);
        return baseTask;
    }

    /**
     * Sets a per-task timeout of 5 before startRequest, so the value is in place when this request
     * begins.
     */
    @Override
    public ITask getSupportRegisterAccountTypeList(final String countryCode, final IGetAccountTypeListCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.setTimeout(5);
        baseTask.startRequest(() -> NativeUser.getInstance().getSupportRegistAccoutTyps(countryCode), callback);
        return baseTask;
    }

    /**
     * Asks the native layer to refresh the status of the devices in a single request.
     */
    @Override
    public ITask refreshDeviceStatus(final IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().refreshDevicesStatus();
            }
        }, callback);
        return baseTask;
    }

    /**
     * Everything in this request, including the log line and the version string, is built inside
     * the request hook. It therefore runs only when BaseTask invokes the hook.
     */
    @Override
    public ITask setPushToken(final PushInfoBean pushInfoBean, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> {
            // pushInfoBean must not be null, since its toString and getters are called here.
            ZJLog.i("setPushInfo", "pushInfoBean = " + pushInfoBean.toString());
            // Builds the push SDK version from the name, plus an underscore and the code when the
            // code is non-empty. Name "3.1" with code "31" gives "3.1_31"; with an empty or null
            // code it stays "3.1". A null name throws, because a StringBuilder cannot be built
            // from a null String.
            StringBuilder pushSdkVersionCode_ = new StringBuilder(pushInfoBean.getPushSDKVersionName());
            if (!TextUtils.isEmpty(pushInfoBean.getPushSDKVersionCode())) {
                pushSdkVersionCode_.append("_").append(pushInfoBean.getPushSDKVersionCode());
            }
            // The arguments go in a fixed order: current language, platform type name, token, OS
            // version, the combined SDK version, then app version. getPlatform() must not return
            // null.
            return NativeUser.getInstance().setPushToken(ZJUtil.getCurLanguage(), pushInfoBean.getPlatform().getTypeName(), pushInfoBean.getPushToken(), pushInfoBean.getOsVersion(), pushSdkVersionCode_.toString(), pushInfoBean.getAppVersion());
        }, callback);
        return task;
    }

    /**
     * Queries status for the current user. getUserId() is evaluated inside the hook and returns an
     * empty string when the SDK is not initialized or the lookup throws; that value is passed on
     * unchanged.
     */
    @Override
    public ITask getWeChatCurStatus(IWeChatCurStatusCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().getWeChatCurStatus(getUserId());
            }
        }, callback);
        return task;
    }

    /**
     * Returns the stored user token, or an empty string when the SDK has not been initialized or
     * when reading the token throws. Both cases are only logged, so to callers they look the same
     * as an empty token.
     */
    @Override
    public String getUserToken() {
        try {
            // Checking isInitSdk first keeps the native accessor from being called before SDK
            // initialization.
            if (ZJViewerSdkImpl.isInitSdk) {
                return NativeUser.getInstance().getUsrToken();
            }
            Logger.INSTANCE.info("", "getUserToken error sdk is Not Init");
            return "";
        } catch (Exception e) {
            Logger.INSTANCE.info("", "getUserToken error:" + e.getMessage());
            return "";
        }

    }

    /**
     * Resolves a user id from an email using the same RetryTask pattern as getBindCode. callback
     * must not be null, because onRetryFail calls it unconditionally.
     */
    @Override
    public ITask getUserIdByEmail(final String email, final IGetUserIdCallback callback) {
        RetryTask retryTask = new RetryTask();
        //尝试重新连接
        retryTask.startRequestWithRetry(new IRetryCallback() {
            int requestId;

            @Override
            public int onStartRequest() {
                requestId = NativeUser.getInstance().getUserIdByEmail(email);
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                //分发任务重连后事件
                retryTask.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return retryTask;
    }

    /**
     * Same as getUserIdByEmail, except the account key is countryCode and mobile joined by a
     * hyphen; for example "1" and "5550100" become "1-5550100".
     */
    @Override
    public ITask getUserIdByMobile(final String countryCode, final String mobile, final IGetUserIdCallback callback) {
        RetryTask retryTask = new RetryTask();
        //尝试重新连接
        retryTask.startRequestWithRetry(new IRetryCallback() {
            int requestId;

            @Override
            public int onStartRequest() {
                requestId = NativeUser.getInstance().getUserIdByMobile(countryCode + "-" + mobile);
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                //分发任务重连后事件
                retryTask.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return retryTask;
    }

    /**
     * Requests an email verification code. The type enum is sent as its int value together with
     * the current language, so verifyCodeType must not be null.
     */
    @Override
    public ITask getVerifyCodeByEmail(final String email, final VerifyCodeTypeEnum verifyCodeType, final IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().getVerifyCodeByEmail(email, verifyCodeType.intValue(), ZJUtil.getCurLanguage());
            }
        }, callback);
        return task;
    }

    /**
     * Sends, in this order, the hyphen-joined number, the code type as an int, the platform enum
     * as an int, and the current language. Both enums must not be null.
     */
    @Override
    public ITask getVerifyCodeByMobile(final String countryCode, final String mobile, final VerifyCodeTypeEnum verifyCodeType, final VerifyCodePlatEnum verifyCodePlatform, final IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().getVerifyCodeByMobile(countryCode + "-" + mobile, verifyCodeType.intValue(), verifyCodePlatform.intValue(), ZJUtil.getCurLanguage());
            }
        }, callback);
        return task;
    }

    /**
     * Requests a QR code for the current user id, read inside the hook via getUserId(), together
     * with the given WeChatId.
     */
    @Override
    public ITask getWeChatQRCode(final String WeChatId, IWeChatQRCodeCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().getWeChatQRCode(getUserId(), WeChatId);
            }
        }, callback);
        return task;
    }

    /**
     * Treats any non-null, non-empty token as logged in. Unlike getUserToken, it neither checks
     * isInitSdk first nor catches exceptions.
     */
    @Override
    public boolean isLogin() {
        String usrToken = NativeUser.getInstance().getUsrToken();
        // Prints "***" in place of a present token, so the token value itself never reaches the
        // log.
        Logger.INSTANCE.info("", "UsrToken:" + (TextUtils.isEmpty(usrToken) ? "" : "***"));
        if (TextUtils.isEmpty(usrToken)) {
            return false;
        }
        return true;
    }

    /**
     * This overload refuses when a token is already present: it reports ALREADY_LOGGED and returns
     * null. Otherwise it starts a RetryTask whose success hook first applies the current app
     * language through the SDK's user instance. It then wires callback to the task under the
     * native request id.
     */
    @Override
    public ITask loginByEmail(final String email, final String password, final ILoginCallback callback) {
        if (isLogin()) {
            callback.onError(ErrorEnum.ALREADY_LOGGED.intValue());
        } else {
            RetryTask retryTask = new RetryTask();
            //尝试重新连接
            retryTask.startRequestWithRetry(new IRetryCallback() {
                int requestId;

                @Override
                public int onStartRequest() {
                    requestId = NativeUser.getInstance().loginByEmail(email, password);
                    return requestId;
                }

                @Override
                public void onRetrySuccess() {
                    // The language is applied before the callback is attached and the task
                    // registered, so it is already set by the time NativeInternal can route
                    // anything to this task.
                    ZJViewerSdk.getInstance().getUserInstance().setLocalLanguage(ZJUtil.getCurLanguage());
                    //分发任务重连后事件
                    retryTask.setBaseCallback(callback);
                    NativeInternal.getInstance().addCallback(requestId, retryTask);
                }

                @Override
                public void onRetryFail() {
                    callback.onError(ErrorEnum.TIME_OUT.intValue());
                }
            });
            return retryTask;
        }
        // Only reached on the ALREADY_LOGGED path.
        return null;
    }

    /**
     * This overload replaces an existing session. When a token is present it logs out first and
     * starts loginByEmailTask only from logout's onSuccess. On that path the method returns null,
     * and the task created later is never handed back to the caller; a logout error code is
     * forwarded to callback instead.
     */
    @Override
    public ITask loginByEmail(final String email, final String password, final IResultCallback callback) {
        if (isLogin()) {
            // getInstance() is this same instance, so this is an ordinary call to logout below.
            getInstance().logout(new IResultCallback() {
                @Override
                public void onSuccess() {
                    loginByEmailTask(email, password, callback);
                }

                @Override
                public void onError(int code) {
                    Logger.INSTANCE.error("ZJViewerUser", "loginByEmail token had,logout error " + code);
                    callback.onError(code);
                }
            });
        } else {
            return loginByEmailTask(email, password, callback);
        }
        // Reached only on the logout-first path, where the login task does not exist yet.
        return null;
    }

    /**
     * Same refuse-when-logged-in behavior as the ILoginCallback email login, with the account sent
     * as countryCode, a hyphen and mobile.
     */
    @Override
    public ITask loginByMobile(final String countryCode, final String mobile, final String password, final ILoginCallback callback) {
        if (isLogin()) {
            callback.onError(ErrorEnum.ALREADY_LOGGED.intValue());
        } else {
            RetryTask retryTask = new RetryTask();
            //尝试重新连接
            retryTask.startRequestWithRetry(new IRetryCallback() {
                int requestId;

                @Override
                public int onStartRequest() {
                    requestId = NativeUser.getInstance().loginByMobile(countryCode + "-" + mobile, password);
                    return requestId;
                }

                @Override
                public void onRetrySuccess() {
                    ZJViewerSdk.getInstance().getUserInstance().setLocalLanguage(ZJUtil.getCurLanguage());
                    //分发任务重连后事件
                    retryTask.setBaseCallback(callback);
                    NativeInternal.getInstance().addCallback(requestId, retryTask);
                }

                @Override
                public void onRetryFail() {
                    callback.onError(ErrorEnum.TIME_OUT.intValue());
                }
            });
            return retryTask;
        }
        return null;
    }

    /**
     * Same logout-first flow as the IResultCallback email login, delegating to loginByMobileTask.
     */
    @Override
    public ITask loginByMobile(final String countryCode, final String mobile, final String password, final IResultCallback callback) {
        if (isLogin()) {
            getInstance().logout(new IResultCallback() {
                @Override
                public void onSuccess() {
                    loginByMobileTask(countryCode, mobile, password, callback);
                }

                @Override
                public void onError(int code) {
                    Logger.INSTANCE.error("ZJViewerUser", "loginByMobile token had,logout error " + code);
                    callback.onError(code);
                }
            });
        } else {
            return loginByMobileTask(countryCode, mobile, password, callback);
        }
        return null;
    }

    /**
     * Logs in with a mobile verification code instead of a password. An existing session is logged
     * out first, and the login starts only once logout succeeds.
     */
    @Override
    public ITask loginByMobileVerifyCode(final String countryCode, final String mobile, final String verifyCode, final IResultCallback callback) {
        if (isLogin()) {
            getInstance().logout(new IResultCallback() {
                @Override
                public void onSuccess() {
                    loginByVerifyCodeTask(countryCode, mobile, verifyCode, callback);
                }

                @Override
                public void onError(int code) {
                    Logger.INSTANCE.error("ZJViewerUser", "loginByMobileVerifyCode token had,logout error " + code);
                    callback.onError(code);
                }
            });
        } else {
            return loginByVerifyCodeTask(countryCode, mobile, verifyCode, callback);
        }
        return null;
    }

    /**
     * For third-party login the overloads are the reverse of email and mobile. This ILoginCallback
     * version logs out an existing session and then logs in, while the IResultCallback version
     * refuses with ALREADY_LOGGED.
     */
    @Override
    public ITask loginByThirdParty(final AccountTypeEnum accountType, final String thirdPartyUid, final String thirdPartyToken, final ILoginCallback callback) {
        if (isLogin()) {
            getInstance().logout(new IResultCallback() {
                @Override
                public void onSuccess() {
                    loginByThirdPartyTask(accountType, thirdPartyUid, thirdPartyToken, callback);
                }

                @Override
                public void onError(int code) {
                    Logger.INSTANCE.error("ZJViewerUser", "loginByThirdParty token had,logout error " + code);
                    callback.onError(code);
                }
            });
        } else {
            return loginByThirdPartyTask(accountType, thirdPartyUid, thirdPartyToken, callback);
        }
        return null;
    }

    /**
     * Refuses with ALREADY_LOGGED when a token exists. Unlike loginByThirdPartyTask, this path
     * does not write the login attempt to the log file.
     */
    @Override
    public ITask loginByThirdParty(final AccountTypeEnum accountType, final String thirdPartyUid, final String thirdPartyToken, final IResultCallback callback) {
        if (isLogin()) {
            callback.onError(ErrorEnum.ALREADY_LOGGED.intValue());
        } else {
            RetryTask retryTask = new RetryTask();
            //尝试重新连接
            retryTask.startRequestWithRetry(new IRetryCallback() {
                int requestId;

                @Override
                public int onStartRequest() {
                    // The account type enum is sent as its int value, so accountType must not be
                    // null.
                    requestId = NativeUser.getInstance().loginByThirdParty(accountType.intValue(), thirdPartyUid, thirdPartyToken);
                    return requestId;
                }

                @Override
                public void onRetrySuccess() {
                    ZJViewerSdk.getInstance().getUserInstance().setLocalLanguage(ZJUtil.getCurLanguage());
                    //分发任务重连后事件
                    retryTask.setBaseCallback(callback);
                    NativeInternal.getInstance().addCallback(requestId, retryTask);
                }

                @Override
                public void onRetryFail() {
                    callback.onError(ErrorEnum.TIME_OUT.intValue());
                }
            });
            return retryTask;
        }
        return null;
    }

    /**
     * Logs out through a single native call. The login overloads that replace a session use its
     * callback to decide whether to continue or to forward the error.
     */
    @Override
    public ITask logout(final IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().logout();
            }
        }, callback);
        return task;
    }

    /**
     * Registers by email with a verification code and a raw int platform value. It uses the
     * RetryTask pattern, so the result reaches callback through the task registered under the
     * native request id.
     */
    @Override
    public ITask registerByEmail(final String email, final String password, final String verifyCode, final int verifyCodePlatform, final IResultCallback callback) {
        RetryTask retryTask = new RetryTask();
        //尝试重新连接
        retryTask.startRequestWithRetry(new IRetryCallback() {
            int requestId;

            @Override
            public int onStartRequest() {
                requestId = NativeUser.getInstance().registerByEmail(email, password, verifyCode, verifyCodePlatform);
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                //分发任务重连后事件
                retryTask.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return retryTask;
    }

    /**
     * Shorthand that sends an empty verification code and platform 0 to the full overload.
     */
    @Override
    public ITask registerByEmail(final String email, final String password, final IResultCallback callback) {
        return registerByEmail(email, password, "", 0, callback);
    }

    /**
     * Sends the hyphen-joined number and takes the platform as the enum's int value, where the
     * email overload takes a raw int.
     */
    @Override
    public ITask registerByMobile(final String countryCode, final String mobile, final String password, final String verifyCode, final VerifyCodePlatEnum verifyCodePlatform, final IResultCallback callback) {
        RetryTask retryTask = new RetryTask();
        //尝试重新连接
        retryTask.startRequestWithRetry(new IRetryCallback() {
            int requestId;

            @Override
            public int onStartRequest() {
                requestId = NativeUser.getInstance().registerByMobile(countryCode + "-" + mobile, password, verifyCode, verifyCodePlatform.intValue());
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                //分发任务重连后事件
                retryTask.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return retryTask;
    }

    /**
     * Both resetPasswordByEmail overloads make the same native call; they differ only in the
     * callback type handed to BaseTask.
     */
    @Override
    public ITask resetPasswordByEmail(final String email, final String newPassword, final String verifyCode, final IValueResultCallback<BindSetPasswordBean> callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().resetPasswordByEmail(email, newPassword, verifyCode);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask resetPasswordByEmail(final String email, final String newPassword, final String verifyCode, final IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().resetPasswordByEmail(email, newPassword, verifyCode);
            }
        }, callback);
        return task;
    }

    /**
     * Resets a mobile account's password. The number is hyphen-joined, and the platform enum must
     * not be null.
     */
    @Override
    public ITask resetPasswordByMobile(final String countryCode, final String mobile, final String newPassword, final String verifyCode, final VerifyCodePlatEnum verifyCodePlatform, final IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().resetPasswordByMobile(countryCode + "-" + mobile, newPassword, verifyCode, verifyCodePlatform.intValue());
            }
        }, callback);
        return task;
    }

    /**
     * Maps the flag to a native code: true sends 1 and false sends 2. The user id comes from
     * getUserId() when the hook runs.
     */
    @Override
    public ITask setWeChatPushFlag(final boolean openFlag, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().setWeChatPushFlag(getUserId(), openFlag ? 1 : 2);
            }
        }, callback);
        return task;
    }

    /**
     * Synchronous setter with no task or callback; it returns once the native call does.
     */
    @Override
    public void setCountryCode(String code) {
        NativeUser.getInstance().setCountryCode(code);
    }

    /**
     * Forwards the language value unchanged to NativeUser.SetLocalLanguage.
     */
    @Override
    public void setLocalLanguage(int language) {
        NativeUser.getInstance().SetLocalLanguage(language);
    }

    /**
     * Starts a LAN search in the native layer and returns without a task, so no result reaches the
     * caller from this method.
     */
    @Override
    public void startLanSearch() {
        NativeUser.getInstance().startLansearch();
    }

    /**
     * Uploads a device log file through NativeClient rather than NativeUser, wrapped in a BaseTask
     * that reports to the IUploadFileCallback.
     */
    @Override
    public ITask upLoadLog(final String devId, final String filePath, String remark, IUploadFileCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeClient.getInstance().upLoadLogToServer(devId, filePath), callback);
        return task;
    }

    /**
     * Uploads a face image file for a device through a BaseTask.
     */
    @Override
    public ITask uploadFaceImageToCloud(final String devId, final String fileName, IUploadFileCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().uploadFaceImageToCloud(devId, fileName);
            }
        }, callback);
        return task;
    }

    /**
     * Uploads a PTZ image file for a device; it has the same shape as the face image upload.
     */
    @Override
    public ITask uploadPTZImageToCloud(final String devId, final String fileName, IUploadFileCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().uploadPTZImageToCloud(devId, fileName);
            }
        }, callback);
        return task;
    }

    /**
     * Sends the merge token in one native request through a BaseTask.
     */
    @Override
    public ITask userAgreeMergeAccout(final String mergeToken, final IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().userAgreeMergeAccout(mergeToken);
            }
        }, callback);
        return task;
    }

    /**
     * Passes the version id directly to the native layer, with no task or callback.
     */
    @Override
    public void userIgnoreNewAppVersion(final int versionId) {
        NativeUser.getInstance().userIgnoreNewAppVersion(versionId);
    }

    /**
     * Sends bussVerifyCode and the new password to the native layer in one BaseTask request.
     */
    @Override
    public ITask userModifyPassword(final String bussVerifyCode, final String passwd, final IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().userModifyPassword(bussVerifyCode, passwd);
            }
        }, callback);
        return task;
    }

    /**
     * Sets a task timeout of 15 before the request starts, three times the 5 used for the account
     * type list. The caller supplies userToken rather than it being read from NativeUser.
     */
    @Override
    public ITask userPaidNewOrder(final String orderId, final String paid, final String userToken, final IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.setTimeout(15);
        task.startRequest(() -> NativeUser.getInstance().userPaidNewOrder(orderId, paid, userToken), callback);
        return task;
    }

    /**
     * Returns the native result directly. This is the only call here routed through NativeCommand.
     */
    @Override
    public int setAppCacheWorkMode(final int cacheMode) {
        return NativeCommand.getInstance().setAppCacheWorkMode(cacheMode);
    }

    /**
     * Same guard as getUserToken: an empty string comes back when the SDK is not initialized or
     * the native read throws. The methods that need the current user id read it through this
     * method inside their request hooks.
     */
    @Override
    public String getUserId() {
        try {
            if (ZJViewerSdkImpl.isInitSdk) {
                return NativeUser.getInstance().getUsrId();
            } else {
                Logger.INSTANCE.info("", "getUserId error sdk is Not Init");
                return "";
            }
        } catch (Exception e) {
            Logger.INSTANCE.info("", "getUserId error:" + e.getMessage());
            return "";
        }
    }

    /**
     * Synchronous pass-through to NativeUser with no task or callback.
     */
    @Override
    public void setOwnerVCardInfo(UserVCardBean mComeOnUserVCardBean) {
        NativeUser.getInstance().setOwnerVCardInfo(mComeOnUserVCardBean);
    }

    @Override
    public UserVCardBean getOwnerVCardInfo() {
        return NativeUser.getInstance().getOwnerVCardInfo();
    }

    /**
     * Returns the vCard NativeUser holds for another user id. refreshUserVCardInfo is the
     * task-based counterpart for the same id.
     */
    @Override
    public UserVCardBean getShareUserVCardInfo(String userId) {
        return NativeUser.getInstance().getShareUserVCardInfo(userId);
    }

    /**
     * Requests a vCard refresh for userId through a BaseTask, reporting through
     * IRefreshVcardCallback.
     */
    @Override
    public ITask refreshUserVCardInfo(final String userId, final IRefreshVcardCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().refreshUserVCardInfo(userId);
            }
        }, callback);
        return task;
    }

    /**
     * Private, so the only instance is the one SingleFactory creates.
     */
    private ZJViewerUserImpl() {
    }

    /**
     * Holder class whose static field is initialized on first use. The JVM's class initialization
     * gives lazy, once-only construction.
     */
    public static class SingleFactory {
        private static final ZJViewerUserImpl instance = new ZJViewerUserImpl();

        /**
         * Not instantiable; it exists only to hold the instance.
         */
        private SingleFactory() {
        }
    }

    /**
     * The private login helpers share one RetryTask shape. They record the native request id; on
     * success they apply the current language, attach the callback and register the task with
     * NativeInternal under that id; on failure they report TIME_OUT. They do not check isLogin
     * themselves; their callers do.
     */
    private RetryTask loginByEmailTask(final String email, final String password, final IResultCallback callback) {
        RetryTask retryTask = new RetryTask();
        //尝试重新连接
        retryTask.startRequestWithRetry(new IRetryCallback() {
            // Overwritten on each onStartRequest call, so registration uses the id of the latest
            // attempt.
            int requestId;

            @Override
            public int onStartRequest() {
                requestId = NativeUser.getInstance().loginByEmail(email, password);
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                ZJViewerSdk.getInstance().getUserInstance().setLocalLanguage(ZJUtil.getCurLanguage());
                //分发任务重连后事件
                retryTask.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return retryTask;
    }

    /**
     * Password login for a mobile account; the account string is countryCode, a hyphen, then
     * mobile.
     */
    private RetryTask loginByMobileTask(final String countryCode, final String mobile, final String password, final IResultCallback callback) {
        RetryTask retryTask = new RetryTask();
        //尝试重新连接
        retryTask.startRequestWithRetry(new IRetryCallback() {
            int requestId;

            @Override
            public int onStartRequest() {
                requestId = NativeUser.getInstance().loginByMobile(countryCode + "-" + mobile, password);
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                ZJViewerSdk.getInstance().getUserInstance().setLocalLanguage(ZJUtil.getCurLanguage());
                //分发任务重连后事件
                retryTask.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return retryTask;
    }

    /**
     * Verification-code login for a mobile account, passing the hyphen-joined number to the native
     * verify-code login.
     */
    private RetryTask loginByVerifyCodeTask(final String countryCode, final String mobile, final String verifyCode, final IResultCallback callback) {
        RetryTask retryTask = new RetryTask();
        //尝试重新连接
        retryTask.startRequestWithRetry(new IRetryCallback() {
            int requestId;

            @Override
            public int onStartRequest() {
                requestId = NativeUser.getInstance().loginByMobileVerifyCode(countryCode + "-" + mobile, verifyCode);
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                ZJViewerSdk.getInstance().getUserInstance().setLocalLanguage(ZJUtil.getCurLanguage());
                //分发任务重连后事件
                retryTask.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return retryTask;
    }

    /**
     * Third-party login helper. Before each native attempt it writes the account type and
     * third-party uid to the log file. The token is written as "***" when present and as an empty
     * string when absent.
     */
    private RetryTask loginByThirdPartyTask(final AccountTypeEnum accountType, final String thirdPartyUid, final String thirdPartyToken, final ILoginCallback callback) {
        RetryTask retryTask = new RetryTask();
        //尝试重新连接
        retryTask.startRequestWithRetry(new IRetryCallback() {
            int requestId;

            @Override
            public int onStartRequest() {
                // Written inside onStartRequest, so each call of the hook adds one log entry.
                ZJLog.writeLogToFile("loginByThirdParty", "accountType:" + accountType.intValue() + "//thirdPartyUid:" + thirdPartyUid + "//thirdPartyToken:" + (TextUtils.isEmpty(thirdPartyToken) ? "" : "***"));
                requestId = NativeUser.getInstance().loginByThirdParty(accountType.intValue(), thirdPartyUid, thirdPartyToken);
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                ZJViewerSdk.getInstance().getUserInstance().setLocalLanguage(ZJUtil.getCurLanguage());
                //分发任务重连后事件
                retryTask.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return retryTask;
    }

    /**
     * Logs the account in full but masks the verification code the same way as the third-party
     * token. Both enums must not be null, because their int values are taken inside the hook.
     */
    @Override
    public ITask bindAccountEx(final AccountTypeEnum accountType, final String account, final String verifiCode, final VerifyCodePlatEnum verPlat, final int firstLoginFlag, final IBindAccountCallback callback) {
        ZJLog.d("ZJViewerUser", "mAccountType:" + accountType + "//account:" + account + "//verifiCode:" + (TextUtils.isEmpty(verifiCode) ? "" : "***") + "//verPlat:" + verPlat + "//firstLoginFlag:" + firstLoginFlag);
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().bindAccountEx(accountType.intValue(), account, verifiCode, verPlat.intValue(), firstLoginFlag);
            }
        }, callback);
        return task;
    }

    /**
     * Binds an email using a verification code, through a single BaseTask request.
     */
    @Override
    public ITask bindEmail(final String email, final String verifyCode, final IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().bindEmail(email, verifyCode);
            }
        }, callback);
        return task;
    }

    /**
     * Both bindMobile overloads send the same hyphen-joined number, code and platform int; only
     * the callback type passed to BaseTask differs.
     */
    @Override
    public ITask bindMobile(final String countryCode, final String mobile, final String verifyCode, final VerifyCodePlatEnum verifyCodePlatform, final IValueResultCallback<BindSetPasswordBean> callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().bindMobile(countryCode + "-" + mobile, verifyCode, verifyCodePlatform.intValue());
            }
        }, callback);
        return task;
    }

    @Override
    public ITask bindMobile(final String countryCode, final String mobile, final String verifyCode, final VerifyCodePlatEnum verifyCodePlatform, final IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().bindMobile(countryCode + "-" + mobile, verifyCode, verifyCodePlatform.intValue());
            }
        }, callback);
        return task;
    }

    /**
     * Unlike most methods here, this one takes the account type as a raw int rather than an
     * AccountTypeEnum, and sends account without joining any country code.
     */
    @Override
    public ITask checkVerifyCodeValidity(final String verifyCode, final int aType, final String account, final IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeUser.getInstance().checkVerifyCodeValidity(verifyCode, aType, account);
            }
        }, callback);
        return task;
    }

}
