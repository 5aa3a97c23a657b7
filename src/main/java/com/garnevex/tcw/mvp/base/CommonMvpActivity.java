/*
 * Extends BaseActivity with an MVP lifecycle. onCreate sets the layout, binds views, fetches the
 * presenter from the subclass, attaches this activity as its view and then calls initView;
 * onDestroy detaches the presenter, dismisses the loading dialog and unbinds. Helpers start other
 * activities with a non-null extras bundle and a chosen transition. A lazily created LoadingDialog
 * is shared by the show, message and progress methods, and a check reports which activity tops the
 * current task.
 */
package com.garnevex.tcw.mvp.base;

import app.center.BasePresenter;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garnevex.tcw.R;

import io.reactivex.annotations.Nullable;

import java.util.List;

import toast.ToastUtils;

import app.widget.LoadingDialog;

import view.BaseView;

/**
 *  MVP 基类
 */
public abstract class CommonMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    public P presenter;

    public Unbinder unbinder;

    public LoadingDialog loadingDialog;

    public final ActivityManager.RunningTaskInfo getTopTask(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent, and returns null when the list is null or
        // empty.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        return runningTaskInfos != null && !runningTaskInfos.isEmpty() ? runningTaskInfos.get(0) : null;
    }

    public final boolean isTopActivity(final ActivityManager.RunningTaskInfo runningTaskInfo, final String packageName, final String className) {
        // A null task yields false; otherwise both the package name and the class name must match
        // exactly.
        if (runningTaskInfo != null) {
            ComponentName cn = runningTaskInfo.topActivity;
            if (cn.getPackageName().equals(packageName) && cn.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取布局文件
     *
     * @return 布局文件
     */
    public abstract int getLayoutId();

    /**
     * 获取 Presenter
     *
     * @return presenter
     */
    public abstract P getPresenter();

    /**
     * 初始化控件
     *
     * @param savedInstanceState 保存的数据
     */
    public abstract void initView(@Nullable Bundle savedInstanceState);

    @Override
    public void onError(int code, String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // getPresenter is called once here and the result is kept; a null presenter simply skips
        // attach and detach.
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // initView receives the launching intent's extras, not savedInstanceState. The open
        // helpers below always put a bundle, so activities started through them get a non-null
        // one.
        initView(getIntent().getExtras());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            // Detaching happens after super.onDestroy, which has already cleared the base
            // disposables.
            presenter.detachView();
        }
        dismissLoadingDialog();
        loadingDialog = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // An empty bundle is added when none is given, so the target's getIntent().getExtras() is
        // not null.
        if (bundle != null) {
            intent.putExtras(bundle);
        } else {
            intent.putExtras(new Bundle());
        }

        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void openActivityWithAnim(Class<?> clazz, Bundle bundle, int enterAnim, int exitAnim) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        } else {
            intent.putExtras(new Bundle());
        }

        startActivity(intent);
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void openActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        } else {
            intent.putExtras(new Bundle());
        }

        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void openActivityForResultWithAnim(Class<?> clazz, Bundle bundle, int requestCode, boolean anim) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        } else {
            intent.putExtras(new Bundle());
        }
        startActivityForResult(intent, requestCode);

        if (anim) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            // Passing 0 for both animations turns the transition off.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            // The message is set only when the dialog is newly shown; a call while it is visible
            // leaves the text as it is.
            loadingDialog.setMessage("");
        }
    }

    public void showLoadingDialogWithMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setMessage(message);
        } else if(loadingDialog!=null && loadingDialog.isShowing())  {
            loadingDialog.setMessage(message);
        }
    }

    public void handleProgress(int progress) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Any progress below 100 just keeps the dialog up and exactly 100 dismisses it. For
        // example, 40 shows it and a later 100 dismisses it, while a first call with 100 shows and
        // dismisses at once.
        if (progress == 100) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
