package config;

import android.content.Context;

import com.google.gson.Gson;
import com.torrelia.custommodule.model.AppInfoModel1;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.custommodule.model.URLModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's build configuration, read once from JSON files in the assets: app ids
 * ({@value #APP_INFO_FILE}), shown pages and functions ({@value #PAGE_FUNCTION_FILE}) and server
 * addresses ({@value #URL_FILE}). Without its file, the page model and URL model are empty
 * (all functions off, no addresses) and the app info is null.
 */
public class AppConfigHolder {

    public static final String APP_INFO_FILE = "app_info.json";
    public static final String PAGE_FUNCTION_FILE = "page_function.json";
    public static final String URL_FILE = "url_config.json";

    private static final Gson GSON = new Gson();
    private static AppInfoModel1 appInfo;
    private static PageFunctionModel pageFunctionModel;
    private static URLModel urlModel;

    public static synchronized AppInfoModel1 getAppInfo(Context context) {
        if (appInfo == null) {
            appInfo = parse(context, APP_INFO_FILE, AppInfoModel1.class);
        }
        return appInfo;
    }

    public static AppInfoModel1 get(Context context) {
        return getAppInfo(context);
    }

    public static synchronized PageFunctionModel getPageFunctionModel(Context context) {
        if (pageFunctionModel == null) {
            PageFunctionModel model = parse(context, PAGE_FUNCTION_FILE, PageFunctionModel.class);
            pageFunctionModel = model != null ? model : new PageFunctionModel();
        }
        return pageFunctionModel;
    }

    public static synchronized URLModel getUrlModel(Context context) {
        if (urlModel == null) {
            URLModel model = parse(context, URL_FILE, URLModel.class);
            urlModel = model != null ? model : new URLModel();
        }
        return urlModel;
    }

    public static URLModel getURLModel(Context context) {
        return getUrlModel(context);
    }

    /** The text of an assets file, or "" when it cannot be read. */
    public static String readJsonFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }

    private static <T> T parse(Context context, String fileName, Class<T> type) {
        String json = readJsonFile(context, fileName);
        if (json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
