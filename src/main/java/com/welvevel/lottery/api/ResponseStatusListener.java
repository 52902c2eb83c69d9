/*
 * Callbacks through which requests report parsed results, failures or cache hits.
 */
package com.welvevel.lottery.api;

/**
 * 网络响应监听
 */
public interface ResponseStatusListener<T> {

    public void onSuccess(Object obj);

    public void onFailure(Object obj);

    public void onCacheHit(Object obj);
}
