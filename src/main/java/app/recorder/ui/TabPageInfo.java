/*
 * Gives a pager page the title and icon shown on its tab.
 */
package app.recorder.ui;

public interface TabPageInfo {
    String getTitle();
    void setTitle(String title);
    int getIconResId();
}
