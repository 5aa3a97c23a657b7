/*
 * Delivers a list of results of type T in one call.
 */
package app.pictureselect;

import java.util.List;

public interface ResultListCallback<T> {
    void onResultList(List<T> list);
}
