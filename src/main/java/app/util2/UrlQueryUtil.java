/*
 * Extracts one query parameter from a URL string by splitting after the first '?', then on '&',
 * then at each pair's first '='; values are not decoded.
 */
package app.util2;

public abstract class UrlQueryUtil {

    // 获取 URL 指定参数值
    public static String getQueryParam(String url, String key) {
        if (url == null || url.isEmpty()) {
            return null;
        }

        // 分割 ? 后面的 query 部分
        String[] split = url.split("\\?", 2);
        if (split.length < 2) {
            return null;
        }

        String query = split[1];
        String[] params = query.split("&");

        String value = null;
        // The loop does not stop at a match, so the last occurrence wins: for a?x=1&x=2 the result
        // is 2, and a bare key gives an empty string.
        for (String p : params) {
            String[] kv = p.split("=", 2);
            if (kv.length == 0) continue;

            if (key.equals(kv[0])) {
                value = kv.length > 1 ? kv[1] : "";
            }
        }
        return value;
    }
}
