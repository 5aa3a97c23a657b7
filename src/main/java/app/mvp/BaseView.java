package app.mvp;

/**
 * What every MVP fragment offers its presenter: errors and the loading dialog.
 */
public interface BaseView {
    void onError(int code, String message);

    void showLoading();

    void dismissLoading();
}
