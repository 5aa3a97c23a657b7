package securestore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Plain string values in the private SharedPreferences file of the given name.
 */
public final class PrefsStore {

    public static void write(Context context, String file, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    public static String read(Context context, String file, String key, String def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }
}
