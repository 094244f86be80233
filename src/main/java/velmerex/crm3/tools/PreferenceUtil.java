/*
 * Wraps the default SharedPreferences in static methods, together with locale helpers. init must
 * run before any get, commit or remove call, because they all use mSharedPreferences directly.
 * getString reads the UserInfo.UUID key from Hawk instead. switchLanguage changes the Resources
 * locale and stores the chosen code under "language" through commitString, so it depends on init
 * as well.
 */
package velmerex.crm3.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import velmerex.crm3.http.api.UserInfo;

/***
 * SharedPreferences
 */
public class PreferenceUtil {

    /**
     * Set once by init and shared by every method. Its Context is only used to obtain the default
     * preferences.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * Each write method replaces this editor with a fresh one from edit(). commit() then writes
     * synchronously, and its boolean result is ignored.
     */
    private static SharedPreferences.Editor mEditor;

    public static void init(Context context) {
        // The null check makes init idempotent: only the first call's context is used.
        if (mSharedPreferences == null)
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getLanguageName(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        Log.e("默认语言", language);
        // Only the language part of the locale is matched. Anything other than the five listed,
        // for example "de", maps to "english".
        if (language.endsWith("en"))//英语
            return "english";
        else if (language.endsWith("zh"))//中文
            return "china";
        else if (language.endsWith("fr"))//法语
            return "french";
        else if (language.endsWith("es"))//西班牙语
            return "spanish";
        else if (language.endsWith("pt"))//葡萄牙语
            return "portuguese";
        else
            return "english";
    }


    /**
     * Same mapping as getLanguageName, but returns the two-letter code, with "en" as the fallback.
     */
    public static String getLanguageCode(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        Log.e("语言", locale.getLanguage());

        if (language.endsWith("en"))//英语
            return "en";
        else if (language.endsWith("zh"))//中文
            return "zh";
        else if (language.endsWith("fr"))//法语
            return "fr";
        else if (language.endsWith("es"))//西班牙语
            return "es";
        else if (language.endsWith("pt"))//葡萄牙语
            return "pt";
        else
            return "en";
    }


    /***
     * 删除某个数据
     * @param  key
     */
    public static void removeKey(String key) {
        mEditor = mSharedPreferences.edit();
        mEditor.remove(key);
        mEditor.commit();
    }

    public static void removeAll() {
        mEditor = mSharedPreferences.edit();
        // Clears every key in the default preferences, including the "language" value saved by
        // switchLanguage.
        mEditor.clear();
        mEditor.commit();
    }

    /***
     * 提交String到本地数据库
     * @param key
     * @param content
     */
    public static void commitString(String key, String content) {
        mEditor = mSharedPreferences.edit();
        mEditor.putString(key, content);

        mEditor.commit();
    }

    /***
     * 从本地取string
     * @param key
     * @return
     */
    public static String getString(String key, String defaultValue) {
        // For this one key, defaultValue is ignored and the value comes from Hawk. A value written
        // with commitString under the same key is therefore not what this returns.
        if (key.equals(UserInfo.UUID)) {
            return Hawk.get(key);
        } else
            return mSharedPreferences.getString(key, defaultValue);
    }

    /***
     * 提交int到本地数据库
     * @param key
     * @param content
     */
    public static void commitInt(String key, int content) {
        mEditor = mSharedPreferences.edit();
        mEditor.putInt(key, content);
        mEditor.commit();
    }

    /***
     * 从本地取int
     * @param key
     * @return
     */
    public static int getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    /***
     * 提交long到本地数据库
     * @param key
     * @param content
     */
    public static void commitLong(String key, long content) {
        mEditor = mSharedPreferences.edit();
        mEditor.putLong(key, content);
        mEditor.commit();
    }

    /***
     * 从本地取long
     * @param key
     * @return
     */
    public static long getLong(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    /***
     * 提交boolean到本地数据库
     * @param key
     * @param content
     */
    public static void commitBoolean(String key, boolean content) {
        mEditor = mSharedPreferences.edit();
        mEditor.putBoolean(key, content);
        mEditor.commit();
    }

    /***
     * 从本地取boolean
     * @param key
     * @return
     */
    public static Boolean getBoolean(String key, boolean defaultValue) {
        // The primitive from getBoolean is autoboxed into a Boolean.
        return mSharedPreferences.getBoolean(key, defaultValue);
    }


    public static void switchLanguage(Context mContext, String language) {
        Log.e("设置语言", language);
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // An unrecognised code leaves configuration.locale as it was. Even so, that code is still
        // saved under "language" below.
        if (language.equals("en"))
            configuration.locale = Locale.ENGLISH;
        else if (language.equals("zh"))
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
        else if (language.equals("fr"))
            configuration.locale = Locale.FRENCH;
        else if (language.equals("es"))
            configuration.locale = new Locale("es");
        else if (language.equals("pt"))
            configuration.locale = new Locale("pt");
        // The change applies to the Resources of the given context through the deprecated
        // updateConfiguration call.
        resources.updateConfiguration(configuration, dm);
        PreferenceUtil.commitString("language", language);
    }


}
