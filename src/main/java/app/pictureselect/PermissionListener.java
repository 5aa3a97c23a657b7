/*
 * Checks whether a fragment holds the given permissions, and requests them with the outcome
 * reported through the library's PermissionResultCallback.
 */
package app.pictureselect;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.permissions.PermissionResultCallback;

public interface PermissionListener {
    boolean hasPermissions(Fragment fragment, String[] permissions);

    void requestPermissions(Fragment fragment, String[] permissions, PermissionResultCallback callback);
}
