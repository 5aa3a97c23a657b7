/*
 * Makes a Reporter whose files live in files/report/<workspaceId>, creating that folder first.
 */
package reporter;

import android.content.Context;

import java.io.File;

public final class ReporterFactory {

    public static Reporter create(Context context, String workspaceId) {
        File dir = new File(context.getFilesDir(), "report" + File.separator + workspaceId);
        dir.mkdirs();
        return new Reporter(dir);
    }
}
