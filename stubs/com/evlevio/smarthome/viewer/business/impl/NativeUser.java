// Stand-in for the vendor's native account client (JNI): keeps accounts registered in this process,
// the logged-in user, profile cards, bind codes and the face pictures uploaded to the cloud, and answers
// through NativeInternal's callbacks; at login it reports the server reached and the account's cameras in.
package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.EventIdBean;
import com.evlevio.smarthome.viewer.bean.config.HmHostConfig;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean;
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

/**
 * Holds accounts in NativeStandIn's static maps (account to password and user id, user id to
 * profile card), plus the signed-in account, id and token, and reports most outcomes through
 * NativeStandIn.request or common, returning their result. Login checks the stored password
 * (skipped when it is null), sets the signed-in state with a fresh token and answers
 * onLoginResult. It then pushes a server-status change and announces each device in NativeDevice's
 * group list. Binding, profile, bind-code, push-token and password-change calls read that
 * signed-in state, which logout empties. Group device lists are replaced by a copy made under the
 * group's lock on each change.
 */
public class NativeUser {
    private static final NativeUser INSTANCE = new NativeUser();
    private String countryCode = "";
    private int language;
    /** Face pictures uploaded to the cloud: the id answered for each (its file name) -> its bytes. */
    private static final java.util.Map<String, byte[]> FACES = new java.util.concurrent.ConcurrentHashMap<>();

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
        int id = request("onLoginResult", SUCCESS, card == null ? "" : card.getNickName(), 0, NativeStandIn.userToken);
        // Signed in, the client reaches the server, and the account's cameras that are on report in.
        NativeStandIn.push("onServerStatusChange", com.evlevio.smarthome.viewer.constant.ServerStatusEnum.SUCCESS.intValue(), SUCCESS);
        for (GroupBean g : NativeDevice.getInstance().getGroupList()) {
            for (GroupDeviceBean d : g.getDeviceList()) {
                NativeStandIn.announce(d.getDeviceId());
            }
        }
        return id;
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
        return common(SUCCESS);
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

    /** A code the cloud keeps for the account and group until a camera binds with it (NativeStandIn.cameraScansQr). */
    public int getBindCode(String groupId) {
        String code = UUID.randomUUID().toString().substring(0, 8);
        NativeStandIn.bindCodes.put(code, new String[]{NativeStandIn.userId, groupId == null ? "" : groupId});
        return request("onGetBindCode", code, 600, SUCCESS);
    }

    public int getPaasPlatAccessToken() {
        return request("onGetPaasPlatToken", SUCCESS, NativeStandIn.userToken, 3600, cloud.CloudServer.BASE);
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

    /** The account's push token: the cloud pushes its cameras' events there (NativeEvents). */
    public int setPushToken(int language, String platform, String token, String osVersion, String sdkVersion, String appVersion) {
        if (NativeStandIn.userId.isEmpty() || token == null || token.isEmpty()) {
            return common(ErrorEnum.ERR.intValue());
        }
        NativeStandIn.pushTokens.put(NativeStandIn.userId, new String[]{platform, token});
        return common(SUCCESS);
    }

    public int refreshDevicesStatus() {
        return 0;
    }

    /** The cameras on the phone's network answer (NativeStandIn.cameraNearby). */
    public int startLansearch() {
        NativeStandIn.lanSearch();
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
        try {
            FACES.put(fileName, java.nio.file.Files.readAllBytes(new java.io.File(fileName).toPath()));
        } catch (java.io.IOException | RuntimeException unreadable) {
            // kept as before: the upload is answered, nothing is stored
        }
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

    private static GroupBean group(String groupId) {
        for (GroupBean g : NativeStandIn.groups) {
            if (groupId != null && groupId.equals(g.getGroupId())) {
                return g;
            }
        }
        return null;
    }

    /** A new group of the owner, kept by the cloud. */
    static GroupBean newGroup(String groupName, String ownerId) {
        GroupBean g = new GroupBean();
        g.setGroupId(UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        g.setGroupName(groupName);
        g.setGroupToken(UUID.randomUUID().toString());
        g.setOwnerId(ownerId);
        synchronized (NativeStandIn.groups) {
            NativeStandIn.groups.add(g);
        }
        return g;
    }

    public int createGroup(String groupName) {
        GroupBean g = newGroup(groupName, NativeStandIn.userId);
        return request("onCreateGroup", g.getGroupId(), g.getGroupToken(), SUCCESS);
    }

    /**
     * The device joins the group, with the time it joined. Like the real client, which hands out groups it has
     * just parsed, the group's device list is replaced, never changed in place: a list the app is going through on
     * another thread (its device list refresh) stays as it was.
     */
    static void join(GroupBean g, String deviceId) {
        GroupDeviceBean d = new GroupDeviceBean();
        d.setDeviceId(deviceId);
        d.setJoinTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date()));
        synchronized (g) {
            List<GroupDeviceBean> devices = new ArrayList<>(g.getDeviceList());
            devices.add(d);
            g.setDeviceList(devices);
        }
    }

    /** A camera that is on reports in as soon as it joins a group of the logged-in account. */
    public int addDeviceToGroup(String groupId, String deviceId) {
        GroupBean g = group(groupId);
        if (g == null) {
            return common(ErrorEnum.ERR.intValue());
        }
        join(g, deviceId);
        NativeStandIn.announce(deviceId);
        return common(SUCCESS);
    }

    public int removeDeviceFromGroup(String groupId, String deviceId) {
        GroupBean g = group(groupId);
        if (g == null) {
            return common(ErrorEnum.ERR.intValue());
        }
        synchronized (g) {
            List<GroupDeviceBean> devices = new ArrayList<>(g.getDeviceList());
            devices.removeIf(d -> deviceId != null && deviceId.equals(d.getDeviceId()));
            g.setDeviceList(devices);
        }
        return common(SUCCESS);
    }

    public int inviteUserToGroup(String groupId, String userId) {
        GroupBean g = group(groupId);
        if (g == null) {
            return common(ErrorEnum.ERR.intValue());
        }
        GroupUserBean u = new GroupUserBean();
        u.setUserId(userId);
        g.getUserList().add(u);
        return common(SUCCESS);
    }

    public int removeUserFromGroup(String groupId, String userId) {
        GroupBean g = group(groupId);
        if (g == null) {
            return common(ErrorEnum.ERR.intValue());
        }
        g.getUserList().removeIf(u -> userId != null && userId.equals(u.getUserId()));
        return common(SUCCESS);
    }

    public AIInfoBean getAIInfo(String deviceId) {
        return new AIInfoBean();
    }

    public int getAIGroupList() {
        return request("onGetAIGroupList", new ArrayList<AIGroupBean>(), SUCCESS);
    }

    public int createAIGroup(String name) {
        return request("onCreateAIGroup", UUID.randomUUID().toString(), SUCCESS);
    }

    public int createFaceLabel(String aiGroupId, String labelName, int labelType, String remark, String faceImageId) {
        return request("onCreateFaceLabel", UUID.randomUUID().toString(), SUCCESS);
    }

    public int getFaceLabelInfo(String labelId) {
        return request("onGetFaceLabelInfo", new FaceLabelBean(), SUCCESS);
    }

    public int addFaceSample(String aiGroupId, String labelId, String faceImageId) {
        return request("onAddFaceSample", faceImageId, SUCCESS);
    }

    /** A face picture uploaded here comes back as a file of its own; no other face picture is stored. */
    public int downloadFaceImage(String faceImageId) {
        byte[] face = faceImageId == null ? null : FACES.get(faceImageId);
        if (face != null) {
            try {
                java.io.File file = java.io.File.createTempFile("face", ".jpg");
                file.deleteOnExit();
                java.nio.file.Files.write(file.toPath(), face);
                return request("onDownloadImage", file.getPath(), SUCCESS);
            } catch (java.io.IOException e) {
                // answered as a missing picture below
            }
        }
        return request("onDownloadImage", "", ErrorEnum.ERR.intValue());
    }

    public int setAutoInputFaceFlag(String deviceId, int flag) {
        return common(SUCCESS);
    }

    public int getChargePackage(String deviceId) {
        return request("onGetChargePackage", 0, 0, 0, NativeDevice.state(deviceId).charge.getChargePackageList(), SUCCESS);
    }

    /** No SIM package is bought here: everything 0. */
    public int get4GPackage(String deviceId) {
        return request("onGet4GPackage", 0, 0, 0, "", 0, 0, 0, SUCCESS);
    }

    public int getSmsPackage() {
        return request("onGetSmsPackage", 0, 0, SUCCESS);
    }

    /** No vendor cloud here: both hosts are empty, so callers use their own defaults. */
    public HmHostConfig GetDomainAddr() {
        return new HmHostConfig();
    }

    public int getFaceLabelList(int page, int pageSize, String aiGroupId) {
        return request("onGetFaceLabel", new ArrayList<FaceLabelBean>(), SUCCESS);
    }

    public int deleteFaceLabels(List<FaceLabelBean> labels) {
        return common(SUCCESS);
    }

    /** No face data is kept here, so there is nothing to delete. */
    public int delPeerAllAIData(String deviceId, String peerId) {
        return common(SUCCESS);
    }

    public int getFaceSampleList(String aiGroupId, String labelId) {
        return request("onGetFaceSample", new ArrayList<com.evlevio.smarthome.viewer.bean.config.FaceSampleBean>(), SUCCESS);
    }

    public int deleteFaceSamples(List<com.evlevio.smarthome.viewer.bean.config.FaceSampleBean> samples) {
        return common(SUCCESS);
    }

    public int deployFaceSamples(String deviceId, List<com.evlevio.smarthome.viewer.bean.config.FaceSampleBean> samples) {
        return request("onDeployFaceSample", new ArrayList<>(samples), SUCCESS);
    }
}
