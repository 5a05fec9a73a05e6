package com.valdaza.icscompany_v2.interfaces;

/**
 * A single no-argument callback that implementers run when asked to load more.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
