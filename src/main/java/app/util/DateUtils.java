package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * A Unix time in seconds as "yyyy/MM/dd HH:mm" in the device's time zone.
     */
    public static String toSlashDateTime(long seconds) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
