/*
 * Notified when a fragment's permission request starts, and again with the permissions when the
 * result arrives.
 */
package app.pictureselect;

import androidx.fragment.app.Fragment;

public interface PermissionCallback {
    void onPermissionStart(Fragment fragment);

    void onPermissionResult(Fragment fragment, String[] permissions);
}
