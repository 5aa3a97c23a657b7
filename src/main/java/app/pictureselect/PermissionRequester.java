/*
 * Requests permissions for a fragment with a type code and reports a Boolean result.
 */
package app.pictureselect;

import androidx.fragment.app.Fragment;

public interface PermissionRequester {
    void requestPermissions(Fragment fragment, String[] permissions, int type, ResultCallback<Boolean> resultCallback);
}
