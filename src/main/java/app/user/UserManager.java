/*
 * A lazily created singleton that keeps the application context, a cache of UserConfig objects
 * keyed by user id, and the simple names of the login-flow pages. The name lookups read vCard data
 * from the viewer SDK and fall back from nickname to mobile to email; where a nickname or mobile
 * is used, "86-" is stripped. getUserConfig reads the cache, and on a miss it builds a share-user
 * config through cacheShareConfig. cacheOwnerConfig stores the owner's id in preferences and
 * caches the owner config. logout blanks that stored id and empties the cache.
 */
package app.user;

import android.content.Context;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.hm.base.HmBaseApplication;
import com.hm.base.R;
import com.torrelia.care.modelBean.UserConfig;
import com.torrelia.care.viewer.login.BindPhoneNumberActivity;
import com.torrelia.care.viewer.login.NewBindPhoneNumberActivity;
import com.torrelia.care.viewer.login.RegisterPhoneFragment;
import com.torrelia.care.viewer.login.ResetPwdPhoneFragment;

import event.EventMessage;
import app.util2.SharedPrefsHelper;
import app.util2.ShareUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户管理类
 */

public class UserManager {

    public final String tag = UserManager.class.getSimpleName();
    /**
     * Set on the first getInstance call and reused afterwards, so a context passed to later calls
     * is ignored.
     */
    public static UserManager instance;
    public Context context;
    /**
     * Maps user id to UserConfig; cacheOwnerConfig and cacheShareConfig fill it, and logout clears
     * it.
     */
    public Map configCache = new HashMap();
    // simple names of the login-flow pages
    public Map loginActivityNames = new HashMap();

    public UserManager(Context context) {
        // The application context is kept rather than the caller's context, so the long-lived
        // singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        loginActivityNames.put(RegisterPhoneFragment.class.getSimpleName(), 0);
        loginActivityNames.put(ResetPwdPhoneFragment.class.getSimpleName(), 0);
        loginActivityNames.put(BindPhoneNumberActivity.class.getSimpleName(), 0);
        loginActivityNames.put(NewBindPhoneNumberActivity.class.getSimpleName(), 0);
    }

    public static UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    /**
     * After this call, any getUserConfig lookup misses the cache and builds a share config, even
     * for the owner's id, until cacheOwnerConfig runs again.
     */
    public void logout() {
        SharedPrefsHelper.getInstance(HmBaseApplication.getInstance()).putString("user_id","");
        configCache.clear();
    }

    /**
     * The email branch skips the prefix strip. String.replace removes every "86-" in the name, not
     * only a leading one. For example, a nickname that is empty with mobile "86-123" returns
     * "123".
     */
    public String getOwnerNickName() {
        UserVCardBean bean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        String name = bean.getNickName();
        if (TextUtils.isEmpty(name)) {
            name = bean.getMobile();
        }
        if (TextUtils.isEmpty(name)) {
            name = bean.getEmail();
        } else {
            // drop the "86-" country-code prefix of mobile numbers
            if (name.contains("86-")) {
                return name.replace("86-", "");
            }
        }
        return name;
    }

    /**
     * Unlike the other name lookups, this one strips no "86-" prefix. The stored third-party
     * nickname or the decrypted stored account is tried before mobile and email.
     */
    public String getLoginDisplayName() {
        UserVCardBean bean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        String name = bean.getNickName();
        if (TextUtils.isEmpty(name)) {
            if (SharedPrefsHelper.getInstance(context).getBoolean("isLoginByThird")){
                name = SharedPrefsHelper.getInstance(context).getString("nickname","");
            }else {
                name = ShareUtils.decrypt(SharedPrefsHelper.getInstance(context).getString("useraccount",""));
            }
        }
        if(TextUtils.isEmpty(name)){
            name=ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo().getMobile();
        }
        if(TextUtils.isEmpty(name)){
            name=ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo().getEmail();
        }
        return name;
    }


    /**
     * An empty id skips the cache entirely and always produces a fresh share config. An owner
     * config is returned only if cacheOwnerConfig has cached it under this id.
     */
    public UserConfig getUserConfig(String userId) {
        UserConfig config = null;
        if (!TextUtils.isEmpty(userId)) {
            config = (UserConfig) configCache.get(userId);
        }
        if (config == null) {
            return cacheShareConfig(userId);
        }
        return config;
    }


    /**
     * Resolution order: stored alias first, then nickname, mobile or email (with "86-" stripped
     * from the first two), and last the default label. For example, no alias, empty nickname and
     * mobile "86-123" gives "123".
     */
    public String getShareUserName(String userId) {
        UserVCardBean bean = ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(userId);
        String name = bean.getNickName();
        if (TextUtils.isEmpty(name)) {
            name = bean.getMobile();
        }
        if (TextUtils.isEmpty(name)) {
            name = bean.getEmail();
        } else {
            if(name.contains("86-")) {
                name = name.replace("86-", "");
            }
        }


        // a locally stored alias takes precedence over the account name
        String alias = SharedPrefsHelper.getInstance(HmBaseApplication.getInstance())
                .getUserAlias(userId);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }

        // The default label is used only when no alias exists and all three vCard fields are
        // empty.
        if (TextUtils.isEmpty(name)) {
                name = context.getString(R.string.share_default_people_label);
        }
        return name;
    }

    public Map getLoginActivityNames() {
        return loginActivityNames;
    }


    /**
     * The user id is also written to preferences so that logout can blank it. EventMessage 1070 is
     * posted only when the owner has a non-empty nickname.
     */
    public UserConfig cacheOwnerConfig() {
        UserConfig config = new UserConfig();

        config.setOwnerAccountInfo(ZJViewerSdk.getInstance().getUserInstance().getOwnerAccountInfo());
        UserVCardBean bean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        config.setOwnerVCardInfo(bean);
        String value = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        SharedPrefsHelper.getInstance(HmBaseApplication.getInstance()).putString("user_id",value);
        configCache.put(value, config);
        String nickName = bean.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            EventBus.getDefault().post(new EventMessage(1070, nickName));
        }

        return config;
    }

    /**
     * Puts the new config under v, replacing any entry already cached for that key, including an
     * owner config.
     */
    public UserConfig cacheShareConfig(String v) {
        UserConfig config = new UserConfig();
        UserVCardBean bean = ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(v);
        config.setShareVCardInfo(bean);
        configCache.put(v, config);
        String nickName = bean.getNickName();
        return config;
    }
}
