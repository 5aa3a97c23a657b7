/*
 * Tells whether anything, file or folder, exists at the given path.
 */
package util;

import java.io.File;

public class FileUtils {

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
