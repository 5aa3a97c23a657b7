/*
 * Holds one load-more flag, false by default, reachable both as a public field and through its
 * accessors.
 */
package com.garnevex.tcw.bean;

public class BaseBean {
    public boolean isCanLoadMore = false;

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        isCanLoadMore = canLoadMore;
    }
}
