package securestore;

import java.lang.reflect.Method;

/**
 * Reads an Android system property through the hidden android.os.SystemProperties; "" when unset.
 */
public final class SystemProps {

    public static String get(String name) throws Exception {
        Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
        return (String) get.invoke(null, name);
    }
}
