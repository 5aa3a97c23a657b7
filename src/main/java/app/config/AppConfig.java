package app.config;

/**
 * Application-wide configuration constants.
 */
public final class AppConfig {

    /**
     * A compile-time constant, so code inside if (DEBUG) blocks is left out of the build.
     */
    public static final boolean DEBUG = false;

    /** Application ID. */
    public static final String APPLICATION_ID = "tech.oom.idealrecorder";

    /** Build type label. */
    public static final String BUILD_TYPE = "release";
}
