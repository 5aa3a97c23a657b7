package app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * The app's spinner dialog (the recorder's LoadingDialog) with a message that can change while it
 * shows; an empty message hides the text.
 */
public class LoadingDialog extends com.garnevex.tcw.mvp.ui.alivideo.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public void setMessage(String message) {
        setTip(TextUtils.isEmpty(message) ? null : message);
        if (tipView != null) {
            tipView.setText(message);
            tipView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }
}
