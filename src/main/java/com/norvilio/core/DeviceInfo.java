/*
 * Builds a snapshot of the device and the app in the constructor: OS release and build increment,
 * model, app version from the package manager, and a terminal id. The id comes from the telephony
 * device id. When that is missing or a placeholder, it comes instead from an id generated once and
 * kept in private shared preferences, so it stays the same across runs. Every step reads
 * GApp.instance, so that must be set before a DeviceInfo is created.
 */
package com.norvilio.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.norvilio.core.utils.StringUtil;

import java.io.File;

public class DeviceInfo {

    private static final String TERMINAL_ID="TERMINAL_ID";
    private static final String DEVICE_INFO = "EMULATOR_DEVICE_INFO_PREFERENCE";

    public boolean isEmulator;
    public String osVersion;
    public String os;
    public String osFull;
    public String model;
    public String uuid;
    public String appVersionName;
    public int appVersionCode;

    private static final String EMPTY_DEVICE_ID = "000000000000000";

    public DeviceInfo() {
        uuid = getTerminalId();
        osVersion = Build.VERSION.RELEASE;
        os = "Android";
        osFull = os + ' ' + osVersion + " (" + Build.VERSION.INCREMENTAL + ")";
        // Only a device name of exactly "generic" counts as an emulator, and its model is then
        // reported as "emulator".
        isEmulator = Build.DEVICE.equals("generic");
        if (isEmulator) {
            model = "emulator";
        }
        else{
            model = Build.MODEL;
        }
        PackageManager packageManager = GApp.instance.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(GApp.instance.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, appVersionName is still null, so construction fails here
        // rather than leaving the version unset.
        if (StringUtil.isNullOrEmpty(appVersionName)) {
            throw new RuntimeException("Unable to define application version");
        }
    }

    /**
     * Any exception from the telephony lookup is turned into null, which sends formatDeviceID to
     * the stored or generated fallback.
     */
    protected String getTerminalId() {
        String deviceId = null;
        try {
            deviceId = GApp.instance.getTelephonyManager().getDeviceId();
        } catch (Exception e) {
            deviceId = null;
        }
        return formatDeviceID(deviceId);
    }

    /**
     * Treats null, empty, EMPTY_DEVICE_ID, "unknown" and "android_id" (the last two in any letter
     * case) as the same case, so that they all trigger the fallback.
     */
    protected static String unknownDeviceIDToEmpty(String deviceId) {
        if (StringUtil.isNullOrEmpty(deviceId)
                || deviceId.equals(EMPTY_DEVICE_ID)
                || deviceId.equalsIgnoreCase("unknown")
                || deviceId.equalsIgnoreCase("android_id")) {
            return "";
        } else {
            return deviceId;
        }
    }

    protected static String formatDeviceID(String deviceId) {
        deviceId = unknownDeviceIDToEmpty(deviceId);
        if (StringUtil.isNullOrEmpty(deviceId)) {
            // сохраненные настройки эмулятора устройства
            SharedPreferences settings = GApp.instance
                    .getSharedPreferences(DEVICE_INFO, Context.MODE_PRIVATE);
            deviceId = settings.getString(TERMINAL_ID, "");
            // A new id is generated only when no usable id is found and none is stored yet.
            // commit() writes synchronously, so the id is saved before it is returned.
            if (StringUtil.isNullOrEmpty(deviceId)) {
                deviceId = StringUtil.generateUniqueID();
                SharedPreferences.Editor editor = GApp.instance.getSharedPreferences(
                        DEVICE_INFO, Context.MODE_PRIVATE).edit();
                editor.putString(TERMINAL_ID, deviceId);
                editor.commit();
            }
        }
        // Dashes are stripped from whichever id is used, real or generated, so "12-34" becomes
        // "1234".
        return deviceId.replace("-", "");
    }

    /**
     * Keeps only the digits of the version name, so "1.2.10" gives 1210. A name without digits
     * falls back to versionCode.
     */
    public int getAppVersionAsInteger() {
        StringBuffer buffer = new StringBuffer();
        for (char ch : appVersionName.toCharArray()) {
            if (Character.isDigit(ch)) {
                buffer.append(ch);
            }
        }
        String parsedAppVersionName = buffer.toString();
        if (parsedAppVersionName.equals("")) {
            return appVersionCode;
        } else {
            return StringUtil.getInt(parsedAppVersionName);
        }
    }

    public File getExternalStorage() {
        return Environment.getExternalStorageDirectory();
    }

    public synchronized File getInternalStorage() {
        return GApp.instance.getFilesDir();
    }
}
