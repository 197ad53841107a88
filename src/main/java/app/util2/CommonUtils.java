/*
 * Static helpers for an Android app: regex checks and digit filtering on text, int, byte and IP
 * conversions, bitmap crop, scale, rotate and save, QR code rendering with ZXing, device list
 * ordering, firmware version gates, and country and calling-code lookups. Every country lookup
 * walks the CountryCodes string array, splits each row on commas, and treats field 0 as the
 * calling code and field 1 as the region ISO; lookups that start from the SIM fall back to the
 * configured locale. sortDevices copies the list and orders the copy with compareDevices, which
 * reads usability from DeviceManager, paid cloud status from CloudChargePackageManager and join
 * time through parseJoinTimeToMillis. saveBitmapToDcim records the file it writes in the shared
 * static tempFile through setTempFile.
 */
package app.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import cn.smssdk.SMSSDK;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.hm.base.HmBaseApplication;
import com.torrelia.framwork.R;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.KdToast;

import app.device.ConnectionState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Declared abstract so it cannot be instantiated directly; every member is static.
 */
public abstract class CommonUtils {
    public static CharsetEncoder utf8Encoder = Charset.forName("UTF-8").newEncoder();
    public static final String TAG = "j";

    public static boolean isValidEmail(String email) {
        String regEx = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        return Pattern.compile(regEx).matcher(email).matches();
    }

    public static boolean isSafeText(String text) {
        try {
            // Allows whitespace, the listed punctuation, ASCII letters and digits, and the CJK
            // range U+4E00 to U+9FA5; the trailing * means an empty string passes, and any
            // exception, such as from null, yields false.
            String regEx = "[\\s@%#|?/&_+=\\-'~$:;<>,.{}()*!\"\\^\\]\\[a-zA-Z0-9_\u4E00-\u9FA5]*";
            return Pattern.compile(regEx).matcher(text).matches();
        } catch (Exception e) {
            return false;
        }
    }

    public static String stripNumericChars(String original) {
        try {
            // Removes every digit, '.' and ',' and then trims, so "v1.2 beta" becomes "v beta";
            // null input throws inside the try and returns null.
            String regEx = "[0-9.,]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(original);
            return matcher.replaceAll("").trim();
        } catch (Exception e) {
            return null;
        }
    }

    public static String keepNumericChars(String original) {
        try {
            // The negated class keeps only digits, '.' and ',', so "v1.2 beta" becomes "1.2"; null
            // input returns null.
            String regEx = "[^0-9.,]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(original);
            return matcher.replaceAll("").trim();
        } catch (Exception e) {
            return null;
        }
    }

    public static String intToIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + "." + (0xFF & ipAddress >> 8) + "." + (0xFF & ipAddress >> 16)
                + "." + (0xFF & ipAddress >> 24);
    }

    public static boolean isNotBlankText(String in) {
        // Only exact matches count as blank: null, "", the literal "null", one full-width space or
        // one ASCII space, so two spaces count as not blank; isEmptyText returns the exact
        // negation.
        return null != in && !in.equals("") && !in.equals("null") && !in.equals("　")
                && !in.equals(" ");
    }

    public static boolean isEmptyText(String in) {
        return null == in || in.equals("") || in.equals("　") || in.equals(" ")
                || in.equals("null");
    }

    public static int bytesToInt(byte[] bytes) {
        // Reads bytes[0..3] big-endian and ignores any further bytes; {0,0,1,2} gives 258, and an
        // array shorter than 4 throws ArrayIndexOutOfBoundsException.
        return (bytes[3] & 0xFF) | ((bytes[2] & 0xFF) << 8) | ((bytes[1] & 0xFF) << 16)
                | ((bytes[0] & 0xFF) << 24);
    }

    public static byte[] intToBytes(int sourceNum) {
        // Inverse of bytesToInt, most significant byte at index 0, so 258 gives {0,0,1,2}.
        byte[] targets = new byte[4];
        targets[3] = (byte) (sourceNum & 0xFF);
        targets[2] = (byte) (sourceNum >> 8 & 0xFF);
        targets[1] = (byte) (sourceNum >> 16 & 0xFF);
        targets[0] = (byte) (sourceNum >> 24 & 0xFF);
        return targets;
    }

    public static boolean saveImageToCareDir(Context context, String targetFileName,
            Bitmap targetBitmap) {

        // The directory comes from ConnectionState; mkdir creates only the last level, so if a
        // parent is missing the method returns false without writing anything.
        String path = ConnectionState.getDirectoryPath(context, "Care");
        File imageFile = new File(path);
        boolean sdCardExist = imageFile.exists();
        if (!sdCardExist) {
            sdCardExist = imageFile.mkdir();
        }

        if (sdCardExist) {
            boolean bool = false;
            FileOutputStream toSaveImageOutputStream = null;
            File imageToSave = new File(imageFile, targetFileName);
            // An existing file with the same name is deleted first so the new stream starts from
            // an empty file.
            if (imageToSave.exists() && imageToSave.isFile()) {
                boolean delete = imageToSave.delete();
                ZJLog.d("saveImageToGallery", "delete = " + delete);
            }
            try {
                toSaveImageOutputStream = new FileOutputStream(imageToSave);
                // Returns compress's own result; the quality argument has no effect for PNG, which
                // is lossless.
                bool = targetBitmap.compress(Bitmap.CompressFormat.PNG, 80,
                        toSaveImageOutputStream);
                toSaveImageOutputStream.flush();
                toSaveImageOutputStream.close();
                Uri uri = Uri.fromFile(imageToSave);
                // The media scanner broadcast makes the new PNG appear in gallery apps.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                return bool;
            } catch (IOException e) {
                // 异常提醒
                e.printStackTrace();
                ZJLog.d("saveImageToGallery", "save qrcode image faild e = " + e.toString());
                return false;
            } finally {
                // Closes again only as a safety net for when an exception skipped the close inside
                // the try; a second close on this stream is ignored.
                if (toSaveImageOutputStream != null) {
                    try {
                        toSaveImageOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return false;
    }

    public static void setTempFile(File tempFile) {
        CommonUtils.tempFile = tempFile;
    }

    public static int compareDevices(Device device1, Device device2) {

        // Ordering rules: a usable device precedes an unusable one; when both are usable, a paid
        // cloud device precedes one without; within the same paid status the result is 1 only when
        // device1 joined later, otherwise 0. When both are unusable the result is always 0.
        String deviceId1 = device1.getDeviceId();
        String deviceId2 = device2.getDeviceId();
        boolean isDevice1PriorityService = CloudChargePackageManager.getInstance()
                .isPaidCloudService(deviceId1);
        boolean isDevice2PriorityService = CloudChargePackageManager.getInstance()
                .isPaidCloudService(deviceId2);
        long time1 = parseJoinTimeToMillis(device1.getJoinTime());
        long time2 = parseJoinTimeToMillis(device2.getJoinTime());
        // Example: device1 usable and device2 unusable returns -1, so device1 sorts first; the
        // reverse case returns 1 through the else-if at the bottom.
        if (DeviceManager.getInstance().isDeviceUsable(deviceId1)) {
            if (!DeviceManager.getInstance().isDeviceUsable(deviceId2)) {
                return -1;
            } else { // 都是支持云服务，绑定、支持时间早的在前面; 都不支持的，绑定时间早的在前面
                // Both devices are usable from here on, so the paid-service flags and then the
                // join times decide.
                if (isDevice1PriorityService) {
                    if (isDevice2PriorityService) {
                        if (DeviceManager.getInstance().isDeviceUsable(deviceId1)) {
                            if (!DeviceManager.getInstance().isDeviceUsable(deviceId2)) {
                                return -1;
                            } else {
                                if (time1 > time2) { // device1 支持时间大于device2支持时间
                                    return 1;
                                }
                                return 0;
                            }
                        } else if (DeviceManager.getInstance().isDeviceUsable(deviceId2)) {
                            return 1;
                        } else {
                            if (time1 > time2) { // device1 绑定时间大于device2绑定时间，两者都不可用
                                return 1;
                            }
                            return 0;
                        }
                    } else {
                        return -1;
                    }
                } else {
                    if (isDevice2PriorityService) {
                        return 1;
                    } else {
                        if (DeviceManager.getInstance().isDeviceUsable(deviceId1)) {
                            if (!DeviceManager.getInstance().isDeviceUsable(deviceId2)) { // 1
                                                                                          // 可用，2
                                                                                          // 不可用
                                return -1;
                            } else {
                                if (time1 > time2) { // device1 绑定时间大于device2绑定时间，两者都可用
                                    return 1;
                                }
                                return 0;
                            }
                        } else if (DeviceManager.getInstance().isDeviceUsable(deviceId2)) { // 1
                                                                                            // 不可用，2
                                                                                            // 可用
                            return 1;
                        } else {
                            if (time1 > time2) { // device1 绑定时间大于device2绑定时间，两者都不可用
                                return 1;
                            }
                            return 0;
                        }
                    }
                }
            }
        } else if (DeviceManager.getInstance().isDeviceUsable(deviceId2)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone; null, empty or unparseable
     * input yields 0, which orders such a device as if it joined earliest.
     */
    public static long parseJoinTimeToMillis(String joinTime) {
        long millis = 0;
        SimpleDateFormat sdf = null;
        try {
            if (!TextUtils.isEmpty(joinTime)) {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date = sdf.parse(joinTime);
                if (date != null) {
                    millis = date.getTime();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static void sortDevices(List<Device> deviceList) {
        try {
            // Holding the class lock serialises concurrent sorts, and the system property it sets
            // applies to the whole process.
            synchronized (CommonUtils.class) {
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                if(deviceList !=null && deviceList.size() >0){
                    // Sorting a copy means a sort that throws leaves the caller's list untouched,
                    // because clear and addAll only run after Collections.sort returns.
                    List<Device> devices = new ArrayList<>(deviceList);
                    // The same object compares as 0 without lookups, and any exception from
                    // compareDevices becomes -1 so one bad device cannot abort the comparison.
                    Collections.sort(devices, (o1, o2) -> {
                        if(o1.equals(o2)){
                            return 0;
                        }

                        try {
                            return compareDevices(o1, o2);
                        }catch (Exception e){
                            return -1;
                        }
                    });
                    deviceList.clear();
                    deviceList.addAll(devices);
                }
            }
        } catch (Exception e) {
            // Collections.sort can throw IllegalArgumentException when it detects inconsistent
            // comparator results; that and any other exception is only logged here.
            ZJLog.d("CommonUtil", "IllegalArgumentException e:" + e.getMessage());
        }
    }

    public static boolean isSdkAtLeastApi16843015(int sdkInt) {
        // Compares the caller-supplied value against a fixed threshold; nothing is read from the
        // running system.
        return sdkInt >= 16843015;
    }

    public static boolean isSdkAtLeastJellyBean(int sdkInt) {
        // Checks only the threshold; see isOldSdk for how the two thresholds relate.
        return sdkInt >= 16843013;
    }

    public static boolean isOldSdk(int sdkInt) {
        // isOldSdk and isSdkAtLeastJellyBean do not cover every value: 16843012 is neither below
        // the old threshold nor at or above the JellyBean threshold.
        return sdkInt < 16843012;
    }

    public static void copyToClipboard(String content) {
        // Uses the application instance for the clipboard service, so callers need no Context; the
        // clip label is fixed to "Label".
        ClipData clip = ClipData.newPlainText("Label", content);
        ClipboardManager clipboardManager = (ClipboardManager) HmBaseApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clip);
    }

    public static boolean isStrongPassword(String password) {
        // Needs at least one digit and at least one letter, and the final regex limits the whole
        // password to ASCII letters and digits: "abc123" passes, while "abcdef" and "abc-123"
        // fail.
        if (!TextUtils.isEmpty(password)) {
            boolean hasNumber = false;
            boolean hasLowercase = false;
            boolean hasUppercase = false;
            for (int i = 0; i < password.length(); i++) {
                // Character.isLowerCase and isUpperCase also accept non-ASCII letters, but those
                // passwords are still rejected by the regex at the end.
                if (Character.isDigit(password.charAt(i))) {
                    hasNumber = true;
                } else if (Character.isLowerCase(password.charAt(i))) {
                    hasLowercase = true;
                } else if (Character.isUpperCase(password.charAt(i))) {
                    hasUppercase = true;
                }
            }
            if (hasNumber && (hasLowercase || hasUppercase)
                    && password.matches("^[a-zA-Z0-9]+$")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes a quality-100 JPEG to path and returns path, or null if the stream could not be
     * opened; the bitmap is recycled in finally either way, so the caller must not draw it
     * afterwards.
     */
    public static String saveBitmapToFile(Bitmap bmp, String path) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (bmp != null) {
                    bmp.recycle();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        return path;
    }

    public static Bitmap cropHorizontalCenter(Bitmap source) {
        try {
            int width = source.getWidth();
            // Keeps the middle 70% of the width at full height: a width of 1000 gives x = 150 and
            // a width of 700, trimming 150 from each side; on any failure the untouched source is
            // returned.
            int targetWidth = width * 7 / 10;
            int x = width * 15 / 100;
            int y = 0;
            int targetHeight = source.getHeight();
            return Bitmap.createBitmap(source, x, y, targetWidth, targetHeight);
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }

    public static boolean isNumeric(String text) {
        // The * quantifier makes an empty string count as numeric; only ASCII digits match, so
        // signs, decimal points and "12a" fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(text).matches();
    }

    public static boolean isDeviceFirmwareNewer(String deviceId) {
        // Builds a device instance through ZJViewerSdk only to read the firmware SDK version, then
        // compares it with a fixed threshold.
        int sdkVer = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo()
                .getSdkVersion();
        return sdkVer >= 50462722;
    }

    public static IRModeEnum getIrMode(String deviceId) {
        int sdkVerNum = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo()
                .getSdkVersion();
        // These ranges are the same as in hasLegacyDeviceSdk, so IR is returned exactly when that
        // method returns true for the same device; a version such as 50659400 falls between the
        // ranges and gets AUTO_NOLAMP.
        if (sdkVerNum > 50724866
                || (sdkVerNum >= 50593792 && sdkVerNum <= 50659328)
                || (sdkVerNum > 50659584 && sdkVerNum < 50724864)) {
            return IRModeEnum.IR;
        } else {
            return IRModeEnum.AUTO_NOLAMP;
        }

    }

    public static boolean hasLegacyDeviceSdk(String deviceId) {

        // The version is read fresh on each call; the three ranges are: above 50724866, from
        // 50593792 through 50659328 inclusive, or strictly between 50659584 and 50724864.
        int sdkVerNum = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo()
                .getSdkVersion();

        return sdkVerNum > 50724866
                || (sdkVerNum >= 50593792 && sdkVerNum <= 50659328)
                || (sdkVerNum > 50659584 && sdkVerNum < 50724864);

    }

    public static Bitmap cropSquare(Bitmap bitmap) {
        try {
            // For a 720x1280 source the crop starts at y = (1280 - 720) / 2 + 80 = 360 and spans x
            // 0..512, y 360..872; a source narrower than 512 or too short for that region throws,
            // is logged, and null is returned.
            int width = bitmap.getWidth();
            // Fixed 512x512 crop starting 80px below the top of the centred square
            return Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - width) / 2+80, 512, 512);
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.e(TAG, "resizeBitmap fail:" + e.toString());
        }
        return null;
    }

    public static Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
        // A null source returns null instead of throwing.
        if (src != null) {
            int width = src.getWidth();
            int height = src.getHeight();

            float sx = ((float) dstWidth / width);
            float sy = ((float) dstHeight / height);

            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);
            // Output is exactly dstWidth by dstHeight with filtering, so the aspect ratio is not
            // kept when the two scale factors differ.
            return Bitmap.createScaledBitmap(src, dstWidth, dstHeight,true);
        } else {
            return null;
        }
    }

    /**
     * amt is in degrees; rotating a 640x480 bitmap by 90 yields 480x640, and any failure returns
     * null after logging.
     */
    public static Bitmap rotateBitmap(int amt, Bitmap bitmap) {
        Bitmap retBitmap = null;
        try {
            Matrix m = new Matrix();
            m.postRotate(amt);
            retBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m,
                    true);
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.e(TAG, "rotaingBitmap fail:" + e.toString());
        }
        return retBitmap;
    }
    
    public static Bitmap createQrCodeWithLevel(final String string, ErrorCorrectionLevel level) {
        // Null or empty content returns null before ZXing is invoked.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
            // Margin 0 removes the quiet zone, so the code fills the bitmap edge to edge.
            hints.put(EncodeHintType.MARGIN, 0);
            final BitMatrix bitMatrix = new MultiFormatWriter().encode(string,
                    BarcodeFormat.QR_CODE, 500, 500, hints);
            // Size is read back from the matrix rather than assumed to be 500, since ZXing can
            // produce a different size than requested.
            final int width = bitMatrix.getWidth();
            final int height = bitMatrix.getHeight();

            final int[] pixels = new int[width*height];
            // Pixels are stored row-major at index y * width + x: set modules become opaque black
            // and all others opaque white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            ZJLog.e(TAG, "create qrcode fail:" + e.toString());
            return null;
        }
    }

    public static Bitmap createQrCode(final String uid) {
        // Level L is the lowest ZXing error-correction level, giving the least dense code for a
        // given string.
        return createQrCodeWithLevel(uid, ErrorCorrectionLevel.L);
    }

    // 获取所有国家
    public static HashMap getCountryCodeMap() {
        // Flattens the grouped country list: each group holds String[] rows, with field 1 as the
        // key and field 0 as the value; a key that appears again overwrites the earlier value.
        HashMap<String, String> maps = new HashMap<>();
        Iterator iterator = SMSSDK.getGroupedCountryList().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ArrayList<String[]> countries = (ArrayList<String[]>) entry.getValue();
            for (String[] country : countries) {
                maps.put(country[1], country[0]);
            }
        }
        return maps;
    }

    /**
     * 根据手机SIM卡获取当前国家的区号和国家ISO号
     */
    public static Pair<String, String> getLocalCountryInfo(Context mContext) {
        // The returned Pair is ordered (ISO, code), the reverse of getLocaleCountryPair's (code,
        // locale).
        String countryCode = "";
        String countryIso = "ABCD";
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Without a SIM the ISO is typically empty and matches no row, which leads to the
            // locale fallback below.
            countryIso = telephonyManager.getSimCountryIso().toUpperCase();
            String[] rl = mContext.getResources().getStringArray(R.array.CountryCodes);
            for (int i = 0; i < rl.length; i++) {
                String[] g = rl[i].split(",");
                // Each row needs at least two comma-separated fields, or g[1] throws; the first
                // matching row wins.
                if (g[1].trim().equals(countryIso.trim())) {
                    countryCode = g[0];
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(countryCode)) {
            // When the SIM gives no code, both values come from the locale, so the ISO becomes the
            // locale's country and the code becomes the default from getLocaleCountryPair.
            Pair pair = getLocaleCountryPair(mContext);
            countryCode = (String) pair.first;
            countryIso = (String) pair.second;
        }
        return new Pair<>(countryIso, countryCode);
    }

    public static String getCountryCallingCode(Context mContext) {
        // Matches the locale's country against field 1 of each row and returns field 0, or "86"
        // when no row matches.
        String countryCalling = "86";
        String locale = mContext.getResources().getConfiguration().locale.getCountry();
        String[] rl = mContext.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            if (g[1].trim().equals(locale.trim())) {
                countryCalling = g[0];
                break;
            }
        }
        return countryCalling;
    }

    public static Pair getLocaleCountryPair(Context mContext) {
        // Returns (code, locale country), with the code defaulting to "86" and the second value
        // always taken straight from the locale.
        String countryCode = "86";

        String locale = mContext.getResources().getConfiguration().locale.getCountry();
        String[] rl = mContext.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            if (g[1].trim().equals(locale.trim())) {
                countryCode = g[0];
                break;
            }
        }

        return new Pair<>(countryCode, locale);
    }

    public static String getLocaleCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getCountryIsoByCode(Context context, String code) {
        // Reverse lookup from calling code to region: the first row whose trimmed field 0 equals
        // the trimmed code wins, and "ABCD" is returned when the code is empty or unmatched.
        String countryIso = "ABCD";
        if (!TextUtils.isEmpty(code)) {

            String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
            for (int i = 0; i < rl.length; i++) {
                String[] g = rl[i].split(",");
                if (g[0].trim().equals(code.trim())) {
                    // field 1 is returned without trimming, even though it was trimmed for the
                    // comparison.
                    countryIso = g[1];
                    break;
                }
            }
        }
        return countryIso;
    }

    public static String getSimCountryCallingCode(Context mContext) {
        String countryCode = "";

        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Tries the SIM region first and falls back to getCountryCallingCode, which in turn
            // falls back to "86".
            String countryIso = telephonyManager.getSimCountryIso().toUpperCase();
            String[] rl = mContext.getResources().getStringArray(R.array.CountryCodes);
            for (int i = 0; i < rl.length; i++) {
                String[] g = rl[i].split(",");
                if (g[1].trim().equals(countryIso.trim())) {
                    countryCode = g[0];
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getCountryCallingCode(mContext);
        }
        return countryCode;
    }

    // 获取应用图像存放地址
    public static String getCareFilePath(String onlineUrl) {
        // Only builds the path string; the Care directory is neither created nor checked here, and
        // onlineUrl is appended after "/" exactly as given.
        String path = ConnectionState.getDirectoryPath(HmBaseApplication.getInstance(), "Care");
        File careDir = new File(path);
        return careDir.getAbsolutePath() + "/" + onlineUrl;
    }

    public static void saveBitmapToDcim(Context context, Bitmap mBitmap, String bitName) {
        String fileName;
        // The target is DCIM/Camera under external storage; this directory is not created, so if
        // it is missing the FileOutputStream fails and the failure is swallowed.
        String dirName = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File file = null;
        fileName = null;
        FileOutputStream fos = null;
        try {
            file = new File(dirName, bitName + ".jpg");
            fileName = file.toString();
            fos = new FileOutputStream(fileName);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                // tempFile is updated only when the stream opened, so a failed open leaves the
                // previous value in place.
                if (fos != null) {
                    fos.close();
                    setTempFile(file);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs after the file write: MediaStore.insertImage stores its own copy of the bitmap with
        // fileName as the title, then the scan broadcast and the toast follow.
        try {
            // 其次把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), mBitmap, fileName,
                    null);
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            KdToast.showSuccessToast(R.string.warnning_save_successfully);
        } catch (Exception e) {
            e.printStackTrace();
            KdToast.showSuccessToast(R.string.save_faild);
        }
    }

    /**
     * Indexed by value, 0 through 10, so chineseDigits[3] is the numeral for three.
     */
    public static char[] chineseDigits = new char[] { '零', '一', '二', '三', '四', '五', '六', '七', '八',
            '九', '十' };

    /**
     * The formal capital forms of the same numerals, with the same 0 to 10 indexing as
     * chineseDigits.
     */
    public static char[] chineseCapitalDigits = new char[] { '零', '壹', '貳', '叁', '肆', '伍', '陸',
            '柒', '捌', '玖', '拾' };

    /**
     * The last file written by saveBitmapToDcim, set through setTempFile; it is a public static
     * field shared by every caller.
     */
    public static File tempFile = null;

}
