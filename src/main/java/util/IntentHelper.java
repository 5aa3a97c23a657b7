package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents for the system settings: this app's details page, or the settings home.
 */
public class IntentHelper {

    public static Intent getSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    public static Intent getDefaultSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_SETTINGS);
    }
}
