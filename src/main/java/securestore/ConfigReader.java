/*
 * Reads a configuration property from SystemProps, treating anything thrown as an empty value.
 * When that yields nothing, it falls back to a file named after the property under .SystemConfig.
 */
package securestore;

import java.io.File;

import com.garnevex.tcw.mvp.ui.alivideo.StringUtils;

public final class ConfigReader {
    public static String readConfigValue(String property) {

        String value = "";
        try {
            value = SystemProps.get(property);
        } catch (Throwable th) {
            value = "";
        }
        if (StringUtils.isEmpty(value)) {
            value = SystemConfigFile.read(".SystemConfig" + File.separator + property);
        }
        return value;
    }
}
