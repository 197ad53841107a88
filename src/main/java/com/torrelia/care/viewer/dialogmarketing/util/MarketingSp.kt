/*
 * Saves a MarketingBean as Gson JSON under a preference key through SharedPrefsHelper and reads it
 * back, so a read must use the key of the earlier write.
 */
package com.torrelia.care.viewer.dialogmarketing.util

import android.content.Context
import android.text.TextUtils
import app.util2.SharedPrefsHelper
import com.google.gson.Gson
import com.torrelia.care.viewer.dialogmarketing.bean.MarketingBean

fun Context.putMarketing(key: String, marketingBean: MarketingBean) {
    // An empty key skips the write.
    if (!TextUtils.isEmpty(key)) {
        val gson = Gson()
        val json = gson.toJson(marketingBean)
        SharedPrefsHelper.getInstance(this).putString(key, json)
    }
}

fun Context.getMarketing(key: String): MarketingBean? {
    val gson = Gson()
    val json = SharedPrefsHelper.getInstance(this).getString(key)
    // A missing or empty stored string yields null instead of a parse.
    return if (json.isNullOrEmpty()) null else gson.fromJson(json, MarketingBean::class.java)
}
