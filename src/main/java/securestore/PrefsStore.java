package securestore;

import android.content.Context;

import java.util.Map;

import app.util.PrefsHelper;

/**
 * Plain string values in the private SharedPreferences file of the given name.
 */
public final class PrefsStore {

    public static void write(Context context, String file, Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            PrefsHelper.putPref(context, file, entry.getKey(), entry.getValue());
        }
    }

    public static String read(Context context, String file, String key, String def) {
        return (String) PrefsHelper.getPref(context, file, key, def);
    }
}
