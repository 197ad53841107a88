/*
 * Builds the base addresses and page URLs the app uses: web, server and log hosts, support chat,
 * shopping and service pages. Each host getter first reads a host config from WEBUrlEntity. A
 * non-empty host there goes to GatewayUrlValidator.gatewayUrlOrFallback together with the
 * build-time domain, and an empty one yields the domain alone. Any exception falls back to
 * urlModel fields or a built-in address. The domain getters pick foreign or domestic, and test or
 * live, fields of urlModel from the Google Play flag and DevConfigReader; urlModel itself is read
 * once, when the companion is initialised.
 */
package app.url

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import config.AppConfigHolder
import app.core.AppDomainStore
import app.core.DevConfigReader
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.webUrl.WEBUrlEntity
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.HmBaseApplication
import com.hm.base.bean.ServiceWebUrlData
import com.torrelia.custommodule.model.URLModel
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Holds no state of its own; every member lives in the companion, and the annotated ones are
 * reachable from Java as statics.
 */
abstract class ServerUrls {
    companion object UrlProvider {
        /**
         * Loaded from AppConfigHolder with the application instance when the companion
         * initialises; every domain getter and web-address getter reads from it.
         */
        @JvmField
        val urlModel: URLModel = AppConfigHolder.getUrlModel(HmBaseApplication.getInstance())

        /**
         * 获取服务器主机名称。
         *
         * @return 主机名称。
         */
        @JvmStatic
        fun getHost(): String {
            return getWebHostName()
        }

        /** This companion, under the name callers use for the address and page-path provider. */
        val provider: UrlProvider
            get() = this

        /** Base URL of the app server (ads, activity strategies, domains). */
        @JvmStatic
        fun getBaseUrl(): String = getSvrUrl()

        /**
         * Returns the same value as getBaseUrl; both delegate to getSvrUrl.
         */
        @JvmStatic
        fun baseUrl(): String = getSvrUrl()

        /** Path of the message centre page: language, trace id, version, user, country, app id, app key. */
        fun msgCenterPath(): String =
            "/temp/msgCenter?language=%d&traceId=%s&version=%s&userId=%s&country=%s&appId=%s&appKey=%s"

        /** Path of the user centre page, with the same arguments as [msgCenterPath]. */
        fun userCenterPath(): String =
            "/temp/userCenter?language=%d&traceId=%s&version=%s&userId=%s&country=%s&appId=%s&appKey=%s"

        /**
         * The only path here without a query template, so callers append their own parameters.
         */
        fun webPagePath(): String = "/temp/webPage"

        /** Path of a cloud record page: language, user, version, record id, third cloud, extra. */
        fun cloudRecordPath(): String =
            "/temp/cloudRecord?language=%d&userId=%s&version=%s&recordId=%s&thirdCloud=%s&extra=%s"

        /** Path of a device page: language, device id. */
        fun devicePagePath(): String = "/temp/device?language=%d&deviceId=%s"

        /** The cloud service menu page of a device. */
        fun cloudMenuUrl(deviceId: String?): String =
            getWebUrl() + String.format(Locale.US, "/temp/cloudMenu?language=%d&deviceId=%s", ZJUtil.getCurLanguage(), deviceId)

        /**
         * Resolution order: the config web host checked against getDomain, else getDomain itself.
         * On any exception, the emptiness of domesticDomain decides between a built-in address per
         * store flavour and the foreign or domestic field. The catch also covers getDomain, which
         * declares IOException.
         */
        fun getWebUrl(): String {
            try {
                val cmsHmHostConfig = WEBUrlEntity.getHmHostConfig()
                val domain = getDomain()
                return if (TextUtils.isEmpty(cmsHmHostConfig.webHost)) {
                    domain
                } else {
                    // The config host is passed with the domain as the fallback value the
                    // validator may return.
                    GatewayUrlValidator.gatewayUrlOrFallback(cmsHmHostConfig.webHost, domain)
                }
            } catch (e: Exception) {
                // Only domesticDomain is tested here, including on the Google Play branch, which
                // then returns foreignDomain.
                return if (TextUtils.isEmpty(urlModel.domesticDomain)) {
                    if (HmBaseApplication.isGooglePlayVersion()) {
                        "https://exwebsvr.vendor.example"
                    } else {
                        "https://websvr.vendor.example"
                    }
                } else {
                    if (HmBaseApplication.isGooglePlayVersion()) {
                        urlModel.foreignDomain
                    } else {
                        urlModel.domesticDomain
                    }
                }
            }
        }

        /**
         * Same chain as getWebUrl, but for the server API host, using svrHost and the GO domain
         * fields.
         */
        fun getSvrUrl(): String {
            try {
                val cmsHmHostConfig = WEBUrlEntity.getHmHostConfig()
                val goDomain = getGoDomain()
                return if (TextUtils.isEmpty(cmsHmHostConfig.svrHost)) {
                    goDomain
                } else {
                    GatewayUrlValidator.gatewayUrlOrFallback(cmsHmHostConfig.svrHost, goDomain)
                }
            } catch (e2: Exception) {
                // The emptiness of domesticGODomain alone decides whether a built-in address is
                // returned, for either flavour.
                return if (TextUtils.isEmpty(urlModel.domesticGODomain)) {
                    if (HmBaseApplication.isGooglePlayVersion()) {
                        "https://exsvr.vendor.example"
                    } else {
                        "https://svr.vendor.example"
                    }
                } else {
                    if (HmBaseApplication.isGooglePlayVersion()) {
                        urlModel.foreignGODomain
                    } else {
                        urlModel.domesticGODomain
                    }
                }
            }
        }

        /**
         * Same chain for the log host. In the fallback, an empty domesticLogDomain gives one fixed
         * address regardless of flavour.
         */
        fun getLogUrl(): String {
            try {
                val cmsHmHostConfig = WEBUrlEntity.getHmHostConfig()
                val logDomain = getLogDomain()
                return if (TextUtils.isEmpty(cmsHmHostConfig.logHost)) {
                    logDomain
                } else {
                    GatewayUrlValidator.gatewayUrlOrFallback(cmsHmHostConfig.logHost, logDomain)
                }
            } catch (e2: Exception) {
                return if (TextUtils.isEmpty(urlModel.domesticLogDomain)) {
                    HmBaseApplication.isGooglePlayVersion()
                    "https://ims.vendor.example"
                } else {
                    if (HmBaseApplication.isGooglePlayVersion()) {
                        urlModel.foreignLogDomain
                    } else {
                        urlModel.domesticLogDomain
                    }
                }
            }
        }

        /**
         * A four-way pick: the app dev config chooses test or live, and the Google Play flag
         * chooses foreign or domestic. For example, dev config on a non-Play build gives
         * domesticDomainTest.
         */
        @Throws(IOException::class)
        fun getDomain(): String {
            return if (DevConfigReader.INSTANCE.isAppDevConfig()) {
                if (HmBaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignDomainTest
                } else {
                    urlModel.domesticDomainTest
                }
            } else {
                if (HmBaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignDomain
                } else {
                    urlModel.domesticDomain
                }
            }
        }


        /**
         * Same four-way pick for the GO domains, but the test switch is isSdkDevConfig, not the
         * app dev flag.
         */
        fun getGoDomain(): String {
            return if (DevConfigReader.INSTANCE.isSdkDevConfig()) {
                (if (HmBaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignGODomainTest
                } else {
                    urlModel.domesticGODomainTest
                })
            } else {
                if (HmBaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignGODomain
                } else {
                    urlModel.domesticGODomain
                }
            }
        }


        /**
         * Same four-way pick for the log domains, also switched by isSdkDevConfig.
         */
        fun getLogDomain(): String {
            return if (DevConfigReader.INSTANCE.isSdkDevConfig()) {
                (if (HmBaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignLogDomainTest
                } else {
                    urlModel.domesticLogDomainTest
                })
            } else {
                if (HmBaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignLogDomain
                } else {
                    urlModel.domesticLogDomain
                }
            }
        }


        /**
         * Builds a support-chat page address whose businessParam carries uid, company id, country,
         * device company id and device id as comma-separated key:value pairs, concatenated without
         * URL encoding.
         */
        fun getChatUrl(deviceId: String?): String {
            // Stays empty when no device id is given, so dCId appears blank in the URL.
            var cId = ""
            val clientId = AppConfigHolder.get(HmBaseApplication.getInstance()).getTORRELIA_COMPANYID()
            val user = ZJViewerSdk.getInstance().userInstance
            // The device's company id needs a device instance created from the id, so it is only
            // fetched when an id exists.
            if (!android.text.TextUtils.isEmpty(deviceId)) {
                cId = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                    .deviceInfo.companyId
            }
            val uid = user.getUserId()
            val country = user.ownerVCardInfo.country
            // The host and chat id depend on the default language: "zh" picks the second address,
            // and every other language picks the first.
            if (Locale.getDefault().getLanguage() != "zh") {
                return (
                        "https://im-hw.7x24cc.com/phone_webChat.html?accountId=ACCOUNT_ID_PLACEHOLDER&chatId=CHAT_ID_PLACEHOLDER_INTL" +
                                "&visitorId=" + uid +
                                "&businessParam=uid:" + uid + ",companyId:" +
                                clientId + ",country:" + country +
                                ",dCId:" + cId + ",did:" +
                                deviceId
                        )
            } else {
                return (
                        "https://im5fa212f.7x24cc.com/phone_webChat.html?accountId=ACCOUNT_ID_PLACEHOLDER&chatId=CHAT_ID_PLACEHOLDER_CN" +
                                "&visitorId=" + uid +
                                "&businessParam=uid:" + uid + ",companyId:" +
                                clientId + ",country:" + country +
                                ",dCId:" + cId + ",did:" +
                                deviceId
                        )
            }
        }

        /**
         * Appends a trailing slash when it is missing, so the result always ends with '/'.
         */
        fun getClsBaseUrl(): String {
            val temp2 = "http://cls-tx.vendor.example"
            if (temp2.endsWith("/")) {
                return temp2
            }
            return "$temp2/"
        }

        fun getWebHostName(): String {
            val webUrl = getWebUrl()
            val uri = Uri.parse(webUrl)
            // Uses a built-in host name per flavour when the parsed web URL has no host, for
            // example when it lacks a scheme.
            return uri?.host ?: if (HmBaseApplication.isGooglePlayVersion()) {
                "exwebsvr.vendor.example"
            } else {
                "websvr.vendor.example"
            }
        }

        fun getFeedbackUrl(): String {
            return urlModel.webAddress.feedback
        }

        fun getCloudPurchaseUrl2(): String {
            val url = urlModel.webAddress.cloudPurchaseUrl
            val jumpAdd = AppDomainStore.getShoppingMallUrl() ?: ""
            if (jumpAdd.trim().length > 0) {
                return mergeQuery(jumpAdd.trim(), url)
            }
            return url
        }

        fun getAgentMarket2(): String {
            return urlModel.webAddress.agentMarket
        }

        fun getMyAgent2(): String {
            return urlModel.webAddress.myAgent
        }

        /**
         * Same mall-override rule as getCloudPurchaseUrl2, applied to the AI alarm service page.
         */
        fun getAiServiceAlarmUrl(): String {
            val url = urlModel.webAddress.getAIServiceAlarmPage()
            val jumpAdd = AppDomainStore.getShoppingMallUrl() ?: ""
            if (jumpAdd.trim().length > 0) {
                return mergeQuery(jumpAdd.trim(), url)
            }
            return url
        }

        /**
         * A non-empty customer service domain wins and gets language and data parameters appended;
         * otherwise the built-in chat URL is used.
         */
        fun getServiceUrl(deviceId: String?): String {
            val crossDomain = AppDomainStore.getCustomerServiceDomain()
            if (!TextUtils.isEmpty(crossDomain)) {
                return appendDataParams(crossDomain)
            }
            return getChatUrl(deviceId)
        }

        /**
         * Serialises ServiceWebUrlData with Gson, Base64-encodes the UTF-8 JSON without line
         * wraps, then URL-encodes it, since Base64 output can contain +, / and =.
         */
        fun appendDataParams(url: String): String {
            val data = ServiceWebUrlData.build()
            val json = com.google.gson.Gson().toJson(data)
            val encodedData = URLEncoder.encode(
                Base64.encodeToString(json.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP),
                StandardCharsets.UTF_8.name()
            )
            // The language here is the default Locale's code, such as "en", not the number from
            // ZJUtil that the path templates use.
            val lang = Locale.getDefault().getLanguage()
            val params = "language=$lang&data=$encodedData"
            val trimmed = url.trim()
            return if (trimmed.contains("?")) "$trimmed&$params" else "$trimmed?$params"
        }

        /**
         * 若 jump 不含查询参数，则追加 original 的查询参数。
         */
        fun mergeQuery(jump: String, original: String): String {
            // An original without '?' returns jump unchanged, since there is no query to carry
            // over.
            val qIndex = original.indexOf('?')
            if (qIndex == -1) return jump
            val query = original.substring(qIndex)
            return if (jump.indexOf('?') != -1) jump else jump + query
        }
    }
}
