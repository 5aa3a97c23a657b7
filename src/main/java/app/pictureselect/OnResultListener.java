package app.pictureselect;

import java.util.ArrayList;

/**
 * Answer of a gallery pick: the picked items, or a cancel.
 */
public interface OnResultListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
