/*
 * Static reader settings for text speed, color, size and an AI switch. Each setter updates its
 * static field and writes the value through PrefsHelper; the getters read preferences, using the
 * static field as fallback for speed, color and size. The setters store values as given, without
 * checking them against the min and max fields.
 */
package app.ui;

import com.garnevex.tcw.App;

import app.util.PrefsHelper;
import app.util.LogUtils;

public class ReaderSettings {
    public static int minSpeed = 60;
    public static int maxSpeed = 400;
    public static int maxTextSize = 50;
    public static int minTextSize = 10;

    /**
     * Fallback values: before any setTextSpeed call, getTextSpeed returns 200.
     */
    public static int textSpeed = 200;
    public static String textColor = "#FFF300";
    public static int textSize = 18;
    public static boolean aiEnabled = false;

    public static void setAiEnabled(boolean enabled) {
        aiEnabled = enabled;
        PrefsHelper.putAlbumPref(App.instance, PrefsHelper.KEY_OPEN_AI, aiEnabled);
        // Logs the new switch value under the "aaaaaa" tag.
        LogUtils.log("aaaaaa", "openAI:" + aiEnabled);
    }

    public static void setTextSpeed(int speed) {
        textSpeed = speed;
        PrefsHelper.putAlbumPref(App.instance, PrefsHelper.KEY_TEXT_SPEED, textSpeed);
    }

    public static void setTextColor(String color) {
        textColor = color;
        PrefsHelper.putAlbumPref(App.instance, PrefsHelper.KEY_TEXT_COLOR, textColor);
    }

    public static void setTextSize(int size) {
        textSize = size;
        PrefsHelper.putAlbumPref(App.instance, PrefsHelper.KEY_TEXT_SIZE, textSize);
    }

    public static int getTextSpeed() {
        // A stored value wins over the field; the field is used only when the key is missing.
        return PrefsHelper.getInt(App.instance, PrefsHelper.KEY_TEXT_SPEED, textSpeed);
    }

    public static String getTextColor() {
        return PrefsHelper.getString(App.instance, PrefsHelper.KEY_TEXT_COLOR, textColor);
    }

    public static int getTextSize() {
        return PrefsHelper.getInt(App.instance, PrefsHelper.KEY_TEXT_SIZE, textSize);
    }

    public static boolean isAiEnabled() {
        // Falls back to false rather than to the static aiEnabled field.
        return PrefsHelper.getBoolean(App.instance, PrefsHelper.KEY_OPEN_AI, false);
    }
}
