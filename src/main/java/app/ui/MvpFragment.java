/*
 * Adds a presenter and a loading dialog to the lazy fragment. The presenter from createPresenter
 * is attached to this view in onCreate and detached in onDestroy; the dialog is built on the first
 * showLoading, reused afterwards, and dismissed and dropped on destroy.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.center.BasePresenter;
import app.widget.LoadingDialog;

import app.mvp.BaseView;

import toast.ToastUtils;

/**
 * Fragment-MVP基化类
 */
public abstract class MvpFragment<P extends BasePresenter> extends LazyFragment implements BaseView {

    public P presenter;
    public Dialog dialog;

    public abstract P createPresenter();

    @Override
    public void showLoading() {
        // Built only while attached to an activity; otherwise showLoading does nothing.
        if (dialog == null && getActivity() != null) {
            dialog = new LoadingDialog(getActivity());
        }
        // The isShowing check keeps an already visible dialog from being shown again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null presenter is allowed; attach and detach are then skipped.
        presenter = createPresenter();//创建presenter
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        dismissLoading();
        // Dropped so a later showLoading would build a new dialog.
        dialog = null;
    }

}
