/*
 * Receives a typed result with an int option, an error message, or a network failure.
 */
package com.example.zcfs.presenter;

/**
 * Description：关于网络请求回调
 * <p>
 */
public interface OnMultiLoadListener<T> {

    void onSuccess(T bean,int option);

    void onError(String message);

    void networkError();
}
