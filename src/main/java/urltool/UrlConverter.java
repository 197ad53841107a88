package urltool;

/** Tidies a joined URL: the slashes doubled where a host and a path were joined become one. */
public final class UrlConverter {

    private UrlConverter() {
    }

    public static String convert(String url) {
        if (url == null) {
            return "";
        }
        int schemeEnd = url.indexOf("://");
        int start = schemeEnd < 0 ? 0 : schemeEnd + 3;
        int queryStart = url.indexOf('?', start);
        int end = queryStart < 0 ? url.length() : queryStart;
        String path = url.substring(start, end).replaceAll("/{2,}", "/");
        return url.substring(0, start) + path + url.substring(end);
    }
}
