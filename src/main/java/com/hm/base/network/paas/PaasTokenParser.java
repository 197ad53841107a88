package com.hm.base.network.paas;

import com.google.gson.Gson;
import com.torrelia.care.modelBean.UserPaasTokenBean;

import kotlin.TuplesKt;
import kotlin.text.StringsKt;

import app.url.GatewayUrlValidator;

/**
 * Parser for the PAAS address and access token of the user.
 */
public final class PaasTokenParser {
    public static final PaasTokenParser INSTANCE = new PaasTokenParser();
    public static final Gson gson = new Gson();

    /**
     * Parse user PAAS token JSON to (passAddress, accessToken).
     * Returns null if data is null, blank, parse fails, or either value is blank.
     * If passAddress is blocked, clears the token cache and returns null.
     */
    public static kotlin.Pair<String, String> parseToken(String userPaasTokenJson) {
        if (userPaasTokenJson == null || StringsKt.isBlank(userPaasTokenJson)) {
            return null;
        }
        UserPaasTokenBean paasTokenInfo;
        // Any Throwable from Gson becomes the same null result as blank input, so callers never
        // see a parse exception.
        try {
            paasTokenInfo = gson.fromJson(userPaasTokenJson, UserPaasTokenBean.class);
        } catch (Throwable e) {
            paasTokenInfo = null;
        }
        if (paasTokenInfo == null) {
            return null;
        }
        // Null fields become empty so one blank check covers missing and whitespace-only values.
        String passAddress = paasTokenInfo.getPassAddress() != null ? paasTokenInfo.getPassAddress() : "";
        String accessToken = paasTokenInfo.getAccessToken() != null ? paasTokenInfo.getAccessToken() : "";
        if (StringsKt.isBlank(passAddress) || StringsKt.isBlank(accessToken)) {
            return null;
        }
        // Checked only once both values are non-blank; the cache is cleared only on this path, not
        // for malformed or incomplete JSON.
        if (GatewayUrlValidator.isBlocked(passAddress)) {
            PaasTokenManager.clearCache();
            return null;
        }
        return TuplesKt.to(passAddress, accessToken);
    }
}
