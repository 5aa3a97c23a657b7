import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Rewrites the android.support references of the given jars to androidx, as the Android build's
 * Jetifier does for libraries still built against the support library. Arguments: in out [in out ...].
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> jars = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            jars.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // Defaults of the Kotlin API: not reversed, not the support library itself, signatures kept,
        // fallback for unknown types, no ambiguous packages, no data binding.
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, true, false, null);
        processor.transform2(jars, true, false);
    }
}
