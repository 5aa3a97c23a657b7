/*
 * Callback with one method, onDone, for reporting that work is finished.
 */
package app.pictureselect;

public interface Finishable {
    void onDone();
}
