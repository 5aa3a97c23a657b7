package resources;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * The resources of a screen's base context, for screens that override getResources() (calling the
 * screen's own getResources() from there would loop).
 */
public class ResourcesHelper {

    public static Resources getResources(Context context) {
        return ((ContextWrapper) context).getBaseContext().getResources();
    }
}
