/*
 * Throttles repeated actions with one process-wide timestamp shared by every caller; a call is a
 * repeat when it comes within timeMs of the last accepted call.
 */
package app.util2;

public abstract class RepeatGuard {

    public static long lastTime = 0;

    /** 默认 1 秒防抖 */
    public static boolean isRapidRepeat() {
        return isRepeatWithin(1000);
    }

    /**
     * 判断是否在指定时间（毫秒）内连续重复点击
     *
     * @param timeMs 时间阈值（毫秒）
     * @return true = 太快，重复点击
     */
    public static synchronized boolean isRepeatWithin(int timeMs) {
        long now = System.currentTimeMillis();
        // A repeat leaves lastTime unchanged, so a burst is measured from its first accepted call.
        boolean isFast = (0 < now - lastTime) && (now - lastTime < timeMs);
        if (!isFast) {
            lastTime = now;
        }

        return isFast;
    }
}
