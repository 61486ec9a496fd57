/*
 * Single-method callback, so a lambda can serve as the listener.
 */
package com.belbefen.jxt.view;

/**
 * Told by PullRefreshListView when a pull past the header height is released.
 */
public interface OnRefreshListener {

  void onRefresh();

}
