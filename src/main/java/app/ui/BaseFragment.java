/*
 * Base fragment that inflates its layout and ButterKnife binding once and reuses them when the
 * view is recreated, gathers RxJava disposables for disposal in onDestroy, and calls the
 * subclass's initData from onActivityCreated. The activity field is filled in onAttach or, failing
 * that, onActivityCreated, and cleared last in onDestroy. onDestroyView detaches the cached root
 * from its parent so the next onCreateView can return the same view. Helpers open activities with
 * a slide transition and read login, agreement and basic-mode flags from PrefsHelper.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;

import toast.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.util.DialogUtils;
import app.util.PrefsHelper;

public abstract class BaseFragment extends Fragment {

    /**
     * Set once in onCreateView against the cached root view and released in onDestroy.
     */
    public Unbinder unbinder;
    public CompositeDisposable disposables; //代表一个可丢弃序列的集合
    /**
     * Kept after onDestroyView, so later onCreateView calls return this same view instead of
     * inflating again.
     */
    public View rootView;
    public Context activity;

    //绑定disposable
    public void addDisposable(Disposable disposable) {
        // Created lazily, so a fragment that never adds a disposable never allocates the
        // container.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    //清除所有disposable
    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
        // Nulling after clear makes the next addDisposable start a fresh container.
        disposables = null;
    }

    //移除disposable
    public void removeDisposable(Disposable disposable) {
        if (disposables != null) {
            // Removal is attempted only when the container exists and holds at least one
            // disposable.
            if (disposables.size() > 0) {
                disposables.remove(disposable);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract void initData();

    //打开下一个页面
    public void openPage(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        // An empty Bundle stands in for a null argument, so the target always receives an extras
        // bundle.
        if (bundle == null) {
            intent.putExtras(new Bundle());
        } else {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // The slide animation is set right after starting, so it applies to this transition.
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }


    public void openPageForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle == null) {
            intent.putExtras(new Bundle());
        } else {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public boolean isBasicShown() {
        // Read from App.instance rather than the fragment's activity, defaulting to false.
        return PrefsHelper.getBoolean(App.instance, PrefsHelper.ENTER_BASIC_KEY, false);
    }

    public boolean isLoggedIn() {
        // Logged in means a non-empty stored "token"; a missing key defaults to "" and so counts
        // as logged out.
        return !PrefsHelper.getString(getActivity(), "token", "").equals("");
    }

    public boolean isAgreementAccepted() {
        // Same "user_agreement" key that showAgreementDialog's click listener writes.
        return PrefsHelper.getBoolean(App.instance, "user_agreement", false);
    }

    public abstract @LayoutRes int getLayoutId();

    public void showAgreementDialog() {
        DialogUtils.showAgreementDialog(getActivity(), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a view tagged "agree" stores the flag and starts the SDK; other clicks
                // change nothing here.
                if (v.getTag() != null && v.getTag().equals("agree")) {
                    PrefsHelper.putAlbumPref(App.instance, "user_agreement", true);
                    App.instance.initSdk();
                }
            }
        });
    }

    public void showToast(Context context, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If no activity is available yet, onActivityCreated fills the field in later.
        if (getActivity() != null) {
            activity = getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the container attaches the
        // returned view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        // Bound only once, matching the single cached root view.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, rootView);
        }

        // Restores the arguments that onSaveInstanceState saved under the "arguments" key.
        if (savedInstanceState != null && savedInstanceState.getBundle("arguments") != null) {
            setArguments(savedInstanceState.getBundle("arguments"));
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (activity == null) {
            activity = getActivity();
        }
        // Runs each time onActivityCreated fires, after the activity field has been set.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removes the cached root from its old parent so it can be attached again when
        // onCreateView returns it.
        if (null != rootView && null != rootView.getParent()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Disposables are cleared and views unbound before the superclass call; the activity field
        // is cleared afterwards.
        clearDisposables();
        if (unbinder != null)
            unbinder.unbind();
        unbinder = null;
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (getArguments() != null) {
            // Saved under the same key that onCreateView reads back.
            outState.putBundle("arguments", getArguments());
        }
        super.onSaveInstanceState(outState);
    }
}
