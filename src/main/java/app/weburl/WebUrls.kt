/*
 * Builds absolute URLs for the app's web pages and gateway API calls from three sources: a
 * per-page override URL from WEBUrlEntity, the host config that WEBUrlEntity returns, and the
 * domains and relative paths in a URLModel loaded once from app config. Most page builders follow
 * one pattern. They look up the override for a WEBUrlTypeEnum key. If it is empty, they prefix the
 * configured path with webHost(); otherwise they append only that path's query part, from
 * queryString, to the override. They then run the result through String.format with the current
 * language first and the page's own arguments after. webHost, apiHost and consoleHost each prefer
 * a server-sent host, pass it through GatewayUrlValidator with a default from domain(),
 * selectGoDomain or selectConsoleDomain, and fall back to URLModel fields when anything throws.
 * Nothing here caches a built URL; language, user and host are read again on every call.
 */
package app.weburl

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.webUrl.WEBUrlEntity
import com.evlevio.smarthome.viewer.constant.WEBUrlTypeEnum
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.HmSdk
import com.hm.base.HmBaseApplication
import com.torrelia.custommodule.model.URLModel
import com.torrelia.framwork.manager.AppEnvConfig
import config.AppConfigHolder
import app.url.GatewayUrlValidator
import app.url.ServerUrls
import urltool.UrlConverter
import java.util.Locale

/**
 * 统一管理 Web / 网关等 H5 或 API 地址。
 * 与 [ServerUrls.provider] 配合：路径为各站相对路径，此处负责拼域名与参数。
 */
abstract class WebUrls {

    companion object {
        /**
         * Read once, when the companion is first initialized, from the application instance, so
         * HmBaseApplication.getInstance() must already be usable by then. Every relative path and
         * fallback domain below is read from this object.
         */
        @JvmField
        val urlModel: URLModel = AppConfigHolder.getURLModel(HmBaseApplication.getInstance())

        /**
         * The path is fixed here rather than read from urlModel. For %d, getCurLanguage must
         * return an integral value, or String.format throws IllegalFormatConversionException. For
         * example, language 1 gives webHost() + "/temp/links?language=1".
         */
        @JvmStatic
        fun linksPageUrl(): String =
            webHost() + String.format(
                Locale.US,
                "/temp/links?language=%d",
                ZJUtil.getCurLanguage()
            )

        /**
         * Same construction as linksPageUrl, with the group path.
         */
        @JvmStatic
        fun groupPageUrl(): String =
            webHost() + String.format(
                Locale.US,
                "/temp/group?language=%d",
                ZJUtil.getCurLanguage()
            )

        /**
         * The configured path carries two slots, language then appVersion. With an override O and
         * a path "/p?l=%d&v=%s", the template is O + "?l=%d&v=%s" before formatting. Without an
         * override it is webHost() + "/p?l=%d&v=%s".
         */
        @JvmStatic
        fun aboutUrl(appVersion: String): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_ABOUT_PAGE)
            val pathOrRel = urlModel.webAddress.aboutUrl
            // The !! applies only in the override branch. In the empty branch a null path is
            // concatenated as the text "null".
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), appVersion)
        }

        /**
         * Slots are language then uid.
         */
        fun eventStatisticsUrl(uid: String): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_EVENTSTATS)
            val pathOrRel = urlModel.webAddress.eventStatisticsUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), uid)
        }

        /**
         * Shares the ZJ_URL_EVENTSTATS override key with eventStatisticsUrl but reads its own
         * path, so with an override set only the NVR path's query part tells the two apart. A null
         * date is formatted by %s as "null".
         */
        fun nvrEventStatisticsUrl(uid: String, date: String?): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_EVENTSTATS)
            val pathOrRel = urlModel.webAddress.nvrEventStatisticsUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), uid, date)
        }

        /**
         * The path comes from ServerUrls.provider, and no override is looked up. The template must
         * take its slots in this order: language, traceId, version string, userId, country, then
         * the two trailing strings. String.format ignores surplus arguments but throws
         * MissingFormatArgumentException if the template has more slots than arguments.
         */
        fun msgCenterUrl(traceId: String?): String {
            val url = ServerUrls.provider.msgCenterPath()
            val fullUrl = webHost() + url
            val userId = ZJViewerSdk.getInstance().getUserInstance().userId
            val curCountry = ZJUtil.getCurCountry()
            return String.format(
                Locale.US, fullUrl,
                ZJUtil.getCurLanguage(), traceId, "2.9.45", userId, curCountry,
                "YOUR_APP_ID", "YOUR_APP_KEY"
            )
        }

        /**
         * The condition tests an empty literal, so the first branch is always taken. The result is
         * webHost() plus the allAiService path, formatted with the same seven arguments as
         * msgCenterUrl.
         */
        fun allAiServiceUrl(traceId: String?): String {
            val pathOrRel = urlModel.webAddress.allAiService
            val fullUrl = if (TextUtils.isEmpty("")) webHost() + pathOrRel else "" + queryString(pathOrRel!!)
            val userId = ZJViewerSdk.getInstance().getUserInstance().userId
            val curCountry = ZJUtil.getCurCountry()
            return String.format(
                Locale.US, fullUrl,
                ZJUtil.getCurLanguage(), traceId, "2.9.45", userId, curCountry,
                "YOUR_APP_ID", "YOUR_APP_KEY"
            )
        }

        /**
         * Delegates all building to the provider; nothing here formats the result.
         */
        @JvmStatic
        fun cloudMenuUrl(deviceId: String?): String = ServerUrls.provider.cloudMenuUrl(deviceId)

        /**
         * Same argument list and order as msgCenterUrl, applied to the provider's user-center
         * path.
         */
        fun userCenterUrl(traceId: String?): String {
            val url = ServerUrls.provider.userCenterPath()
            val fullUrl = webHost() + url
            val userId = ZJViewerSdk.getInstance().getUserInstance().userId
            val curCountry = ZJUtil.getCurCountry()
            return String.format(
                Locale.US, fullUrl,
                ZJUtil.getCurLanguage(), traceId, "2.9.45", userId, curCountry,
                "YOUR_APP_ID", "YOUR_APP_KEY"
            )
        }

        /**
         * No format step runs, so the path gets no language. The host plus provider path is handed
         * whole to UrlConverter.convert.
         */
        fun webPageUrl(extra: String?): String {
            val url = ServerUrls.provider.webPagePath()
            return UrlConverter.convert(webHost() + url)
        }

        /**
         * Built on apiHost(), the gateway host, not on webHost(); no arguments are formatted in.
         */
        fun appMenusUrl(): String = "${apiHost()}/carewebin/GetAppMenus"

        /**
         * Both branches format the same configured template with language, a build flag, then 0,
         * 0, 1. Only the second slot differs.
         */
        @JvmStatic
        fun contactUsUrl(): String =
            if (HmBaseApplication.isGooglePlayVersion()) {
                // Google Play builds pass 0 in the second slot.
                webHost() + String.format(
                    Locale.US,
                    urlModel.webAddress.contactUsUrl,
                    ZJUtil.getCurLanguage(),
                    0,
                    0,
                    0,
                    1
                )
            } else {
                // Other builds pass 1 in the second slot.
                webHost() + String.format(
                    Locale.US,
                    urlModel.webAddress.contactUsUrl,
                    ZJUtil.getCurLanguage(),
                    1,
                    0,
                    0,
                    1
                )
                webHost() + String.format(
                    Locale.US,
                    urlModel.webAddress.contactUsUrl,
                    ZJUtil.getCurLanguage(),
                    1,
                    0,
                    0,
                    1
                )
            }

        /**
         * The literal condition always selects webHost() + path. Argument order differs from
         * msgCenterUrl: language, userId, version string, then the two trailing strings, with no
         * traceId or country.
         */
        @JvmStatic
        fun storeUrl(): String {
            val pathOrRel = urlModel.webAddress.storeUrl
            val fullUrl = if (TextUtils.isEmpty("")) webHost() + pathOrRel else "" + queryString(pathOrRel!!)
            val userId = ZJViewerSdk.getInstance().getUserInstance().userId
            return String.format(
                Locale.US,
                fullUrl,
                ZJUtil.getCurLanguage(),
                userId,
                "2.9.45",
                "YOUR_APP_ID",
                "YOUR_APP_KEY"
            )
        }

        /**
         * No override lookup; only the language slot is filled.
         */
        @JvmStatic
        fun myCouponsUrl(): String {
            val pathOrRel = urlModel.webAddress.myCoupons
            val fullUrl = webHost() + pathOrRel
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage())
        }

        /** A configured page on the web host, formatted with the language and then [args]. */
        private fun devicePageUrl(path: String?, vararg args: Any?): String =
            String.format(Locale.US, webHost() + path.orEmpty(), ZJUtil.getCurLanguage(), *args)

        /**
         * Exposes the resolved web host, including its server-sent and fallback logic, to callers
         * that need only the base.
         */
        @JvmStatic
        fun getBaseUrl(): String = webHost()

        /**
         * Like the four builders after it, this routes through devicePageUrl. A null path becomes
         * empty, so the result degrades to the bare host formatted with the extra arguments.
         */
        @JvmStatic
        fun agentMarketUrl(deviceId: String?): String = devicePageUrl(urlModel.webAddress.agentMarket, deviceId)

        @JvmStatic
        fun myAgentUrl(deviceId: String?): String = devicePageUrl(urlModel.webAddress.myAgent, deviceId)

        /**
         * Reads the same allAiService path as allAiServiceUrl but fills it only with language and
         * deviceId, not the seven-argument set.
         */
        @JvmStatic
        fun allAiUrl(deviceId: String?): String = devicePageUrl(urlModel.webAddress.allAiService, deviceId)

        /**
         * Uses the settingIntelligentService path that algorithmSettingsUrl also reads, but
         * without its override lookup or its firmware and speaker slots.
         */
        @JvmStatic
        fun openServiceUrl(deviceId: String?): String =
            devicePageUrl(urlModel.webAddress.settingIntelligentService, deviceId)

        @JvmStatic
        fun intelligentAlarmUrl(deviceId: String?): String =
            devicePageUrl(urlModel.webAddress.getAIServiceAlarmPage, deviceId)

        /** The coupons page (the user's discount coupons). */
        @JvmStatic
        fun discountCouponUrl(): String = myCouponsUrl()

        /**
         * Fixed path on the web host with no format step, so no language is added.
         */
        @JvmStatic
        fun payForCardUrl(): String = webHost() + "/order/payforcard"

        /**
         * Same construction and argument order as storeUrl, applied to myServiceUrl.
         */
        @JvmStatic
        fun myServicePageUrl(): String {
            val pathOrRel = urlModel.webAddress.myServiceUrl
            val fullUrl = if (TextUtils.isEmpty("")) webHost() + pathOrRel else "" + queryString(pathOrRel!!)
            val userId = ZJViewerSdk.getInstance().getUserInstance().userId
            return String.format(
                Locale.US,
                fullUrl,
                ZJUtil.getCurLanguage(),
                userId,
                "2.9.45",
                "YOUR_APP_ID",
                "YOUR_APP_KEY"
            )
        }

        /**
         * The four builders from here use fixed paths on the web host with no format step.
         */
        @JvmStatic
        fun pointsQueryUrl(): String = webHost() + "/userpointsmall/UsePoints/PointsQuery"

        @JvmStatic
        fun subOrderUrl(): String = webHost() + "/order/suborder"

        @JvmStatic
        fun subOrderV3Url(): String = webHost() + "/order/suborderv3"

        fun paidOrderUrl(): String = webHost() + "/order/paidorder"

        /**
         * Override pattern with only the language slot.
         */
        @JvmStatic
        fun orderListUrl(): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_ORDERLIST)
            val pathOrRel = urlModel.webAddress.orderListUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage())
        }

        /**
         * The carewebin order path sits on the gateway host, unlike the /order pages above, which
         * sit on the web host.
         */
        fun prepaidOrderUrl(): String = apiHost() + "/carewebin/order/prepaidorder"

        /**
         * The slot order is language, simCard, did, flowScene. firstCharge4GUrl puts did before
         * simCard, so each template must match its own builder.
         */
        @JvmStatic
        fun charge4GUrl(did: String?, simCard: String?, flowScene: String?): String {
            // The literal condition always takes this branch: webHost() plus the charge4G path.
            val pathOrRel = if (TextUtils.isEmpty("")) {
                webHost() + urlModel.webAddress.charge4GUrl
            } else {
                "" + queryString(urlModel.webAddress.charge4GUrl)
            }
            return String.format(Locale.US, pathOrRel, ZJUtil.getCurLanguage(), simCard, did, flowScene)
        }

        /**
         * Slots are language then device id.
         */
        fun chargeHistory4GUrl(did: String?): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_4GFLOWHISTORY)
            val pathOrRel = urlModel.webAddress.chargeHistory4GUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), did)
        }

        /**
         * Slots are language, did, simCard, flowScene.
         */
        fun firstCharge4GUrl(did: String?, simCard: String?, flowScene: String?): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_INIT4GPACKGE)
            val pathOrRel = urlModel.webAddress.firstCharge4GUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(
                Locale.US,
                fullUrl,
                ZJUtil.getCurLanguage(),
                did,
                simCard,
                flowScene
            )
        }

        /**
         * Also backs the defaultUrl property; only the language slot is filled.
         */
        fun no4GDeviceUrl(): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_NO4GDEVSETTINGPAGE)
            val pathOrRel = urlModel.webAddress.no4GDeviceUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage())
        }

        /**
         * Override pattern with only the language slot; smsPackageUrl below is built the same way.
         */
        @JvmStatic
        fun privacyPolicyUrl(): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_PRIVACYSTATEMENT)
            val pathOrRel = urlModel.webAddress.privacyPolicyUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage())
        }

        @JvmStatic
        fun smsPackageUrl(): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_SMSPACKAGE)
            val pathOrRel = urlModel.webAddress.smsPurchaseUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage())
        }

        /**
         * recordId itself is not placed in the URL; only a flag is. A null or empty recordId gives
         * 1 and any other value gives 2. For example, recordId "abc" formats the second slot as 2.
         */
        fun aiPurchaseUrl(recordId: String?): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_FACEPACKAGE)
            val pathOrRel = urlModel.webAddress.aiPurchaseUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(
                Locale.US,
                fullUrl,
                ZJUtil.getCurLanguage(),
                if (TextUtils.isEmpty(recordId)) 1 else 2
            )
        }

        /**
         * No override lookup; the agreement path is formatted with language only.
         */
        fun cloudServiceAgreementUrl(): String =
            String.format(
                Locale.US, webHost() + urlModel.webAddress.cloudServiceAgreement, ZJUtil.getCurLanguage()
            )

        /**
         * Slots are language then order id; a null id is formatted as "null".
         */
        @JvmStatic
        fun cloudServiceOrderDetailsUrl(cloudServiceOrderId: String?): String =
            String.format(
                Locale.US,
                webHost() + urlModel.webAddress.cloudServiceOrderSetails,
                ZJUtil.getCurLanguage(),
                cloudServiceOrderId
            )

        /**
         * Adds a third slot, the current user id, read from ZJViewerSdk at call time.
         */
        fun cloudServiceOrderDetailsV3Url(cloudServiceOrderId: String?): String =
            String.format(
                Locale.US,
                webHost() + urlModel.webAddress.cloudServiceOrderSetailsV3,
                ZJUtil.getCurLanguage(),
                cloudServiceOrderId,
                ZJViewerSdk.getInstance().getUserInstance().getUserId()
            )

        /**
         * No format step runs, so any % sequences in the path or override reach the caller as they
         * are.
         */
        fun twitterLoginUrl(): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_TWITTER_LOGIN)
            val pathOrRel = urlModel.webAddress.twitterLogin
            return if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(
                pathOrRel!!
            )
        }

        /**
         * This and the next two builders are fixed carewebin paths on the gateway host.
         */
        fun unusedCouponStatusUrl(): String = apiHost() + "/carewebin/coupon/unusedCouponStatus"

        fun cardListUrl(): String = apiHost() + "/carewebin/coupon/cardListAll"

        fun couponClaimUrl(): String = apiHost() + "/carewebin/coupon/claim"

        /**
         * Slots are language, the user token from HmSdk (not ZJViewerSdk, which the other builders
         * use), then did.
         */
        @JvmStatic
        fun voiceAssistantUrl(did: String): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_VOICE_ASSISTANT)
            val pathOrRel = urlModel.webAddress.voiceAssistantService
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(
                Locale.US,
                fullUrl,
                ZJUtil.getCurLanguage(),
                HmSdk.getInstance().getUserInstance().userToken,
                did
            )
        }

        /**
         * Slots are language, id, type (an Int, so the template may use %d), then appVersion.
         * devicePackageUrl forwards here with deviceId and serviceId.
         */
        @JvmStatic
        fun aiServicesUrl(id: String?, type: Int, appVersion: String): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_AI_SERVICES)
            val pathOrRel = urlModel.webAddress.aiServices
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), id, type, appVersion)
        }

        /**
         * Passes an empty extra, so the sixth slot formats as an empty string rather than "null".
         */
        @JvmStatic
        fun cloudRecordUrl(userId: String, appVersionName: String, recordId: String?, thirdCloud: String?): String {
            return cloudRecordUrlExtended(userId, appVersionName, recordId, thirdCloud, "")
        }

        fun cloudRecordUrlExtended(
            userId: String,
            appVersionName: String,
            recordId: String?,
            thirdCloud: String?,
            extra: String?
        ): String {
            // The condition is written the other way round, but the choice is the same as the
            // common pattern. The path comes from ServerUrls.provider, not urlModel, and
            // queryString takes it without !!.
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_CLOUDRECORD)
            val pathOrRel = ServerUrls.provider.cloudRecordPath()
            val fullUrl = if (!TextUtils.isEmpty(url)) url + queryString(pathOrRel) else webHost() + pathOrRel
            // Six slots: language, userId, appVersionName, recordId, thirdCloud, extra. Null
            // recordId or thirdCloud become "null".
            return String.format(
                Locale.US, fullUrl,
                ZJUtil.getCurLanguage(), userId, appVersionName, recordId, thirdCloud, extra
            )
        }

        /**
         * Slots are language, did, traceId.
         */
        fun cloudPurchaseManagerUrl(did: String?, traceId: String?): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_CT_MANAGER)
            val pathOrRel = urlModel.webAddress.cloudPurchaseManagerUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), did, traceId)
        }

        /**
         * Slots are language, did, mcuVer, then the speaker flag.
         */
        fun algorithmStoreUrl(did: String?, mcuVer: String?, isSpeakerOrFloodLight: Boolean): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_ALGORITHMSTORE)
            val pathOrRel = urlModel.webAddress.mainIntelligentService
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            // The Boolean is mapped to 1 or 0 so it can fill a numeric slot; true gives 1.
            val isSpeaker = if (isSpeakerOrFloodLight) 1 else 0
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), did, mcuVer, isSpeaker)
        }

        /**
         * Override pattern with only the language slot.
         */
        @JvmStatic
        fun distributionNetworkTutorialUrl(): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_NETWORKCOURSE)
            val pathOrRel = urlModel.webAddress.distributionNetworkTutorial
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage())
        }

        /** 将 [pathOrRel] 中形如 `url?query` 的完整 URL 转成仅 query 部分，供拼到 WEB 根地址后重新 format */
        fun queryString(pathOrRel: String): String =
            if (pathOrRel.contains("?")) pathOrRel.substring(pathOrRel.indexOf("?")) else ""

        /**
         * Unlike selectConsoleDomain, this ignores the Play build and reads the older
         * consoleDomain fields. The !! throws NullPointerException when the selected field is
         * null.
         */
        @JvmStatic
        fun consoleUrl(): String {
            if (AppEnvConfig.getInstance(HmBaseApplication.getInstance()).isAppDevConfig()) {
                return urlModel.consoleDomainTest!!
            }
            return urlModel.consoleDomain!!
        }

        /**
         * Override pattern with only the language slot; iotSuitShopUrl below is built the same
         * way.
         */
        @JvmStatic
        fun faqUrl(): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_FAQ)
            val pathOrRel = urlModel.webAddress.faqUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage())
        }

        @JvmStatic
        fun iotSuitShopUrl(): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_AIIOTSHOP)
            val pathOrRel = urlModel.webAddress.ioTSuitUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage())
        }

        /**
         * A non-empty override is returned as it is, with no query merge and no format step.
         * Otherwise the configured address is returned raw.
         */
        @JvmStatic
        fun followWechatUrl(): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_FOLLOWWECHR)
            if (!TextUtils.isEmpty(url)) {
                return url
            }
            val wechatOfficialAccountAddress = urlModel.attentionWechatUrl
            return wechatOfficialAccountAddress!!
        }

        /**
         * 域名，按测试环境与是否 Google Play 版本区分
         */
        fun domain(): String {
            // Four outcomes: dev config with Play gives foreignDomainTest, dev config alone gives
            // domesticDomainTest, release with Play gives foreignDomain, and release alone gives
            // domesticDomain. The !! throws if the chosen field is null.
            return if (AppEnvConfig.getInstance(HmBaseApplication.getInstance()).isAppDevConfig()) {
                (if (HmBaseApplication.isGooglePlayVersion()) urlModel.foreignDomainTest else urlModel.domesticDomainTest)!!
            } else {
                (if (HmBaseApplication.isGooglePlayVersion()) urlModel.foreignDomain else urlModel.domesticDomain)!!
            }
        }

        /**
         * GO 服务域名，测试环境或 [useTestDomain] 为 true 时取测试域名
         */
        fun selectGoDomain(useTestDomain: Boolean): String {
            // Production domains are used only when the dev config is off and useTestDomain is
            // false; either condition alone forces a test domain. For example, a release Play
            // build with false gives foreignGODomain.
            if (!AppEnvConfig.getInstance(HmBaseApplication.getInstance()).isAppDevConfig() && !useTestDomain) {
                val goDomain = if (HmBaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignGODomain
                } else {
                    urlModel.domesticGODomain
                }
                return goDomain!!
            }
            // Reached under dev config or when a test domain is requested; the Play build picks
            // foreign or domestic.
            val goDomainTest = if (HmBaseApplication.isGooglePlayVersion()) {
                urlModel.foreignGODomainTest
            } else {
                urlModel.domesticGODomainTest
            }
            return goDomainTest!!
        }

        /**
         * Under dev config, one test console domain serves both build types; only production
         * branches on Google Play.
         */
        fun selectConsoleDomain(): String {
            if (AppEnvConfig.getInstance(HmBaseApplication.getInstance()).isAppDevConfig()) {
                return urlModel.consoleDomainTestNew!!
            }
            val consoleDomain = if (HmBaseApplication.isGooglePlayVersion()) {
                urlModel.foreignConsoleDomainNew
            } else {
                urlModel.domesticConsoleDomainNew
            }
            return consoleDomain!!
        }

        /**
         * Same argument order as algorithmStoreUrl, but a different override key and path.
         */
        fun algorithmSettingsUrl(did: String?, mcuVer: String?, isSpeakerOrFloodLight: Boolean): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_ALGORITHMSETTINGPAGE)
            val pathOrRel = urlModel.webAddress.settingIntelligentService
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            val isSpeaker = if (isSpeakerOrFloodLight) 1 else 0
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), did, mcuVer, isSpeaker)
        }

        /**
         * Five slots: language, uid, appVersion, goodsId, deviceVersion.
         */
        fun birdPackageUrl(uid: String, appVersion: String, goodsId: String?, deviceVersion: String): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_BIRDPACKAGE)
            val pathOrRel = urlModel.webAddress.settingBirdSetMeal
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), uid, appVersion, goodsId, deviceVersion)
        }

        /**
         * birdName is inserted as given by %s; there is no encoding step here.
         */
        fun birdDetailUrl(birdName: String): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_BIRDDETAIL)
            val pathOrRel = urlModel.webAddress.birdDetailInfoUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), birdName)
        }

        /**
         * The literal condition always selects webHost() + path; slots are language then payments.
         */
        fun cancelAutoRenewalUrl(payments: String): String {
            val pathOrRel = urlModel.webAddress.cancelAutomaticRenewalsUrl
            val fullUrl = if (TextUtils.isEmpty("")) webHost() + pathOrRel else "" + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), payments)
        }

        /**
         * No override lookup; slots are language, did, then the Int entrance.
         */
        @JvmStatic
        fun electricityCountUrl(did: String, entrance: Int): String {
            val pathOrRel = urlModel.webAddress.electricityCount
            val fullUrl = webHost() + pathOrRel
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), did, entrance)
        }

        /**
         * Slots are language, deviceId, then the Int type.
         */
        @JvmStatic
        fun devAlbumPackageBuyUrl(deviceId: String?, type: Int): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_DEV_PHOTO_BUY)
            val pathOrRel = urlModel.webAddress.devAlbumPackageBuy
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), deviceId, type)
        }

        /**
         * Override pattern with only the language slot.
         */
        @JvmStatic
        fun userAgreementUrl(): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_USRAGREEMENT)
            val pathOrRel = urlModel.webAddress.userAgreementUrl
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage())
        }

        /**
         * 获取宠物检测链接
         * @param appVersion app版本名称
         */
        @JvmStatic
        fun petDetectionUrl(id: String?, appVersion: String): String {
            // Slots are language, id, appVersion; carDetectionUrl uses the same order.
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_PET_DETECTION)
            val pathOrRel = urlModel.webAddress.petDetection
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), id, appVersion)
        }

        /** Base address of the AI agent market API (same gateway host as the other carewebin calls). */
        @JvmStatic
        fun petDetectionUrl(): String = apiHost()

        /** The service package page of one device's AI service. */
        @JvmStatic
        fun devicePackageUrl(deviceId: String?, serviceId: Int, appVersion: String): String =
            aiServicesUrl(deviceId, serviceId, appVersion)

        /** A web page of the app site; [extra] is handed on as for [webPageUrl]. */
        @JvmStatic
        fun appUrl(extra: String?): String = webPageUrl(extra)

        /** The page shown when a device has no 4G service to show. */
        @JvmStatic
        val defaultUrl: String
            get() = no4GDeviceUrl()

        /**
         * 获取车辆检测链接
         * @param appVersion app版本名称
         */
        @JvmStatic
        fun carDetectionUrl(id: String?, appVersion: String): String {
            val url = WEBUrlEntity.getWebUrl(WEBUrlTypeEnum.ZJ_URL_CAR_DETECTION)
            val pathOrRel = urlModel.webAddress.carDetection
            val fullUrl = if (TextUtils.isEmpty(url)) webHost() + pathOrRel else url + queryString(pathOrRel!!)
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), id, appVersion)
        }

        /**
         * The path comes from the provider with no override lookup; slots are language then
         * deviceId.
         */
        fun deviceUrl(deviceId: String?): String {
            val url = ServerUrls.provider.devicePagePath()
            val fullUrl = webHost() + url
            return String.format(Locale.US, fullUrl, ZJUtil.getCurLanguage(), deviceId)
        }

        /**
         * 获取站点下的静态路径地址
         */
        fun whatIsCloudPlaybackUrl(): String =
            String.format(
                Locale.US, webHost() + urlModel.webAddress.whatIsCloudPlayback, ZJUtil.getCurLanguage()
            )

        /**
         * Appends the manifest path with no format step.
         */
        @JvmStatic
        fun thirdSdkManifestUrl(): String {
            return webHost() + urlModel.webAddress.thirdSDKManifest
        }

        /**
         * @param isNeedForeign 为 true 时直接返回测试环境的 GO 域名，不使用服务端下发的 svrHost
         */
        fun apiHost(isNeedForeign: Boolean = false): String {
            // Any exception thrown inside the try, including a !! inside selectGoDomain, diverts
            // to the literal and URLModel fallbacks below.
            return try {
                val hmHostConfig = WEBUrlEntity.getHmHostConfig()
                val goDomain = selectGoDomain(isNeedForeign)
                val urlFromServer = hmHostConfig.svrHost
                // With no server host, the chosen GO domain is returned directly, and
                // GatewayUrlValidator is skipped.
                if (urlFromServer.isNullOrEmpty()) {
                    return goDomain
                }
                // When isNeedForeign is true, the server host is ignored even if it is present.
                // Otherwise the validator decides between svrHost and the GO domain.
                if (isNeedForeign) goDomain else GatewayUrlValidator.gatewayUrlOrFallback(
                    hmHostConfig.svrHost,
                    goDomain
                )
            } catch (exception: Exception) {
                // The fallback ignores both dev config and isNeedForeign. If domesticGODomain is
                // empty, a literal host picked by build type is used; otherwise the URLModel field
                // for the build is used.
                when {
                    TextUtils.isEmpty(urlModel.domesticGODomain) -> {
                        if (HmBaseApplication.isGooglePlayVersion()) "https://exsvr.service.example" else "https://svr.service.example"
                    }

                    HmBaseApplication.isGooglePlayVersion() -> {
                        urlModel.foreignGODomain
                    }

                    else -> {
                        urlModel.domesticGODomain
                    }
                }!!
            }
        }

        @JvmStatic
        fun consoleHost(): String {
            // Same flow as apiHost, but the default comes from selectConsoleDomain and there is no
            // flag to ignore the server host.
            return try {
                val hmHostConfig = WEBUrlEntity.getHmHostConfig()
                val targetUrl = selectConsoleDomain()
                val urlFromServer = hmHostConfig.svrHost
                if (urlFromServer.isNullOrEmpty()) {
                    return targetUrl
                }
                return GatewayUrlValidator.gatewayUrlOrFallback(
                    hmHostConfig.svrHost,
                    targetUrl
                )
            } catch (exception: Exception) {
                // The fallback uses the New console fields by build type; the !! throws if that
                // field is null.
                return when {
                    HmBaseApplication.isGooglePlayVersion() -> {
                        urlModel.foreignConsoleDomainNew
                    }

                    else -> {
                        urlModel.domesticConsoleDomainNew
                    }
                }!!
            }
        }

        @JvmStatic
        fun webHost(): String {
            // Unlike apiHost, the result always goes through GatewayUrlValidator, even when the
            // server sent no web host.
            return try {
                val hmHostConfig = WEBUrlEntity.getHmHostConfig()
                val hostDefaultUrl = domain()
                val urlFromServer = hmHostConfig.webHost
                // An empty server host makes both arguments the domain() default, so the validator
                // sees the same value twice.
                return GatewayUrlValidator.gatewayUrlOrFallback(
                    if (urlFromServer.isEmpty()) hostDefaultUrl else urlFromServer,
                    hostDefaultUrl
                )
            } catch (exception: Exception) {
                // If domesticDomain is empty, a literal web host picked by build type is used.
                // Otherwise the build's URLModel domain is used, regardless of dev config.
                when {
                    TextUtils.isEmpty(urlModel.domesticDomain) -> {
                        if (HmBaseApplication.isGooglePlayVersion()) "https://exwebsvr.service.example" else "https://websvr.service.example"
                    }

                    HmBaseApplication.isGooglePlayVersion() -> {
                        urlModel.foreignDomain
                    }

                    else -> {
                        urlModel.domesticDomain
                    }
                }!!
            }
        }
    }

    /** Domain helpers under the name some callers use. */
    object UrlBuilder {
        /**
         * Passing false leaves only the dev config to decide between test and production GO
         * domains.
         */
        @JvmStatic
        fun selectGoDomain(): String = WebUrls.selectGoDomain(false)
    }
}
