package refresh;

import android.content.Context;

import app.cache.CacheManager;

public final class Refresher {

    /**
     * Recomputes the cache facts (the package file's digest) that CacheManager hands out.
     */
    public static void refresh(Context context) {
        CacheManager.initCache(context);
    }
}
