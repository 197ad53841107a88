/*
 * Static helpers for camera capture. They check runtime permissions, resolve the app-specific
 * external Pictures and Movies directories, and build ACTION_IMAGE_CAPTURE or ACTION_VIDEO_CAPTURE
 * intents. Each intent's output file is shared through a FileProvider content URI. The path from
 * getPhotoPath is meant to be passed into createImageCaptureIntent, while the video intent builds
 * its own path under the Movies directory.
 */
package app.mediacapture;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class MediaUtils {


    public static String version = "1.3.6";

    /**
     * new Handler() without arguments binds to the Looper of the thread that first loads this
     * class, so that thread must have one or class initialization fails.
     */
    public static Handler handler = new Handler();

    /**
     *
     * <b>Description:</b>
     * <p> 检查是否有指定权限 </p>
     *
     * @param context the context param
     * @param permission the permission param
     * @return {@link boolean}
     */
    public static boolean hasPermission(Context context,String permission){
        // True only when this single permission is already granted; the user is never asked here.
        return ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     *
     * <b>Description:</b>
     * <p> 检查是否有指定的权限数组 </p>
     *
     * @param context the context param
     * @param permissions the permissions param
     * @return {@link boolean}
     */
    public static boolean hasPermissions(Context context,String[] permissions){
        // Denied permissions are gathered here, and the result is true only when none were found,
        // so an empty array yields true.
        List<String> currentPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context,permissions[i]) != PackageManager.PERMISSION_GRANTED){
                currentPermissions.add(permissions[i]);
            }
        }
        return currentPermissions.size() == 0;
    }

    /**
     * 创建一个用以调用系统相机的intent
     *
     * @param context
     * @param iamgePath 拍摄的图片保存地址
     * @return
     */
    public static Intent createImageCaptureIntent(Context context, String iamgePath) {
        // The authority is the package name plus a fixed suffix and must match a FileProvider
        // declared for this app. Otherwise getUriForFile throws IllegalArgumentException, as it
        // also does when the path lies outside that provider's configured roots.
        String authorities = context.getPackageName() + ".xmwebviewsdk.fileprovider";
        Uri uri = FileProvider.getUriForFile(context, authorities, new File(iamgePath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Read and write grants let the camera app open the content URI and write the picture into
        // the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * 获取拍摄的图片保存地址
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getPhotoPath(Context context) throws Exception {
        // The file name is fixed, so every capture overwrites the previous photo.jpg; the
        // no-SD-card exception from getPicturesDir passes straight through to the caller.
        return new File(getPicturesDir(context)).getAbsolutePath() + "/photo.jpg";
    }

    public static String getPicturesDir(Context context) throws Exception {
        // Only the MEDIA_MOUNTED state passes this check; a card mounted read-only also throws
        // here.
        if (!isSdCardMounted()) {
            throw new Exception("暂无SD卡");
        }
        File pictureDirFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath());
        if (!pictureDirFile.exists()) {
            pictureDirFile.mkdirs();
        }
        return pictureDirFile.getAbsolutePath();
    }

    /**
     * Unlike getPicturesDir, this makes no mount check before the directory is resolved and
     * created.
     */
    public static String getMoviesDir(Context context) {
        File moviesDirFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath());
        if (!moviesDirFile.exists()) {
            moviesDirFile.mkdirs();
        }
        return moviesDirFile.getAbsolutePath();
    }

    public static Intent createVideoCaptureIntent(Context context) {
        String authorities = context.getPackageName() + ".xmwebviewsdk.fileprovider";
        // The file name is fixed, so each recording replaces the previous video.mp4 in the Movies
        // directory.
        File videoFile = new File(getMoviesDir(context), "video" + ".mp4");
        Uri uri = FileProvider.getUriForFile(context, authorities, videoFile);
        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A quality value of 1 asks the camera app for high quality; 0 would ask for low.
        i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The limit is in seconds, so the camera app stops recording after 15 seconds.
        i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15); //设置录制时长
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return i;
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
