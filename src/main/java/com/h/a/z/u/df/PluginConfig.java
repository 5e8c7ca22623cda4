/*
 * Loads an app's plugin configuration once per Context and keeps it in static state. load unpacks
 * a bundled zip into files/.assets, then decrypts raw/cf to fill the public static fields. It then
 * fills properties and payment data from Facade.getDB() preferences, or from the decrypted raw/dp
 * and raw/pt files when the preferences lack them. A string of per-feature settings, one character
 * per SETTING_IDX slot, is read and changed one character at a time. Until load has run, the
 * public fields keep the defaults written here, and the getters fall back to preferences.
 */
package com.h.a.z.u.df;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.sdk.Facade;
import com.huale.sdk.So;
import com.h.a.z.u.ad.IAd;
import com.h.a.z.u.u.CommonUtil;
import com.h.a.z.u.u.PluginUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.json.JSONObject;

public final class PluginConfig {
    /**
     * Public defaults that loadConf overwrites from the decrypted config; most keep their value
     * here when the matching key is absent.
     */
    public static int CONF_APPID = 0;
    public static String CONF_PLATFORM = "android";
    public static String CONF_PUSH_URL = "";
    public static String CONF_MORE_URL = "";
    public static String CLOUD_API_URL = "";
    public static String RANK_URL = "";
    public static String HLAD_URL = "";
    public static String GOOGLE_MARKET = "market://";
    public static String GOOGLE_MARKET_HTTPS = "https://play.google.com/store/apps/";
    public static String GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending";
    /**
     * 30,000 here, but loadConf falls back to 60,000 rather than this value when the config has no
     * "timeout" key.
     */
    public static int LOAD_TIME_OUT = 30 * 1000;
    public static boolean SHOW_MORE_IN_WEBVIEW = false;
    public static boolean HAS_CHK = true;
    public static String IO = "";
    public static boolean HAS_SPLASH = false;
    public static int SPLASH_INTERVAL = 2000;
    public static boolean HAS_RANK = false;
    public static boolean HAS_GOOGLE_SERVICE = false;
    public static boolean HAS_PAYMENT = false;
    /**
     * 24 * 60 * 60 gives 86,400, the number of seconds in a day; REASK_PUSH_TIME is ten times
     * that, 864,000.
     */
    public static int PUSH_SLEEP_TIME = 24 * 60 * 60;
    public static int REASK_PUSH_TIME = 10 * 24 * 60 * 60;


    /**
     * Name of the directory under getFilesDir() where assets are unpacked and from which raw/cf,
     * raw/dp and raw/pt are read.
     */
    public static final String ASSET_DIR = ".assets";
    public static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
    public static final String AMAZON_PACKAGE_NAME = "com.amazon.venezia";
    public static final String GOOGLE_SCHEME = "market://details?id=";
    public static final String AMAZON_SCHEME = "amzn://aps/android?p=";
    public static final String GOOGLE_URL = "https://play.google.com/store/apps/details?id=";
    public static final String AMAZON_URL = "http://www.amazon.com/gp/mas/dl/android?s=";
    public static final String ASSET_NAME = "ASSET_NAME";


    /**
     * The Context of the last load call; a repeat call with the same Context does nothing.
     */
    private static Context appContext = null;
    /**
     * Lazily read from the ".CONF_SETTING" preference and changed in place by setSetting.
     */
    private static byte[] settingBytes = null;
    private static JSONObject confObject = null;
    private static JSONObject properties = null;
    private static JSONObject originPaymentData = null;
    private static JSONObject paymentData = null;
    private static String confData = null;

    /**
     * Each constant's index is its position in the settings string: PUSH reads character 0 and
     * KEEP_SERVICE reads character 14.
     */
    public enum SETTING_IDX {
        PUSH(0),
        BANNER(1),
        START_AD(2),
        PAUSE_AD(3),
        PASSLEVEL_AD(4),
        CUSTOM_AD(5),
        FREECOIN(6),
        AD_CLICK_EVENT(7),
        PUSH_CLICK_EVENT(8),
        EXIT_AD(9),
        CMB_TYPE(10),
        BANNER_TYPE(11),
        EXTRA_AD(12),
        DISABLE_CROSS(13),
        KEEP_SERVICE(14);

        private SETTING_IDX(int idx) {
            this.idx = idx;
        }

        private int idx;

        public int getIdx() {
            return idx;
        }
    }


    /**
     * Unpacks assets into files/.assets, either from files/assets.zip when that file exists or
     * from a bundled asset whose name matches a package-derived prefix.
     */
    private static void unpackAssets(Context ctx) {
        if (ctx != null) {
            try {
                InputStream in = null;
                String filesDir = ctx.getFilesDir().getAbsolutePath();
                // An assets.zip in the files directory takes priority and is unpacked on every
                // call.
                if (!new File(filesDir + "/" + "assets.zip").isFile()) {
                    String assetsName = null;
                    String name = ctx.getPackageName();
                    // The prefix is characters 12 to 19 of CommonUtil.md5 of the package name plus
                    // ".assets", and the first asset name starting with it is used.
                    String assetPrefix = CommonUtil.md5(name + ASSET_DIR).substring(12, 20);
                    String[] assetList = ctx.getAssets().list("");
                    for (String asset : assetList) {
                        if (asset.startsWith(assetPrefix)) {
                            assetsName = asset;
                            break;
                        }
                    }
                    if (assetsName != null) {
                        // The zip is skipped only when raw/cf was already unpacked and the stored
                        // asset name is the same; a new asset name forces a fresh unpack.
                        if (new File(filesDir + "/" + ASSET_DIR + "/" + "raw/cf").exists()) {
                            SharedPreferences prefs = Facade.getDB();
                            String oldAssetsName = prefs.getString(ASSET_NAME, "");
                            if (oldAssetsName.equals(assetsName)) {
                                return;
                            }
                        }
                        in = ctx.getAssets().open(assetsName);
                        Facade.putDB(ASSET_NAME, assetsName);
                        // Cached properties and payment data are dropped so that loadProperties
                        // and loadOriginPaymentData read them again from the newly unpacked files.
                        Facade.getDB().edit().remove("_PROPS").remove("ORIGIN_PAYMENT_DATA").commit();
                    }
                } else {
                    in = new FileInputStream(filesDir + "/" + "assets.zip");
                }
                // in stays null when no matching asset is found or the unpack is skipped, and then
                // nothing is extracted.
                if (in != null) {
                    CommonUtil.unpackZip(in, filesDir + "/" + ASSET_DIR, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The default "20111111110001" has 14 characters, so indexes 0 to 13 exist and KEEP_SERVICE
     * (index 14) always gets the caller's default unless a longer string is saved.
     */
    private static byte[] getSettingBytes() {
        if (settingBytes == null) {
            settingBytes = Facade.getDB().getString(".CONF_SETTING", "20111111110001").getBytes();
        }
        return settingBytes;
    }

    /**
     * Runs only while confObject is null, so after the first success a later load with another
     * Context does not re-read the config.
     */
    private static void loadConf(Context ctx) {
        if ((confObject == null) && (ctx != null)) {
            try {
                String filesDir = ctx.getFilesDir().getAbsolutePath();
                File confFile = new File(filesDir + "/" + ASSET_DIR + "/" + "raw/cf");
                if (confFile.exists()) {
                    confData = CommonUtil.decrypt(new FileInputStream(confFile));
                    // A null result from decrypt is read as an empty JSON object, so every field
                    // takes its default.
                    confData = (confData == null) ? "{}" : confData;
                    confObject = new JSONObject(confData);
                    GOOGLE_MARKET = confObject.optString("market", GOOGLE_MARKET);
                    GOOGLE_MARKET_HTTPS = confObject.optString("mk_http", GOOGLE_MARKET_HTTPS);
                    GOOGLE_PLAY_STORE_PACKAGE = confObject.optString("ps_pkg_name", GOOGLE_PLAY_STORE_PACKAGE);
                    LOAD_TIME_OUT = confObject.optInt("timeout", 60 * 1000);
                    HAS_GOOGLE_SERVICE = confObject.optInt("has_gs", 0) == 1;
                    CONF_PUSH_URL = confObject.optString("hp_url", CONF_PUSH_URL);
                    CONF_PLATFORM = confObject.optString("platform", CONF_PLATFORM);
                    CONF_APPID = confObject.optInt("appid", CONF_APPID);
                    RANK_URL = confObject.optString("rank_url", RANK_URL);
                    HLAD_URL = confObject.optString("hlad_url", HLAD_URL);
                    CLOUD_API_URL = confObject.optString("cloud_url", CLOUD_API_URL);
                    // HAS_RANK depends on cloud_url, not on rank_url: any value starting with
                    // "http" in any case turns it on.
                    HAS_RANK = CLOUD_API_URL.toLowerCase().startsWith("http");
                    CONF_MORE_URL = confObject.optString("moreurl", CONF_MORE_URL);
                    SHOW_MORE_IN_WEBVIEW = confObject.optInt("more_in", 0) == 1;
                    HAS_SPLASH = confObject.optInt("splash", 0) == 1;
                    SPLASH_INTERVAL = confObject.optInt("splash_interval", 2000);
                    HAS_CHK = confObject.optInt("chk", 1) == 1;
                    IO = confObject.optString("io", "");
                    IO = confObject.optString("io", "");
                    // The "chk" key defaults to 1, so So.a is called with IO unless the config
                    // sets chk to something other than 1.
                    if (HAS_CHK) {
                        So.a(ctx, "aa", new Class[]{Context.class, String.class}, new Object[]{ctx, IO});
                    }
                    // getInt is used only after has("payment") succeeds; any non-zero value turns
                    // payment on.
                    HAS_PAYMENT = (confObject.has("payment")) ? (confObject.getInt("payment") != 0) : HAS_PAYMENT;
                    PUSH_SLEEP_TIME = confObject.optInt("sleep", PUSH_SLEEP_TIME);
                    REASK_PUSH_TIME = confObject.optInt("reask", REASK_PUSH_TIME);
                } else {
                    // With no raw/cf after unpacking, the process is ended, and any exception
                    // while reading the config does the same.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            } catch (Exception e) {
                e.printStackTrace();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    /**
     * Preferences win over the file: raw/dp is decrypted only when "_PROPS" is absent, and
     * setProperties then stores it there.
     */
    private static void loadProperties(Context ctx) {
        if (ctx != null) {
            try {
                SharedPreferences prefs = Facade.getDB();
                if (prefs.contains("_PROPS")) {
                    properties = new JSONObject(prefs.getString("_PROPS", "{}"));
                } else {
                    File ps = new File(ctx.getFilesDir().getAbsolutePath() + "/" + ASSET_DIR + "/" + "raw/dp");
                    if (ps.exists()) {
                        setProperties(new JSONObject(CommonUtil.decrypt(new FileInputStream(ps))));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When preferences lack payment data, raw/pt is read and stored through setPaymentData, which
     * ignores a null result when the file is missing.
     */
    private static void loadOriginPaymentData(Context ctx) {
        if (ctx != null) {
            try {
                SharedPreferences prefs = Facade.getDB();
                if (prefs.contains("ORIGIN_PAYMENT_DATA")) {
                    originPaymentData = new JSONObject(prefs.getString("ORIGIN_PAYMENT_DATA", "{}"));
                } else {
                    originPaymentData = getOriginPaymentData(ctx);
                    setPaymentData(originPaymentData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * fileName is appended directly after the .assets directory, so it must begin with a
     * separator; a missing file gives null.
     */
    public static FileInputStream getAssets(Context ctx, String fileName) {
        FileInputStream in = null;
        try {
            String filesDir = ctx.getFilesDir().getAbsolutePath();
            in = new FileInputStream(filesDir + "/" + ASSET_DIR + fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return in;
    }

    public static String getConfData() {
        return confData;
    }

    public static JSONObject getConfObject() {
        return confObject;
    }

    /**
     * Cached after the first call. A missing file leaves null and allows a later retry, while a
     * parse failure caches an empty object.
     */
    public static JSONObject getOriginPaymentData(Context ctx) {
        if (originPaymentData == null) {
            File pt = new File(ctx.getFilesDir().getAbsolutePath() + "/" + ASSET_DIR + "/" + "raw/pt");
            if (pt.exists()) {
                try {
                    originPaymentData = new JSONObject(CommonUtil.decrypt(new FileInputStream(pt)));
                } catch (Exception e) {
                    e.printStackTrace();
                    originPaymentData = new JSONObject();
                }
            }
        }

        return originPaymentData;
    }

    /**
     * Reads the same "ORIGIN_PAYMENT_DATA" preference that setPaymentData writes, and parses it
     * only when it starts with "{".
     */
    public static JSONObject getPaymentData() {
        try {
            if (paymentData == null) {
                String dataStr = Facade.getDB().getString("ORIGIN_PAYMENT_DATA", null);
                if (dataStr != null && dataStr.startsWith("{"))
                    paymentData = new JSONObject(dataStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            paymentData = null;
        }

        // Never returns null: a missing or unparsable value gives an empty JSONObject, which is
        // cached.
        paymentData = paymentData == null ? new JSONObject() : paymentData;
        return paymentData;
    }

    /**
     * Falls back to an empty object when the stored "_PROPS" value cannot be parsed.
     */
    public static JSONObject getProperties() {
        if (properties == null) {
            try {
                properties = new JSONObject(Facade.getDB().getString("_PROPS", "{}"));
            } catch (Exception e) {
                e.printStackTrace();
                properties = new JSONObject();
            }
        }
        return properties;
    }

    /**
     * getProperties is called to make sure the properties field is filled before it is read.
     */
    public static int getProperty(String key, int defaultValue) {
        PluginConfig.getProperties();
        return properties.optInt(key, defaultValue);
    }

    public static String getProperty(String key, String defaultValue) {
        PluginConfig.getProperties();
        return properties.optString(key, defaultValue);
    }

    public static int getSetting(Context ctx, SETTING_IDX st) {
        return getSetting(ctx, st, 0);
    }

    /**
     * Decodes one character of the settings string as a digit, so values from 0 up to 35 fit in
     * one slot.
     */
    public static int getSetting(Context ctx, SETTING_IDX st, int defaultValue) {
        int settingValue = defaultValue;
        try {
            settingBytes = getSettingBytes();
            int idx = st.getIdx();
            // An index past the end of the settings string leaves defaultValue in place.
            if (idx < settingBytes.length) {
                settingValue = settingBytes[idx];
                // Letters count from 10, e.g. 'b' gives 'b' - 'a' + 10 = 11; digits give their own
                // value, e.g. character 0 of the default string, '2', gives 2.
                settingValue = (settingValue >= 'a') ? settingValue - 'a' + 10 : settingValue - '0';
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return settingValue;
    }

    public static boolean hasInit() {
        return confObject != null;
    }

    /**
     * The order matters: loadConf and loadProperties read files that unpackAssets extracts, and
     * loadConf ends the process if raw/cf is missing.
     */
    public static void load(Context ctx) {
        if (appContext != ctx) {
            appContext = ctx;
            unpackAssets(ctx);
            loadConf(ctx);
            loadProperties(ctx);
            loadOriginPaymentData(ctx);
            So.a(ctx);
        }
    }

    /**
     * A null cfg keeps the stored string but still rewrites it and resets the in-memory bytes from
     * it; a non-null cfg replaces both.
     */
    public static void saveSetting(Context ctx, String cfg) {
        SharedPreferences prefs = Facade.getDB();
        String storedCfg = prefs.getString(".CONF_SETTING", "20111111110001");
        cfg = (cfg == null) ? storedCfg : cfg;
        settingBytes = cfg.getBytes();
        Facade.putDB(".CONF_SETTING", cfg);
        Facade.saveDB();
    }

    /**
     * Sets the origin and current payment data to the same object and stores its text under
     * "ORIGIN_PAYMENT_DATA"; a null argument changes nothing.
     */
    public static void setPaymentData(JSONObject pd) {
        if (pd != null) {
            originPaymentData = pd;
            paymentData = pd;
            String dataStr = pd.toString();
            Facade.putDB("ORIGIN_PAYMENT_DATA", dataStr);
            PluginUtils.println("Origin Payment Data : " + dataStr);
        }
    }

    /**
     * Replaces the cached properties and stores their text under "_PROPS", where getProperties and
     * loadProperties look first.
     */
    public static void setProperties(JSONObject ps) {
        properties = ps;
        Facade.putDB("_PROPS", ps.toString());
    }

    /**
     * Maps an ad position to its settings slot and stores the mode's number there through the int
     * overload.
     */
    public static void setSetting(Context ctx, IAd.AD_POS pos, IAd.INTERSTITIAL_MODE mode) {
        PluginConfig.SETTING_IDX st;

        switch (pos) {
            case GAME_START:
                st = SETTING_IDX.START_AD;
                break;
            case GAME_PAUSE:
                st = SETTING_IDX.PAUSE_AD;
                break;
            case GAME_PASSLEVEL:
                st = SETTING_IDX.PASSLEVEL_AD;
                break;
            case GAME_CUSTOM:
                st = SETTING_IDX.CUSTOM_AD;
                break;
            case GAME_EXIT:
                st = SETTING_IDX.EXIT_AD;
                break;
            // Positions other than the five listed share the CUSTOM_AD slot.
            default:
                st = SETTING_IDX.CUSTOM_AD;
                break;
        }
        setSetting(ctx, st, mode.getMode());
    }

    /**
     * Changes only the in-memory setting bytes; nothing is written to preferences here. Encoding
     * mirrors getSetting, e.g. 11 is stored as 'b'. An index past the end of the string is not
     * written, as getSetting gives the default there.
     */
    public static void setSetting(Context ctx, PluginConfig.SETTING_IDX st, int value) {
        try {
            settingBytes = getSettingBytes();
            int idx = st.getIdx();
            if (idx < settingBytes.length)
                settingBytes[idx] = (byte) ((value >= 10) ? (value + 'a' - 10) : (value + '0'));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the mode's numeric value through the int overload, so the change stays in memory
     * only.
     */
    public static void setSetting(Context ctx, PluginConfig.SETTING_IDX st, IAd.INTERSTITIAL_MODE mode) {
        setSetting(ctx, st, mode.getMode());
    }
}
