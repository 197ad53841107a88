package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.BindSetPasswordBean;
import com.evlevio.smarthome.viewer.bean.config.EventIdBean;
import com.evlevio.smarthome.viewer.bean.config.PushInfoBean;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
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
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;

import java.util.List;

/**
 * 用户管理接口
 */
public interface IZJViewerUser {


    /**
     * Binds an external account of the given type using its access ID and token. platEnum selects
     * the verification target, as in the mobile methods, and flag is passed as a plain int.
     */
    ITask bindAccountEx(AccountTypeEnum accountTypeEnum, String accessId, String accessToken, VerifyCodePlatEnum platEnum, int flag, IBindAccountCallback callback);

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    String getUserId();

    /**
     * 获取用户token
     *
     * @return 获取用户token
     */
    String getUserToken();

    /**
     * Deprecated. No account or user ID is passed, so the call carries no indication of which
     * account beyond the SDK's own state.
     */
    @Deprecated
    ITask deleteAccount(IResultCallback callback);

    /**
     * 刷新用户vCard信息
     *
     * @param userId      需要刷新信息的用户ID
     * @param refreshCallback 刷新结果回调
     * @return 刷新用户信息任务
     */
    ITask refreshUserVCardInfo(String userId, IRefreshVcardCallback refreshCallback);


    /**
     * 获取自己的用户信息
     *
     * @return 自己的vCard信息
     */
    UserVCardBean getOwnerVCardInfo();

    /**
     * 设置自己的用户信息
     *
     * @param userVCardBean 自己的vCard信息
     */
    void setOwnerVCardInfo(UserVCardBean userVCardBean);

    /**
     * 根据用户ID，获取其他用户的用户信息
     *
     * @param userId 用户ID
     * @return 用户的vCard信息
     */
    UserVCardBean getShareUserVCardInfo(String userId);


    /**
     * 获取用户自身的账号信息
     *
     * @return 用户自己的账户信息
     */
    UserBean getOwnerAccountInfo();


    /**
     * 刷新设备的状态
     *
     * @param callback 刷新结果回调
     * @return 刷新设备状态的任务
     */
    ITask refreshDeviceStatus(IResultCallback callback);

    /**
     * 用本地保存的登录信息登录系统
     *
     * @return 是否成功
     */
    boolean isLogin();

    /**
     * 用户登出
     *
     * @param callback 用户登出结果回调
     * @return 登出任务
     */
    @Deprecated
    ITask logout(IResultCallback callback);

    /**
     * 根据邮箱号进行用户登录
     *
     * @param email    邮箱地址
     * @param password 密码
     * @param callback 登录结果回调
     * @return 登录任务
     */
    ITask loginByEmail(String email, String password, ILoginCallback callback);

    /**
     * Deprecated overload that differs from the preferred form only in taking IResultCallback
     * instead of ILoginCallback. Passing a bare null callback is ambiguous between the two and
     * will not compile without a cast.
     */
    @Deprecated
    ITask loginByEmail(String email, String password, IResultCallback callback);

    /**
     * 根据手机进行用户登录
     *
     * @param mobile      手机号码
     * @param countryCode 国家区号
     * @param password    密码
     * @param callback    登录结果回调
     * @return 登录任务
     */
    ITask loginByMobile(String mobile, String countryCode, String password, ILoginCallback callback);

    /**
     * Deprecated overload that differs only in the callback type. A bare null callback is
     * ambiguous with the ILoginCallback form and needs a cast.
     */
    @Deprecated
    ITask loginByMobile(String mobile, String countryCode, String password, IResultCallback callback);

    /**
     * 根据第三方接口登录系统，目前有QQ，微信登录。
     * sdk中改为使用微信二维码登录。
     *
     * @param accountTypeEnum 二维码类型
     * @param openid          微信ID或QQ第三方ID
     * @param accessToken     用户access_token 或者唯一ID
     * @param callback        登录结果回调
     * @return 通过第三方登录的任务
     */
    ITask loginByThirdParty(AccountTypeEnum accountTypeEnum, String openid, String accessToken, ILoginCallback callback);

    /**
     * Deprecated overload that differs only in the callback type. A bare null callback is
     * ambiguous with the ILoginCallback form and needs a cast.
     */
    @Deprecated
    ITask loginByThirdParty(AccountTypeEnum accountTypeEnum, String openid, String accessToken, IResultCallback callback);

    /**
     * 使用手机进行验证码登录系统。
     *
     * @param mobile      手机号码
     * @param countryCode 国家区号
     * @param verifyCode  验证码
     * @param callback    登录结果回调
     * @return 通过手机验证码登录的任务
     */
    ITask loginByMobileVerifyCode(String mobile, String countryCode, String verifyCode, IResultCallback callback);

    /**
     * 用email上传收到验证码注册用户。
     * 该函数已经完全注册和将绑定相关联的逻辑整合，变成一个函数。
     *
     * @param email      邮箱地址
     * @param password   密码
     * @param verifyCode 验证码
     * @param bindFlag   注册时是否需要绑定
     * @param callback   注册结果回调
     * @return 邮箱注册任务
     */
    @Deprecated
    ITask registerByEmail(String email, String password, String verifyCode, int bindFlag, IResultCallback callback);

    /**
     * 用email上传收到的邮箱地址和密码注册用户。
     * 这是在没有获取验证码时需要的注册过程。
     *
     * @param email    邮箱地址
     * @param password 密码
     * @param callback 注册结果回调
     * @return 邮箱注册任务
     */
    ITask registerByEmail(String email, String password, IResultCallback callback);


    /**
     * 用手机号，国家区号， 验证码进行注册
     *
     * @param mobile      手机号
     * @param countryCode 国家区号
     * @param password    密码
     * @param verifyCode  验证码
     * @param platFormEnum 认证目标
     * @param callback    注册结果回调
     * @return 注册任务
     */
    ITask registerByMobile(String mobile, String countryCode, String password, String verifyCode, VerifyCodePlatEnum platFormEnum, IResultCallback callback);

    /**
     * 通过邮箱和验证码，重置登录密码。
     *
     * @param email       邮箱地址
     * @param verifyCode  验证码
     * @param newPassword 新登录密码
     * @param callback    重置结果回调
     * @return 重置密码
     */
    ITask resetPasswordByEmail(String email, String verifyCode, String newPassword, IResultCallback callback);

    /**
     * 通过邮箱和验证码，重置登录密码。同时返回用户的userId和token
     *
     * @param email       邮箱地址
     * @param verifyCode  验证码
     * @param newPassword 新登录密码
     * @param callback    重置结果回调
     * @return 重置密码
     */
    ITask resetPasswordByEmail(String email, String verifyCode, String newPassword, IValueResultCallback<BindSetPasswordBean> callback);

    /**
     * 通过手机号，验证码，重置密码。
     *
     * @param mobile      手机号
     * @param countryCode 国家区号
     * @param verifyCode  验证码
     * @param newPassword 新登录密码
     * @param platEnum    认证目标
     * @param callback    重置结果回调
     * @return 重置密码
     */
    ITask resetPasswordByMobile(String mobile, String countryCode, String verifyCode, String newPassword, VerifyCodePlatEnum platEnum, IResultCallback callback);

    /**
     * 通过旧的登录密码修改，重置登录密码。
     *
     * @param oldPassword 旧登录密码
     * @param newPassword 新登录密码
     * @param callback    修改结果回调
     * @return 重置密码
     */
    ITask userModifyPassword(String oldPassword, String newPassword, IResultCallback callback);

    /**
     * Requests an email verification code of the given type. Unlike the mobile variant, it takes
     * no VerifyCodePlatEnum target.
     */
    ITask getVerifyCodeByEmail(String email, VerifyCodeTypeEnum verifyCodeTypeEnum, IResultCallback callback);

    /**
     * Mobile counterpart of the email request. countryCode accompanies the number as in the mobile
     * login and register methods, and platEnum selects the verification target.
     */
    ITask getVerifyCodeByMobile(String mobile, String countryCode, VerifyCodeTypeEnum verifyCodeTypeEnum, VerifyCodePlatEnum platEnum, IResultCallback callback);

    /**
     * 校验验证码是否有效
     *
     * @param account    账号
     * @param type       验证码类型
     * @param verifyCode 验证码
     * @param callback   校验结果回调
     * @return 校验验证码任务
     */
    ITask checkVerifyCodeValidity(String account, int type, String verifyCode, IResultCallback callback);

    /**
     * 获取手机对应的 UserID。
     *
     * @param mobile      手机号
     * @param countryCode 国家区号
     * @param callback    获取UserID结果回调
     * @return 获取UserID任务
     */
    ITask getUserIdByMobile(String mobile, String countryCode, IGetUserIdCallback callback);

    /**
     * 获取邮箱对应的 UserID。
     *
     * @param email    邮箱
     * @param callback 获取UserID结果回调
     * @return 获取UserID任务
     */
    ITask getUserIdByEmail(String email, IGetUserIdCallback callback);

    /**
     * 绑定手机号。
     *
     * @param mobile      手机号
     * @param countryCode 国家区号
     * @param verifyCode  验证码
     * @param verifyCodePlatEnum 认证目标
     * @param callback    绑定结果回调
     * @return 绑定手机号
     */
    ITask bindMobile(String mobile, String countryCode, String verifyCode, VerifyCodePlatEnum verifyCodePlatEnum, IResultCallback callback);

    /**
     * 绑定手机号。
     *
     * @param mobile      手机号
     * @param countryCode 国家区号
     * @param verifyCode  验证码
     * @param verifyCodePlatEnum 认证目标
     * @param callback    绑定结果回调
     * @return 绑定手机号
     */
    ITask bindMobile(String mobile, String countryCode, String verifyCode, VerifyCodePlatEnum verifyCodePlatEnum, IValueResultCallback<BindSetPasswordBean> callback);

    /**
     * 绑定邮箱。
     *
     * @param email      邮箱
     * @param verifyCode 验证码
     * @param callback   绑定结果回调
     * @return 绑定邮箱
     */
    @Deprecated
    ITask bindEmail(String email, String verifyCode, IResultCallback callback);

    /**
     * 获取绑定码
     *
     * @param deviceId 设备ID
     * @param callback 获取绑定码结果回调
     * @return 获取绑定码任务
     */
    ITask getBindCode(String deviceId, IGetBindCodeCallback callback);

    /**
     * 获取注册支持的账号类型
     *
     * @param type     账号类型
     * @param callback 获取支持的账号类型结果回调
     * @return 获取支持的账号类型任务
     */
    @Deprecated
    ITask getSupportRegisterAccountTypeList(String type, IGetAccountTypeListCallback callback);

    /**
     * 上传人脸图片到云
     *
     * @param email    邮箱
     * @param password 密码
     * @param callback 上传取结果回调
     * @return 上传任务
     */
    ITask uploadFaceImageToCloud(String email, String password, IUploadFileCallback callback);

    /**
     * Same parameters and callback type as uploadFaceImageToCloud, used for a PTZ image.
     */
    ITask uploadPTZImageToCloud(String email, String password, IUploadFileCallback callback);

    /**
     * 删除本地的缓存
     *
     * @param size     缓存大小
     * @param callback 删除缓存结果回调
     * @return 删除本地缓存任务
     */
    ITask cleanLocalCache(int size, IResultCallback callback);

    /**
     * 指定码获取设备ID
     *
     * @param code     验证码
     * @param callback 获取设备ID结果回调
     * @return 获取设备ID任务
     */
    ITask getDeviceIdByLicense(String code, IGetDidByLicenseCallback callback);

    /**
     * 清除设备的缓存
     *
     * @param deviceID 设备ID
     * @param size     缓存大小
     * @param callback 清除设备缓存结果回调
     * @return 清除设备缓存任务
     */
    ITask cleanLocalCache(String deviceID, int size, IResultCallback callback);

    /**
     * Deprecated; removes one named cloud file for the given device.
     */
    @Deprecated
    ITask deleteCloudFile(String deviceID, String fileName, IResultCallback callback);

    /**
     * 获取微信当前状态
     *
     * @param callback 获取状态结果回调
     * @return 获取微信状态任务
     */
    ITask getWeChatCurStatus(IWeChatCurStatusCallback callback);

    /**
     * Requests a WeChat QR code for the given scene string, delivered through
     * IWeChatQRCodeCallback.
     */
    ITask getWeChatQRCode(String scene, IWeChatQRCodeCallback callback);

    /**
     * Sets the WeChat push flag. No device or user ID is passed.
     */
    ITask setWeChatPushFlag(boolean pushFlag, IResultCallback callback);

    /**
     * Uploads the file at filePath for the given device and email, reporting progress or result
     * through IUploadFileCallback.
     */
    ITask upLoadLog(String deviceId, String email, String filePath, IUploadFileCallback callback);

    /**
     * 获取APP的`AccessToken`
     *
     * @param callback 获取AppToken结果回调
     * @return 获取AppToken任务
     */
    ITask getPaasAccessToken(IGetPaasAccessTokenCallback callback);

    /**
     * 更新用户通知授权状态
     *
     * @param pushInfoBean 用户通知信息
     * @param callback     更新用户通知授权结果回调
     * @return 更新用户通知授权任务
     */
    ITask setPushToken(PushInfoBean pushInfoBean, IResultCallback callback);



    /**
     * 根据事件ID获取不同的资源
     *
     * @param eventIDs eventID 列表
     * @param callback 获取资源结果回调
     * @return 获取资源任务
     */
    ITask getResourceByEventID(List<EventIdBean> eventIDs, IGetResourceCallback callback);

    /**
     * 用户忽略升级
     *
     * @param versionCode 本地版本号
     */
    void userIgnoreNewAppVersion(int versionCode);

    /**
     * 用户设置APP工作模式
     *
     * @param flag 缓存的工作模式
     * @return 用户工作模式的状态
     */
    int setAppCacheWorkMode(int flag);

    /**
     * 设置语言
     *
     * @param type 设置语言种类
     */
    void setLocalLanguage(int type);

    /**
     * 获取本地缓存的大小
     *
     * @param callback 缓存大小结果的回调
     * @return 获取本地缓存大小任务
     */
    ITask getLocalCacheSize(ICacheSizeCallback callback);

    /**
     * Deprecated. The mobile methods take countryCode as an argument on each call instead.
     */
    @Deprecated
    void setCountryCode(String code);

    /**
     * 开始局域网搜索
     */
    void startLanSearch();

    /**
     * 账号合并
     *
     * @param accountId 账号
     * @param callback  账号合并结果回调
     * @return 账号合并任务
     */
    ITask userAgreeMergeAccout(String accountId, IResultCallback callback);


    /**
     * 用户确认付费
     *
     * @return 用户付费确认结果
     */
    ITask userPaidNewOrder(String orderId, String productId, String userId, IResultCallback callback);
}
