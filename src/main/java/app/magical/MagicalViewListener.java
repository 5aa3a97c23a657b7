/*
 * Callbacks through which a MagicalView reports start, end, release, progress and visibility
 * changes.
 */
package app.magical;

import com.luck.picture.lib.magical.MagicalView;

public interface MagicalViewListener {
    void onStart();

    void onEnd();

    void onRelease(MagicalView magical, boolean start);

    void onProgress(float progress);

    void onVisibilityChanged(boolean shown);
}
