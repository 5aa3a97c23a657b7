/*
 * Reads and writes Android SharedPreferences files in private mode through static helpers, with an
 * empty or null file name falling back to the album file. getPref and putPref choose the accessor
 * from the runtime type of the default or stored value. The typed getters and the album shortcuts
 * all funnel into these two methods. Writes use apply(), so they reach memory at once and disk in
 * the background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garnevex.tcw.App;

import java.util.Map;

public class PrefsHelper {

    /**
     * Default file used whenever a name argument is empty or null.
     */
    public static final String ALBUM_PREFS_NAME = "album";
    public static final String ALBUM_OTHER_PREFS_NAME = "album_other";
    /**
     * Key texts are stored exactly as written. Changing one leaves values saved under the old text
     * unreachable.
     */
    public static final String CURRENT_DATE_KEY = "current_date";
    public static final String UPDATE_MILLIS_KEY = "update_miliss";
    public static final String MASK_DATA_KEY = "mask_data";
    public static final String IS_FIRST_USE_KEY = "isfirstuse";
    public static final String COPY_ELEMENT_KEY = "copy_element";
    public static final String SEARCH_HISTORY_KEY = "search_histort";
    public static final String RECENT_COLOR_KEY = "recent_color";
    public static final String FIRST_NINE_CROP_KEY = "first_nine_crop";
    public static final String FIRST_PS_KEY = "first_ps";
    public static final String FIRST_ERASURE_KEY = "first_erasure";
    public static final String FIRST_PS_FINETURNING_KEY = "first_ps_fineturning";
    public static final String LAST_STORAGE_PERMISSION_KEY = "last_storage_Permission";
    public static final String FONT_LANGUAGE_KEY = "font_language";
    public static final String CURRENT_LANGUAGE_KEY = "current_language";
    public static final String KEY_SEARCH_HISTORY = "key_search_history";
    public static final String ENTER_BASIC_KEY = "enter_basic";
    public static final String KEY_TEXT_SIZE = "key_text_size";
    public static final String KEY_TEXT_COLOR = "key_text_color";
    public static final String KEY_TEXT_SPEED = "key_text_speed";
    public static final String KEY_OPEN_AI = "key_open_ai";
    public static final String KEY_RECORD_MODE = "key_recordmode";
    public static final String KEY_SEARCH_ASHBIN = "key_search_ashbin";

    public static void clearPrefs(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            // A missing name acts on the album preferences.
            name = ALBUM_PREFS_NAME;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.clear();
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the change.
        editor.apply();
    }

    public static boolean containsKey(Context context, String name, String key) {
        if (TextUtils.isEmpty(name)) {
            name = ALBUM_PREFS_NAME;
        }
        // contains reports presence whatever type the value was stored as.
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    public static Object getPref(Context context, String name, String key, Object defaultObj) {
        if (TextUtils.isEmpty(name)) {
            name = ALBUM_PREFS_NAME;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The type of the default chooses the getter, and a null default is read as a String. If
        // the stored value has another type, the SharedPreferences getter throws
        // ClassCastException.
        if (defaultObj == null || defaultObj instanceof String) {
            return sharedPreferences.getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObj);
        } else if (defaultObj instanceof Short) {
            // putPref stores a Short as its text.
            return Short.valueOf(sharedPreferences.getString(key, defaultObj.toString()));
        } else {
            // Any unlisted type returns "" without reading the file.
            return "";
        }
    }

    public static Map<String, ?> getAllPrefs(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            name = ALBUM_PREFS_NAME;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The returned map comes from SharedPreferences and callers must not modify it.
        return sharedPreferences.getAll();
    }

    public static void putPref(Context context, String name, String key, Object object) {
        if (TextUtils.isEmpty(name)) {
            name = ALBUM_PREFS_NAME;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // The runtime type picks the setter. Short, Double and any other type are stored as their
        // toString() text. A null object falls through to that last branch and throws
        // NullPointerException.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    public static void removePref(Context context, String name, String key) {
        if (TextUtils.isEmpty(name)) {
            name = ALBUM_PREFS_NAME;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // Removing an absent key leaves the file unchanged.
        editor.remove(key);
        editor.apply();
    }

    public static void clearUserData(Context context) {
        // Writes go through App.instance, not the passed context. The entries are overwritten with
        // "{}" and "" rather than removed, so containsAlbumKey still reports them afterwards.
        PrefsHelper.putAlbumPref(App.instance, "user_info", "{}");
        PrefsHelper.putAlbumPref(App.instance, "token", "");
    }


    public static boolean containsAlbumKey(Context context, String key) {
        // The album shortcuts pass ALBUM_PREFS_NAME, so they read the same file as a call with an
        // empty name.
        return containsKey(context, ALBUM_PREFS_NAME, key);
    }

    public static Object getAlbumPref(Context context, String key, Object defaultObj) {
        return getPref(context, ALBUM_PREFS_NAME, key, defaultObj);
    }

    public static Map<String, ?> getAllAlbumPrefs(Context context) {
        return getAllPrefs(context, ALBUM_PREFS_NAME);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defaultObj) {
        // The boxed default makes getPref take the matching branch, and the cast then unboxes the
        // result.
        return (Boolean) getPref(context, name, key, defaultObj);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultObj) {
        return (Boolean) getAlbumPref(context, key, defaultObj);
    }

    public static float getFloat(Context context, String key, float defaultObj) {
        // Throws ClassCastException if the album entry was saved with another type, for example an
        // Integer written by putPref.
        return (Float) getAlbumPref(context, key, defaultObj);
    }

    public static float getFloat(Context context, String name, String key, float defaultObj) {
        return (Float) getPref(context, name, key, defaultObj);
    }

    public static int getInt(Context context, String key, int defaultObj) {
        return (Integer) getAlbumPref(context, key, defaultObj);
    }

    public static int getInt(Context context, String name, String key, int defaultObj) {
        return (Integer) getPref(context, name, key, defaultObj);
    }

    public static long getLong(Context context, String key, long defaultObj) {
        return (Long) getAlbumPref(context, key, defaultObj);
    }

    public static long getLong(Context context, String name, String key, long defaultObj) {
        return (Long) getPref(context, name, key, defaultObj);
    }

    public static int getShort(Context context, String name, String key, short defaultObj) {
        // The Short parsed from the stored text is widened to int on return. Non-numeric text
        // makes Short.valueOf throw NumberFormatException.
        return (Short) getPref(context, name, key, defaultObj);
    }

    public static int getShort(Context context, String key, short defaultObj) {
        return (Short) getAlbumPref(context, key, defaultObj);
    }

    /**
     * A missing key returns the given default, which may be null.
     */
    public static String getString(Context context, String key, String defaultObj) {
        return (String) getAlbumPref(context, key, defaultObj);
    }

    public static String getString(Context context, String name, String key, String defaultObj) {
        return (String) getPref(context, name, key, defaultObj);
    }

    public static void putAlbumPref(Context context, String key, Object object) {
        // Same type dispatch as putPref, applied to the album file.
        putPref(context, ALBUM_PREFS_NAME, key, object);
    }

    public static void removeAlbumPref(Context context, String key) {
        removePref(context, ALBUM_PREFS_NAME, key);
    }
}
