/*
 * Infers soft keyboard show and hide from changes in the visible window height. The constructor
 * hooks a global layout listener onto the activity's decor view. Each layout pass compares the
 * visible frame height with the last stored height and reports the difference to the listener.
 * observe builds a watcher and attaches the listener in one call, and the view tree observer keeps
 * the watcher alive.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {

    public View rootView;
    /**
     * Zero means no layout pass has been seen yet.
     */
    public int lastVisibleHeight;

    public KeyboardListener listener;

    public static void observe(Activity activity, KeyboardListener listener) {
        new KeyboardHeightWatcher(activity).setListener(listener);
    }

    public KeyboardHeightWatcher(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                System.out.println("" + visibleHeight);
                // The first layout pass only records the baseline height.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                if (lastVisibleHeight == visibleHeight) {
                    return;
                }
                // Only changes of more than 200 px count, and smaller ones leave the baseline
                // unchanged. For example, 1920 dropping to 1100 reports onKeyboardShow(820).
                if (lastVisibleHeight - visibleHeight > 200) {
                    // 显示键盘
                    if (listener != null) {
                        listener.onKeyboardShow(lastVisibleHeight - visibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                if (visibleHeight - lastVisibleHeight > 200) {
                    // 隐藏键盘
                    if (listener != null) {
                        listener.onKeyboardHide(visibleHeight - lastVisibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {

        /**
         * 显示键盘
         *
         * @param height 键盘高度
         */
        void onKeyboardShow(int height);

        /**
         * 隐藏键盘
         *
         * @param height 键盘高度
         */
        void onKeyboardHide(int height);

    }

}
