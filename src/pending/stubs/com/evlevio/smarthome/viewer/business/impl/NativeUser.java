// Stand-in for the vendor's native account client (JNI): keeps accounts registered in this process,
// the logged-in user and profile cards, and answers through NativeInternal's callbacks.
package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.bean.config.EventIdBean;
import com.evlevio.smarthome.viewer.bean.config.ResourceBean;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.evlevio.smarthome.viewer.business.impl.NativeStandIn.SUCCESS;
import static com.evlevio.smarthome.viewer.business.impl.NativeStandIn.common;
import static com.evlevio.smarthome.viewer.business.impl.NativeStandIn.request;

public class NativeUser {
    private static final NativeUser INSTANCE = new NativeUser();
    private String countryCode = "";
    private int language;

    public static NativeUser getInstance() {
        return INSTANCE;
    }

    public int init() {
        return 0;
    }

    public int destroy() {
        return 0;
    }

    public int setCountryCode(String code) {
        countryCode = code;
        return 0;
    }

    public int SetLocalLanguage(int language) {
        this.language = language;
        return 0;
    }

    public String getUsrId() {
        return NativeStandIn.userId;
    }

    public String getUsrToken() {
        return NativeStandIn.userToken;
    }

    private int register(String account, String password) {
        if (NativeStandIn.passwords.containsKey(account)) {
            return common(ErrorEnum.ACCOUNT_IS_EXIST.intValue());
        }
        NativeStandIn.passwords.put(account, password);
        NativeStandIn.userIds.put(account, UUID.randomUUID().toString().replace("-", ""));
        return common(SUCCESS);
    }

    public int registerByEmail(String email, String password, String verifyCode, int plat) {
        return register(email, password);
    }

    public int registerByMobile(String mobile, String password, String verifyCode, int plat) {
        return register(mobile, password);
    }

    private int login(String account, String password) {
        String stored = NativeStandIn.passwords.get(account);
        if (stored == null) {
            return request("onLoginResult", ErrorEnum.ACCOUNT_NOT_EXIST.intValue(), "", 0, "");
        }
        if (password != null && !stored.equals(password)) {
            return request("onLoginResult", ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue(), "", 0, "");
        }
        NativeStandIn.account = account;
        NativeStandIn.userId = NativeStandIn.userIds.get(account);
        NativeStandIn.userToken = UUID.randomUUID().toString();
        UserVCardBean card = NativeStandIn.vCards.get(NativeStandIn.userId);
        return request("onLoginResult", SUCCESS, card == null ? "" : card.getNickName(), 0, NativeStandIn.userToken);
    }

    public int loginByEmail(String email, String password) {
        return login(email, password);
    }

    public int loginByMobile(String mobile, String password) {
        return login(mobile, password);
    }

    /** The code was checked by whoever sent it; the account must exist. */
    public int loginByMobileVerifyCode(String mobile, String verifyCode) {
        return login(mobile, null);
    }

    /** A third-party account is created on first sign-in. */
    public int loginByThirdParty(int accountType, String uid, String token) {
        String account = accountType + ":" + uid;
        if (!NativeStandIn.passwords.containsKey(account)) {
            NativeStandIn.passwords.put(account, "");
            NativeStandIn.userIds.put(account, UUID.randomUUID().toString().replace("-", ""));
        }
        return login(account, null);
    }

    public int logout() {
        NativeStandIn.account = "";
        NativeStandIn.userId = "";
        NativeStandIn.userToken = "";
        return 0;
    }

    public int deleteAccount() {
        NativeStandIn.passwords.remove(NativeStandIn.account);
        NativeStandIn.userIds.remove(NativeStandIn.account);
        logout();
        return common(SUCCESS);
    }

    private int userIdOf(String account) {
        String id = NativeStandIn.userIds.get(account);
        return request("onGetUserId", id == null ? "" : id, id == null ? ErrorEnum.ACCOUNT_NOT_EXIST.intValue() : SUCCESS);
    }

    public int getUserIdByEmail(String email) {
        return userIdOf(email);
    }

    public int getUserIdByMobile(String mobile) {
        return userIdOf(mobile);
    }

    public int getVerifyCodeByEmail(String email, int type, int language) {
        return common(SUCCESS);
    }

    public int getVerifyCodeByMobile(String mobile, int type, int plat, int language) {
        return common(SUCCESS);
    }

    public int checkVerifyCodeValidity(String verifyCode, int type, String account) {
        return common(SUCCESS);
    }

    private int resetPassword(String account, String password) {
        if (!NativeStandIn.passwords.containsKey(account)) {
            return common(ErrorEnum.ACCOUNT_NOT_EXIST.intValue());
        }
        NativeStandIn.passwords.put(account, password);
        return common(SUCCESS);
    }

    public int resetPasswordByEmail(String email, String password, String verifyCode) {
        return resetPassword(email, password);
    }

    public int resetPasswordByMobile(String mobile, String password, String verifyCode, int plat) {
        return resetPassword(mobile, password);
    }

    public int userModifyPassword(String verifyCode, String password) {
        return resetPassword(NativeStandIn.account, password);
    }

    private int bind(String account) {
        String id = NativeStandIn.userId;
        NativeStandIn.userIds.put(account, id);
        NativeStandIn.passwords.put(account, NativeStandIn.passwords.getOrDefault(NativeStandIn.account, ""));
        return common(SUCCESS);
    }

    public int bindEmail(String email, String verifyCode) {
        return bind(email);
    }

    public int bindMobile(String mobile, String verifyCode, int plat) {
        return bind(mobile);
    }

    public int bindAccountEx(int accountType, String account, String verifyCode, int plat, int firstLoginFlag) {
        bind(account);
        return request("onBindAccoutEx", SUCCESS, 0, "");
    }

    public int userAgreeMergeAccout(String mergeToken) {
        return common(SUCCESS);
    }

    public UserBean getOwnerAccountInfo() {
        UserBean bean = new UserBean();
        bean.setUserId(NativeStandIn.userId);
        String account = NativeStandIn.account;
        if (account.contains("@")) {
            bean.setEmail(account);
        } else if (!account.contains(":")) {
            bean.setMobile(account);
        }
        return bean;
    }

    public UserVCardBean getOwnerVCardInfo() {
        return getShareUserVCardInfo(NativeStandIn.userId);
    }

    public UserVCardBean getShareUserVCardInfo(String userId) {
        UserVCardBean card = NativeStandIn.vCards.get(userId == null ? "" : userId);
        return card == null ? new UserVCardBean() : card;
    }

    public int setOwnerVCardInfo(UserVCardBean card) {
        NativeStandIn.vCards.put(NativeStandIn.userId, card);
        return 0;
    }

    public int refreshUserVCardInfo(String userId) {
        return request("onGetUserVcardInfo", getShareUserVCardInfo(userId), SUCCESS);
    }

    public int getBindCode(String groupId) {
        return request("onGetBindCode", UUID.randomUUID().toString().substring(0, 8), 600, SUCCESS);
    }

    public int getPaasPlatAccessToken() {
        return request("onGetPaasPlatToken", SUCCESS, NativeStandIn.userToken, 3600, "");
    }

    public int getSupportRegistAccoutTyps(String countryCode) {
        return request("onGetAccoutTypeList", new ArrayList<>(), new ArrayList<>(), SUCCESS);
    }

    public int getResourceByEventID(List<EventIdBean> infos) {
        return request("onGetResourceResult", new ArrayList<ResourceBean>(), SUCCESS);
    }

    public int getDeviceIdByCTEI(String ctei, String imei, String license) {
        return request("onGetDeviceId", "", "", 0, ErrorEnum.ERR.intValue());
    }

    public int setPushToken(int language, String platform, String token, String osVersion, String sdkVersion, String appVersion) {
        return common(SUCCESS);
    }

    public int refreshDevicesStatus() {
        return 0;
    }

    public int startLansearch() {
        return 0;
    }

    public int startAddNewDevice(String groupId) {
        return 0;
    }

    public int stopAddNewDevice() {
        return 0;
    }

    public int userIgnoreNewAppVersion(int versionId) {
        return 0;
    }

    public int userPaidNewOrder(String orderId, String paid, String userToken) {
        return common(SUCCESS);
    }

    public int uploadFaceImageToCloud(String deviceId, String fileName) {
        return request("onUploadFile", fileName, SUCCESS);
    }

    public int uploadPTZImageToCloud(String deviceId, String fileName) {
        return request("onUploadFile", fileName, SUCCESS);
    }

    public int deleteCloudFile(String deviceId, String fileName) {
        return common(SUCCESS);
    }

    public int getWeChatCurStatus(String userId) {
        return request("onGetWeChatStatus", "", 0, "", SUCCESS);
    }

    public int getWeChatQRCode(String userId, String weChatId) {
        return request("onGetWeChatQRCode", "", "", 0, ErrorEnum.ERR.intValue());
    }

    public int setWeChatPushFlag(String userId, int flag) {
        return common(SUCCESS);
    }
}
