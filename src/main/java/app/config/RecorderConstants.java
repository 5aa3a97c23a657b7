package app.config;

/**
 * Global constants describing recorder internals.
 */
public class RecorderConstants {

    /** Recorder state identifiers. */
    public static final class States {
        /**
         * No state here uses the value 2, so compare states only by these names.
         */
        public static final int STATE_IDLE = 0;
        public static final int STATE_STARTED = 1;
        public static final int STATE_STOPPED = 3;
    }
}
