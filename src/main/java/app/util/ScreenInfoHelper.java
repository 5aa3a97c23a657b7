package app.util;

/**
 * The script being read: its id (read back as the current book and page id) and its content, kept
 * for the screens and services that open after it.
 */
public class ScreenInfoHelper {
    private static final ScreenInfoHelper INSTANCE = new ScreenInfoHelper();
    private static long currentId;
    private String content;

    public static ScreenInfoHelper getInstance() {
        return INSTANCE;
    }

    public static void setCurrentId(long id) {
        currentId = id;
    }

    public static long getCurrentBookId() {
        return currentId;
    }

    public static long getCurrentPageId() {
        return currentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
