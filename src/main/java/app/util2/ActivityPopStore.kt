/*
 * Keeps one popup record per key, stored as Gson JSON through SharedPrefsHelper. getActivityPop
 * reads the record, updateLastShown changes its times, and saveActivityPop writes it back, with
 * errors swallowed along the way.
 */
package app.util2

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.torrelia.framwork.bean.ActivityPopBean

/**
 * A missing, empty or unparseable value gives a new ActivityPopBean, so callers always receive a
 * bean.
 */
fun Context.getActivityPop(key: String):ActivityPopBean {
    return try {
        val gson=Gson()
        val json = SharedPrefsHelper.getInstance(this).getString(key)
        if (json.isNullOrEmpty()) {
            ActivityPopBean()
        } else {
            val bean = gson.fromJson(json, ActivityPopBean::class.java)
            bean
        }
    } catch (e: Exception) {
        ActivityPopBean()
    }
}

fun Context.updateLastShown(key: String, lastTime: Long) {
    try {
        if (TextUtils.isEmpty(key)) {
            return
        }
        val activityPopBean= getActivityPop(key)
        activityPopBean.lastTime=lastTime
        // Only the first recorded showing sets firstTime. Example: from 0, a call with 1000 sets
        // both times to 1000; a later call with 2000 changes only lastTime.
        if (activityPopBean.firstTime ==0L){
            activityPopBean.firstTime = lastTime
        }
        saveActivityPop(key, activityPopBean)
    } catch (_: Exception) {
    }

}

/**
 * Empty keys are ignored, and serialization or storage errors are swallowed.
 */
fun Context.saveActivityPop(key:String,activityPopBean:ActivityPopBean){
    try {
        if (TextUtils.isEmpty(key)) {
            return
        }
        val json = Gson().toJson(activityPopBean)
        SharedPrefsHelper.getInstance(this).putString(key, json)
    } catch (e: Exception) {
    }
}

/** The same popup records, for callers that name them through ActivityPopStore. */
object ActivityPopStore {
    @JvmStatic
    fun updateLastShown(context: Context, key: String, time: Long) {
        context.updateLastShown(key, time)
    }

    /**
     * When nothing is stored, this is the lastTime of a new ActivityPopBean.
     */
    @JvmStatic
    fun getLastShown(context: Context, key: String): Long = context.getActivityPop(key).lastTime
}
