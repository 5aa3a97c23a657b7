/*
 * Receives view-creation, start, stop and view-destruction lifecycle events.
 */
package app.pictureselect;

public interface LifecycleCallback {
    void onCreateView();

    void onStart();

    void onStop();

    void onDestroyView();
}
