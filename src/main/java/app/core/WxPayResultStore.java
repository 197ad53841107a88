/*
 * Keeps the latest payment result code and its save time in private preferences, valid for thirty
 * minutes. getResultCode reads the code, and expires and clears stale entries. clearResult removes
 * both keys. Neither method throws: failures are logged, and a failed read returns the sentinel.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.hm.base.HmBaseApplication;

import app.log.Logger;


public final class WxPayResultStore {

    public static final WxPayResultStore INSTANCE = new WxPayResultStore();

    public final SharedPreferences getPrefs() {
        return HmBaseApplication.getInstance()
                .getSharedPreferences("wx_pay_result_store", Context.MODE_PRIVATE);
    }

    /**
     * Sentinel meaning no pending result; a stored code equal to it is treated as absent.
     */
    private static final int DEFAULT_CODE = -10000;

    /**
     * Thirty minutes: 30 * 60 * 1000 = 1,800,000 ms.
     */
    private static final long TTL_MS = 30 * 60 * 1000L;

    /**
     * 读取并加载最近一次微信支付结果（含 TTL 失效校验）。
     * - 有缓存 且 未过期 → 返回缓存的 code
     * - 有缓存 但 已过期 → 清理并返回默认值
     * - 无缓存 → 返回默认值
     */
    public static int getResultCode() {
        Throwable f = null;
        int code = DEFAULT_CODE;
        try {
            SharedPreferences prefs = INSTANCE.getPrefs();
            code = prefs.getInt("wx_result_code", DEFAULT_CODE);
            if (code != DEFAULT_CODE) {
                long saveTime = prefs.getLong("wx_result_time", 0L);
                long age = System.currentTimeMillis() - saveTime;
                // A missing time reads as 0 and counts as expired. Example: an age of 1,000,000 ms
                // is at most 1,800,000, so the code is valid; an age of 2,000,000 ms is expired
                // and cleared.
                boolean valid = saveTime > 0 && age <= TTL_MS;
                if (valid) {
                    Logger.INSTANCE.info("WxPayTrace", "[result] 读取到待处理结果 code=" + code + ", age=" + age + "ms");
                } else {
                    Logger.INSTANCE.info("WxPayTrace", "[result] 结果已过期 code=" + code + ", age=" + age + "ms，直接清理");
                    clearResult();
                    code = DEFAULT_CODE;
                }
            }
        } catch (Throwable t) {
            f = t;
        }

        if (f != null) {
            Logger.INSTANCE.error("WxPayTrace", "[result] 读取失败: " + f.getMessage());
        }
        // On success the stored code is returned. Any exception is logged above and mapped to
        // DEFAULT_CODE.
        return f != null ? DEFAULT_CODE : code;
    }

    /**
     * 清理持久化的支付结果。
     */
    public static void clearResult() {
        Throwable f = null;
        try {
            INSTANCE.getPrefs()
                    .edit()
                    .remove("wx_result_code")
                    .remove("wx_result_time")
                    .apply();
        } catch (Throwable t) {
            f = t;
        }

        if (f != null) {
            Logger.INSTANCE.error("WxPayTrace", "[result] 清理失败: " + f.getMessage());
        }
        // Also logged after a failure, so in that case the success message follows the error
        // message.
        Logger.INSTANCE.info("WxPayTrace", "[result] 已清理持久化结果");
    }
}
