/*
 * Delivers a list of items to the caller in a single callback.
 */
package app.pictureselect;

import java.util.List;

public interface ListCallback<T> {
    void onList(List<T> list);
}
