/*
 * Builds storage paths. It uses the app-specific external files directory for a type, and falls
 * back to a Care folder under internal files when that directory is null. It also produces random
 * UUID strings.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.util.UUID;

public abstract class PathUtils {

    public static String getExternalOrInternalDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        String result;
        if (dir != null) {
            result = dir.getAbsolutePath();
        } else {
            result = getInternalDir(context);
        }
        return result;
    }

    public static String getInternalDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/Care";
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
