package app.pictureselect;

import androidx.fragment.app.Fragment;

public interface PermissionListener {
    /**
     * Answers at once; requestPermissions answers later through its callback.
     */
    boolean hasPermissions(Fragment fragment, String[] permissions);

    void requestPermissions(Fragment fragment, String[] permissions, PermissionResultCallback callback);
}
