/*
 * Adds the layout, ButterKnife and loading-dialog lifecycle on top of BaseActivity. Subclasses
 * supply a layout id and an initView step, and onCreate runs them in that order.
 */
package com.garnevex.tcw.mvp.base;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.annotations.Nullable;

import app.widget.LoadingDialog;

/**
 *  通用 Activity 基类
 */
public abstract class CommonActivity extends BaseActivity {

    public Unbinder unbinder;

    public Dialog loadingDialog;

    /**
     * 获取布局文件
     *
     * @return 布局文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     *
     * @param savedInstanceState 保存的数据
     */
    public abstract void initView(@Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, and initView runs last so it sees bound views.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);

        initView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dismissLoadingDialog();
        loadingDialog = null;
        // unbind throws if called twice, hence the null check followed by clearing the field.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    public void showLoadingDialog() {
        // The dialog is created once and reused; show is skipped while it is already visible.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
