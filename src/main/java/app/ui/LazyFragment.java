/*
 * Turns the fragment's visible hint and resume and pause callbacks into four hooks for subclasses.
 * lazyLoad is called from onActivityCreated and from the first visible hint, and onFirstVisible
 * runs on the second of those calls, in whichever order they arrive.
 */
package app.ui;

import android.os.Bundle;

public abstract class LazyFragment extends BaseFragment {
    /**
     * The first onResume is skipped; the initial showing is left to the visible-hint path.
     */
    public boolean skipNextResume = true;
    public boolean firstVisiblePending = true;
    public boolean firstHiddenPending = true;
    public boolean loaded = false;

    //第一次调用只做标记，第二次调用（页面已创建且首次可见）时才触发onFirstVisible
    public synchronized void lazyLoad() {
        // Example: setUserVisibleHint(true) first sets loaded, then onActivityCreated's call runs
        // onFirstVisible; the reverse order gives the same result.
        if (loaded) {
            onFirstVisible();
        } else {
            loaded = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the page whose hint is visible reports onInvisible when paused.
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first visible hint goes through lazyLoad instead of onVisible.
            if (firstVisiblePending) {
                firstVisiblePending = false;
                lazyLoad();
            } else {
                onVisible();
            }
        } else {
            // The first hidden hint goes to onFirstInvisible instead of onInvisible.
            if (firstHiddenPending) {
                firstHiddenPending = false;
                onFirstInvisible();
            } else {
                onInvisible();
            }
        }
    }

    public boolean isFirstHiddenPending() {
        return firstHiddenPending;
    }

    public boolean isSkipNextResume() {
        return skipNextResume;
    }

    public boolean isFirstVisiblePending() {
        return firstVisiblePending;
    }

    public boolean isLoaded() {
        return loaded;
    }

    //当框所在的父窗口第一次可见时调用
    public void onFirstVisible() {

    }

    //当窗口可见时调用，但是可能不是第一个可见
    public void onVisible() {

    }

    //当窗口不可见时调用，但是可能不是第一个不可见
    public void onInvisible() {

    }

    //当窗口第一次不可见时调用
    public void onFirstInvisible() {

    }
}
