/*
 * Reads boolean switches from devconfig.properties in the env directory. The file's
 * RuntimeEnvironment entry holds a JSON object. Each method reloads the file and returns false
 * when the file is missing or when loading, JSON parsing or the key lookup fails.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.json.JSONObject;

public final class DevConfigReader {

    public static final DevConfigReader INSTANCE = new DevConfigReader();

    public boolean isAppDevConfig() throws IOException {
        FileInputStream fis = null;
        boolean param;
        try {
            File file = new File(DirectoryProvider.getDir("Care/app_files/env").getAbsolutePath() + "/devconfig.properties");
            if (!file.exists()) {
                return false;
            }
            Properties properties = new Properties();
            fis = new FileInputStream(file);
            properties.load(fis);
            String runtime = properties.getProperty("RuntimeEnvironment");
            // A missing RuntimeEnvironment property, or JSON without an appDevConfig boolean,
            // throws here; the catch turns that into false.
            JSONObject matchResult = new JSONObject(runtime);
            param = matchResult.getBoolean("appDevConfig");
        } catch (Exception e) {
            if (fis != null) {
                fis.close();
            }
            // Only closing the stream can escape as an IOException, which is why the method
            // declares it.
            return false;
        } finally {
            if (fis != null)
                fis.close();
        }
        return param;
    }

    /**
     * Same lookup as isAppDevConfig but for the sdkDevConfig key. An IOException from closing is
     * rethrown unchecked instead of being declared.
     */
    public boolean isSdkDevConfig() {
        try {
            boolean param;
            File file = new File(DirectoryProvider.getDir("Care/app_files/env").getAbsolutePath() + "/devconfig.properties");
            if (!file.exists()) {
                param = false;
                return param;
            } else {
                Properties properties = new Properties();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    properties.load(fis);
                    String runtime = properties.getProperty("RuntimeEnvironment");
                    JSONObject jSONObject = new JSONObject(runtime);
                    param = jSONObject.getBoolean("sdkDevConfig");
                } catch (Exception e) {
                    if (fis != null) {
                        fis.close();
                    }
                    return false;
                } finally {
                    if (fis != null)
                        fis.close();
                }
                return param;
            }
        } catch (Throwable undeclaredThrowable) {
            // Rethrows the original exception type without wrapping it, because this method
            // declares no checked exceptions.
            throw sneakyThrow(undeclaredThrowable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
