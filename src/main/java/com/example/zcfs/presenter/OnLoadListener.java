/*
 * Receives one of three outcomes: a typed result, an error message, or a network failure.
 */
package com.example.zcfs.presenter;

/**
 * Description：关于网络请求回调
 * <p>
 */
public interface OnLoadListener<T> {

    void onSuccess(T bean);

    void onError(String message);

    void networkError();
}
