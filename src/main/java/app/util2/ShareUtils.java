/*
 * Static helpers for UI code: sharing images and videos through the system chooser, reversible
 * password encoding with a block cipher plus Base64, density and screen-size conversions, reading
 * a time zone list from assets, and copying recordings into the shared Downloads collection.
 * shareFile and shareMedia pick shareVideo, sharePicture or sharePictures by extension or mode.
 * sharePictures resolves each path through getPictureUri. shareVideo on Android Q and later gets a
 * content Uri through insertVideo and copyToDownloads. Each share method that reaches a chooser
 * gives it the subject and title strings from application resources, and the only shared state is
 * the TAG log label.
 */
package app.util2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.base.HmBaseApplication;
import com.torrelia.framwork.R;
import com.torrelia.framwork.bean.TimeZoneBean;

import app.log.Logger;
import download2.DownloadItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

/**
 * 工具类
 */
public abstract class ShareUtils {
    /**
     * Log tag passed to the ZJLog calls in this class; it is public and not final, so any caller
     * can reassign it.
     */
    public static String TAG = "h";

    /**
     * 分享视频或图片[单个]
     */
    public static void shareFile(Activity activity, String picture) {
        Logger.INSTANCE.info("shareBySystem", "path:" + picture);
        // Matching is a case-sensitive suffix test, so "clip.MP4" or "photo.JPG" pass neither
        // check and nothing is shared; any other extension is likewise ignored.
        if (picture.endsWith(".mp4")){//分享视频
            shareVideo(activity, picture);
            return;
        }
        if (picture.endsWith(".jpg")
                || picture.endsWith(".jpeg")
                || picture.endsWith(".png")
                || picture.endsWith(".bmp")
                || picture.endsWith(".gif")) {//分享图片
            sharePicture(activity, picture);
            return;
        }
    }

    /**
     * Mode 1 shares only the first item as a video, mode 2 shares images, and any other mode value
     * does nothing.
     */
    public static void shareMedia(Activity activity, List<DownloadItem> downloadItemList, int screenShotsOrRecordings) {
        if (screenShotsOrRecordings == 1) {
            // The video path is shared only when the list is non-null, its first item is non-null
            // and that item has a non-empty file path; a list of several items still shares just
            // the first.
            if (downloadItemList != null
                    &&downloadItemList.get(0) != null
                    && !TextUtils.isEmpty(downloadItemList.get(0).getFilePath())){
                shareVideo(activity, downloadItemList.get(0).getFilePath());
            }

        } else if (downloadItemList!=null&&screenShotsOrRecordings == 2){
            // With one item the path goes to sharePicture unchecked, and an empty list also
            // reaches this branch, so callers must pass at least one item in mode 2.
            if (downloadItemList.size()>1){
                sharePictures(activity,downloadItemList);
            } else {
                sharePicture(activity,downloadItemList.get(0).getFilePath());
            }

        }

    }

    /**
     * 分享图片[多张]
     */
    public static void sharePictures(Activity activity, List<DownloadItem> downloadItemList) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        if (downloadItemList != null && downloadItemList.size() > 0) {
            for (int i = 0; i < downloadItemList.size(); i++) {
                // Each path becomes a Uri through getPictureUri, which may add a copy to the
                // system gallery; paths that yield null (missing file or failure) are dropped.
                Uri imagesUrl = getPictureUri(activity, downloadItemList.get(i).getFilePath());
                if (imagesUrl != null) {
                    imageUris.add(imagesUrl);
                }
            }
        }
        // When no path resolved, no chooser is shown at all.
        if (imageUris.isEmpty()) {
            return;
        }
        boolean isMoreThanOne = imageUris.size() > 1;
        Intent sharingIntent = new Intent(isMoreThanOne ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        if (isMoreThanOne) { // 多张
            sharingIntent.setType("*/*");
            sharingIntent
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        } else { // 一张
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM,
                    imageUris.get(0));
        }
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, HmBaseApplication.getInstance().getResources()
                .getString(R.string.share_sub_title));
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(sharingIntent, HmBaseApplication.getInstance().getResources()
                .getString(R.string.choose_share_type_desc)));
    }

    /**
     * Gives a shareable Uri for a local image file by first inserting it into the system image
     * store and parsing the returned string. If that throws, it falls back to a FileProvider Uri
     * under the authority packageName + ".fileprovider". It returns null for a null path, a
     * missing file, a directory, or when the fallback itself throws, which the outer catch
     * absorbs.
     */
    public static Uri getPictureUri(Activity context,String picture) {
        Uri insertRlt = null;
        try {
            if (picture != null) {
                ZJLog.d(TAG, "sharePicture pic:" + picture);
                File file = new File(picture);
                if (file.exists() && file.isFile()) {
                    // 把图片加入系统图库，失败时改用FileProvider的Uri
                    try {
                        // If insertImage returns null, Uri.parse throws on it and the catch below
                        // takes the FileProvider path as well.
                        insertRlt = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), file
                                .getAbsolutePath(), file.getName(), null));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ZJLog.e(TAG, "sharePicture// e:" + e.toString());
                        // The authority must match a FileProvider declared in the manifest;
                        // getUriForFile throws when the file lies outside its configured paths,
                        // and the outer catch then leaves the result null.
                        insertRlt = FileProvider.getUriForFile(context, context.getPackageName()
                                + ".fileprovider", file);
                        ZJLog.e(TAG, "sharePicture.. uri:" + insertRlt.toString());
                    }

                    ZJLog.d(TAG, "sharePicture// uri:" + insertRlt.toString());
                } else {
                    ZJLog.d(TAG, "sharePicture cant find pic:");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.e(TAG, "sharePicture.. e:" + e.toString());
        }
        return insertRlt;
    }

    /**
     * 分享文件
     */
    public static void sharePicture(Activity context, String picture) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // 传输图片或者文件 采用流的方式
        try {
            if (picture != null) {
                ZJLog.d(TAG, "sharePicture pic:" + picture);
                File file = new File(picture);
                if (file.exists() && file.isFile()) {
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName()
                            + ".fileprovider", file);

                    // 设置图片类型
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    if (uri != null) {
                        ZJLog.d(TAG, "sharePicture// uri:" + uri.toString());
                    } else {
                        ZJLog.d(TAG, "sharePicture// uri is null:");
                    }
                } else {
                    ZJLog.d(TAG, "sharePicture cant find pic:");
                }
            } else {
                // A null path leaves a plain-text share that carries only the subject extra.
                intent.setType("text/plain"); // 纯文本
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.e(TAG, "sharePicture.. e:" + e.toString());
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, HmBaseApplication.getInstance().getResources()
                .getString(R.string.share_sub_title));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(Intent.createChooser(intent, HmBaseApplication.getInstance().getResources()
                .getString(R.string.choose_share_type_desc)));
    }

    /**
     * 加密码
     *
     * @param password 密码
     * @return 加密后密码
     */
    public static String encrypt(String password) {
        String result = "";
        if (CommonUtils.isNotBlankText(password)) {
            try {
                BlockCipher lBlockCipher = new BlockCipher();
                lBlockCipher.setKey("CIPHER_KEY_PLACEHOLDER");

                int lPaddingSize = 8;

                byte[] lSourceBytes = null;
                int lSourceLength = password.getBytes("utf-8").length;

                // Worked case: "abc" is 3 bytes, (3 + 7) / 8 * 8 = 8, so five spaces are appended;
                // an 8-byte password is kept as is and a 9-byte one grows to 16.
                if (lSourceLength % lPaddingSize == 0) {
                    lSourceBytes = password.getBytes("utf-8");
                } else {
                    lSourceLength = ((lSourceLength + lPaddingSize - 1) / lPaddingSize) * lPaddingSize;
                    // A space is one byte in UTF-8, so appending one space per missing byte lands
                    // exactly on the rounded length even when the password has multibyte
                    // characters.
                    for (int i = password.getBytes("utf-8").length; i < lSourceLength; i++) {
                        password += " ";
                    }
                    lSourceBytes = password.getBytes("utf-8");
                }

                byte[] eS = new byte[lSourceLength];

                lBlockCipher.encrypt(lSourceBytes, 0, eS, 0, lSourceLength);


                // Base64.DEFAULT wraps long output and ends it with a newline; decrypt decodes
                // with the same flag.
                String lBase64EncodeString = Base64.encodeToString(eS, Base64.DEFAULT);
                result = lBase64EncodeString;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return result;
        } else {
            return password;
        }
    }

    /**
     * Unlike encrypt, this uses the platform default charset and java.util.Base64, which adds no
     * line breaks and needs API level 26 or later. Blank text is returned unchanged, and any
     * exception yields the empty string.
     */
    public static String encodeBase64(String text) {
        String result = "";
        if (CommonUtils.isNotBlankText(text)) {
            try {
                byte[] lAuth = text.getBytes();
                result = java.util.Base64.getEncoder().encodeToString(lAuth);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return result;

        } else {
            return text;
        }
    }
    /**
     * 解密码
     */
    public static String decrypt(String password) {
        {
            BlockCipher lBlockCipher = new BlockCipher();
            lBlockCipher.setKey("CIPHER_KEY_PLACEHOLDER");

            byte[] sS = Base64.decode(password, Base64.DEFAULT);
            byte[] dS = new byte[sS.length];

            // Input produced by encrypt always has a length that is a multiple of 8, matching the
            // padding there.
            lBlockCipher.decrypt(sS, 0, dS, 0, sS.length);

            return new String(dS).trim();
        }

    }

    /**
     * Uses the application's resources, so no Context is needed.
     */
    public static int dpToPx(float value) {
        float scale = HmBaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (value * scale + 0.5f);
    }

    public static int dpToPxWithContext(Context context, float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Reads the platform dimen whether or not a navigation bar is shown. Unlike
     * getStatusBarHeight, a missing resource id of 0 is not guarded, so getDimensionPixelSize
     * throws Resources.NotFoundException.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // The context must be an Activity; any other Context makes the cast throw
        // ClassCastException.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * unit is one of the TypedValue.COMPLEX_UNIT_* constants; a null context falls back to system
     * resources, which carry device display metrics but no app-specific configuration.
     */
    public static float dimensionToPx(Context context, int unit, float value) {
        Resources r;
        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }
        return TypedValue.applyDimension(unit, value, r.getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, and the height then stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取时区列表
     */
    public static List<TimeZoneBean> loadTimeZones(Context context) {
        // The list starts empty and is returned on every path, so callers get an empty list, never
        // null, when the asset is missing or parsing fails.
        List<TimeZoneBean> timezones = new ArrayList<>(0);
        try {
            TimeZoneBean zone = null;
            // 读取Asset目录下的配置文件.
            InputStream lInputStream = null;
            int curLanguage = ZJUtil.getCurLanguage();
            // Language value 1 opens timezones_zh-CN.xml, 3 opens timezones_zh-TW.xml, and every
            // other value opens timezones_en.xml.
            if (curLanguage == 1) {
                lInputStream = context.getResources().getAssets()
                        .open("timezones_zh-CN.xml");
            } else if (curLanguage == 3) {
                lInputStream = context.getResources().getAssets()
                        .open("timezones_zh-TW.xml");
            } else {
                lInputStream = context.getResources().getAssets()
                        .open("timezones_en.xml");
            }

            XmlPullParser lParser = Xml.newPullParser();
            // 设置输入流编码格式
            lParser.setInput(lInputStream, "utf-8");
            // 返回当前事件类型
            int lEventType = lParser.getEventType();
            // 一直执行，直到结束标志
            while (lEventType != XmlPullParser.END_DOCUMENT) {
                switch (lEventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    // Each timezone start tag creates a fresh bean, and the four child tags fill
                    // it; a child tag outside a timezone element finds zone null, throws, and the
                    // catch returns the zones collected so far.
                    case XmlPullParser.START_TAG:
                        if (lParser.getName().equals("timezone")) {// 节点头
                            zone = new TimeZoneBean();
                        } else if (lParser.getName().equals("timezone_id")) {
                            // Steps onto the text event inside the child element so getText
                            // returns its content; the next() at the loop end then moves past it.
                            lParser.next();
                            zone.setId(lParser.getText());
                        } else if (lParser.getName().equals("timezone_time")) {
                            lParser.next();
                            zone.setTime(lParser.getText());
                        } else if (lParser.getName().equals("timezone_rawoffset")) {
                            lParser.next();
                            zone.setRawoffset(lParser.getText());
                        } else if (lParser.getName().equals("timezone_name")) {
                            lParser.next();
                            zone.setName(lParser.getText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (lParser.getName().equals("timezone")) {// 节点尾
                            // The bean is added only at the closing timezone tag, so the last
                            // partly read element is never added if parsing stops early.
                            timezones.add(zone);
                            zone = null;
                        }
                        break;
                }
                // 每解析完成一个节点，调用next方法跳转到下一个节点，方便继续解析
                lEventType = lParser.next();
            }
            lInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timezones;
    }

    /**
     * Returns the package's versionName, or the empty string when the package lookup fails;
     * versionName itself may be null.
     */
    public static String getVersionName(Context context) {
        String name = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 设置Activity的显示模式,[全屏||普通]
     *
     * @param activity 目标Activity
     * @param isFull   是否为全屏
     */
    public static void setFullScreen(Activity activity, boolean isFull) {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY lets a swipe reveal the navigation bar briefly before it
        // hides again; the status bar stays visible because no fullscreen flag is set.
        if (isFull) {
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } else {
            // setSystemUiVisibility replaces the whole flag set, so this clears the
            // hide-navigation and immersive flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 拷贝视频文件到公有目录
     *
     * @param filePath 视频文件路径
     */
    public static String insertVideo(Context context, String filePath) {
        ZJLog.e(TAG, "insetVideo context:" + context + ",filePath:" + filePath);
        if (context == null || !new File(filePath).exists()) {
            ZJLog.e(TAG, "context == null or filePath not exists");
            return null;
        }

        try {
            String[] fileNames = filePath.split(File.separator);
            int length = fileNames.length;
            String fileName = fileNames[length-1];

            if (!TextUtils.isEmpty(fileName)) {
                // The name keeps only the text before the first underscore: "cam1_a_b.mp4" becomes
                // "cam1_<millis>.mp4", and "clip.mp4" with no underscore becomes
                // "clip_<millis>.mp4".
                String[] videoNames = fileName.split("_");
                // split drops trailing empty strings, so a name made only of underscores gives an
                // empty array and keeps its original name.
                if (videoNames.length > 0) {
                    fileName = videoNames[0].replace(".mp4", "");
                    fileName += "_" + System.currentTimeMillis() + ".mp4";
                }
            }
            return copyToDownloads(context, filePath, fileName);

        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.e(TAG, "insetVideo error: " + e.toString());
        }
        ZJLog.e(TAG, "insetVideo return: " + filePath);
        return filePath;
    }

    public static String copyToDownloads(Context context, String orgFilePath, String displayName) {
        ZJLog.e(TAG, "copyPrivateToDownload orgFilePath:" + orgFilePath +",displayName:" + displayName);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.DISPLAY_NAME, displayName);
        values.put(MediaStore.Downloads.MIME_TYPE, "video/*");
        values.put(MediaStore.Downloads.TITLE, displayName);
        values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS+"/Care");

        Uri mUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        // The insert runs before the try block, so an exception here goes to the caller;
        // insertVideo catches it.
        Uri insertUri = resolver.insert(mUri, values);
        InputStream inputStream = null;
        OutputStream os = null;
        try {
            inputStream = new FileInputStream(new File(orgFilePath));
            if (insertUri != null) {
                os = resolver.openOutputStream(insertUri);
            }
            if (os != null) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                return insertUri.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.e(TAG, "copyPrivateToDownload error: " + e.toString());
            return orgFilePath;
        } finally {
            // Both streams are closed whichever path leaves the try block, including the early
            // returns.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (os!=null){
                    os.close();
                }
            } catch (IOException e){
                e.printStackTrace();
            }
        }
        ZJLog.e(TAG, "copyPrivateToDownload return: " + orgFilePath);
        return orgFilePath;
    }

    // 文本最大输入的个数
    public static void limitInput(EditText edt, int limitNum) {
        // 过滤字符
        // 最大输入个数
        edt.setFilters(new InputFilter[]{new InputFilter() {

            // Returning "" discards the whole inserted chunk, so pasting "ab!c" inserts nothing
            // rather than "abc"; returning null accepts the source unchanged.
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Hyphen, underscore, backslash and the ASCII double quote are not in the
                // character class and pass through.
                Pattern pattern = Pattern
                        .compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }

        }, new InputFilter.LengthFilter(limitNum)});
    }

    /**
     * 分享视频
     */
    public static void shareVideo(Activity context, String videoPath) {
        ZJLog.i(TAG, "shareVideo activity:"+context.getLocalClassName()+",videoPath:" + videoPath
                + ",SDK Version:"+ Build.VERSION.SDK_INT);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // 传输图片或者文件 采用流的方式
        try {
            if (videoPath != null) {
                File file = new File(videoPath);
                if (file.exists() && file.isFile()) {
                    ContentValues values = new ContentValues();
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                        values.put(MediaStore.Images.Media.MIME_TYPE, "video/*");
                        uri  = FileProvider.getUriForFile(context, context.getPackageName()
                                + ".fileprovider", file);
                    } else {
                        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                        String insertedPath = insertVideo(context, videoPath);
                        // insertVideo returns null or the original path when nothing was copied,
                        // so only a different string is parsed as a content Uri.
                        if (insertedPath != null && !insertedPath.equals(videoPath)) {
                            uri = Uri.parse(insertedPath);
                        }
                    }
                    ZJLog.i(TAG, "uri: " + uri);
                    if (uri == null) {
                        uri  = FileProvider.getUriForFile(context, context.getPackageName()
                                + ".fileprovider", file);
                    }
                    String type = URLConnection.guessContentTypeFromName(file.getName());//file为你要分享的文件
                    if (type == null) {
                        type = "video/*";// 无法识别时使用通用视频类型
                    }
                    intent.setType(type);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                } else {
                    ZJLog.e(TAG, "shareVideo cant find video:" + videoPath);
                }
            } else {
                intent.setType("text/plain"); // 纯文本
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, HmBaseApplication.getInstance().getResources()
                .getString(R.string.share_sub_title));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read permission is granted so the receiving app can open the FileProvider or MediaStore
        // Uri placed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, HmBaseApplication.getInstance().getResources()
                .getString(R.string.choose_share_type_desc)));
    }
}
