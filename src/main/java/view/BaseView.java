package view;

/**
 * What every MVP activity offers its presenter: errors and the loading dialog.
 */
public interface BaseView {
    void onError(int code, String message);

    void showLoadingDialog();

    void dismissLoadingDialog();
}
