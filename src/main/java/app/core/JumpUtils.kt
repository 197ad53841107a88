/*
 * Builds web page urls and opens them, either in an in-app web activity or in an external viewer.
 * Two flags in the url's query or fragment query steer this: jumpType=1 routes the url to an
 * external app, and addParams=true asks for the common app parameters to be appended.
 * buildResultUrl appends those parameters and then strips both flags before any launch. The query
 * helpers split on '?', '&' and '=' by hand and treat the text after '#' as a second query, so
 * flags are found and removed in both places. Login tokens are added only for a logged-in user on
 * the app's own web host, and urls are passed through stripSecrets before being logged.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.log.Logger
import app.weburl.WebUrls
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.HmBaseApplication
import com.torrelia.care.modelBean.UserPaasTokenBean

object JumpUtils {

    private const val TAG = "HmJumpUtils"
    private const val KEY_JUMP_TYPE = "jumpType"
    private const val KEY_ADD_PARAMS = "addParams"
    /**
     * Sent as the appver value by appendCommonParams as this fixed string.
     */
    private const val COMMON_APP_VERSION = "2.9.45"

    @JvmStatic
    fun jumpWeb(context: Context, url: String, entryScene: String) {
        jumpWebInternal(context, url, null, entryScene)
    }

    @JvmStatic
    fun jumpWebInternal(context: Context, url: String, did: String?, entryScene: String) {
        // A blank url starts nothing.
        if (url.isBlank()) return
        // The external path builds its own result url, so the flags and common params are handled
        // there too.
        if (isJumpTypeOne(url)) {
            openExternalUrl(context, url, did)
            return
        }
        // Both flags are stripped here, so the loaded page never receives addParams or jumpType.
        val resultUrl = buildResultUrl(url, did)
        Logger.trace(TAG, "jumpWeb internal resultUrl:${stripSecrets(resultUrl)}")
        val intent = Intent()
            .setClassName(context, "com.torrelia.care.viewer.cloud.OtherWebPageActivity")
            .putExtra("web_url", resultUrl)
            .putExtra("entry_scene", entryScene)
        // Without NEW_TASK, starting an activity from a non-Activity context throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Launch failures, such as the activity class not being found, are only logged and never
        // reach the caller.
        runCatching { context.startActivity(intent) }
            .onFailure { throwable ->
                Logger.error(TAG, "jumpWeb internal failed:${throwable.message}")
            }
    }

    @JvmStatic
    fun appendAddParams(url: String): String {
        if (url.isBlank()) return url
        // An existing addParams is removed first because appendQuery skips keys already present,
        // e.g. "a?addParams=false" becomes "a" and then "a?addParams=true".
        return appendQuery(removeParamFromUrl(url, KEY_ADD_PARAMS), mapOf(KEY_ADD_PARAMS to "true"))
    }

    @JvmStatic
    fun appendFlags(url: String, addParams: Boolean, jumpType: Boolean): String {
        if (url.isBlank()) return url
        // With both booleans false, the result is the url with both flags removed and nothing
        // added.
        val cleaned = removeParams(url, KEY_ADD_PARAMS, KEY_JUMP_TYPE)
        val params = mutableMapOf<String, String>()
        if (addParams) params[KEY_ADD_PARAMS] = "true"
        if (jumpType) params[KEY_JUMP_TYPE] = "1"
        return appendQuery(cleaned, params)
    }

    // Appends params whose key is not yet in the query (or fragment query) and whose value is not blank
    fun appendQuery(url: String, params: Map<String, String>): String {
        // When the url has a '#', new params go into the fragment, e.g. "h/p#/r?x=1" with a=b
        // gives "h/p#/r?x=1&a=b". A key already in either part keeps its existing value.
        val fragmentIndex = url.indexOf('#')
        val base = if (fragmentIndex >= 0) url.substring(0, fragmentIndex) else url
        val fragment = if (fragmentIndex >= 0) url.substring(fragmentIndex + 1) else null
        val existingKeys =
            getQueryKeys(base) + getQueryKeys(fragment ?: "")
        // Blank values are dropped, so an empty appId or did is never appended.
        val filtered = params.filter { (key, value) -> key !in existingKeys && value.isNotBlank() }
        if (filtered.isEmpty()) return url
        val query = filtered.entries.joinToString("&") { (key, value) ->
            "${Uri.encode(key)}=${Uri.encode(value)}"
        }
        val mergedFragment = if (fragment != null) {
            "$base#${joinQuery(fragment, query)}"
        } else {
            joinQuery(base, query)
        }
        return mergedFragment
    }

    fun joinQuery(url: String, query: String): String {
        // The separator depends only on whether a '?' is already present, so "p" becomes "p?q" and
        // "p?x=1" becomes "p?x=1&q".
        val separator = if (url.contains('?')) '&' else '?'
        return "$url$separator$query"
    }

    fun getQueryKeys(url: String): Set<String> {
        // A url without '?' has no keys. A pair without '=' still counts its whole text as a key.
        val query = url.substringAfter('?', "")
        if (query.isBlank()) return emptySet()
        return query.substringBefore('#')
            .split('&')
            .mapNotNull { pair ->
                val key = pair.substringBefore('=')
                if (key.isBlank()) null else Uri.decode(key)
            }
            .toSet()
    }

    fun getQueryValues(url: String, key: String): List<String> {
        val query = url.substringAfter('?', "")
        if (query.isBlank()) return emptyList()
        return query.substringBefore('#')
            .split('&')
            .mapNotNull { pair ->
                val k = pair.substringBefore('=')
                // The value is everything after the first '=', and is empty when the pair has no
                // '='.
                if (k.isBlank()) null else Uri.decode(k) to pair.substringAfter('=', "")
            }
            .filter { it.first == key }
            .map { Uri.decode(it.second) }
    }

    // Login tokens added to the url only for a logged-in user
    fun getSecondaryParams(): Map<String, String> {
        val userInstance = ZJViewerSdk.getInstance().userInstance
        Logger.trace(TAG, "getSecondaryWebParams isLogin:${userInstance.isLogin}")
        if (!userInstance.isLogin ) return emptyMap()
        // The stored json defaults to "{}", and the deserialized bean is read null-safely, so
        // missing token fields are simply skipped.
        val paasTokenJson = SecureMmkv.getString("user_paas_token", "{}")
        val paasToken =
            JsonSerializer.deSerialize(paasTokenJson, UserPaasTokenBean::class.java)
        Logger.trace(TAG, "paasToken loaded:${paasToken != null}")
        // A LinkedHashMap keeps the tokens in this order when they are appended. Blank tokens are
        // left out by putIfNotEmpty.
        val map = LinkedHashMap<String, String>()
        map.putIfNotEmpty("token", userInstance.userToken)
        map.putIfNotEmpty("passToken", paasToken?.accessToken)
        map.putIfNotEmpty("paasAddr", paasToken?.passAddress)
        return map
    }

    fun isJumpTypeOne(url: String): Boolean {
        val fragmentIndex = url.indexOf('#')
        val base = if (fragmentIndex >= 0) url.substring(0, fragmentIndex) else url
        val fragment = if (fragmentIndex >= 0) url.substring(fragmentIndex + 1) else ""
        val values =
            getQueryValues(base, KEY_JUMP_TYPE) + getQueryValues(fragment, KEY_JUMP_TYPE)
        // A key repeated in either part matches if any one of its values is "1".
        return values.any { it == "1" }
    }

    fun isAddParamsTrue(url: String): Boolean {
        val fragmentIndex = url.indexOf('#')
        val base = if (fragmentIndex >= 0) url.substring(0, fragmentIndex) else url
        val fragment = if (fragmentIndex >= 0) url.substring(fragmentIndex + 1) else ""
        val values =
            getQueryValues(base, KEY_ADD_PARAMS) + getQueryValues(fragment, KEY_ADD_PARAMS)
        // The match ignores case, so addParams=TRUE also counts.
        return values.any { it.equals("true", ignoreCase = true) }
    }


    fun openUrl(activity: Context, clickUrl: String) {
        openExternalUrl(activity, clickUrl, null)
    }

    fun openExternalUrl(activity: Context, clickUrl: String, did: String?) {
        val resultUrl = buildResultUrl(clickUrl, did)
        Logger.trace(TAG, "resultUrl:${stripSecrets(resultUrl)}")
        val uri = Uri.parse(resultUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (activity !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // If no app can handle the uri, a toast is shown instead of calling startActivity.
        if (intent.resolveActivity(HmBaseApplication.getInstance().packageManager) != null) {
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, "No app available", Toast.LENGTH_SHORT).show()
        }
    }

    fun buildResultUrl(
        url: String,
        did: String?,
    ): String =
        removeParams(appendCommonParams(url, did, true), KEY_ADD_PARAMS, KEY_JUMP_TYPE)

    // Adds the common app params only when the url carries addParams=true, and the login tokens
    // only when the url is on the app's own web host
    @JvmStatic
    fun appendCommonParams(
        url: String,
        did: String?,
        returnHmWebHost: Boolean
    ): String {
        // A url without addParams=true is returned unchanged, flag included.
        if (url.isBlank() || !isAddParamsTrue(url)) return url
        // The flag is dropped before the host check and the append, so it never reaches the page.
        val urlNoFlag = removeParamFromUrl(url, KEY_ADD_PARAMS)
        val uid = ZJViewerSdk.getInstance().userInstance.userId
        val baseParams = mapOf(
            "language" to ZJUtil.getCurLanguage().toString(),
            "did" to (did ?: ""),
            "appver" to COMMON_APP_VERSION,
            "uid" to (uid ?: ""),
            "countryCode" to ZJUtil.getCurCountry(),
            "appId" to "",
            "companyId" to ""
        )
        // The login token keys differ from the base keys, so neither map overwrites the other in
        // the merge. Any key already in the url keeps the url's value.
        return appendQuery(
            urlNoFlag,
            baseParams + (if (returnHmWebHost && isAppWebHost(urlNoFlag)) getSecondaryParams() else emptyMap())
        )
    }

    private fun isAppWebHost(url: String): Boolean {
        // A url with no parsable host, such as a relative path, is never treated as the app host.
        val host = Uri.parse(url).host ?: return false
        return host.equals(Uri.parse(WebUrls.webHost()).host, ignoreCase = true)
    }

    fun MutableMap<String, String>.putIfNotEmpty(key: String, value: String?) {
        if (!value.isNullOrBlank()) {
            this[key] = value
        }
    }

    fun removeQueryParam(url: String, key: String): String {
        val queryIndex = url.indexOf('?')
        // A url with no '?' or a trailing '?' is returned untouched.
        if (queryIndex < 0 || queryIndex == url.lastIndex) return url
        val query = url.substring(queryIndex + 1)
        // Keys are compared after decoding, and pairs with a blank key are always kept.
        val kept = query.split('&').filter { pair ->
            val k = pair.substringBefore('=')
            k.isBlank() || Uri.decode(k) != key
        }
        // When every pair is removed, the '?' is dropped too, e.g. "p?k=1" becomes "p".
        return if (kept.isEmpty()) {
            url.substring(0, queryIndex)
        } else {
            url.substring(0, queryIndex) + "?" + kept.joinToString("&")
        }
    }

    fun removeParamFromUrl(url: String, key: String): String {
        val fragmentIndex = url.indexOf('#')
        if (fragmentIndex < 0) return removeQueryParam(url, key)
        val base = url.substring(0, fragmentIndex)
        val fragment = url.substring(fragmentIndex + 1)
        // The '#' is always kept, even when the fragment ends up empty.
        return removeQueryParam(base, key) + "#" + removeQueryParam(fragment, key)
    }

    fun removeParams(url: String, vararg keys: String): String {
        // Each key is removed in turn from the result of the previous removal.
        var result = url
        keys.forEach { key ->
            result = removeParamFromUrl(result, key)
        }
        return result
    }

    // Url without the login tokens, for logging
    private fun stripSecrets(url: String): String =
        removeParams(url, "token", "passToken", "paasAddr")
}
