/*
 * Each method has an empty body, so calling any of them records nothing, changes no state and
 * returns at once.
 */
package app.config;

/**
 * No-op reporter hook.
 */
public class StubReporter {

    public void logInfo(String message) {}

    public void logError(String message) {}

    public void writePcm(short[] pcm, int left) {}

    public void readPcm(short[] pcm, int len) {}

    public void onEvent(int type, String message) {}

    public void writeFrame(byte[] data) {}

    public void start() {}

    public void stop() {}

    public void setLevel(int level) {}
}
