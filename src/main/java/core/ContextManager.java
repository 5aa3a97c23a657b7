/*
 * One instance is created when the class loads. attach keeps the application context of the
 * context it is given, so an Activity passed in is not held.
 */
package core;

import android.content.Context;

/**
 * Holds the application context for the process.
 */
public final class ContextManager {
    private static final ContextManager INSTANCE = new ContextManager();
    private Context context;

    public static ContextManager getInstance() {
        return INSTANCE;
    }

    public void attach(Context context) {
        this.context = context.getApplicationContext();
    }
}
