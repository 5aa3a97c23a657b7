package app.center;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: the model (an app.api class) is made once by createModel; the view is
 * attached by the screen and detached when it goes, which also cancels the requests still running,
 * so no answer reaches a screen that is gone.
 */
public abstract class BasePresenter<M, V> {
    public M model;
    public V view;
    public CompositeDisposable requests = new CompositeDisposable();

    public BasePresenter() {
        model = createModel();
    }

    public abstract M createModel();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        requests.clear();
        view = null;
    }

    public void addRequest(Disposable disposable) {
        requests.add(disposable);
    }

    /**
     * Closes the loading indicator of the view, a fragment (app.mvp.BaseView) or an activity
     * (view.BaseView).
     */
    public void dismissLoading() {
        if (view instanceof app.mvp.BaseView) {
            ((app.mvp.BaseView) view).dismissLoading();
        } else if (view instanceof view.BaseView) {
            ((view.BaseView) view).dismissLoadingDialog();
        }
    }
}
