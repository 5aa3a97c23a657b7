package toast;

import android.content.Context;

import com.garnevex.tcw.App;
import com.hjq.toast.Toaster;

/**
 * The app's one toast helper, over Toaster. The variants are kept for their callers; each shows
 * the given text, or the string of the given resource id.
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        Toaster.show(text);
    }

    public static void show(Context context, CharSequence text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(App.instance.getString(resId));
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showTip(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showMessageRes(int resId) {
        showRes(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        showRes(resId);
    }

    public static void showSuccess(CharSequence text) {
        show(text);
    }

    public static void showSuccess(int resId) {
        showRes(resId);
    }

    public static void showWarning(CharSequence text) {
        show(text);
    }
}
